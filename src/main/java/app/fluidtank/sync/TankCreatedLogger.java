package app.fluidtank.sync;

import k.a.i0.e_2;

/**
 * Logs the created tank ID. Input must be a String.
 */
public final class TankCreatedLogger implements e_2 {

    public static final TankCreatedLogger INSTANCE = new TankCreatedLogger();

    @Override
    public final void accept(Object o) {
        final String id = (String) o;
        w.a.a_2.a("network").a("Created remote tank with ID: %s", id);
        w.a.a_2.a("network").f("Created remote tank -- done");
    }
}
