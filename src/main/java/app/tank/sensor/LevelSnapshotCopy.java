/*
 * Four level values with a creation time, passed straight to CachePolicy with no behaviour of its
 * own.
 */
package app.tank.sensor;

public final class LevelSnapshotCopy extends CachePolicy {

    public LevelSnapshotCopy(int valueL1, int valueL2, int valueL3, int valueL4, long createdAt) {
        super(valueL1, valueL2, valueL3, valueL4, createdAt);
    }
}
