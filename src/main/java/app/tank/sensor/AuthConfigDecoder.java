package app.tank.sensor;

import j$.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

import w.a.a_2;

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
        // The argument is ignored. The JSON given at construction is parsed again on every call.
        try
        {
            return new JSONObject(this.configJson);
        }
        catch (JSONException exception)
        {
            a_2.d.c(exception, "Failed to decode auth configuration", new Object[0]);
        }

        // Malformed JSON is logged and returns null, so callers must handle null.
        return null;
    }
}
