package app.fluidtank.sync;

/**
 * Logs the id of an updated remote tank, then a completion line.
 */
public final class TankUpdatedAction implements k.a.i0.a_2 {
    public final String id;

    @Override
    public final void run() {
        String id = this.id;
        w.a.a_2.a("network").a("Updated remote tank with ID: %s", id);
        w.a.a_2.a("network").f("Updated remote tank -- done");
    }

    public TankUpdatedAction(String id) {
        this.id = id;
    }
}
