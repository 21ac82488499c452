/*
 * Robolectric tests for the settings screen. The first test turns off every game switch except
 * notifications, then checks that a newly started game screen reads those choices from the stored
 * preferences. The second test checks where each settings link leads. The click helper returns the
 * intent that one click started. Mail links carry the real mail intent inside that started intent.
 * The guide is started for real so its layout can be inspected.
 */
package com.app.android.sudokupro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.dialog.RatingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Ids of the switches the first test toggles; it clicks five of the six, skipping the
     * notifications switch.
     */
    private static final int[] SWITCHES = {R.id.screen_timeout_switch, R.id.notifications_switch,
            R.id.limited_mistakes_switch, R.id.region_highlight_switch,
            R.id.same_number_cell_highlight_switch, R.id.auto_clear_notes_switch};

    /** Clicks the view and returns the activity it started. */
    private Intent click(Activity activity, int id) {
        // Clearing the application's record of started activities first means the read below
        // returns the intent from this click, or null if the click started nothing, and never one
        // left over from an earlier step.
        shadowOf((Application) app).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gameSwitchesTurnedOffInSettingsAreReadByTheGameOnReturn() {
        passGuide();
        // Difficulty extra 1 starts a new game; the activity is then paused and stopped before
        // settings opens, as when the user leaves the game screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(app.getString(R.string.settings_preferences_difficulty_key), 1)).setup();
        waitFor(() -> controller.get().currentGame != null);
        // The intent the game screen's own settings button starts is reused, so settings is opened
        // exactly the way that button opens it.
        Intent settingsIntent = click(controller.get(), R.id.settings_image_button);
        controller.pause().stop();

        SettingsActivity settings = launch(SettingsActivity.class, settingsIntent);
        // The test expects one click to turn each switch off; the region-highlight preference is
        // read with true as default, so a missing key would also fail the check.
        for (int id : SWITCHES) if (id != R.id.notifications_switch) settings.findViewById(id).performClick();
        assertFalse(settings().getBoolean(app.getString(R.string.settings_preferences_region_highlight_is_on_key), true));

        // The toolbar's up arrow (parentActivityName) starts the game screen anew; it resumes the saved game.
        MainActivity game = launch(MainActivity.class, new Intent(app, MainActivity.class));
        waitFor(() -> game.currentGame != null);
        // Finds the first given cell: the scan stops at the first nonzero entry of givenCells and
        // assumes the puzzle has at least one, otherwise the index runs past the 81 cells.
        int given = 0;
        while (game.sudokuAdapter.givenCells[given] == 0) given++;
        // Selecting a given cell is what would colour its region and matching numbers; with both
        // highlights off, the other cells must keep the plain grid colour.
        game.gameBoardRecyclerView.findViewHolderForAdapterPosition(given).itemView.performClick();
        waitFor(() -> true);
        for (int i = 0; i < 81; i++) {
            View cell = game.gameBoardRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.first_child_view);
            // The clicked cell is left out of the check; only the other 80 must show gridColor.
            if (i != given) assertEquals(game.gridColor, ((ColorDrawable) cell.getBackground()).getColor());
        }
        // With the screen-timeout switch off, the keep-screen-on window flag must be clear.
        assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With limited mistakes off, the counter shows a bare "0" rather than a count against a
        // limit.
        assertEquals("0", game.mistakesTextView.getText().toString());
        // Auto-clear-notes off leaves the adapter's removeNotesOnPlace false.
        assertFalse(game.sudokuAdapter.removeNotesOnPlace);
    }

    @Test
    public void linksStartMailBrowserGuideRatingAndTheOtherScreens() {
        // Before the guide the app counts as paid: no notifications switch, no remove-ads link.
        SettingsActivity paid = launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        assertEquals(View.GONE, paid.findViewById(R.id.notifications_switch).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.remove_ads_text_view).getVisibility());

        passGuide();
        SettingsActivity settings = launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));

        // Both mail links start an intent that holds the mail intent in EXTRA_INTENT; the loop
        // checks each is a SENDTO to a mailto address, and the subjects tell the two apart.
        Intent bug = click(settings, R.id.report_a_bug_text_view).getParcelableExtra(Intent.EXTRA_INTENT);
        Intent feature = click(settings, R.id.request_a_feature_text_view).getParcelableExtra(Intent.EXTRA_INTENT);
        for (Intent mail : new Intent[] {bug, feature}) {
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto", mail.getData().getScheme());
        }
        assertEquals("Report a bug.", bug.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Request a feature.", feature.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent policy = click(settings, R.id.privacy_policy_text_view);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());

        // Get keys and remove ads both lead to the purchases screen.
        assertEquals(ThemesActivity.class.getName(), click(settings, R.id.theme_text_view).getComponent().getClassName());
        assertEquals(StatisticsActivity.class.getName(), click(settings, R.id.statistics_text_view).getComponent().getClassName());
        assertEquals(PurchasesActivity.class.getName(), click(settings, R.id.get_keys_text_view).getComponent().getClassName());
        assertEquals(PurchasesActivity.class.getName(), click(settings, R.id.remove_ads_text_view).getComponent().getClassName());

        // The guide opened from settings hides its on-boarding action button.
        GuideActivity guide = launch(GuideActivity.class, click(settings, R.id.guide_text_view));
        assertEquals(View.GONE, guide.findViewById(R.id.button_on_boarding_action).getVisibility());

        settings.findViewById(R.id.rate_us_text_view).performClick();
        // The rating link shows a dialog fragment tagged "rate"; the wait polls the fragment
        // manager until that tag is found.
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("rate") != null);
        DialogFragment rating = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("rate");
        assertTrue(rating instanceof RatingDialog);
        assertTrue(rating.getDialog().isShowing());
    }
}
