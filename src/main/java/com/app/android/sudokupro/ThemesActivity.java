/*
 * Themes screen that lists the color schemes held by ColorSchemeViewModel in a two-column grid
 * through ThemeAdapter. The adapter is built with the activity itself, which implements
 * ThemeAdapter.ThemeListener. A banner ad loads only when the stored flags show a free build
 * without the ads purchase, the same check used by the other screens.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import b.v.t;

import app.ui.adapter.ThemeAdapter;
import app.ads.AdUnitIds;
import app.util.ThemeHelper;
import app.viewmodel.ColorSchemeViewModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class ThemesActivity extends AppCompatActivity implements ThemeAdapter.ThemeListener {

    public RecyclerView themesRecyclerView;
    public ThemeAdapter adapter;

    public boolean adsRemoved;
    public boolean isPaidApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme helpers run before super.onCreate and before the layout is inflated.
        ThemeHelper.applyAppCompatTheme(this);
        ThemeHelper.loadTheme(this.getApplicationContext());
        int theme = ThemeHelper.appliedTheme;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        setSupportActionBar(toolbar);

        // Enable the back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the title to "Themes"
        setTitle(R.string.themes);

        // Make the notification bar transparent
        t.v(getWindow());

        themesRecyclerView = (RecyclerView) findViewById(R.id.themes_recycler_view);

        // Show the themes in a two-column grid
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        themesRecyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize(false) lets the list's own size change when the adapter's contents
        // change.
        themesRecyclerView.setHasFixedSize(false);

        // Set the themes adapter
        ColorSchemeViewModel viewModel = new ViewModelProvider(this).get(ColorSchemeViewModel.class);
        adapter = new ThemeAdapter(this);
        // The themes are handed to the adapter before it is attached to the RecyclerView, so the
        // first layout already has data.
        adapter.setThemes(viewModel.colorSchemes);
        themesRecyclerView.setAdapter(adapter);


        SharedPreferences preferences = getSharedPreferences(getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE);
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
            // This screen uses adUnitIdE. The view is added to its container before the request is
            // loaded.
            adView.setAdUnitId(AdUnitIds.getInstance().adUnitIdE);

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
