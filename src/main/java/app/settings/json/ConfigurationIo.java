package app.settings.json;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import androidx.core.content.FileProvider;

import de.galtario.supersense.ng.services.network.CalibratedLevels;

import e.g.b.a.v_2;
import e.g.d.b0;
import e.g.d.e0.z.o_2;
import e.g.d.e0.z.q_2;
import e.g.d.k_2;
import e.g.d.l_2;
import e.g.d.r_2;
import e.g.d.u_2;

import app.tank.sensor.CachePolicy;
import app.tank.sensor.CapacityUnit;
import app.tank.sensor.SensorConfigEntry;
import app.tank.sensor.TankColor;
import app.tank.sensor.TankType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("CharsetObjectCanBeUsed")
public class ConfigurationIo {

    public final Context context;

    public ConfigurationIo(Context context) {
        this.context = new ContextWrapper(context);
    }

    /**
     * Writes every sensor from the supplier to one file and returns a content URI for sharing it.
     */
    public Uri exportConfigurations(
        v_2<Collection<SensorConfigEntry>> supplier
    ) throws IOException {
        Collection<SensorConfigEntry> sensors = supplier.get();
        // The name is the current day in the default time zone (yyyyMMdd), so a second export on
        // the same day overwrites the first file.
        String fileName = new SimpleDateFormat("yyyyMMdd")
            .format(new Date())
            + ".cwsettings";
        File folder = new File(context.getFilesDir(), "exported_settings");
        File exportPath = new File(folder, fileName);
        //noinspection ResultOfMethodCallIgnored
        exportPath.getParentFile().mkdirs();

        k_2 gson = createGson();

        List<ConfigurationJson> configurations = new ArrayList<>();
        for (SensorConfigEntry sensor : sensors)
            configurations.add(new ConfigurationJson(sensor));

        ConfigurationsJson result = new ConfigurationsJson(configurations);
        try (Writer writer = new FileWriter(exportPath)) {
            gson.f(result, writer);
        } catch (r_2 ex) {
            throw new IOException("Failed to format configurations", ex);
        }

        // The authority must match the FileProvider declared for the app, and exported_settings
        // must be among its shared paths.
        return FileProvider
            .a(context, "com.example.sensorapp.fileprovider")
            .b(exportPath);
    }

    /**
     * A URI without a scheme fails early with FileNotFoundException. A null stream from the
     * resolver is also turned into an IOException.
     */
    public Collection<SensorConfigEntry> importFromUri(
        Uri uri
    ) throws IOException {
        if (uri.getScheme() == null)
            throw new FileNotFoundException("Invalid import URI: " + uri);

        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null)
            throw new IOException("Invalid import URI: " + uri);

