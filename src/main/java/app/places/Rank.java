package app.places;

import e.l.a.q_2;

/**
 * Referenced from User.rank; id is a primitive and cannot be null.
 */
public class Rank {
    @q_2(name = "id")
    private int id;
    @q_2(name = "color")
    private String color;

    public int getId() {
        return id;
    }

}
