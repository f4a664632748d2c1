package listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvaria.wawbstatussaver.Activity.MainActivity;

import app.media.OpenStatusFolderListener;
import app.media.VideoStatusFragment;
import app.storage.StatusUtils;

/**
 * Mode 4: the saved screen's back button returns to the main screen. Mode 6: the WhatsApp
 * Business tab's access button opens the folder picker at its statuses folder.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ButtonClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 6) {
            VideoStatusFragment fragment = (VideoStatusFragment) owner;
            OpenStatusFolderListener.openStatusFolder(fragment.requireContext(), fragment.requireActivity(), "com.whatsapp.w4b",
                    "WhatsApp Business", fragment.folderPickerLauncher);
        } else {
            AppCompatActivity activity = (AppCompatActivity) owner;
            StatusUtils.launchActivity(activity, new Intent(activity, MainActivity.class));
        }
    }
}
