package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the toast library: real {@link Toast}s; success and error show the message,
 * custom shows it with an icon on a tinted background in the given text colour.
 */
public final class ToastUtils {
    public static Toast success(Context context, int message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, int message) {
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    public static Toast custom(Context context, String message, Drawable icon, int tint, int textColor) {
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        view.setBackgroundColor(tint);
        view.setPadding(24, 16, 24, 16);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        view.setCompoundDrawablePadding(16);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        return toast;
    }
}
