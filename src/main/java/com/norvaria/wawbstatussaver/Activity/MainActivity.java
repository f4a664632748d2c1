/*
 * Main screen that gates its content on storage access. When StatusUtils reports permission, it
 * loads an interstitial if consent allows and adds an ImageStatusFragment wired to the bottom
 * navigation. Without permission it shows a non-cancelable dialog whose buttons go to
 * PermissionDialogListener. A permission result with code 1001 either repeats the granted path or
 * shows the dialog again, and onRestart and onResume call ensureLiveStatusFragment so the fragment
 * appears once access exists. The liveStatusFragment and permissionDialog fields keep these paths
 * from adding a second fragment or stacking dialogs.
 */
package com.norvaria.wawbstatussaver.Activity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvaria.wawbstatussaver.R;

import ads.AdsManager;
import app.media.ImageStatusFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.BackPressedListener;
import listeners.ImageClickListener;
import listeners.PermissionDialogListener;

import consent.ConsentPrefs;

import app.listeners.NavigationSelectedListener;

import app.storage.AppPrefs;
import app.storage.StatusUtils;

import ui.ToastUtils;

public class MainActivity extends AppCompatActivity {

    public static final int sFlag;
    public AdsManager adsManager;


    public BottomNavigationView bottomNavigation;
    public AlertDialog permissionDialog;
    /**
     * Null until a fragment is attached; ensureLiveStatusFragment adds one only while this is
     * null.
     */
    public Fragment liveStatusFragment=null;

    public ImageView goDownloadsButton, settingsButton;

    public final String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are the Android 13 media permissions that take the
     * place of the two legacy storage ones above.
     */
    public final String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};

    static {
        sFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        goDownloadsButton = findViewById(R.id.imgGoDonwloads);
        settingsButton = findViewById(R.id.settings);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        adsManager = new AdsManager(this);



        // With permission, the fragment is added here and the field set, so the
        // ensureLiveStatusFragment call from onResume adds nothing; without it, onResume shows the
        // dialog again, replacing this one.
        if (StatusUtils.hasStoragePermission(this)) {
            initAds();
            showLiveStatusFragment();
        }
        else {
            showPermissionDialog();
        } // end else


        settingsButton.setOnClickListener(new ImageClickListener(this, 0));
        goDownloadsButton.setOnClickListener(new ImageClickListener(this, 1));


        // handle back press
        getOnBackPressedDispatcher().addCallback(new BackPressedListener(1, this, true));

    } // end onCreate


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Toast toast;
        // Only request code 1001 with at least one result is handled; any other result shows no
        // toast.
        if (requestCode == 1001 && grantResults.length > 0) {


            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // entries are granted; granted plus denied gives -1 and takes the else branch.
            if (grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initAds();
                showLiveStatusFragment();
                // Both status directories are created if missing once access is granted.
                if (!StatusUtils.wbStatusDir.exists()) StatusUtils.wbStatusDir.mkdirs();
                if (!StatusUtils.waStatusDir.exists()) StatusUtils.waStatusDir.mkdirs();
                toast = ToastUtils.success(this, R.string.permission_granted);

            } else {
                showPermissionDialog();
                toast = ToastUtils.custom(this, getString(R.string.permission_denied), ContextCompat.getDrawable(this, R.drawable.ic_warning), ContextCompat.getColor(this, R.color.warningColor), ContextCompat.getColor(this, R.color.defaultTextColor));

            }
            toast.show();

        } // end if


    } // end onRequestPermissionsResult


    @Override
    public final void onRestart() {
        super.onRestart();
        ensureLiveStatusFragment();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ensureLiveStatusFragment();
    }

    /**
     * Uses replace with commitAllowingStateLoss, which still commits after state was saved, at the
     * cost of that change being lost on restore; the null check keeps onRestart followed by
     * onResume from adding the fragment twice.
     */
    public final void ensureLiveStatusFragment() {
        if (StatusUtils.hasStoragePermission(this)) {
            if (liveStatusFragment==null){
                liveStatusFragment = new ImageStatusFragment(adsManager);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frameLiveStatus, liveStatusFragment).commitAllowingStateLoss();
                bottomNavigation.setSelectedItemId(R.id.nav_live_img);
                // The listener is attached after setSelectedItemId, so that selection is not
                // reported to it.
                bottomNavigation.setOnItemSelectedListener(new NavigationSelectedListener(14, this));
            }
        } else {
            showPermissionDialog();
        }
    }

    public final void initAds() {
        AtomicBoolean isInitialized = new AtomicBoolean(false);

        // IABTCF_gdprApplies defaults to 0 when absent, so the interstitial loads whatever
        // can_show_ads holds; with a stored 1 it loads only when that flag is true.
        SharedPreferences sharedPreferences = ConsentPrefs.of(getApplicationContext());
        // ads load when GDPR does not apply or consent allows them
        if (sharedPreferences.getInt("IABTCF_gdprApplies", 0) != 1
                || AppPrefs.getFlag(this, "can_show_ads")) {
            adsManager.loadInterstitial();
        }

    }

    public final void showLiveStatusFragment() {
        liveStatusFragment = new ImageStatusFragment(adsManager);
        // Unlike ensureLiveStatusFragment, this uses add with the tag fragLiveStatus and a plain
        // commit, which throws if the activity state is already saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLiveStatus, liveStatusFragment, "fragLiveStatus").commit();
        bottomNavigation.setSelectedItemId(R.id.nav_live_img);

        bottomNavigation.setOnItemSelectedListener(new NavigationSelectedListener(14, this));

    }


    public final void showPermissionDialog() {
        // A dialog from an earlier call is dismissed first, so repeated calls from onResume and
        // the permission result do not stack dialogs.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        } // end if

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_necessary);
        builder.setMessage(R.string.allow_read_and_write_permissions_storage);


        builder.setIcon(R.drawable.storage);
        // Not cancelable, so back presses and outside taps cannot close it; the user has to press
        // OK or Cancel.
        builder.setCancelable(false);

        PermissionDialogListener permissionDialogListenerOk = new PermissionDialogListener(this, 0);
        builder.setPositiveButton(R.string.ok, permissionDialogListenerOk);

        PermissionDialogListener permissionDialogListenerCancel = new PermissionDialogListener(this, 1);
        builder.setNegativeButton(R.string.cancel, permissionDialogListenerCancel);

        permissionDialog = builder.create();

        // Skipped while the activity is finishing, because its window is going away and the dialog
        // cannot be attached to it.
        if ((!permissionDialog.isShowing()) && !(this).isFinishing()) permissionDialog.show();
    } // end showPermissionDialog


}
