package app.tank.sensor;

public final class ClearIdsAction implements k.b.x.a_2 {
    public final RealmTankPreferences owner;

    public ClearIdsAction(RealmTankPreferences owner) {

        this.owner = owner;
    }

    @Override
    public void a(k.b.x realm) {
        // Stores an empty array rather than null, matching the reset in applyDefaults.
        owner.configuration.setLevels(new int[0]);
    }
}
