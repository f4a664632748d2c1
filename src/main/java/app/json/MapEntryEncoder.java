/*
 * Writes a map entry through an f_2 context by calling its a method twice, first with m7.f_2.g and
 * the key, then with m7.f_2.h and the value; with JsonValueWriter as the context, each call
 * becomes a named property.
 */
package app.json;

import j7.f_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/** Object encoder selected by kind: 1 writes a map entry's key and value, any other kind fails. */
public final class MapEntryEncoder implements j7.e_2 {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object obj, Object ctx) throws IOException {
        switch (kind) {
            case 1:
                {
                    Map.Entry entry = (Map.Entry) obj;
                    f_2 context = (f_2) ctx;
                    Charset charset = m7.f_2.f;
                    Object key = entry.getKey();
                    context.a(m7.f_2.g, key);
                    context.a(m7.f_2.h, entry.getValue());
                    return;
                }
            default:
                // Kind 0, the shared instance in JsonEncoderBuilder, lands here, so used as a
                // fallback it rejects every unregistered type by class name.
                throw new j7.b_2("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
