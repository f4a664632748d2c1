package j7;

import java.io.IOException;

/** Stand-in for the JSON encoder library's object encoder context: adds a named field. */
public interface f_2 {
    f_2 a(d_2 field, Object value) throws IOException;

    f_2 d(d_2 field, long value) throws IOException;

    f_2 e(d_2 field, int value) throws IOException;
}
