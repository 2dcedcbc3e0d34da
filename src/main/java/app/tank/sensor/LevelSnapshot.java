/*
 * Immutable four-slot level reading with a creation time. It is built either from a single slot or
 * by replacing one slot of an earlier snapshot.
 */
package app.tank.sensor;

public final class LevelSnapshot extends CachePolicy {

    public LevelSnapshot(int valueL1, int valueL2, int valueL3, int valueL4, long createdAt) {
        super(valueL1, valueL2, valueL3, valueL4, createdAt);
    }

    /**
     * ofIndex(2, 40) gives (9999, 40, 9999, 9999, now); an index outside 1 to 4 leaves all four
     * slots at 9999.
     */
    public static LevelSnapshot ofIndex(int index, int value) {
        return new LevelSnapshot(
            index == 1 ? value : 9999,
            index == 2 ? value : 9999,
            index == 3 ? value : 9999,
            index == 4 ? value : 9999,
            System.currentTimeMillis()
        );
    }

    /**
     * Keeps the other slots from previous but always takes a fresh timestamp; previous must not be
     * null.
     */
    public static LevelSnapshot withValue(LevelSnapshot previous, int index, int value) {
        return
            new LevelSnapshot(
                index == 1 ? value : previous.first,
                index == 2 ? value : previous.second,
                index == 3 ? value : previous.third,
                index == 4 ? value : previous.fourth,
                System.currentTimeMillis()
            );
    }

}
