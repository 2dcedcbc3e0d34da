/*
 * Parses the JSON text given at construction into a JSONObject each time apply runs, logging and
 * returning null when that text is not valid JSON.
 */
package app.tank.sensor;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class AuthConfigDecoder implements Function<String, JSONObject>
{
    public final String configJson;

    public AuthConfigDecoder(String configJson)
    {
        this.configJson = configJson;
    }

    @Override
    public JSONObject apply(String s)
    {
        // The argument s is ignored; every call parses configJson afresh and returns a new object.
        try
        {
            return new JSONObject(this.configJson);
        }
        catch (JSONException exception)
        {
            timber.log.Timber.e(exception, "Failed to decode auth configuration", new Object[0]);
        }

        return null;
    }
}
