package m7;

import j7.d_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the encoder library's constants: UTF-8 and the map entry's key and value fields. */
public final class f_2 {
    public static final Charset f = StandardCharsets.UTF_8;
    public static final d_2 g = new d_2("key");
    public static final d_2 h = new d_2("value");
}
