/*
 * Screen for saved statuses: a ViewPager2 fed by StatusPagerAdapter, linked to a TabLayout whose
 * tabs are set up by ResultCallback(22). The on-screen back icon and the system back press each
 * get their own listener.
 */
package com.norvaria.wawbstatussaver.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import app.statuses.StatusPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.norvaria.wawbstatussaver.R;

import listeners.AdsInitListener;
import listeners.BackPressedListener;
import listeners.ButtonClickListener;

public class savedStatus extends AppCompatActivity {

    public static final int sFlag;

    static {
        sFlag = 0;
    }

    public savedStatus() {
        // Runs when the activity object is constructed, before onCreate and before any view
        // exists.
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


        // attach must come after setAdapter, because the mediator builds its tabs from the adapter
        // already set on the pager and fails if there is none.
        new TabLayoutMediator(tabLayout, viewPager2, new ResultCallback(22)).attach();


        ImageView goBack = backBtn;
        goBack.setOnClickListener(new ButtonClickListener(4, this));

        getOnBackPressedDispatcher().addCallback(new BackPressedListener(2, this, true));
    }


}
