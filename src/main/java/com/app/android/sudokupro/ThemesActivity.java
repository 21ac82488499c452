package com.app.android.sudokupro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.h;
import b.o.a0;
import b.v.t;

import app.ui.adapter.ThemeAdapter;
import app.ads.AdUnitIds;
import app.util.ThemeHelper;
import app.viewmodel.ColorSchemeViewModel;
import c.c.b.a.a.e;
import c.c.b.a.a.f;

public class ThemesActivity extends h implements ThemeAdapter.ThemeListener {

    public RecyclerView themesRecyclerView;
    public ThemeAdapter adapter;

    public boolean adsRemoved;
    public boolean isPaidApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyAppCompatTheme(this);
        ThemeHelper.loadTheme(this.getApplicationContext());
        int theme = ThemeHelper.appliedTheme;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.m = R.style.ToolbarTheme;
        TextView toolbarTV = toolbar.c_4;
        if (toolbarTV != null) {
            toolbarTV.setTextAppearance(this, R.style.ToolbarTheme);
        }
        w(toolbar);

        // Enable the back button
        s().m(true);

        // Set the title to "Themes"
        setTitle(R.string.themes);

        // Make the notification bar transparent
        t.v(getWindow());

        themesRecyclerView = (RecyclerView) findViewById(R.id.themes_recycler_view);

        // Show the themes in a two-column grid
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        themesRecyclerView.setLayoutManager(layoutManager);
        themesRecyclerView.setHasFixedSize(false);

        // Set the themes adapter
        ColorSchemeViewModel viewModel = new a0(this).a(ColorSchemeViewModel.class);
        adapter = new ThemeAdapter(this);
        adapter.setThemes(viewModel.colorSchemes);
        themesRecyclerView.setAdapter(adapter);


        SharedPreferences preferences = getSharedPreferences(getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE);
        adsRemoved = preferences.getBoolean(getString(
                R.string.settings_preferences_ads_removed_key), false);
        isPaidApp = preferences.getBoolean(getString(
                R.string.settings_preferences_is_paid_app_key), true);

        if (!adsRemoved && !isPaidApp) {
            FrameLayout adContainerView = findViewById(R.id.banner_ad_frame_layout);

            // Create the banner ad view
            c.c.b.a.a.h adView = new c.c.b.a.a.h(this);

            // Set the ad size and unit id, then load the ad
            adView.setAdSize(f.f);
            adView.setAdUnitId(AdUnitIds.getInstance().adUnitIdE);

            adContainerView.addView(adView);
            e adRequest = new e.a_2().a();
            adView.a(adRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Make the notification bar transparent
        t.v(getWindow());
    }

}
