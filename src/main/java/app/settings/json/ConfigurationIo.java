/*
 * Exports sensor configurations to a JSON settings file and imports them back. Both directions use
 * createGson, so they share the same enum names. Export turns each SensorConfigEntry into a
 * ConfigurationJson, wraps the list in a ConfigurationsJson, writes it under the app's files
 * directory and returns a content URI for it. Import opens a URI through the content resolver,
 * parses the same root object, checks every entry and builds a new SensorConfigEntry from each
 * one.
 */
package app.settings.json;

import com.google.common.base.Strings;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import androidx.core.content.FileProvider;

import de.galtario.supersense.ng.services.network.CalibratedLevels;

import com.google.common.base.Supplier;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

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
     * Calls the supplier once and exports whatever collection it returns; an empty collection
     * still produces a file with an empty configurations list.
     */
    public Uri exportConfigurations(
        Supplier<? extends Collection<SensorConfigEntry>> supplier
    ) throws IOException {
        Collection<SensorConfigEntry> sensors = supplier.get();
        // The name holds only the current day as eight digits, so two exports on the same day go
        // to the same file, and FileWriter replaces the earlier one.
        String fileName = new SimpleDateFormat("yyyyMMdd")
            .format(new Date())
            + ".cwsettings";
        File folder = new File(context.getFilesDir(), "exported_settings");
        // The result of mkdirs is ignored; if it fails, the FileWriter below throws
        // FileNotFoundException instead.
        File exportPath = new File(folder, fileName);
        //noinspection ResultOfMethodCallIgnored
        exportPath.getParentFile().mkdirs();

        Gson gson = createGson();

        List<ConfigurationJson> configurations = new ArrayList<>();
        for (SensorConfigEntry sensor : sensors)
            configurations.add(new ConfigurationJson(sensor));

        ConfigurationsJson result = new ConfigurationsJson(configurations);
        try (Writer writer = new FileWriter(exportPath)) {
            gson.toJson(result, writer);
        } catch (JsonIOException ex) {
            throw new IOException("Failed to format configurations", ex);
        }

        // getUriForFile throws IllegalArgumentException unless this authority and the
        // exported_settings folder are declared for a FileProvider.
        return FileProvider
            .getUriForFile(context, "de.galtario.digicamper.fileprovider", exportPath);
    }

    public Collection<SensorConfigEntry> importFromUri(
        Uri uri
    ) throws IOException {
        // A URI without a scheme is reported as a missing file before any stream is opened.
        if (uri.getScheme() == null)
            throw new FileNotFoundException("Invalid import URI: " + uri);

        InputStream stream = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null when the provider fails, which would otherwise surface
        // later as a NullPointerException.
        if (stream == null)
            throw new IOException("Invalid import URI: " + uri);

        try (Reader reader = new InputStreamReader(stream)) {
            return importFromReader(reader);
        }
    }

    /**
     * The configurations in the file or content that the URI names (see importFromUri).
     */
    public Collection<SensorConfigEntry> readConfigurations(Uri uri) throws IOException {
        return importFromUri(uri);
    }

    /**
     * Returns a new mutable list of sensors, which is empty when the input holds no JSON or has no
     * configurations key.
     */
    public final Collection<SensorConfigEntry> importFromReader(
        Reader reader
    ) throws IOException {
        Gson gson = createGson();

        Collection<ConfigurationJson> configurations;
        try {
            ConfigurationsJson configRoot = gson.fromJson(
                reader,
                ConfigurationsJson.class
            );
            if (configRoot == null)
                return Collections.emptyList();
            configurations = configRoot.configurations != null
                ? Collections.unmodifiableList(configRoot.configurations)
                : Collections.emptyList();
        } catch (JsonParseException ex) {
            throw new IOException("Failed to parse JSON", ex);
        } catch (RuntimeException ex) {
            throw new IOException("Unexpected configuration parameters", ex);
        }

        List<SensorConfigEntry> sensors = new ArrayList<>();
        // Gson leaves an absent number at 0 and an absent boolean at false, so a missing
        // volume_per_flush fails its > 0 check, while a missing warning_level or
        // reaction_time_sensor passes as 0.
        for (ConfigurationJson json : configurations) {
            // Negated comparisons so that NaN values are rejected as well
            boolean hasError = Strings.isNullOrEmpty(json.deviceName) ||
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
            // The check runs for each entry inside the loop, so one bad entry anywhere discards
            // the sensors already built, and the caller gets only the exception; for example,
            // warning_level 101 fails and 100 passes.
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
            // A missing sensor_name becomes an empty name rather than null.
            sensor.setName(Strings.nullToEmpty(json.sensorName));
            sensor.reactionTime = json.reactionTimeSensor;
            sensor.shownAsUnfilledAmount = json.showUnfilledAmount;
            sensor.taraWeight = json.taraWeight;
            // Whether calibrated_weight is present alone decides weightScaled; ConfigurationJson
            // leaves it null when the sensor had none.
            if (json.calibratedWeight != null) {
                sensor.weightScaled = true;
                sensor.calibratedWeight = json.calibratedWeight;
            } else {
                sensor.weightScaled = false;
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
     * A new Gson is built on each call; the three registered adapters replace Gson's default enum
     * handling for units, colors and tank types with their own names.
     */
    public final Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(CapacityUnit.class, new UnitTypeAdapter());
        builder.registerTypeAdapter(TankColor.class, new ColorSchemeAdapter());
        builder.registerTypeAdapter(TankType.class, new TankTypeAdapter2());

        return builder.create();
    }

}
