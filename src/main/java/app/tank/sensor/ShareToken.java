package app.tank.sensor;

import app.tanks.core.calibration.Tire;

import io.realm.RealmQuery;
import io.realm.internal.TableQuery;

import java.util.concurrent.TimeUnit;

import lombok.NonNull;

public class ShareToken extends k.b.g0 {

    /**
     * Starts with empty lists, so neither list field is null after this constructor.
     */
    public ShareToken() {
        tankSensors = new k.b.c0<>();
        entries = new k.b.c0<>();
    }

    public ShareToken(@NonNull String token, @NonNull String remoteId, String theKey, long theCreatedAt, int theExpiresIn, String theExtra, String theSecondary, k.b.c0<SensorTankEntry> theTankSensors, k.b.c0<Tire> theEntries) {
        this.token = token;
        this.remoteId = remoteId;
        shareKey = theKey;
        createdAt = theCreatedAt;
        expiresIn = theExpiresIn;
        tokenExtra = theExtra;
        tokenSecondary = theSecondary;
        tankSensors = theTankSensors;
        entries = theEntries;
    }

    /**
     * The prefix lets the same filter run on linked objects, for example "shareTokens." in
     * TankSensorRepository. The three groups combine expiresIn = 0 with the one-day and seven-day
     * window groups.
     */
    public static <T extends k.b.e0> RealmQuery<T> filterExpired(RealmQuery<T> query, String prefix) {
        // Read once, so both createdAt bounds use the same instant.
        final long now = System.currentTimeMillis();

        query.a();
        query.e(prefix + "expiresIn", 0);
        // or
        query.b.i();
        TableQuery tableQuery = query.c;
        tableQuery.nativeOr(tableQuery.l);
        tableQuery.m = false;
        query.a();
        String expiresField = prefix + "expiresIn";
        TimeUnit unit = TimeUnit.DAYS;
        // expiresIn is compared in seconds (1 day = 86400) and createdAt in milliseconds (now
        // minus 86,400,000).
        query.f(expiresField, unit.toSeconds(1L));
        query.j(prefix + "createdAt", now - unit.toMillis(1L));
        query.d();
        // or
        query.b.i();
        TableQuery nextTableQuery = query.c;
        nextTableQuery.nativeOr(nextTableQuery.l);
        nextTableQuery.m = false;
        query.a();
        // Seven days is 604800 seconds for expiresIn and 604,800,000 ms subtracted from now for
        // createdAt.
        query.f(prefix + "expiresIn", unit.toSeconds(7L));
        query.j(prefix + "createdAt", now - unit.toMillis(7L));
        query.d();
        query.d();
        return query;
    }

    public String token;
    public String remoteId;
    public String shareKey;
    public long createdAt;
    public int expiresIn;
    public String tokenExtra;
    public String tokenSecondary;
    public k.b.c0<SensorTankEntry> tankSensors;
    public k.b.c0<Tire> entries;
}
