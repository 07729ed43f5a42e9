package cards.minus.model;

import callbreak.minus.indian.R;

import java.util.ArrayList;

/**
 * Singleton 52-card deck built lazily on first access.
 */
public final class Deck {

    public static final Deck INSTANCE = new Deck();

    /**
     * Static list shared by all callers; the same list object is returned, not a copy.
     */
    private static final ArrayList<Card> cards = new ArrayList<>();

    private Deck() {

    }

    /**
     * Cards are added rank by rank, four suits each, giving 13 x 4 = 52 cards.
     */
    private void buildDeck() {
        String spade = "SPADE";

        // Ace is rank 14 so it outranks the king at 13, yet is added first.
        Card card7 = new Card(spade, 14, R.drawable.s1);

        Card card8 = new Card("CLUB", 14, R.drawable.c1);

        Card card9 = new Card("HEARTS", 14, R.drawable.h1);

        // Suit order within each rank is always spade, club, hearts, diamond.
        Card card10 = new Card("DIAMOND", 14, R.drawable.d1);


        cards.add(card7);
        cards.add(card8);
        cards.add(card9);
        cards.add(card10);

        // Ranks 2 to 13 follow in ascending order after the aces.
        Card card11 = new Card(spade, 2, R.drawable.s2);

        Card card12 = new Card("CLUB", 2, R.drawable.c2);

        Card card13 = new Card("HEARTS", 2, R.drawable.h2);

        Card card14 = new Card("DIAMOND", 2, R.drawable.d2);

        cards.add(card11);
        cards.add(card12);
        cards.add(card13);
        cards.add(card14);

        Card card15 = new Card(spade, 3, R.drawable.s3);
        Card card16 = new Card("CLUB", 3, R.drawable.c3);
        Card card17 = new Card("HEARTS", 3, R.drawable.h3);
        Card card18 = new Card("DIAMOND", 3, R.drawable.d3);

        cards.add(card15);
        cards.add(card16);
        cards.add(card17);
        cards.add(card18);

        Card card19 = new Card(spade, 4, R.drawable.s4);
        Card card20 = new Card("CLUB", 4, R.drawable.c4);
        Card card21 = new Card("HEARTS", 4, R.drawable.h4);
        Card card22 = new Card("DIAMOND", 4, R.drawable.d4);

        cards.add(card19);
        cards.add(card20);
        cards.add(card21);
        cards.add(card22);

        Card card23 = new Card(spade, 5, R.drawable.s5);
        Card card24 = new Card("CLUB", 5, R.drawable.c5);
        Card card25 = new Card("HEARTS", 5, R.drawable.h5);
        Card card26 = new Card("DIAMOND", 5, R.drawable.d5);

        cards.add(card23);
        cards.add(card24);
        cards.add(card25);
        cards.add(card26);

        Card card27 = new Card(spade, 6, R.drawable.s6);
        Card card28 = new Card("CLUB", 6, R.drawable.c6);
        Card card29 = new Card("HEARTS", 6, R.drawable.h6);
        Card card30 = new Card("DIAMOND", 6, R.drawable.d6);

        cards.add(card27);
        cards.add(card28);
        cards.add(card29);
        cards.add(card30);

        Card card31 = new Card(spade, 7, R.drawable.s7);
        Card card32 = new Card("CLUB", 7, R.drawable.c7);
        Card card33 = new Card("HEARTS", 7, R.drawable.h7);
        Card card34 = new Card("DIAMOND", 7, R.drawable.d7);

        cards.add(card31);
        cards.add(card32);
        cards.add(card33);
        cards.add(card34);

        Card card35 = new Card(spade, 8, R.drawable.s8);
        Card card36 = new Card("CLUB", 8, R.drawable.c8);
        Card card37 = new Card("HEARTS", 8, R.drawable.h8);
        Card card38 = new Card("DIAMOND", 8, R.drawable.d8);

        cards.add(card35);
        cards.add(card36);
        cards.add(card37);
        cards.add(card38);

        Card card39 = new Card(spade, 9, R.drawable.s9);
        Card card40 = new Card("CLUB", 9, R.drawable.c9);
        Card card41 = new Card("HEARTS", 9, R.drawable.h9);
        Card card42 = new Card("DIAMOND", 9, R.drawable.d9);

        cards.add(card39);
        cards.add(card40);
        cards.add(card41);
        cards.add(card42);

        Card card43 = new Card(spade, 10, R.drawable.s10);
        Card card44 = new Card("CLUB", 10, R.drawable.c10);
        Card card45 = new Card("HEARTS", 10, R.drawable.h10);
        Card card46 = new Card("DIAMOND", 10, R.drawable.d10);

        cards.add(card43);
        cards.add(card44);
        cards.add(card45);
        cards.add(card46);

        Card card47 = new Card(spade, 11, R.drawable.s11);
        Card card48 = new Card("CLUB", 11, R.drawable.c11);
        Card card49 = new Card("HEARTS", 11, R.drawable.h11);
        Card card50 = new Card("DIAMOND", 11, R.drawable.d11);

        cards.add(card47);
        cards.add(card48);
        cards.add(card49);
        cards.add(card50);

        Card card51 = new Card(spade, 12, R.drawable.s12);
        Card card52 = new Card("CLUB", 12, R.drawable.c12);
        Card card53 = new Card("HEARTS", 12, R.drawable.h12);
        Card card54 = new Card("DIAMOND", 12, R.drawable.d12);

        cards.add(card51);
        cards.add(card52);
        cards.add(card53);
        cards.add(card54);

        Card card55 = new Card(spade, 13, R.drawable.s13);
        Card card56 = new Card("CLUB", 13, R.drawable.c13);
        Card card57 = new Card("HEARTS", 13, R.drawable.h13);
        Card card58 = new Card("DIAMOND", 13, R.drawable.d13);

        cards.add(card55);
        cards.add(card56);
        cards.add(card57);
        cards.add(card58);
    }

    /**
     * Builds only while the list is empty; later calls return the same 52 cards.
     */
    public final ArrayList<Card> getCards() {
        // This check is not synchronized, so two first calls at once could build twice.
        if (cards.isEmpty()) {
            buildDeck();
        }
        return cards;
    }
}
