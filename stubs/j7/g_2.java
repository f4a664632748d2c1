package j7;

import java.io.IOException;

/** Stand-in for the JSON encoder library's value encoder: writes obj as one value into ctx (an h_2). */
public interface g_2 {
    void a(Object obj, Object ctx) throws IOException;
}
