/*
 * Realm-stored fluid tank keyed by its identifier, holding a name, a list of integer levels and a
 * list of SensorTankEntry fillings. copyFrom turns a fluid-tank TankRecord into a new unmanaged
 * TankModel, carrying over both lists only when the source is itself a TankModel. getDisplayName
 * reads through b, and getTankIdentifier and getPrimaryKey both read through k.
 */
package app.tank.sensor;

import com.google.common.base.Preconditions;

import java.util.Objects;

import app.utils.AppUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import app.sensor.proxy.q0;

public class TankModel extends RealmObject implements TankRecord, q0
{
    public static TankModel copyFrom(TankRecord tank)
    {
        // Throws IllegalArgumentException for any record whose type is not FluidTank; a TankModel
        // always passes, since its getTankType is fixed.
        Preconditions.checkArgument(tank.getTankType() == SensorType.FluidTank);

        TankModel copy = new TankModel();
        String identifier = tank.getTankIdentifier();

        Objects.requireNonNull(identifier, "identifier is marked non-null but is null");

        copy.f(identifier);

        String name = tank.getDisplayName();

        Objects.requireNonNull(name, "name is marked non-null but is null");

        copy.a(name);

        TankModel source = AppUtils.castOrNull(tank, TankModel.class);

        // The copy gets new RealmLists holding the same elements as the source's, so later
        // additions or removals in one list do not affect the other.
        if (source != null)
        {
            copy.levels.addAll(source.C0());
            copy.fillings.addAll(source.z());
        }
        else
        {
            // For other record types the fresh lists from the constructor stay empty.
            copy.levels.clear();
            copy.fillings.clear();
        }

        return copy;
    }

    public String name;

    @PrimaryKey
    public String identifier;

    public RealmList<Integer> levels;

    public RealmList<SensorTankEntry> fillings;

    /**
     * Starts with empty strings and empty lists so an unmanaged instance never has null fields
     * before copyFrom fills them.
     */
    public TankModel()
    {
        f("");
        a("");
        H(new RealmList<Integer>());
        I0(new RealmList<SensorTankEntry>());
    }

    @Override
    public RealmList C0()
    {
        return levels;
    }

    @Override
    public void H(RealmList levels)
    {
        this.levels = levels;
    }

    @Override
    public RealmList z()
    {
        return fillings;
    }

    @Override
    public void I0(RealmList fillings)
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

    @Override
    public String getPrimaryKey()
    {
        return k();
    }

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

    @Override
    public int getSensorCount()
    {
        // Always 0 for this type, whatever the fillings list holds.
        return 0;
    }

    /** The stored levels (levels field). */
    public RealmList<Integer> getLevels()
    {
        return levels;
    }
}
