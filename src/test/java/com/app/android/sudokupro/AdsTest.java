/*
 * Drives the unpaid app through its ad paths. Nothing ad-related runs before the guide is passed.
 * The first game start after the guide only switches the three ad flags on, and from the second
 * start the banner, the interstitial and the on-open video offer appear. The other tests cover
 * three cases: a video that adds a key when keys run out, a video that continues a game before it
 * is lost, and the interstitial shown before a new game chosen from the sheet.
 */
package com.app.android.sudokupro;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends GameTestBase {

    /**
     * These are the banner, interstitial and rewarded flags, which the first start after the guide
     * writes as true.
     */
    private static final int[] AD_FLAGS = {R.string.settings_preferences_show_banner_ad,
            R.string.settings_preferences_show_interstitial_ad, R.string.settings_preferences_show_rewarded_ad};

    private int keys() {
        // The default -9 cannot equal any count asserted here, so a missing key fails the
        // assertion.
        return settings().getInt(app.getString(R.string.settings_preferences_number_of_left_keys_key), -9);
    }

    /** The unpaid app's second game start after the guide, with the on-open offer declined. */
    private MainActivity secondStart() {
        // The first start after the guide only turns the ads on. The second start is the first to
        // open the on-open offer, which is dismissed here.
        passGuide();
        startGame(1);
        MainActivity a = startGame(1);
        click(dialog(a, "on_open"), R.id.no_thanks_button);
        return a;
    }

    @Test
    public void noAdCodeRunsBeforeTheGuide() {
        MainActivity a = launch(MainActivity.class, new Intent(app, MainActivity.class));
        assertNull(a.interstitialAd);
        assertNull(a.rewardedAd);
        assertEquals(0, ((FrameLayout) a.findViewById(R.id.banner_ad_frame_layout)).getChildCount());
        for (int flag : AD_FLAGS) assertFalse(settings().contains(app.getString(flag)));
    }

    @Test
    public void firstStartTurnsTheAdsOnAndTheSecondShowsThem() {
        passGuide();
        MainActivity first = startGame(1);
        assertEquals(0, ((FrameLayout) first.findViewById(R.id.banner_ad_frame_layout)).getChildCount());
        assertFalse(first.interstitialAd.a());
        assertNull(dialog(first, "on_open"));
        for (int flag : AD_FLAGS) assertTrue(settings().getBoolean(app.getString(flag), false));

        MainActivity second = startGame(1);
        FrameLayout banner = second.findViewById(R.id.banner_ad_frame_layout);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(second.interstitialAd.a());
        DialogFragment offer = dialog(second, "on_open");
        // While the offer is open the timer is stopped. Watching the video raises the key count to
        // 6 and starts the timer again.
        assertFalse(second.chronometerRunning);
        click(offer, R.id.watch_video_button);
        assertNull(dialog(second, "on_open"));
        assertEquals(6, keys());
        assertEquals("6", second.keysNumberTextView.getText().toString());
        assertTrue(second.chronometerRunning);
        assertNull("offered at most every 30 minutes", dialog(startGame(1), "on_open"));
    }

    @Test
    public void outOfKeysVideoAddsAKeyAndSpendsItOnTheHint() {
        MainActivity a = secondStart();
        int cell = 0;
        // With three keys, the first three hints fill their cells. The fourth finds no key left,
        // so its cell stays empty and the out-of-keys dialog opens.
        for (int i = 0; i < 4; i++, cell++) {
            cell = firstEmpty(a, cell);
            a.gameBoardRecyclerView.findViewHolderForAdapterPosition(cell).itemView.performClick();
            a.hintTextView.performClick();
        }
        idle();
        // The loop's last cell++ moved past the final hinted cell, so this steps back to it.
        cell--;
        assertEquals(0, a.sudokuAdapter.cells[cell]);
        DialogFragment outOfKeys = dialog(a, "out_of_keys");
        assertEquals(View.VISIBLE, outOfKeys.getDialog().findViewById(R.id.watch_video_button).getVisibility());

        click(outOfKeys, R.id.watch_video_button);
        assertNull(dialog(a, "out_of_keys"));
        assertEquals(a.sudokuAdapter.solution[cell], a.sudokuAdapter.cells[cell]);
        // The key from the video is spent on the pending hint, which leaves 0.
        assertEquals(0, keys());
        assertTrue("the timer runs again after the video", a.chronometerRunning);
    }

    @Test
    public void preLossVideoContinuesTheGameWithoutSpendingAKey() {
        MainActivity a = secondStart();
        mistakes(a, 4);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the tap comes as the countdown runs out
        // Even when tapped at the end of the countdown, the continue video must win over the loss.
        // The 5-second idle that follows gives any late loss dialog time to appear.
        click(dialog(a, "on_pre_loss"), R.id.watch_a_video_button);
        idleFor(5_000);
        assertNull(dialog(a, "on_loss"));
        // Continuing costs no key, so the count stays at 3.
        assertEquals("3", a.keysNumberTextView.getText().toString());
    }

    @Test
    public void interstitialRunsBeforeANewGameFromTheSheet() {
        MainActivity a = secondStart();
        a.newGameTextView.performClick();
        idle();
        dialog(a, "new_game_dialog").getView().findViewById(R.id.medium_game_text_view).performClick();
        // The tap shows the interstitial first. The next game is started, and the screen finishes,
        // only after the looper runs again.
        assertFalse("the new game waits for the ad to close", a.isFinishing());
        assertFalse(a.interstitialAd.a());
        idle();
        // The medium choice sends difficulty 2.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra(app.getString(R.string.settings_preferences_difficulty_key), 0));
        assertTrue(a.isFinishing());
    }
}
