package de.galtario.supersense.ng.services.network;

import e.l.a.b0;
import e.l.a.h0;
import e.l.a.s_2;

public final class NullableJsonTypeAdapter
{
    // writes the levels with null values serialized, then restores the writer's setting
    @h0
    @SuppressWarnings({"unused", "TypeMayBeWeakened"})
    public void toSerializedNull(b0 writer, CalibratedLevels levels, s_2<CalibratedLevels> delegate)
    {
        boolean serializeNulls = writer.o;
        writer.o = true;
        try {
            delegate.d(writer, levels);
        } finally {
            writer.o = serializeNulls;
        }
    }
}
