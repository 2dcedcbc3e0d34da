package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;
import de.galtario.supersense.ng.services.network.CalibratedLevels;

import app.tank.sensor.TankInfo;

import java.util.Objects;

import k.a.i0.f_2;

/**
 * Completes without a request when the remote tank already matches the local settings,
 * otherwise pushes the local settings to the remote tank.
 */
public final class TankSyncMapper implements f_2 {
    /**
     * Both fields are fixed at construction; apply() reads them on every call.
     */
    public final FluidTankRemoteRepository repository;
    public final TankInfo tank;

    @Override
    public final Object apply(Object obj) {
        FluidTankRemoteRepository fluidTankRemoteRepository = this.repository;
        TankInfo tankInfo = this.tank;
        ApiModels$FluidTankModel apiModels$FluidTankModel = (ApiModels$FluidTankModel) obj;
        Objects.requireNonNull(fluidTankRemoteRepository);
        // Each remote field is compared with the local getter paired with it here, even where the
        // names differ. Capacity is compared with the local pressure cast to int, which truncates:
        // a local 12.9 matches a remote 12. Float.compare treats NaN as equal to NaN and 0.0 as
        // different from -0.0. The calibrated levels are built only when every earlier check has
        // passed.
        k.a.a_2 d = (e.g.a.c.a_2.G(apiModels$FluidTankModel.getName(), tankInfo.name()) && e.g.a.c.a_2.G(apiModels$FluidTankModel.getTankType(), tankInfo.getCalibration()) && apiModels$FluidTankModel.getCapacity() == (int) tankInfo.getPressure() && e.g.a.c.a_2.G(apiModels$FluidTankModel.getCapacityUnit(), tankInfo.getUnit()) && e.g.a.c.a_2.G(apiModels$FluidTankModel.getColorScheme(), tankInfo.getColor()) && Float.compare(apiModels$FluidTankModel.getFreshWaterConsumption(), tankInfo.getMaximumLevel()) == 0 && Float.compare(apiModels$FluidTankModel.getBlackWaterConsumption(), tankInfo.getOffset()) == 0 && Float.compare(apiModels$FluidTankModel.getDieselConsumption(), tankInfo.getMinimumLevel()) == 0 && Float.compare(apiModels$FluidTankModel.getGasCookingConsumption(), tankInfo.getCapacity2()) == 0 && Float.compare(apiModels$FluidTankModel.getGasHeatingConsumption(), tankInfo.getLevel()) == 0 && Float.compare(apiModels$FluidTankModel.getWeightTare(), tankInfo.getWeight()) == 0 && Float.compare(apiModels$FluidTankModel.getWeightCalibrated(), tankInfo.getTemperature()) == 0 && apiModels$FluidTankModel.isWeightScaled() == tankInfo.isEnabled() && apiModels$FluidTankModel.getWarningLevel() == tankInfo.getWarningLevel() && apiModels$FluidTankModel.isShownAsFreeAmount() == tankInfo.isScaled() && apiModels$FluidTankModel.isInvertedValue() == tankInfo.isCalibrated() && e.g.a.c.a_2.G(apiModels$FluidTankModel.getCalibratedLevels(), CalibratedLevels.createFromLevels(tankInfo.getLevels()))) ? k.a.j0.e.a.e_2.j : fluidTankRemoteRepository.updateTank(apiModels$FluidTankModel.getId(), tankInfo);
        // The remote id is used in both branches, whether or not an update was requested.
        return new k.a.j0.e.c.e_2<>(k.a.m_2.h(apiModels$FluidTankModel.getId()), d);
    }

    public TankSyncMapper(FluidTankRemoteRepository fluidTankRemoteRepository, TankInfo tankInfo) {
        this.repository = fluidTankRemoteRepository;
        this.tank = tankInfo;
    }
}
