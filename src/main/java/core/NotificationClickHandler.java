/*
 * Opens MainActivity whatever notification id is clicked. The held context need not be an
 * activity, so FLAG_ACTIVITY_NEW_TASK is needed to start from it. CLEAR_TOP reuses a main screen
 * already in the task.
 */
package core;

import android.content.Context;
import android.content.Intent;

import com.norvaria.wawbstatussaver.Activity.MainActivity;
import com.onesignal.internal.c_2;

/** A click on a push notification opens the app. */
public final class NotificationClickHandler implements c_2.Notifications.ClickListener {
    public final Context context;

    public NotificationClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(String notificationId) {
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
