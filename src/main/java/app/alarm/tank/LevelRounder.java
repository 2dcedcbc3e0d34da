package app.alarm.tank;

import java.util.List;

import io.reactivex.Observable;

/**
 * Turns one time window of level updates into the rounded mean of its levels; an empty window
 * gives nothing.
 */
public final class LevelRounder implements io.reactivex.functions.Function<Observable<Integer>, Observable<Integer>> {
    public static final LevelRounder INSTANCE = new LevelRounder();

    @Override
    public Observable<Integer> apply(Observable<Integer> window) {
        return window.toList().toObservable()
                .filter(levels -> !levels.isEmpty())
                .map(LevelRounder::mean);
    }

    static int mean(List<Integer> levels) {
        long sum = 0;
        for (int level : levels) {
            sum += level;
        }
        return Math.round((float) sum / levels.size());
    }
}