        // Closing the reader also closes the stream. Bytes are decoded with the platform default
        // charset.
        try (Reader reader = new InputStreamReader(stream)) {
            return importFromReader(reader);
        }
    }

    /**
     * All-or-nothing: one invalid entry throws and no sensors are returned. Empty input or a
     * missing configurations list gives an empty result.
     */
    public final Collection<SensorConfigEntry> importFromReader(
        Reader reader
    ) throws IOException {
        k_2 gson = createGson();

        Collection<ConfigurationJson> configurations;
        try {
            ConfigurationsJson configRoot = gson.b(
                reader,
                ConfigurationsJson.class
            );
            if (configRoot == null)
                return Collections.emptyList();
            configurations = configRoot.configurations != null
                ? Collections.unmodifiableList(configRoot.configurations)
                : Collections.emptyList();
        } catch (u_2 ex) {
            throw new IOException("Failed to parse JSON", ex);
        } catch (RuntimeException ex) {
            // The enum adapters throw IllegalArgumentException for unknown names, so callers only
            // ever see IOException.
            throw new IOException("Unexpected configuration parameters", ex);
        }

        List<SensorConfigEntry> sensors = new ArrayList<>();
        // Capacity and all consumptions must be above 0. Tara weight, any calibrated weight and
        // reaction time must be at least 0. Warning level must be 0 to 100 inclusive.
        for (ConfigurationJson json : configurations) {
            // Negated comparisons so that NaN values are rejected as well
            boolean hasError = e.g.a.c.a_2.Z(json.deviceName) ||
                !CachePolicy.SENSOR_NUMBERS.contains(json.sensorNumber) ||
                !(json.volumePerFlush > 0.0f) ||
                !(json.capacityValue > 0.0f) ||
                json.capacityUnit == null ||
                !(json.dieselConsumption > 0.0f) ||
                json.colorScheme == null ||
                !(json.waterPerMinute > 0.0f) ||
                !(json.consumptionForCooking > 0.0f) ||
                !(json.consumptionForHeating > 0.0f) ||
                json.reactionTimeSensor < 0 ||
                !(json.taraWeight >= 0.0f) ||
                (json.calibratedWeight != null && !(json.calibratedWeight >= 0.0f)) ||
                json.tankType == null ||
                json.warningLevel < 0 ||
                json.warningLevel > 100 ||
                !CalibratedLevels.isValidCalibratedLevels(json.calibratedLevels);
            if (hasError)
                throw new IOException("Missing or invalid values in configuration");

            String deviceName = json.deviceName;
            int sensorNumber = json.sensorNumber;
            Objects.requireNonNull(deviceName, "aDeviceName is marked non-null but is null");
            SensorConfigEntry sensor = new SensorConfigEntry();
            sensor.deviceName = deviceName;
            sensor.deviceSensor = sensorNumber;
            sensor.blackWaterConsumption = json.volumePerFlush;
            sensor.capacity = json.capacityValue;
            sensor.setUnit(json.capacityUnit);
            sensor.dieselConsumption = json.dieselConsumption;
            sensor.setSettings(json.colorScheme);
            sensor.freshWaterConsumption = json.waterPerMinute;
            sensor.gasCookingConsumption = json.consumptionForCooking;
            sensor.gasHeatingConsumption = json.consumptionForHeating;
            sensor.setName(e.g.a.c.a_2.d0(json.sensorName));
            sensor.reactionTime = json.reactionTimeSensor;
            sensor.shownAsUnfilledAmount = json.showUnfilledAmount;
            sensor.taraWeight = json.taraWeight;
            // Without a calibrated weight only the flag is cleared, and calibratedWeight keeps its
            // default.
            if (json.calibratedWeight != null) {
                sensor.weightCalibrated = true;
                sensor.calibratedWeight = json.calibratedWeight;
            } else {
                sensor.weightCalibrated = false;
            }
            sensor.setCalibration(json.tankType);
            sensor.warningLevel = json.warningLevel;
            sensor.setLevels(CalibratedLevels
                .importCalibratedLevels(json.calibratedLevels));
            sensor.invertedValue = json.isInvertedValue;
            sensors.add(sensor);
        }
        return sensors;
    }

    /**
     * Builds a fresh instance on each call with the three enum adapters registered, so export and
     * import share the same string mappings.
     */
    public final k_2 createGson() {
        l_2 builder = new l_2();
        builder.a(CapacityUnit.class, new UnitTypeAdapter());
        builder.a(TankColor.class, new ColorSchemeAdapter());
        builder.a(TankType.class, new TankTypeAdapter2());

        // Registered factories in reverse order, followed by the reversed hierarchy factories
        int size = builder.e_4.size();
        // The extra 3 slots leave room for the date factories added below.
        ArrayList factories = new ArrayList<>(builder.f.size() + size + 3);
        factories.addAll(builder.e_4);
        Collections.reverse(factories);
        ArrayList hierarchyFactories = new ArrayList<>(builder.f);
        Collections.reverse(hierarchyFactories);
        factories.addAll(hierarchyFactories);

        // Date adapters only when both styles differ from DateFormat.DEFAULT (2)
        int dateStyle = builder.g;
        int timeStyle = builder.h;
        if (dateStyle != 2 && timeStyle != 2) {
            e.g.d.a_2 dateAdapter = new e.g.d.a_2(Date.class, dateStyle, timeStyle);
            e.g.d.a_2 timestampAdapter = new e.g.d.a_2(Timestamp.class, dateStyle, timeStyle);
            e.g.d.a_2 sqlDateAdapter = new e.g.d.a_2(java.sql.Date.class, dateStyle, timeStyle);
            b0<Class> classAdapter = o_2.a;
            factories.add(new q_2(Date.class, dateAdapter));
            factories.add(new q_2(Timestamp.class, timestampAdapter));
            factories.add(new q_2(java.sql.Date.class, sqlDateAdapter));
        }

        return new k_2(builder.a, builder.c, builder.d, false, false, false, builder.i, false, false, false,
                builder.b, null, builder.g, builder.h, builder.e_4, builder.f, factories);
    }

}
