/*
 * Given the remote tank model, compares it field by field with the local TankInfo and calls
 * updateTank only if any field differs. In both cases it ends with a Maybe of the remote tank ID,
 * so the caller can continue with that ID.
 */
package app.fluidtank.sync;

import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;
import de.galtario.supersense.ng.services.network.CalibratedLevels;

import app.tank.sensor.TankInfo;

import java.util.Objects;

import io.reactivex.functions.Function;

/**
 * Completes without a request when the remote tank already matches the local settings,
 * otherwise pushes the local settings to the remote tank.
 */
public final class TankSyncMapper implements Function {
    public final FluidTankRemoteRepository repository;
    public final TankInfo tank;

    @Override
    public final Object apply(Object obj) {
        FluidTankRemoteRepository fluidTankRemoteRepository = this.repository;
        TankInfo tankInfo = this.tank;
        ApiModels$FluidTankModel apiModels$FluidTankModel = (ApiModels$FluidTankModel) obj;
        Objects.requireNonNull(fluidTankRemoteRepository);
        // Fields are paired as written, not by name. Capacity is compared with getPressure
        // truncated to int, tank type with getCalibration, and the five consumption fields with
        // getMaximumLevel, getOffset, getMinimumLevel, getCapacity2 and getLevel. Tare is compared
        // with getWeight, calibrated weight with getTemperature, and the three flags with
        // isEnabled, isScaled and isCalibrated. Float.compare treats NaN as equal to NaN and 0.0
        // as different from -0.0. Example: a local 50.9 truncates to 50 and matches a remote
        // capacity of 50.
        io.reactivex.Completable d = (com.google.common.base.Objects.equal(apiModels$FluidTankModel.getName(), tankInfo.name()) && com.google.common.base.Objects.equal(apiModels$FluidTankModel.getTankType(), tankInfo.getCalibration()) && apiModels$FluidTankModel.getCapacity() == (int) tankInfo.getPressure() && com.google.common.base.Objects.equal(apiModels$FluidTankModel.getCapacityUnit(), tankInfo.getUnit()) && com.google.common.base.Objects.equal(apiModels$FluidTankModel.getColorScheme(), tankInfo.getColor()) && Float.compare(apiModels$FluidTankModel.getFreshWaterConsumption(), tankInfo.getMaximumLevel()) == 0 && Float.compare(apiModels$FluidTankModel.getBlackWaterConsumption(), tankInfo.getOffset()) == 0 && Float.compare(apiModels$FluidTankModel.getDieselConsumption(), tankInfo.getMinimumLevel()) == 0 && Float.compare(apiModels$FluidTankModel.getGasCookingConsumption(), tankInfo.getCapacity2()) == 0 && Float.compare(apiModels$FluidTankModel.getGasHeatingConsumption(), tankInfo.getLevel()) == 0 && Float.compare(apiModels$FluidTankModel.getWeightTare(), tankInfo.getWeight()) == 0 && Float.compare(apiModels$FluidTankModel.getWeightCalibrated(), tankInfo.getTemperature()) == 0 && apiModels$FluidTankModel.isWeightScaled() == tankInfo.isEnabled() && apiModels$FluidTankModel.getWarningLevel() == tankInfo.getWarningLevel() && apiModels$FluidTankModel.isShownAsFreeAmount() == tankInfo.isScaled() && apiModels$FluidTankModel.isInvertedValue() == tankInfo.isCalibrated() && com.google.common.base.Objects.equal(apiModels$FluidTankModel.getCalibratedLevels(), CalibratedLevels.createFromLevels(tankInfo.getLevels()))) ? io.reactivex.Completable.complete() : fluidTankRemoteRepository.updateTank(apiModels$FluidTankModel.getId(), tankInfo);
        // andThen emits the ID only after the update, if any, completes. A failed update fails the
        // Maybe, and no ID is emitted.
        return d.andThen(io.reactivex.Maybe.just(apiModels$FluidTankModel.getId()));
    }

    public TankSyncMapper(FluidTankRemoteRepository fluidTankRemoteRepository, TankInfo tankInfo) {
        this.repository = fluidTankRemoteRepository;
        this.tank = tankInfo;
    }
}
