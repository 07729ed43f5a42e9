/*
 * Holds a player's first name and id, exposed through read-only getters.
 */
package cards.minus.model;

public final class Player {
    private String firstName;

    private int id;

    public final String getFirstName() {
        return firstName;
    }

    public final int getId() {
        return id;
    }
}
