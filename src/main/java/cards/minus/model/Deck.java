/*
 * Builds a fixed 52-card deck on first request and hands the same list to every caller. The
 * private constructor and the INSTANCE field make Deck a singleton, and the card list is a static
 * field shared by all access paths. getCards calls buildDeck only when the list is empty, so a
 * list a caller has emptied is refilled on the next call.
 */
package cards.minus.model;

import callbreak.minus.indian.R;

import java.util.ArrayList;

public final class Deck {

    public static final Deck INSTANCE = new Deck();

    /**
     * Static and shared; it is returned directly, so changes made by any caller are seen by all
     * callers.
     */
    private static final ArrayList<Card> cards = new ArrayList<>();

    private Deck() {

    }

    /**
     * Appends 13 ranks times 4 suits, 52 cards in all, each with a suit string, a rank from 2 to
     * 14 and a drawable resource id. A card's index is 4 times its rank group plus its suit
     * position: index 0 is the spade ace, index 4 the spade 2, and index 51 the diamond 13.
     */
    private void buildDeck() {
        String spade = "SPADE";

        // Ace is rank 14 so it outranks the king at 13, yet is added first.
        // Suit order within each rank is always spade, club, hearts, diamond.
        cards.add(new Card(spade, 14, R.drawable.s1));
        cards.add(new Card("CLUB", 14, R.drawable.c1));
        cards.add(new Card("HEARTS", 14, R.drawable.h1));
        cards.add(new Card("DIAMOND", 14, R.drawable.d1));

        cards.add(new Card(spade, 2, R.drawable.s2));
        cards.add(new Card("CLUB", 2, R.drawable.c2));
        cards.add(new Card("HEARTS", 2, R.drawable.h2));
        cards.add(new Card("DIAMOND", 2, R.drawable.d2));

        cards.add(new Card(spade, 3, R.drawable.s3));
        cards.add(new Card("CLUB", 3, R.drawable.c3));
        cards.add(new Card("HEARTS", 3, R.drawable.h3));
        cards.add(new Card("DIAMOND", 3, R.drawable.d3));

        cards.add(new Card(spade, 4, R.drawable.s4));
        cards.add(new Card("CLUB", 4, R.drawable.c4));
        cards.add(new Card("HEARTS", 4, R.drawable.h4));
        cards.add(new Card("DIAMOND", 4, R.drawable.d4));

        cards.add(new Card(spade, 5, R.drawable.s5));
        cards.add(new Card("CLUB", 5, R.drawable.c5));
        cards.add(new Card("HEARTS", 5, R.drawable.h5));
        cards.add(new Card("DIAMOND", 5, R.drawable.d5));

        cards.add(new Card(spade, 6, R.drawable.s6));
        cards.add(new Card("CLUB", 6, R.drawable.c6));
        cards.add(new Card("HEARTS", 6, R.drawable.h6));
        cards.add(new Card("DIAMOND", 6, R.drawable.d6));

        cards.add(new Card(spade, 7, R.drawable.s7));
        cards.add(new Card("CLUB", 7, R.drawable.c7));
        cards.add(new Card("HEARTS", 7, R.drawable.h7));
        cards.add(new Card("DIAMOND", 7, R.drawable.d7));

        cards.add(new Card(spade, 8, R.drawable.s8));
        cards.add(new Card("CLUB", 8, R.drawable.c8));
        cards.add(new Card("HEARTS", 8, R.drawable.h8));
        cards.add(new Card("DIAMOND", 8, R.drawable.d8));

        cards.add(new Card(spade, 9, R.drawable.s9));
        cards.add(new Card("CLUB", 9, R.drawable.c9));
        cards.add(new Card("HEARTS", 9, R.drawable.h9));
        cards.add(new Card("DIAMOND", 9, R.drawable.d9));

        cards.add(new Card(spade, 10, R.drawable.s10));
        cards.add(new Card("CLUB", 10, R.drawable.c10));
        cards.add(new Card("HEARTS", 10, R.drawable.h10));
        cards.add(new Card("DIAMOND", 10, R.drawable.d10));

        cards.add(new Card(spade, 11, R.drawable.s11));
        cards.add(new Card("CLUB", 11, R.drawable.c11));
        cards.add(new Card("HEARTS", 11, R.drawable.h11));
        cards.add(new Card("DIAMOND", 11, R.drawable.d11));

        cards.add(new Card(spade, 12, R.drawable.s12));
        cards.add(new Card("CLUB", 12, R.drawable.c12));
        cards.add(new Card("HEARTS", 12, R.drawable.h12));
        cards.add(new Card("DIAMOND", 12, R.drawable.d12));

        cards.add(new Card(spade, 13, R.drawable.s13));
        cards.add(new Card("CLUB", 13, R.drawable.c13));
        cards.add(new Card("HEARTS", 13, R.drawable.h13));
        cards.add(new Card("DIAMOND", 13, R.drawable.d13));
    }

    /**
     * Lazily fills the list on the first call; the isEmpty check stops a later call from appending
     * duplicate cards.
     */
    public final ArrayList<Card> getCards() {
        if (cards.isEmpty()) {
            buildDeck();
        }
        return cards;
    }
}
