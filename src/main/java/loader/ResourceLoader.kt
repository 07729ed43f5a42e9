package loader

import androidx.fragment.app.Fragment
import cards.minus.model.Deck

object ResourceLoader {
    /** Builds the resource table that the app keeps in memory: the deck's 52 cards. */
    fun load() {
        // The result is unused; only the access matters, so a caller can build the deck early.
        Deck.INSTANCE.cards
    }

    /** False once the fragment has left its host or lost its view, for callbacks that come late. */
    fun isAttached(fragment: Fragment) = fragment.isAdded && fragment.view != null
}
