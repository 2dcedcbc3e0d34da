package app.tank.sensor;

import java.util.List;

public final class ReplaceTankListTransaction implements k.b.x.a_2
{
    public final TankModel tank;
    public final List items;

    public ReplaceTankListTransaction(TankModel tank, List items)
    {
        this.tank = tank;
        this.items = items;
    }

    @Override
    public final void a(k.b.x realm)
    {
        TankModel tank = this.tank;
        List items = this.items;

        k.b.c0 list = tank.C0();

        list.clear();

        if (items != null)
        {
            list.addAll(items);
        }
    }
}
