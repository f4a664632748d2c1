package j7;

import java.io.IOException;

/** Stand-in for the JSON encoder library's value encoder context: writes one bare value. */
public interface h_2 {
    h_2 b(String value) throws IOException;

    h_2 c(boolean value) throws IOException;
}
