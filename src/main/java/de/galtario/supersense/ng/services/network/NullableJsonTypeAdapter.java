package de.galtario.supersense.ng.services.network;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;
import com.squareup.moshi.JsonAdapter;

public final class NullableJsonTypeAdapter
{
    // writes the levels with null values serialized, then restores the writer's setting
    @ToJson
    @SuppressWarnings({"unused", "TypeMayBeWeakened"})
    public void toSerializedNull(JsonWriter writer, CalibratedLevels levels, JsonAdapter<CalibratedLevels> delegate) throws java.io.IOException
    {
        boolean serializeNulls = writer.getSerializeNulls();
        writer.setSerializeNulls(true);
        try {
            delegate.toJson(writer, levels);
        } finally {
            writer.setSerializeNulls(serializeNulls);
        }
    }
}
