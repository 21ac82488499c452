/*
 * Statistics screen: a ViewPager fed by DifficultyPagerAdapter, with its tabs built by TabLayout,
 * and a banner ad that loads only when the stored flags show a free build without the ads
 * purchase.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import b.v.t;

import app.ads.AdUnitIds;
import app.ui.statistics.DifficultyPagerAdapter;
import app.util.ThemeHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.google.android.material.tabs.TabLayout;

public class StatisticsActivity extends AppCompatActivity {

    public boolean adsRemoved;
    public boolean isPaidApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme helpers run before super.onCreate and before the layout is inflated.
        ThemeHelper.applyAppCompatTheme(this);
        ThemeHelper.loadTheme(this.getApplicationContext());
        int theme = ThemeHelper.appliedTheme;
        super.onCreate(savedInstanceState);
        // Unlike the other screens, the status-bar call here runs before setContentView.
        t.v(getWindow());

        // Show the layout
        setContentView(R.layout.activity_statistics);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        setSupportActionBar(toolbar);

        // Enable the back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the title to "Statistics"
        setTitle(R.string.statistics);

        SharedPreferences preferences = getSharedPreferences(getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE);

        // Set up the pager with its tabs
        DifficultyPagerAdapter adapter = new DifficultyPagerAdapter(this, getSupportFragmentManager());
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, titled by the adapter's page
        // titles, and keeps the selected tab and page in step.
        tabLayout.setupWithViewPager(pager);

        // With nothing stored, adsRemoved is false and isPaidApp is true, so no banner loads.
        adsRemoved = preferences.getBoolean(getString(
                R.string.settings_preferences_ads_removed_key), false);
        isPaidApp = preferences.getBoolean(getString(
                R.string.settings_preferences_is_paid_app_key), true);

        if (!adsRemoved && !isPaidApp) {
            FrameLayout adContainerView = findViewById(R.id.banner_ad_frame_layout);

            // Create the banner ad view
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);

            // Set the ad size and unit id, then load the ad
            adView.setAdSize(AdSize.f);
            // This screen uses adUnitIdD. The view is added to its container before the request is
            // loaded.
            adView.setAdUnitId(AdUnitIds.getInstance().adUnitIdD);

            adContainerView.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * The status-bar call runs again on each resume, so it also applies when the user returns to
     * this screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Make the notification bar transparent
        t.v(getWindow());
    }

}
