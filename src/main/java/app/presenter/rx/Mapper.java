package app.presenter.rx;

import k.a.y;

public interface Mapper<Source, TargetEntity> {

    /**
     * The result is a k.a.y of the target type, not the value itself.
     */
    y<TargetEntity> map(Source input);
}
