package app.core.main.tanks.model;

import io.realm.RealmList;

/**
 * A stored share link's sensors, as the share screen reads them: the tank sensors (primary) and
 * the tyre sensors (secondary). ShareToken is one.
 */
public interface SensorShare {
    RealmList getPrimarySource();

    RealmList getSecondarySource();
}
