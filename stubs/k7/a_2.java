package k7;

/** Stand-in for the JSON encoder library's encoder config, the type JsonEncoderBuilder is. */
public interface a_2 {
}
