/*
 * Transformer that emits only when the mapped value differs from the previous one, starting from
 * the captured initial value.
 */
package app.tank.sensor;

import androidx.arch.core.util.Function;

public final class SingleValueProvider implements io.reactivex.FlowableTransformer {
    public final Function mapper;
    public final Object argument;

    public SingleValueProvider(Function mapper, Object argument) {
        this.mapper = mapper;
        this.argument = argument;
    }

    @Override
    public org.reactivestreams.Publisher apply(io.reactivex.Flowable upstream) {

        // For example, with initial 5 and mapped values 5, 5, 7, distinctUntilChanged passes 5 and
        // 7; skip(1) then drops the seeded 5, leaving one item for the 7, which then goes through
        // AlwaysTrueMapper.
        return
            upstream
                .map((io.reactivex.functions.Function<SettingsPublisher, Object>) mapper::apply)
                .startWith(argument)
                .distinctUntilChanged()
                .skip(1L)
                .map(AlwaysTrueMapper.INSTANCE)
        ;
    }
}
