package b6;

import android.media.metrics.PlaybackMetrics;

/** Stand-in for the platform call starting a new session's metrics: k() is a fresh builder. */
public final class a_2 {
    public static PlaybackMetrics.Builder k() {
        return new PlaybackMetrics.Builder();
    }
}
