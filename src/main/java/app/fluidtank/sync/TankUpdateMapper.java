/*
 * Turns a remote tank id into an e_2 built from an n_2 that holds the id and from the update
 * Completable returned by updateRemoteTank for the stored tank.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankInfo;

import java.util.Objects;

import k.a.i0.f_2;

public final class TankUpdateMapper implements f_2 {
    public final FluidTankRemoteRepository repository;
    public final TankInfo tank;

    @Override
    public final Object apply(Object o) {
        FluidTankRemoteRepository repository = this.repository;
        TankInfo tank = this.tank;
        String tankId = (String) o;
        k.a.a_2 update = repository.updateRemoteTank(tankId, tank);
        // The null check runs after updateRemoteTank, so a null id has already reached that call
        // before this throws with "item is null".
        Objects.requireNonNull(tankId, "item is null");
        k.a.j0.e.c.n_2 result = new k.a.j0.e.c.n_2<>(tankId);
        return new k.a.j0.e.c.e_2<>(result, update);
    }

    public TankUpdateMapper(FluidTankRemoteRepository repository, TankInfo tank) {
        this.repository = repository;
        this.tank = tank;
    }
}
