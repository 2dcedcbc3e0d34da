package app.settings.json;

import e.g.d.d0.b_2;

import java.util.List;

/**
 * Root object. configurations may come back null, which import treats as an empty list.
 */
public class ConfigurationsJson {

    @b_2("configurations")
    public List<ConfigurationJson> configurations;

    public ConfigurationsJson(List<ConfigurationJson> configurations) {
        this.configurations = configurations;
    }

}
