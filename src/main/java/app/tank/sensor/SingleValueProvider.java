package app.tank.sensor;

import b.c.a.c.a_2;

/**
 * Created by SettingsObservables.observeValue, which passes the accessor's value as read at that
 * moment.
 */
public final class SingleValueProvider implements k.a.l_2 {
    public final a_2 mapper;
    public final Object argument;

    public SingleValueProvider(a_2 mapper, Object argument) {
        this.mapper = mapper;
        this.argument = argument;
    }

    @Override
    public u.d.a_2 a(k.a.h_2 upstream) {

        return
            upstream
                .h((k.a.i0.f_2<SettingsPublisher, Object>) mapper::apply)
                .l(argument)
                .c()
                .k(1L)
                .h(AlwaysTrueMapper2.INSTANCE)
        ;
    }
}
