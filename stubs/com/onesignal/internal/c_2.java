package com.onesignal.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push SDK (no network, no server): keeps the app id and the notification click
 * listeners, and hands them a click when {@link Notifications#click} is called.
 */
public final class c_2 {
    public Context context;
    public String appId;
    private final Notifications notifications = new Notifications();

    public final void initWithContext(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public final Notifications getNotifications() {
        return notifications;
    }

    public static final class Notifications {
        public interface ClickListener {
            void onClick(String notificationId);
        }

        private final List<ClickListener> listeners = new ArrayList<>();

        public final void addClickListener(ClickListener listener) {
            listeners.add(listener);
        }

        public final void click(String notificationId) {
            for (ClickListener listener : listeners) {
                listener.onClick(notificationId);
            }
        }
    }
}
