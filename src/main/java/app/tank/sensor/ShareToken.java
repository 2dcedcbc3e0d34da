package app.tank.sensor;

import app.tanks.core.calibration.Tire;

import io.realm.RealmQuery;

import java.util.concurrent.TimeUnit;

import io.realm.annotations.PrimaryKey;

import lombok.NonNull;

public class ShareToken extends io.realm.RealmObject implements app.core.main.tanks.model.SensorShare {

    /**
     * Starts with empty lists, so neither list field is null after this constructor.
     */
    public ShareToken() {
        tankSensors = new io.realm.RealmList<>();
        entries = new io.realm.RealmList<>();
    }

    public ShareToken(@NonNull String token, @NonNull String remoteId, String theKey, long theCreatedAt, int theExpiresIn, String theExtra, String theSecondary, io.realm.RealmList<SensorTankEntry> theTankSensors, io.realm.RealmList<Tire> theEntries) {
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
    public static <T extends io.realm.RealmModel> RealmQuery<T> filterExpired(RealmQuery<T> query, String prefix) {
        // Read once, so both createdAt bounds use the same instant.
        final long now = System.currentTimeMillis();

        query.beginGroup();
        query.equalTo(prefix + "expiresIn", 0);
        // or
        query.or();
        query.beginGroup();
        String expiresField = prefix + "expiresIn";
        TimeUnit unit = TimeUnit.DAYS;
        // expiresIn is compared in seconds (1 day = 86400) and createdAt in milliseconds (now
        // minus 86,400,000).
        query.equalTo(expiresField, unit.toSeconds(1L));
        query.greaterThan(prefix + "createdAt", now - unit.toMillis(1L));
        query.endGroup();
        // or
        query.or();
        query.beginGroup();
        // Seven days is 604800 seconds for expiresIn and 604,800,000 ms subtracted from now for
        // createdAt.
        query.equalTo(prefix + "expiresIn", unit.toSeconds(7L));
        query.greaterThan(prefix + "createdAt", now - unit.toMillis(7L));
        query.endGroup();
        query.endGroup();
        return query;
    }

    @PrimaryKey
    public String token;
    public String remoteId;
    public String shareKey;
    public long createdAt;
    public int expiresIn;
    public String tokenExtra;
    public String tokenSecondary;
    public io.realm.RealmList<SensorTankEntry> tankSensors;
    public io.realm.RealmList<Tire> entries;

    public String getToken() {
        return token;
    }

    public io.realm.RealmList<SensorTankEntry> getSensors() {
        return tankSensors;
    }

    public io.realm.RealmList<Tire> getTireSensors() {
        return entries;
    }

    /** The link's tank sensors (tankSensors), as the share screen reads them. */
    @Override
    public io.realm.RealmList getPrimarySource() {
        return tankSensors;
    }

    /** The link's tyre sensors (entries), as the share screen reads them. */
    @Override
    public io.realm.RealmList getSecondarySource() {
        return entries;
    }

    /** Same as filterExpired: keeps the tokens that are still valid. */
    public static <T extends io.realm.RealmModel> RealmQuery<T> applyActiveFilter(RealmQuery<T> query, String prefix) {
        return filterExpired(query, prefix);
    }

    // ---- The link's values under the names the shared links list (ShareItemMapper) reads. ----

    /** How long the link holds, in seconds; 0 for ever. */
    public long validitySeconds() {
        return expiresIn;
    }

    public long createdAt() {
        return createdAt;
    }

    public String token() {
        return token;
    }

    /** The link's name. */
    public String title() {
        return shareKey;
    }

    /** The link's web address. */
    /** webUrl, under the name the new link's log reads. */
    public String sharedLink() {
        return webUrl();
    }

    public String webUrl() {
        return tokenSecondary;
    }

    /** The link's password, if it has one. */
    public String note() {
        return tokenExtra;
    }

    public io.realm.RealmList<SensorTankEntry> tankSensors() {
        return tankSensors;
    }

    public io.realm.RealmList<Tire> tpmsSensors() {
        return entries;
    }

    /** The link's id on the server (what its deletion addresses), under the name the sharing sync reads. */
    public String getTimestamp() {
        return remoteId;
    }
}
