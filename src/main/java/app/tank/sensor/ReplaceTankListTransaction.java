/*
 * Realm transaction that replaces the contents of the tank's C0 list with the given items,
 * clearing it first.
 */
package app.tank.sensor;

import java.util.List;

public final class ReplaceTankListTransaction implements io.realm.Realm.Transaction
{
    public final TankModel tank;
    public final List items;

    public ReplaceTankListTransaction(TankModel tank, List items)
    {
        this.tank = tank;
        this.items = items;
    }

    @Override
    public final void execute(io.realm.Realm realm)
    {
        TankModel tank = this.tank;
        List items = this.items;

        io.realm.RealmList list = tank.C0();

        list.clear();

        // A null items list leaves the tank's list empty rather than unchanged, since clear has
        // already run.
        if (items != null)
        {
            list.addAll(items);
        }
    }
}
