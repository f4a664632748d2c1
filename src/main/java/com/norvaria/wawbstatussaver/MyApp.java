/*
 * Application setup: it starts OneSignal with an app id and a NotificationClickHandler, registers
 * itself for activity callbacks and as a process lifecycle observer, and creates the
 * AppOpenAdManager. onActivityStarted keeps currentActivity pointing at the latest started
 * activity, except while an app-open ad is showing. When the process comes to the foreground,
 * onStart asks the manager to show an ad over that activity. Of the observer and activity
 * callbacks, only onStart and onActivityStarted do anything.
 */
package com.norvaria.wawbstatussaver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.ResultCallback;

import core.AppOpenAdManager;

import core.NotificationClickHandler;

import y7.b_2;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    /**
     * Stays 0 until onCreate sets it to 3.
     */
    public static int sLaunchStage;

    static {
        sLaunchStage = 0;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        sLaunchStage = 3;

        // Registered before any activity starts, so the first started activity is recorded.
        registerActivityLifecycleCallbacks(this);

        Context context = getApplicationContext();
        ((com.onesignal.internal.c_2) b_2.a.a()).initWithContext(context, "YOUR_ONESIGNAL_APP_ID");

        com.onesignal.internal.c_2 onesignal = (com.onesignal.internal.c_2) b_2.a.a();
        onesignal.getNotifications().addClickListener(new NotificationClickHandler(this));

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created in Application.onCreate, before any activity can start, which matters because
        // onActivityStarted and onStart both read it.
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Runs when the process moves to the foreground, passing the last recorded activity and
        // ResultCallback(24) to the manager.
        appOpenAdManager.showAdIfAvailable(currentActivity, new ResultCallback(24));

    } // end onStart


    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While isShowingAd is set, newly started activities are not recorded, so currentActivity
        // keeps the activity that was current when the ad began.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

} // end MyApp
