/*
 * Callable that looks up the remote token stored in the repository's remoteConfig map under a
 * record's tank identifier. It returns a Maybe with that token, or an empty Maybe when there is no
 * entry or the entry is null.
 */
package app.fluidtank.sync;

import app.tank.sensor.TankRecord;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;

public final class TokenLookup implements Callable {
    public final DeviceSync repository;
    public final TankRecord device;

    @Override
    public final Object call() {
        DeviceSync repository = this.repository;
        TankRecord tankRecord = this.device;
        com.google.common.base.Optional ofNullable = com.google.common.base.Optional.fromNullable((String) repository.remoteConfig.tokensByIdentifier.get(tankRecord.getTankIdentifier()));
        return ofNullable.isPresent() ? Maybe.just(ofNullable.get()) : Maybe.empty();
    }

    public TokenLookup(DeviceSync repository, TankRecord tankRecord) {
        this.repository = repository;
        this.device = tankRecord;
    }
}
