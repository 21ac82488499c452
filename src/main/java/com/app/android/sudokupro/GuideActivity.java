/*
 * Runs the swipeable guide: seven slides built from a string array feed a ViewPager2, and a row of
 * indicator dots follows the selected page through highlightIndicator. On a first-time launch it
 * also seeds the paid-app preference. Its action button records that the guide was seen and then
 * goes on to either the ads disclaimer or the difficulty chooser. Opened without the first-time
 * extra, it shows the app bar instead of the button. isFirstTimeOpen and showAdsDisclaimer are set
 * in onCreate and read later by the click and page callbacks.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.adapter.OnBoardingAdapter;
import app.model.Message;
import app.util.ThemeHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import b.v.t;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {
    public LinearLayout indicatorDots;
    public Button actionButton;
    public SharedPreferences preferences;
    public OnBoardingAdapter pagerAdapter;
    public boolean isFirstTimeOpen;
    /**
     * True only when this first-time launch found no paid-app key; it decides which screen the
     * action button opens.
     */
    public boolean showAdsDisclaimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyAppCompatTheme(this);

        setContentView(R.layout.activity_guide);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_activity_guide);
        t.v(getWindow());

        preferences = getSharedPreferences(getString(R.string.settings_preferences_key), Context.MODE_PRIVATE);
        indicatorDots = findViewById(R.id.layout_on_boarding_indicators);
        // A missing extra defaults to false, so a plain launch gets the app-bar mode.
        isFirstTimeOpen = getIntent().getBooleanExtra(getString(R.string.settings_preferences_guide_is_on_first_time_open), false);
        showAdsDisclaimer = false;

        if (isFirstTimeOpen)
        {
            // init is paid app preference on first time install
            if (!preferences.contains(getString(R.string.settings_preferences_is_paid_app_key)))
            {
                // The key is written only when absent, so while the stored preference remains, any
                // later first-time launch finds it and keeps showAdsDisclaimer false.
                preferences.edit().putBoolean(getString(R.string.settings_preferences_is_paid_app_key), false).apply();
                showAdsDisclaimer = true;
            }
        }

        actionButton = findViewById(R.id.button_on_boarding_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seen flag is saved before leaving; finish() then removes the guide from the
                // back stack.
                preferences.edit().putBoolean(getString(R.string.settings_preferences_guide_has_been_seen_key), true).apply();
                Intent intent = showAdsDisclaimer ? new Intent(GuideActivity.this, AdsDisclaimerActivity.class) : new Intent(GuideActivity.this, ChooseDifficultyActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The array must hold at least seven entries, or the indexing below throws.
        String[] guideSlidesText = getResources().getStringArray(R.array.guide_slides_text);

        ArrayList<Message> messages = new ArrayList<>();
        // The first two slides carry text only; the remaining five pair text with a drawable, in
        // the order listed here rather than by drawable number.
        messages.add(new Message(guideSlidesText[0]));
        messages.add(new Message(guideSlidesText[1]));
        messages.add(new Message(R.drawable.on_boarding_slide_1, guideSlidesText[2]));
        messages.add(new Message(R.drawable.on_boarding_slide_5, guideSlidesText[3]));
        messages.add(new Message(R.drawable.on_boarding_slide_2, guideSlidesText[4]));
        messages.add(new Message(R.drawable.on_boarding_slide_3, guideSlidesText[5]));
        messages.add(new Message(R.drawable.on_boarding_slide_4, guideSlidesText[6]));

        pagerAdapter = new OnBoardingAdapter(messages);
        ViewPager2 viewPager = findViewById(R.id.on_boarding_view_pager);
        viewPager.setAdapter(pagerAdapter);

        // indicators init
        int numIndicators = pagerAdapter.getItemCount();
        // One dot per adapter item, so the dot count matches the slide count.
        ImageView[] indicators = new ImageView[numIndicators];

        LinearLayout.LayoutParams indicatorLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap between dots does not scale with screen density.
        indicatorLayoutParam.setMargins(8, 8, 8, 8);

        for (int i = 0; i < numIndicators; i++) {
            indicators[i] = new ImageView(getApplicationContext());
            indicators[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.on_boarding_indicator_inactive));
            indicators[i].setLayoutParams(indicatorLayoutParam);

            indicatorDots.addView(indicators[i]);
        }
        // Marks dot 0 up front to match the pager's starting page.
        highlightIndicator(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                               @Override
                                               public void onPageSelected(int position) {
                                                   onPageSelectedUpdate(GuideActivity.this, position);

                                                   if (isFirstTimeOpen)
                                                   {
                                                       // With seven slides there are seven dots and maxPos
                                                       // is 6, so only the last page shows the finish text
                                                       // and every other page shows skip.
                                                       int maxPos = indicatorDots.getChildCount() - 1;
                                                       actionButton.setText(position == maxPos ? R.string.finish_button_text : R.string.skip_button_text);
                                                   }
                                               }
                                           });

        if (isFirstTimeOpen)
        {
            // First-time mode hides the app bar and relies on the action button to leave.
            findViewById(R.id.app_bar_layout).setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.app_bar_layout).setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            // Without the button, the dots are centred horizontally in their row.
            indicatorDots.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Static bridge used by the page callback; it only forwards to highlightIndicator.
     */
    public static void onPageSelectedUpdate(GuideActivity activity, int position)
    {
        activity.highlightIndicator(position);
    }

    /**
     * Repaints every dot: the one at position gets the active drawable and all others the inactive
     * one, so a position outside 0 to count minus 1 leaves every dot inactive.
     */
    public final void highlightIndicator(int position)
    {
        int numIndicators = indicatorDots.getChildCount();
        for (int i = 0; i < numIndicators; i++)
        {
            if (i == position)
            {
                ((ImageView)indicatorDots.getChildAt(i)).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.on_boarding_indicator_active));
            }
            else
            {
                ((ImageView)indicatorDots.getChildAt(i)).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.on_boarding_indicator_inactive));
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applied on resume as well as in onCreate.
        t.v(getWindow());
    }
}
