/*
 * Follows a new user's first launch through the guide, the ads disclaimer and the difficulty
 * choice into a hard game. Each hand-off is checked through the intent the previous screen
 * started. A second test checks that launching the main screen again after the guide, which sends
 * the user onward, starts no game.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstLaunchTest extends AppTestBase {

    @Test
    public void newUserGoesThroughGuideDisclaimerAndDifficultyToAGame() {
        MainActivity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        Intent guideIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = launch(GuideActivity.class, guideIntent);
        guide.findViewById(R.id.button_on_boarding_action).performClick();
        // Finishing the guide records it as seen and marks the app as unpaid. The default true
        // makes a missing paid flag fail the check.
        assertTrue(settings().getBoolean(app.getString(R.string.settings_preferences_guide_has_been_seen_key), false));
        assertFalse(settings().getBoolean(app.getString(R.string.settings_preferences_is_paid_app_key), true));

        Intent disclaimerIntent = shadowOf(guide).getNextStartedActivity();
        AdsDisclaimerActivity disclaimer = launch(AdsDisclaimerActivity.class, disclaimerIntent);
        disclaimer.findViewById(R.id.button_ok).performClick();

        ChooseDifficultyActivity choose = launch(ChooseDifficultyActivity.class, shadowOf(disclaimer).getNextStartedActivity());
        choose.findViewById(R.id.hard_difficulty_button).performClick();
        Intent gameIntent = shadowOf(choose).getNextStartedActivity();
        // The hard button sends difficulty 3, and the default 0 would fail if the extra were
        // missing.
        assertEquals(3, gameIntent.getIntExtra(app.getString(R.string.settings_preferences_difficulty_key), 0));

        MainActivity game = launch(MainActivity.class, gameIntent);
        waitFor(() -> game.currentGame != null);
        assertEquals(3, game.currentGame.mistakes);
    }

    /** Launches sent on to the guide, then to ChooseDifficultyActivity, start no game and load no ad. */
    @Test
    public void aRedirectingLaunchStartsNoGame() {
        passGuide();
        // rewardedAd stays null, so this launch loaded no rewarded ad.
        assertNull(launch(MainActivity.class, new Intent(app, MainActivity.class)).rewardedAd);
        // Element 0 of the statistics array names the easy file. That file staying empty shows
        // that no game start was recorded.
        String easy = app.getResources().getStringArray(R.array.statistics_preferences_keys_by_difficulty)[0];
        assertTrue(app.getSharedPreferences(easy, Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
