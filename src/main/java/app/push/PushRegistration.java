/*
 * Immutable pair of a registration id and an l_2 status, both set once in the constructor and read
 * through getters.
 */
package app.push;

import androidx.annotation.NonNull;

import bb.l_2;

public final class PushRegistration {
    private final String id;
    private final l_2 status;

    public PushRegistration(String id, @NonNull l_2 status) {
        this.id = id;
        this.status = status;
    }

    public final String getId() {
        return this.id;
    }

    public final l_2 getStatus() {
        return this.status;
    }
}
