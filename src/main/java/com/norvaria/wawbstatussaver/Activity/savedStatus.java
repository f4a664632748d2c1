package com.norvaria.wawbstatussaver.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import app.statuses.StatusPagerAdapter;

import androidx.fragment.app.i0_2;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.datepicker.l_2;
import com.google.android.material.tabs.TabLayout;
import com.norvaria.wawbstatussaver.R;

import g.n_2;

import java.util.ArrayList;
import java.util.List;

import listeners.AdsInitListener;

import o1.y0_2;

import t6.h_2;

public class savedStatus extends n_2 {

    public static final int sFlag;

    static {
        sFlag = 0;
    }

    public savedStatus() {
        // Mobile Ads initialisation starts when the activity object is built, before onCreate
        // runs.
        MobileAds.a(this, new AdsInitListener(2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        TabLayout tabLayout = findViewById(R.id.tabLayout_saved_status);
        ViewPager2 viewPager2 = findViewById(R.id.pager_saved_status);
        ImageView backBtn = findViewById(R.id.goBackSavedStatus);

        viewPager2.setAdapter(new StatusPagerAdapter(this,
                this, this));


        t6.j_2 tabLayoutMediator = new t6.j_2(tabLayout, viewPager2, new ResultCallback(22));
        // A mediator may be attached only once.
        if (tabLayoutMediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }


        // The pager needs its adapter before attaching, so setAdapter above must come first.
        tabLayoutMediator.d = viewPager2.getAdapter();
        if (tabLayoutMediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }

        tabLayoutMediator.e = true;

        h_2 onPageChangeCallback = new h_2(tabLayout);
        ((List) viewPager2.v.b).add(onPageChangeCallback);

        // Selecting a tab moves the pager, and a duplicate listener is not added.
        t6.i_2 onTabSelectedListener = new t6.i_2(viewPager2, true);
        ArrayList tabSelectedListeners = tabLayout.h0;
        if (!tabSelectedListeners.contains(onTabSelectedListener)) {
            tabSelectedListeners.add(onTabSelectedListener);
        }

        y0_2 onAdapterChangeListener = new y0_2(1, tabLayoutMediator);
        // Rebuilds the tabs whenever the adapter's data changes.
        tabLayoutMediator.d.a.registerObserver(onAdapterChangeListener);

        // Builds the initial tabs from the adapter.
        tabLayoutMediator.a();

        // Moves the indicator to the pager's current page without animation.
        tabLayout.h(viewPager2.getCurrentItem(), 0.0f, true, true, true);


        ImageView goBack = backBtn;
        goBack.setOnClickListener(new l_2(4, this));

        k().b(new i0_2(2, this, true));
    }


}
