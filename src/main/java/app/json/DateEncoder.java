package app.json;

import j7.g_2;
import j7.h_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Value encoder writing a Date as ISO-8601 UTC text, e.g. "1970-01-01T00:00:00.000Z". */
public final class DateEncoder implements g_2 {
    @Override
    public final void a(Object obj, Object ctx) throws IOException {
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        ((h_2) ctx).b(format.format((Date) obj));
    }
}
