package nativeads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's native ad (no network): loading succeeds at once; its view is a plain
 * placeholder, large or small; destroying takes the view off the screen.
 */
public final class NativeAdHandle {
    public View view;

    public static NativeAdHandle load(Context context) {
        return new NativeAdHandle();
    }

    public final View createView(Context context, boolean large) {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        float density = context.getResources().getDisplayMetrics().density;
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((large ? 120 : 56) * density)));
        view = text;
        return text;
    }

    public final void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
