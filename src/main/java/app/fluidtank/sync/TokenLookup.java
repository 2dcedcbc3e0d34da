package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import java.util.concurrent.Callable;

import k.a.j0.e.c.f_2;

public final class TokenLookup implements Callable {
    public final DeviceSync repository;
    public final TankRecord device;

    @Override
    public final Object call() {
        DeviceSync repository = this.repository;
        TankRecord tankRecord = this.device;
        // A missing key and a null value both take the f_2.j branch.
        e.g.b.a.k_2 ofNullable = e.g.b.a.k_2.a((String) repository.remoteConfig.tokensByIdentifier.get(tankRecord.getTankIdentifier()));
        return ofNullable.c() ? k.a.m_2.h(ofNullable.b()) : f_2.j;
    }

    public TokenLookup(DeviceSync repository, TankRecord tankRecord) {
        this.repository = repository;
        this.device = tankRecord;
    }
}
