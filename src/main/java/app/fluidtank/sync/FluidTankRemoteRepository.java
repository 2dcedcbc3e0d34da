/*
 * Keeps a remote fluid tank in step with a local tank sensor. fetchTank looks the remote tank up
 * by device id and sensor, createRemoteTank and updateRemoteTank send the local TankInfo that
 * loadTank supplies, and registerSensor records a returned id in the local database, where
 * findNote reads a stored tank id. The class does no thread switching itself:
 * TankSensorUpdateFunction and TankSensorUpdateFlow read its scheduler and move onto it before
 * calling registerSensor.
 */
package app.fluidtank.sync;

import app.tank.sensor.SensorConfigRepository;
import app.tank.sensor.SensorRegistrationTransaction;
import app.tank.sensor.SensorTankEntry;
import app.tank.sensor.TankInfo;
import app.tank.sensor.TankSensorListeners;
import app.tank.sensor.TankSensorRepository;
import de.galtario.supersense.ng.data.DeviceTankSensor;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankIdModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankModel;
import de.galtario.supersense.ng.services.network.ApiModels$FluidTankUpdateModel;
import de.galtario.supersense.ng.services.network.CalibratedLevels;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class FluidTankRemoteRepository {
    public final TankSensorListeners listeners;
    public final FluidTankApi api;
    public final ProfileCache cache;
    public final io.reactivex.Scheduler scheduler;

    public final Maybe<String> findNote(DeviceTankSensor sensor) {
        // The object in cache.api must be a TankSensorRepository, or this cast fails. The lookup
        // runs when findNote is called, not when the Maybe is subscribed, so every later
        // subscription sees the value read here.
        TankSensorRepository repository = (TankSensorRepository) cache.api;
        SensorTankEntry entry = repository.findById(SensorTankEntry.formatKey(sensor));
        com.google.common.base.Optional tankId;
        if (entry != null) {
            // emptyToNull makes an empty stored id count as absent, so a missing entry and an
            // entry whose tank id is null or empty both give Maybe.empty().
            tankId = com.google.common.base.Optional.fromNullable(com.google.common.base.Strings.emptyToNull(entry.getTankId()));
        } else {
            tankId = com.google.common.base.Optional.absent();
        }
        return tankId.isPresent() ? Maybe.just((String) tankId.get()) : Maybe.empty();
    }

    public final Single<String> createRemoteTank(String deviceId, DeviceTankSensor tankSensorId, TankInfo tank) {
        // The selector id is the tankSensor() value rendered with String.valueOf; fetchTank
        // filters on the same rendering, so the two must stay in step.
        String sensorId = String.valueOf(tankSensorId.tankSensor());
        ApiModels$FluidTankModel.FluidTankModelBuilder fluidTank = ApiModels$FluidTankModel.builder();
        // The id stays null in a create request; the new tank's id arrives in the response model
        // and is mapped out below.
        fluidTank.id = null;
        fluidTank.deviceId = deviceId;
        fluidTank.tankSelectorId = sensorId;
        fluidTank.tankType = tank.getCalibration();
        fluidTank.name = tank.name();
        // The int cast narrows getPressure(); if it returns a floating type, the fraction is
        // dropped, so 12.9 becomes 12.
        fluidTank.capacity = (int) tank.getPressure();
        fluidTank.capacityUnit = tank.getUnit();
        fluidTank.colorScheme = tank.getSettings();
        fluidTank.freshWaterConsumption = tank.getMaximumLevel();
        fluidTank.blackWaterConsumption = tank.getOffset();
        fluidTank.dieselConsumption = tank.getMinimumLevel();
        fluidTank.gasCookingConsumption = tank.getCapacity2();
        fluidTank.gasHeatingConsumption = tank.getLevel();
        fluidTank.warningLevel = tank.getColor();
        fluidTank.isShownAsFreeAmount = tank.isScaled();
        fluidTank.isWeightScaled = tank.isEnabled();
        fluidTank.weightCalibrated = tank.getTemperature();
        fluidTank.weightTare = tank.getWeight();
        fluidTank.isInvertedValue = tank.isCalibrated();
        fluidTank.calibratedLevels = CalibratedLevels.createFromLevels(tank.getLevels());
        // The model is built by position from the builder fields, not through the builder, so a
        // field added to the builder also needs its slot here. The fifth and sixth arguments are
        // always 0 and null.
        ApiModels$FluidTankModel model = new ApiModels$FluidTankModel(fluidTank.id, fluidTank.name, fluidTank.deviceId,
                fluidTank.tankSelectorId, 0, null, fluidTank.capacity, fluidTank.freshWaterConsumption,
                fluidTank.blackWaterConsumption, fluidTank.dieselConsumption, fluidTank.gasCookingConsumption,
                fluidTank.gasHeatingConsumption, fluidTank.weightTare, fluidTank.weightCalibrated,
                fluidTank.isWeightScaled, fluidTank.warningLevel, fluidTank.isShownAsFreeAmount,
                fluidTank.capacityUnit, fluidTank.tankType, fluidTank.colorScheme, fluidTank.isInvertedValue,
                fluidTank.calibratedLevels);
        // Only the new tank's id is emitted, and TankCreatedLogger sees it first.
        return api.createFluidTank(model).map(ApiModels$FluidTankIdModel::getId).doOnSuccess(TankCreatedLogger.INSTANCE);
    }

    public final Single<TankInfo> loadTank(DeviceTankSensor tankSensor) {
        // listeners must be a SensorConfigRepository at runtime. The lookup runs at call time, and
        // a null result becomes an absent Optional.
        com.google.common.base.Optional result = com.google.common.base.Optional.fromNullable(((SensorConfigRepository) listeners).findSensor(tankSensor));
        if (!result.isPresent()) {
            IllegalArgumentException error = new IllegalArgumentException("Tank is missing: " + tankSensor);
            java.util.concurrent.Callable<IllegalArgumentException> errorSupplier = () -> error;
            // The exception is created once, when loadTank is called; the Callable hands that same
            // instance to every subscriber.
            return Single.error(errorSupplier);
        }
        return Single.just((TankInfo) result.get());
    }

    public final void registerSensor(DeviceTankSensor sensor, String sensorId) {
        TankSensorRepository repository = (TankSensorRepository) cache.api;
        // The registration runs through executeTransaction on the repository's database.
        // TankSensorUpdateFunction and TankSensorUpdateFlow call this only after moving onto
        // repository.scheduler.
        repository.database.executeTransaction(new SensorRegistrationTransaction(repository, sensor, sensorId));
    }

    public final io.reactivex.Completable updateRemoteTank(String tankId, TankInfo tank) {
        // Uses the same field mapping as createRemoteTank, but id, device id and selector id are
        // not sent; a change to one mapping needs the same change in the other.
        ApiModels$FluidTankUpdateModel.FluidTankUpdateModelBuilder tankUpdate = ApiModels$FluidTankUpdateModel.builder();
        tankUpdate.tankType = tank.getCalibration();
        tankUpdate.name = tank.name();
        tankUpdate.capacity = (int) tank.getPressure();
        tankUpdate.capacityUnit = tank.getUnit();
        tankUpdate.colorScheme = tank.getSettings();
        tankUpdate.freshWaterConsumption = tank.getMaximumLevel();
        tankUpdate.blackWaterConsumption = tank.getOffset();
        tankUpdate.dieselConsumption = tank.getMinimumLevel();
        tankUpdate.gasCookingConsumption = tank.getCapacity2();
        tankUpdate.gasHeatingConsumption = tank.getLevel();
        tankUpdate.warningLevel = tank.getColor();
        tankUpdate.isShownAsFreeAmount = tank.isScaled();
        tankUpdate.isWeightScaled = tank.isEnabled();
        tankUpdate.weightCalibrated = tank.getTemperature();
        tankUpdate.weightTare = tank.getWeight();
        tankUpdate.isInvertedValue = tank.isCalibrated();
        CalibratedLevels levels;
        tankUpdate.calibratedLevels = levels = CalibratedLevels.createFromLevels(tank.getLevels());
        ApiModels$FluidTankUpdateModel model = new ApiModels$FluidTankUpdateModel(tankUpdate.name, tankUpdate.capacity,
                tankUpdate.freshWaterConsumption, tankUpdate.blackWaterConsumption, tankUpdate.dieselConsumption,
                tankUpdate.gasCookingConsumption, tankUpdate.gasHeatingConsumption, tankUpdate.weightTare,
                tankUpdate.weightCalibrated, tankUpdate.isWeightScaled, tankUpdate.warningLevel,
                tankUpdate.isShownAsFreeAmount, tankUpdate.capacityUnit, tankUpdate.tankType, tankUpdate.colorScheme,
                tankUpdate.isInvertedValue, levels);
        // TankUpdatedAction logs the tank id only after the update completes; if the update fails,
        // nothing is logged.
        return api.updateFluidTank(tankId, model).doOnComplete(new TankUpdatedAction(tankId));
    }

    /**
     * scheduler is not used inside this class; TankSensorUpdateFlow and TankSensorUpdateFunction
     * read it through this object.
     */
    public FluidTankRemoteRepository(TankSensorListeners listeners, FluidTankApi api, ProfileCache cache, io.reactivex.Scheduler scheduler) {
        this.listeners = listeners;
        this.api = api;
        this.cache = cache;
        this.scheduler = scheduler;
    }

    /**
     * FirstItemOrEmptyMapper turns the response into this Maybe, and TankSensorUpdateFunction
     * switches to creating a tank when it is empty. TankFetchedConsumer logs any tank that is
     * emitted.
     */
    public final Maybe<ApiModels$FluidTankModel> fetchTank(String deviceId, DeviceTankSensor tankSensorId) {
        return api.fetchFluidTanks(deviceId, String.valueOf(tankSensorId.tankSensor()), 1, 1, null, ApiModels$FluidTankModel.ExpandedFields,
                ApiModels$FluidTankModel.DefaultSort).flatMapMaybe(FirstItemOrEmptyMapper.INSTANCE).doOnSuccess(TankFetchedConsumer.INSTANCE);
    }

    /** findNote under the name TpmsRepository.createProfile uses: the stored remote tank id. */
    public final Maybe<String> findCachedId(DeviceTankSensor sensor) {
        return findNote(sensor);
    }

    /** updateRemoteTank under the name TankSyncMapper uses. */
    public final io.reactivex.Completable updateTank(String tankId, TankInfo tank) {
        return updateRemoteTank(tankId, tank);
    }
}
