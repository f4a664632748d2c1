/*
 * Holds the outcome of one HTTP exchange: a status code, an optional payload string and an
 * optional throwable, all fixed at construction and read back through getters.
 */
package app.http;

import androidx.annotation.Nullable;

import zb.d_2;

public final class HttpResult {
    @Nullable
    private final String payload;
    @Nullable
    private final Throwable throwable;
    private final int statusCode;

    public HttpResult(int statusCode, @Nullable String payload, @Nullable Throwable throwable) {
        this.statusCode = statusCode;
        this.payload = payload;
        this.throwable = throwable;
    }

    // Default-argument constructor: bit 4 of the mask leaves the throwable null.
    public HttpResult(int statusCode, String payload, Throwable throwable, int mask, d_2 marker) {
        this(statusCode, payload, (mask & 4) != 0 ? null : throwable);
    }

    @Nullable
    public final String getPayload() {
        return this.payload;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    @Nullable
    public final Throwable getThrowable() {
        return this.throwable;
    }

    /**
     * Only 200, 201, 202 and 304 count as success, whatever the payload or throwable; for example
     * 204 or 404 returns false.
     */
    public final boolean isSuccess() {
        switch (statusCode) {
            case 200:
            case 201:
            case 202:
            case 304:
                return true;
        }
        return false;
    }
}
