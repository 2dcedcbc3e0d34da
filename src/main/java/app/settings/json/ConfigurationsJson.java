/*
 * Root object of a settings file, holding the configuration list under "configurations", null when
 * the key is absent.
 */
package app.settings.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigurationsJson {

    @SerializedName("configurations")
    public List<ConfigurationJson> configurations;

    public ConfigurationsJson(List<ConfigurationJson> configurations) {
        this.configurations = configurations;
    }

}
