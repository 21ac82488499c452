/*
 * Robolectric test for the statistics screen. It starts an easy and a medium game and checks that
 * the three difficulty tabs show their own games-started counts. It then checks that a declined
 * reset leaves the stored figures alone. A confirmed reset empties every difficulty's preferences
 * file and recreates the screen with zeros. The helpers read each difficulty's file by its name in
 * a string array, press a button on the latest alert, and read a tab's page through the tag its
 * pager gives it.
 */
package com.app.android.sudokupro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatisticsTest extends AppTestBase {

    private SharedPreferences statistics(int index) {
        // Index 0, 1 or 2 picks the preferences file name from the array, so index 1 is the file
        // medium games write to.
        String name = app.getResources().getStringArray(R.array.statistics_preferences_keys_by_difficulty)[index];
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void answerReset(StatisticsActivity screen, int button) {
        // Robolectric's latest alert is the confirmation the reset button just opened, and the
        // given button is pressed on it.
        screen.findViewById(R.id.reset_statistics_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        waitFor(() -> true);
    }

    /** The games-started number that the tab's page shows. */
    private static String shownStarted(StatisticsActivity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        waitFor(() -> true);
        // android:switcher:<pager id>:<position> is the tag FragmentPagerAdapter gives each page,
        // so position 1 resolves to the medium page.
        TextView text = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab)
                .getView().findViewById(R.id.games_started_text_view);
        return text.getText().toString();
    }

    @Test
    public void threeTabsShowEachDifficultysStartedGamesAndResetClearsThem() {
        passGuide();
        // startGame takes difficulty 1 to 3 while tabs and files count from 0: startGame(1) and
        // startGame(2) add to tabs 0 and 1, so tab 2 (hard) stays at "0".
        startGame(1);
        startGame(2);
        ActivityController<StatisticsActivity> controller = Robolectric.buildActivity(StatisticsActivity.class,
                new Intent(app, StatisticsActivity.class)).setup();
        StatisticsActivity screen = controller.get();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        int[] titles = {R.string.easy_difficulty, R.string.medium_difficulty, R.string.hard_difficulty};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(app.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            assertEquals(i == 2 ? "0" : "1", shownStarted(screen, i));
        }

        answerReset(screen, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the confirmation must leave the medium file's started count at 1.
        assertEquals(1, statistics(1).getInt(app.getString(R.string.statistics_preferences_games_started_number_key), 0));
        answerReset(screen, AlertDialog.BUTTON_POSITIVE);
        // A confirmed reset removes the keys rather than zeroing them, so each file's map is
        // empty.
        for (int i = 0; i < 3; i++) assertTrue(statistics(i).getAll().isEmpty());
        waitFor(() -> controller.get() != screen); // the cleared figures show at once
        for (int i = 0; i < 3; i++) assertEquals("0", shownStarted(controller.get(), i));
    }
}
