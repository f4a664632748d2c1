/*
 * onCreate wires each row of the settings screen to its action. A fresh AdHelper, which reads the
 * current consent config when it is built, goes to a mode-2 ViewClickListener for privacy options.
 * The language row picks from two parallel string arrays. The on-screen back button and system
 * back both start the main screen instead of finishing this one.
 */
package com.norvaria.wawbstatussaver.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norvaria.wawbstatussaver.R;

import ads.AdHelper;
import app.statuses.ViewClickListener;
import app.storage.StatusUtils;
import listeners.BackPressedListener;
import listeners.ButtonClickListener;

/** Settings: privacy options, rating the app, the app's language, and back to the main screen. */
public class settings extends AppCompatActivity {

    /** Request code for a purchase started from this screen. */
    public static final int PURCHASE_CODE = 1002;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.privacyOptions).setOnClickListener(new ViewClickListener(this, 2, new AdHelper(this)));
        findViewById(R.id.rateApp).setOnClickListener(v -> StatusUtils.openPlayStore(this));
        findViewById(R.id.appLanguage).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.app_language)
                .setItems(R.array.language_names, (dialog, which) -> StatusUtils.setAppLanguage(this,
                        getResources().getStringArray(R.array.language_tags)[which]))
                .show());
        // ButtonClickListener mode 4 and BackPressedListener mode 2 both launch MainActivity.
        findViewById(R.id.goBackSettings).setOnClickListener(new ButtonClickListener(4, this));
        getOnBackPressedDispatcher().addCallback(new BackPressedListener(2, this, true));
    }
}
