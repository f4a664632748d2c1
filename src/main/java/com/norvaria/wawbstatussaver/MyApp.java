package com.norvaria.wawbstatussaver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.d_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.r_2;

import callbacks.ResultCallback;

import core.AppOpenAdManager;

import core.NotificationClickHandler;

import j7.c_2;

import y7.b_2;

public class MyApp extends Application implements Application.ActivityLifecycleCallbacks, d_2 {
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    public static int sLaunchStage;

    static {
        sLaunchStage = 0;
    }

    @Override
    public final void e(r_2 owner) {
    }

    @Override
    public final void a(r_2 owner) {
    }

    @Override
    public final void b(r_2 owner) {
    }

    @Override
    public final void onDestroy(r_2 owner) {
    }

    @Override
    public final void onStop(r_2 owner) {
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        sLaunchStage = 3;

        // This class receives every activity start, which lets currentActivity be kept up to date.
        registerActivityLifecycleCallbacks(this);

        Context context = getApplicationContext();
        c_2.n(context, "context");
        ((com.onesignal.internal.c_2) b_2.a.a()).initWithContext(context, "YOUR_ONESIGNAL_APP_ID");

        com.onesignal.internal.c_2 onesignal = (com.onesignal.internal.c_2) b_2.a.a();
        onesignal.getNotifications().addClickListener(new NotificationClickHandler(this));

        f0_2.B.y.a(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public final void onStart(r_2 owner) {
        // Offers the app-open ad over the last activity recorded by onActivityStarted.
        appOpenAdManager.showAdIfAvailable(currentActivity, new ResultCallback(24));

    } // end onStart


    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is showing, started activities are not recorded. currentActivity therefore
        // stays on the screen that was visible before the ad.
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
