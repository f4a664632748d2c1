/*
 * Drives JsonValueWriter directly with the encoders gathered by a JsonEncoderBuilder and compares
 * the JSON text. One test covers lists and nested lists, int arrays, byte arrays as Base64 (bytes
 * 1, 2, 3 give "AQID"), enums by name, dates, a custom object encoder, map entries and nulls. The
 * other covers failures and null omission.
 */
package app.json;

import static org.junit.Assert.*;

import j7.b_2;
import j7.d_2;
import j7.f_2;
import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonValueWriterTest {
    static String json(JsonEncoderBuilder b, Object o) throws Exception {
        StringWriter out = new StringWriter();
        JsonValueWriter w = new JsonValueWriter(new BufferedWriter(out), b.objectEncoders, b.valueEncoders, b.fallbackEncoder, b.omitNulls);
        // The writer is wrapped in a BufferedWriter, so without this flush the StringWriter could
        // still be empty.
        w.encodeValue(o).writer.flush();
        return out.toString();
    }

    @Test
    public void encodesValuesThroughRegisteredEncoders() throws Exception {
        JsonEncoderBuilder b = new JsonEncoderBuilder();
        // The custom encoder writes a Locale as an object with a "tag" string and a numeric "n",
        // giving {"tag":"en-US","n":7}.
        b.a(Locale.class, (o, c) -> ((f_2) c).a(new d_2("tag"), ((Locale) o).toLanguageTag()).e(new d_2("n"), 7));
        b.a(AbstractMap.SimpleEntry.class, new MapEntryEncoder(1));
        Map m = new LinkedHashMap();
        m.put("list", Arrays.asList(1, Arrays.asList(2.5, "x"), null));
        m.put("arr", new int[] {1, 2});
        m.put("bytes", new byte[] {1, 2, 3});
        m.put("e", TimeUnit.SECONDS);
        // Date(1000) is one second after the epoch, so the expected text is 00:00:01.000Z; a
        // local-time format under GMT+5 would give 05:00:01.
        m.put("d", new Date(1000));
        m.put("o", Locale.US);
        m.put("me", new AbstractMap.SimpleEntry("k", true));
        m.put("nul", null);
        TimeZone tz = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+5")); // the date is written in UTC
        String out = json(b, m);
        // Restored before the assertion, so a failed comparison does not leave GMT+5 set for other
        // tests.
        TimeZone.setDefault(tz);
        assertEquals("{\"list\":[1,[2.5,\"x\"],null],\"arr\":[1,2],\"bytes\":\"AQID\",\"e\":\"SECONDS\","
            + "\"d\":\"1970-01-01T00:00:01.000Z\",\"o\":{\"tag\":\"en-US\",\"n\":7},"
            + "\"me\":{\"key\":\"k\",\"value\":true},\"nul\":null}", out);
    }

    @Test
    public void rejectsBadKeysAndUnknownTypesAndOmitsNulls() throws Exception {
        JsonEncoderBuilder b = new JsonEncoderBuilder();
        try {
            // A map key that is not a String fails: the thrown b_2 wraps a ClassCastException, and
            // its message names the key and its type.
            json(b, Collections.singletonMap(1, "x"));
            fail();
        } catch (b_2 e) {
            assertTrue(e.getCause() instanceof ClassCastException);
            assertTrue(e.getMessage().contains("got 1 of type class java.lang.Integer"));
        }
        try {
            json(b, new Object());
            fail();
        } catch (b_2 e) {
            assertEquals("Couldn't find encoder for type java.lang.Object", e.getMessage());
        }
        // With omitNulls set, null entries are dropped at every depth, so "a" vanishes and the
        // inner map becomes {}.
        b.omitNulls = true;
        Map m = new LinkedHashMap();
        m.put("a", null);
        m.put("b", Collections.singletonMap("c", null));
        assertEquals("{\"b\":{}}", json(b, m));
    }
}
