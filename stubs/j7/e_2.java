package j7;

import java.io.IOException;

/** Stand-in for the JSON encoder library's object encoder: writes obj's fields into ctx (an f_2). */
public interface e_2 {
    void a(Object obj, Object ctx) throws IOException;
}
