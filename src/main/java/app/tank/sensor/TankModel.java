package app.tank.sensor;

import e.g.a.c.a_2;

import java.util.Objects;

import app.sensor.proxy.c0;
import app.sensor.proxy.g0;
import app.sensor.proxy.q0;
import k.b.z0.n_2;

public class TankModel extends g0 implements TankRecord, q0
{
    public static TankModel copyFrom(TankRecord tank)
    {
        // Copying expects a FluidTank record.
        a_2.f(tank.getTankType() == SensorType.FluidTank);

        TankModel copy = new TankModel();
        String identifier = tank.getTankIdentifier();

        // A null identifier or name throws NullPointerException, and the copy is never returned.
        Objects.requireNonNull(identifier, "identifier is marked non-null but is null");

        copy.f(identifier);

        String name = tank.getDisplayName();

        Objects.requireNonNull(name, "name is marked non-null but is null");

        copy.a(name);

        TankModel source = e.k.a.e_2.u(tank, TankModel.class);

        // Lists come from the source only when the lookup yields a TankModel. Otherwise the copy
        // starts with empty lists.
        if (source != null)
        {
            copy.levels.addAll(source.C0());
            copy.fillings.addAll(source.z());
        }
        else
        {
            copy.levels.clear();
            copy.fillings.clear();
        }

        return copy;
    }

    public String name;

    public String identifier;

    public c0<Integer> levels;

    public c0<SensorTankEntry> fillings;

    /**
     * Sets every field to an empty value, so a new model starts with no null name, identifier or
     * list.
     */
    public TankModel()
    {
        if (this instanceof n_2)
        {
            ((n_2) this).k1();
        }

        f("");
        a("");
        H(new c0<Integer>());
        I0(new c0<SensorTankEntry>());
    }

    @Override
    public c0 C0()
    {
        return levels;
    }

    @Override
    public void H(c0 levels)
    {
        this.levels = levels;
    }

    @Override
    public c0 z()
    {
        return fillings;
    }

    @Override
    public void I0(c0 fillings)
    {
        this.fillings = fillings;
    }

    @Override
    public void a(String name)
    {
        this.name = name;
    }

    @Override
    public String b()
    {
        return name;
    }

    @Override
    public String getDisplayName()
    {
        return b();
    }

    @Override
    public void f(String identifier)
    {
        this.identifier = identifier;
    }

    @Override
    public String getTankIdentifier()
    {
        return k();
    }

    /**
     * The primary key is the tank identifier, the same value getTankIdentifier returns.
     */
    @Override
    public String getPrimaryKey()
    {
        return k();
    }

    /**
     * Always FluidTank, which satisfies the copyFrom check.
     */
    @Override
    public SensorType getTankType()
    {
        return SensorType.FluidTank;
    }

    @Override
    public String k()
    {
        return identifier;
    }

    /**
     * Always reports zero, however many fillings are attached.
     */
    @Override
    public int getSensorCount()
    {
        return 0;
    }
}
