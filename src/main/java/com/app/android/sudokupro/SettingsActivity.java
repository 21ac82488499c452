/*
 * Settings screen that copies stored preferences into switches, attaches a listener object to each
 * row and switch, and loads a banner ad only for a free build without the ads purchase. Each
 * switch is set before its change listener is attached, so restoring saved state does not trigger
 * those listeners. The static helpers take the activity as an argument: two open the themes or
 * statistics screens, and one turns notifications off by cancelling tagged WorkManager work and
 * writing the off state through the preferences field, which onCreate must have assigned first.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.WorkManager;
import b.v.t;

import app.sudoku.ui.AutoClearNotesToggleListener;
import app.sudoku.ui.BugReportMailListener;
import app.sudoku.ui.EmptyClickListener;
import app.sudoku.ui.FeatureRequestMailListener;
import app.sudoku.ui.GuideClickListener;
import app.sudoku.ui.MistakesLimitedToggleListener;
import app.sudoku.ui.NotificationsToggleListener;
import app.sudoku.ui.PrivacyPolicyClickListener;
import app.RateUsClickListener;
import app.sudoku.ui.RegionHighlightToggleListener;
import app.sudoku.ui.SameNumberHighlightToggleListener;
import app.sudoku.ui.ScreenTimeoutToggleListener;
import app.sudoku.ui.SettingsClickListener;
import app.sudoku.ui.SettingsPurchasesClickListener;
import app.sudoku.ui.SettingsPurchasesClickListenerAlt;
import app.sudoku.ui.SettingsResetClickListener;
import app.ads.AdUnitIds;
import app.util.ThemeHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class SettingsActivity extends AppCompatActivity {

    public Switch screenTimeoutSwitch;
    public Switch notificationsSwitch;
    public Switch limitedMistakesSwitch;
    public Switch regionHighlightSwitch;
    public Switch sameNumberCellHighlightSwitch;
    public Switch autoClearNotesSwitch;

    public TextView reportBugTextView;
    public TextView requestFeatureTextView;
    public TextView statisticsTextView;
    public TextView getKeysTextView;
    public TextView removeAdsTextView;
    public TextView rateUsTextView;
    public TextView privacyPolicyTextView;
    public TextView guideTextView;
    public TextView themeTextView;

    /**
     * Assigned in onCreate and read later by cancelNotificationWork, so it is null until onCreate
     * runs.
     */
    public SharedPreferences preferences;
    public boolean adsRemoved;
    public boolean isPaidApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme helpers run before super.onCreate and before the layout is inflated.
        ThemeHelper.applyAppCompatTheme(this);
        ThemeHelper.loadTheme(this.getApplicationContext());
        int theme = ThemeHelper.appliedTheme;
        super.onCreate(savedInstanceState);

        // Show the layout
        setContentView(R.layout.activity_settings);

        // Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        setSupportActionBar(toolbar);

        // Enable the back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the title to "Settings"
        setTitle(R.string.settings);

        // Make the notification bar transparent
        t.v(getWindow());

        // The reporting text view
        reportBugTextView = findViewById(R.id.report_a_bug_text_view);

        // The feature request text view
        requestFeatureTextView = findViewById(R.id.request_a_feature_text_view);

        // The statistics text view
        statisticsTextView = findViewById(R.id.statistics_text_view);

        // The get keys text view
        getKeysTextView = findViewById(R.id.get_keys_text_view);

        // The remove ads text view
        removeAdsTextView = findViewById(R.id.remove_ads_text_view);

        // The rate us text view
        rateUsTextView = findViewById(R.id.rate_us_text_view);

        // The guide text view
        guideTextView = findViewById(R.id.guide_text_view);

        // The theme text view
        themeTextView = findViewById(R.id.theme_text_view);

        // The keep the screen on switch
        screenTimeoutSwitch = findViewById(R.id.screen_timeout_switch);

        // The notifications switch
        notificationsSwitch = findViewById(R.id.notifications_switch);

        // The limited mistakes switch
        limitedMistakesSwitch = findViewById(R.id.limited_mistakes_switch);

        // The region highlight switch
        regionHighlightSwitch = findViewById(R.id.region_highlight_switch);

        sameNumberCellHighlightSwitch = findViewById(R.id.same_number_cell_highlight_switch);

        autoClearNotesSwitch = findViewById(R.id.auto_clear_notes_switch);

        // The privacy policy text view
        privacyPolicyTextView = findViewById(R.id.privacy_policy_text_view);

        // Obtain reference to the shared preferences
        preferences = getSharedPreferences(getString(R.string.settings_preferences_key),
                Context.MODE_PRIVATE);

        // With nothing stored, adsRemoved is false and isPaidApp is true, so the remove-ads row
        // and the notifications switch are hidden and no banner loads.
        adsRemoved = preferences.getBoolean(getString(
                R.string.settings_preferences_ads_removed_key), false);
        isPaidApp = preferences.getBoolean(getString(
                R.string.settings_preferences_is_paid_app_key), true);

        // Handle the visibility of the "remove ads" text view
        if (isPaidApp || adsRemoved) {
            removeAdsTextView.setVisibility(View.GONE);
        }

        // Check the screen timeout prevention status and set the switch
        boolean preventsScreenTimeout = preferences.getBoolean(getString(
                R.string.settings_preferences_prevent_screen_timeout_is_on_key), true);
        // Switches are only ever turned on here. A stored false leaves a switch in whatever state
        // the layout gives it.
        if (preventsScreenTimeout) {
            screenTimeoutSwitch.setChecked(true);
        }

        // Handle the visibility of the notifications switch
        if (isPaidApp) {
            notificationsSwitch.setVisibility(View.GONE);
        } else {
            // Notifications use an int instead of a boolean. cancelNotificationWork writes -1 to
            // mean off, and any other value, including the default 0, shows the switch as on.
            int isOn = preferences.getInt(getString(
                    R.string.settings_preferences_notifications_are_on_key), 0);
            if (isOn != -1) {
                notificationsSwitch.setChecked(true);
            }
        }

        // Handle the limited mistakes switch
        boolean mistakesAreLimited = preferences.getBoolean(getString(
                R.string.settings_preferences_mistakes_are_limited_key), true);
        if (mistakesAreLimited) {
            limitedMistakesSwitch.setChecked(true);
        }

        boolean regionHighlightIsOn = preferences.getBoolean(
                getString(R.string.settings_preferences_region_highlight_is_on_key), true);
        if (regionHighlightIsOn) {
            regionHighlightSwitch.setChecked(true);
        }

        boolean sameNumberHighlightIsOn = preferences.getBoolean(
                getString(R.string.settings_preferences_same_number_cell_highlight_is_on_key), true);
        if (sameNumberHighlightIsOn) {
            sameNumberCellHighlightSwitch.setChecked(true);
        }

        boolean autoClearNotesIsOn = preferences.getBoolean(
                getString(R.string.settings_preferences_auto_clear_notes_is_on_key), true);
        if (autoClearNotesIsOn) {
            autoClearNotesSwitch.setChecked(true);
        }

        // Set the ClickListeners
        reportBugTextView.setOnClickListener(new EmptyClickListener(this));
        requestFeatureTextView.setOnClickListener(new FeatureRequestMailListener(this));
        reportBugTextView.setOnClickListener(new BugReportMailListener(this));
        rateUsTextView.setOnClickListener(new RateUsClickListener(this));
        privacyPolicyTextView.setOnClickListener(new PrivacyPolicyClickListener(this));
        guideTextView.setOnClickListener(new GuideClickListener(this));
        removeAdsTextView.setOnClickListener(new SettingsPurchasesClickListener(this));
        getKeysTextView.setOnClickListener(new SettingsPurchasesClickListenerAlt(this));
        statisticsTextView.setOnClickListener(new SettingsResetClickListener(this));
        themeTextView.setOnClickListener(new SettingsClickListener(this));
        // The listeners are attached only after every switch has been set from preferences.
        notificationsSwitch.setOnCheckedChangeListener(new NotificationsToggleListener(this));
        screenTimeoutSwitch.setOnCheckedChangeListener(new ScreenTimeoutToggleListener(this));
        regionHighlightSwitch.setOnCheckedChangeListener(new RegionHighlightToggleListener(this));
        limitedMistakesSwitch.setOnCheckedChangeListener(new MistakesLimitedToggleListener(this));
        sameNumberCellHighlightSwitch.setOnCheckedChangeListener(new SameNumberHighlightToggleListener(this));
        autoClearNotesSwitch.setOnCheckedChangeListener(new AutoClearNotesToggleListener(this));

        // The banner is built only when the build is free and ads were not bought. The view is
        // added to its container before the request is loaded.
        if (!adsRemoved && !isPaidApp) {
            FrameLayout adContainerView = findViewById(R.id.banner_ad_frame_layout);

            // Create the banner ad view
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);

            // Set the ad size and unit id, then load the ad
            adView.setAdSize(AdSize.f);
            // Each screen reads its own unit id field; this one uses adUnitIdC.
            adView.setAdUnitId(AdUnitIds.getInstance().adUnitIdC);

            adContainerView.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * The status-bar call from onCreate runs again here, so it also applies when the user returns
     * to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Make the notification bar transparent
        t.v(getWindow());
    }


    /**
     * Takes the activity explicitly instead of using this, so code outside the instance can start
     * the next screen.
     */
    public static void openThemes(SettingsActivity settingsActivity) {
        Intent intent = new Intent(settingsActivity, ThemesActivity.class);
        settingsActivity.startActivity(intent);
    }

    public static void openStatistics(SettingsActivity settingsActivity) {
        Intent intent = new Intent(settingsActivity, StatisticsActivity.class);
        settingsActivity.startActivity(intent);
    }

    /**
     * Cancels every job carrying the notifications tag, then records that nothing is scheduled and
     * stores the -1 off value that onCreate reads. It uses the preferences field, so it must not
     * run before onCreate has assigned it.
     */
    public static void cancelNotificationWork(SettingsActivity settingsActivity) {
        WorkManager workManager =
                WorkManager.getInstance(settingsActivity.getApplicationContext());
        String tag = settingsActivity.getString(R.string.notifications_worker_tag);

        // Cancel all work with the notifications tag on the work executor
        workManager.cancelAllWorkByTag(tag);

        // Both values are written through one editor and saved together by a single apply().
        settingsActivity.preferences.edit().putBoolean(
                settingsActivity.getString(R.string.settings_preferences_notifications_has_been_scheduled), false)
                .putInt(settingsActivity.getString(R.string.settings_preferences_notifications_are_on_key), -1)
                .apply();
    }

}
