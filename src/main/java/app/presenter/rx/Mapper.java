package app.presenter.rx;

import io.reactivex.Single;

public interface Mapper<Source, TargetEntity> {

    /**
     * The result is a k.a.y of the target type, not the value itself.
     */
    Single<TargetEntity> map(Source input);

    /** Alias of map(Source), the name several callers use. */
    default Single<TargetEntity> load(Source input) {
        return map(input);
    }

    /** Alias of map(Source), the name CategoryLoadMapper uses. */
    default Single<TargetEntity> loadOptions(Source input) {
        return map(input);
    }
}
