package app.json;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.HashMap;

/**
 * Collects object and value encoders by type. {@link String}, {@link Boolean} and {@link
 * java.util.Date} have value encoders registered by default; registering an object encoder for a
 * type replaces its value encoder.
 */
public final class JsonEncoderBuilder implements k7.a_2 {

    public static final MapEntryEncoder mapEntryEncoder = new MapEntryEncoder(0);
    public static final ValueEncoder stringEncoder = new ValueEncoder(0);
    public static final ValueEncoder booleanEncoder = new ValueEncoder(1);
    public static final DateEncoder dateEncoder = new DateEncoder();

    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    /**
     * This is the kind-0 map-entry encoder, which writes nothing and throws for any object that
     * reaches it.
     */
    public final MapEntryEncoder fallbackEncoder = mapEntryEncoder;
    public boolean omitNulls = false;

    {
        // Each default value encoder also clears any object encoder for its type, so a type never
        // sits in both maps here.
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    @NonNull
    public final k7.a_2 a(@NonNull Class cls, @NonNull j7.e_2 e) {
        // Dropping the value encoder makes this object encoder the one found for the type. Returns
        // this for chaining.
        objectEncoders.put(cls, e);
        valueEncoders.remove(cls);
        return this;
    }
}
