package app.fluidtank.sync;

import app.tank.sensor.SettingsStore;
import app.tanks.core.calibration.Pressure;

import com.google.common.collect.Range;

import de.galtario.supersense.ng.services.network.ApiModels$TpmsProfileUpdateModel;

/**
 * Single shared instance; it declares no fields of its own.
 */
public final class NullTpmsProfileSource implements EntityMapper {
    public static final NullTpmsProfileSource INSTANCE = new NullTpmsProfileSource();

    /**
     * Builds the remote TPMS profile from the settings, which must be a SettingsStore (the same
     * mapping as TpmsRepository.buildProfileUpdate). Only an upper temperature limit is sent, the
     * temperature alarm. Axes 1 to 3 are the car's and 4 and 5 the trailer's; with the general
     * interval enabled, every axis gets that one. Pressures go in unit 0.
     */
    @Override
    public Object map(Object source) {
        SettingsStore settingsStore = (SettingsStore) source;
        boolean general = settingsStore.isGeneralAxisPressureEnabled();
        Range<Pressure> carAxis1 = general ? settingsStore.getGeneralPressureInterval() : settingsStore.getAxisPressureInterval(1);
        Range<Pressure> carAxis2 = general ? carAxis1 : settingsStore.getAxisPressureInterval(2);
        Range<Pressure> carAxis3 = general ? carAxis1 : settingsStore.getAxisPressureInterval(3);
        Range<Pressure> trailerAxis1 = general ? carAxis1 : settingsStore.getAxisPressureInterval(4);
        Range<Pressure> trailerAxis2 = general ? carAxis1 : settingsStore.getAxisPressureInterval(5);
        ApiModels$TpmsProfileUpdateModel.TpmsProfileUpdateModelBuilder builder = ApiModels$TpmsProfileUpdateModel.builder();
        builder.pressureUnit = settingsStore.getPressureUnit();
        builder.temperatureUnit = settingsStore.getTemperatureUnit();
        builder.temperatureIntervalMax = settingsStore.getTemperatureAlarm().toCelsius();
        builder.carAxis1PressureIntervalMin = carAxis1.lowerEndpoint().convert(0);
        builder.carAxis2PressureIntervalMin = carAxis2.lowerEndpoint().convert(0);
        builder.carAxis3PressureIntervalMin = carAxis3.lowerEndpoint().convert(0);
        builder.trailerAxis1PressureIntervalMin = trailerAxis1.lowerEndpoint().convert(0);
        builder.trailerAxis2PressureIntervalMin = trailerAxis2.lowerEndpoint().convert(0);
        builder.carAxis1PressureIntervalMax = carAxis1.upperEndpoint().convert(0);
        builder.carAxis2PressureIntervalMax = carAxis2.upperEndpoint().convert(0);
        builder.carAxis3PressureIntervalMax = carAxis3.upperEndpoint().convert(0);
        builder.trailerAxis1PressureIntervalMax = trailerAxis1.upperEndpoint().convert(0);
        builder.trailerAxis2PressureIntervalMax = trailerAxis2.upperEndpoint().convert(0);
        return builder.build();
    }
}
