/*
 * Serializes Java objects to JSON text through an Android JsonWriter wrapped around the given
 * BufferedWriter. encodeValue picks an encoding by runtime type, recursing into arrays,
 * collections and maps, and hands any other object to a registered object encoder, then a value
 * encoder, then the enum or fallback path. encodeField writes a property name before delegating to
 * encodeValue. The interface methods a to e are the callbacks encoders use to write fields and
 * scalars back into this same writer, so nested objects share one stream, and checkContext guards
 * most writes through contextValid.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j7.b_2;
import j7.d_2;
import j7.e_2;
import j7.f_2;
import j7.g_2;
import j7.h_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonValueWriter implements f_2, h_2 {
    public final JsonWriter writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final e_2 fallbackEncoder;
    public final boolean omitNulls;
    /**
     * Starts true; while it stays true checkContext passes, and once it is false any guarded write
     * throws IllegalStateException.
     */
    public boolean contextValid = true;

    public JsonValueWriter(
        BufferedWriter writer,
        HashMap objectEncoders,
        HashMap valueEncoders,
        MapEntryEncoder fallbackEncoder,
        boolean omitNulls) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.omitNulls = omitNulls;
    }

    @Override
    @NonNull
    public final f_2 a(@NonNull d_2 field, @Nullable Object value)
        throws IOException {
        // Uses field.a as the property name and goes through encodeField, so a null value is
        // either skipped or written as JSON null depending on omitNulls.
        return encodeField(value, field.a);
    }

    @Override
    @NonNull
    public final h_2 b(@NonNull String value) throws IOException {
        checkContext();
        writer.value(value);
        return this;
    }

    @Override
    @NonNull
    public final h_2 c(boolean value) throws IOException {
        checkContext();
        writer.value(value);
        return this;
    }

    @Override
    public final f_2 d(@NonNull d_2 field, long value) throws IOException {
        // Writes a long property with no null handling, so omitNulls does not apply; checkContext
        // runs before both the name and the value.
        String name = field.a;
        checkContext();
        writer.name(name);
        checkContext();
        writer.value(value);
        return this;
    }

    @Override
    @NonNull
    public final f_2 e(@NonNull d_2 field, int value) throws IOException {
        // Same sequence as the long variant, for an int value.
        String name = field.a;
        checkContext();
        writer.name(name);
        checkContext();
        writer.value(value);
        return this;
    }

    /**
     * A null here always becomes JSON null, even with omitNulls set, so a null element inside an
     * array or collection stays in place, for example [1, null].
     */
    public final JsonValueWriter encodeValue(@Nullable Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return this;
        }

        // Numbers return before the encoder lookups, so an encoder registered for a Number
        // subclass is never consulted.
        if (obj instanceof Number) {
            writer.value((Number) obj);
            return this;
        }

        if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string without line breaks instead of a JSON array;
            // for example bytes 1, 2, 3 give "AQID".
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                checkContext();
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }

            writer.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    writer.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long i : (long[]) obj) {
                    checkContext();
                    writer.value(i);
                }
            } else if (obj instanceof double[]) {
                for (double i : (double[]) obj) {
                    writer.value(i);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean i : (boolean[]) obj) {
                    writer.value(i);
                }
            } else if (obj instanceof Number[]) {
                // Boxed Number arrays go element by element through encodeValue, so a null element
                // becomes JSON null.
                for (Number number : (Number[]) obj) {
                    encodeValue(number);
                }
            } else {
                for (Object o : (Object[]) obj) {
                    encodeValue(o);
                }
            }

            writer.endArray();
            return this;
        }

        if (obj instanceof Collection) {
            Collection collection = (Collection) obj;
            writer.beginArray();
            for (Object o : collection) {
                encodeValue(o);
            }

            writer.endArray();
            return this;
        }

        // Each entry becomes an object property via encodeField, so omitNulls drops null-valued
        // entries; a non-String key turns the ClassCastException into b_2, whose message carries
        // the key and its class.
        if (obj instanceof Map) {
            Map map = (Map) obj;
            writer.beginObject();
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                try {
                    String name = (String) key;
                    encodeField(entry.getValue(), name);
                } catch (ClassCastException e) {
                    throw new b_2(
                        String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()),
                        e);
                }
            }

            writer.endObject();
            return this;
        }

        // Lookup uses the exact runtime class, so a subclass of a registered type misses here and
        // falls through to the next step.
        Class type = obj.getClass();
        e_2 encoder = (e_2) objectEncoders.get(type);
        if (encoder != null) {
            // The object is opened and closed around the encoder call, so the encoder only adds
            // named fields to an object that is already open.
            writer.beginObject();
            encoder.a(obj, this);
            writer.endObject();
            return this;
        }

        Class type2 = obj.getClass();
        g_2 valueEncoder = (g_2) valueEncoders.get(type2);
        if (valueEncoder != null) {
            valueEncoder.a(obj, this);
            return this;
        }

        // An enum with no registered encoder is written as its constant name, so a constant RED
        // becomes "RED".
        if (obj instanceof Enum) {
            String name = ((Enum) obj).name();
            checkContext();
            writer.value(name);
            return this;
        }

        // Anything left is passed to fallbackEncoder inside a freshly opened object; a
        // MapEntryEncoder of a kind other than 1 throws b_2 here, naming the object's class.
        writer.beginObject();
        fallbackEncoder.a(obj, this);
        writer.endObject();
        return this;
    }

    public final JsonValueWriter encodeField(@Nullable Object value, @NonNull String name)
        throws IOException {
        // With omitNulls set, a null field is skipped entirely, name included.
        if (omitNulls) {
            if (value == null) {
                return this;
            }
            checkContext();
            writer.name(name);
            return encodeValue(value);
        }

        // Without omitNulls the name is always written and a null value becomes an explicit JSON
        // null, as in {"x": null}.
        checkContext();
        writer.name(name);
        if (value == null) {
            writer.nullValue();
            return this;
        }
        return encodeValue(value);
    }

    public final void checkContext() {
        if (!contextValid) {
            throw new IllegalStateException(
                "Parent context used since this context was created. "
                    + "Cannot use this context anymore.");
        }
    }
}
