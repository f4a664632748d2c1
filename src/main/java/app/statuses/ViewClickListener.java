/*
 * One listener class whose action depends on mode. Owner and payload are untyped and cast in each
 * branch, so the constructor arguments must match the mode or a ClassCastException follows on tap.
 */
package app.statuses;

import android.view.View;

import com.norvaria.wawbstatussaver.Activity.settings;

import app.storage.StatusUtils;

import ads.AdHelper;

import model.StatusItem;

public final class ViewClickListener implements View.OnClickListener
{
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ViewClickListener(Object owner, int mode, Object payload)
    {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            // Mode 0: owner is a StatusAdapter and payload a StatusItem, opened as video.
            case 0:
                StatusAdapter stadp = (StatusAdapter) owner;
                StatusItem stitm = (StatusItem) payload;
                stadp.getClass();
                String path = stitm.path;
                StatusUtils.openFileViewer(stadp.activity, path, "video/*");
                break;

            // Mode 1: same types, opened as image.
            case 1:
                StatusAdapter s = (StatusAdapter) owner;
                StatusItem item = (StatusItem) payload;
                s.getClass();
                String vpath = item.path;
                StatusUtils.openFileViewer(
                        s.activity,
                        vpath,
                        "image/*"
                );
                break;

            // Any other mode: owner must be the settings activity and payload an AdHelper; the
            // activity is passed as both context arguments of launch.
            default:
                settings cls = (settings) owner;
                AdHelper helper = (AdHelper) payload;
                int PURCHASE_CODE =  settings.PURCHASE_CODE;
                cls.getClass();
                helper.launch(
                        cls,
                        cls,
                        helper.getOptions()
                );
        }
    }
}
