package com.app.android.sudokupro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatisticsTest extends AppTestBase {

    private SharedPreferences statistics(int index) {
        String name = app.getResources().getStringArray(R.array.statistics_preferences_keys_by_difficulty)[index];
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void answerReset(StatisticsActivity screen, int button) {
        screen.findViewById(R.id.reset_statistics_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        waitFor(() -> true);
    }

    @Test
    public void threeTabsShowEachDifficultysStartedGamesAndResetClearsThem() {
        passGuide();
        startGame(1);
        startGame(2);
        String started = app.getString(R.string.statistics_preferences_games_started_number_key);

        StatisticsActivity screen = launch(StatisticsActivity.class, new Intent(app, StatisticsActivity.class));
        TabLayout tabs = screen.findViewById(R.id.tabs);
        int[] titles = {R.string.easy_difficulty, R.string.medium_difficulty, R.string.hard_difficulty};
        assertEquals(3, tabs.getTabCount());
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            assertEquals(app.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            waitFor(() -> true);
            TextView text = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i)
                    .getView().findViewById(R.id.games_started_text_view);
            shown[i] = text.getText().toString();
            assertEquals(String.valueOf(statistics(i).getInt(started, 0)), shown[i]);
        }
        assertEquals("1", shown[1]);
        assertEquals("0", shown[2]);
        assertTrue(Integer.parseInt(shown[0]) >= 1);

        answerReset(screen, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, statistics(1).getInt(started, 0));
        answerReset(screen, AlertDialog.BUTTON_POSITIVE);
        for (int i = 0; i < 3; i++) assertTrue(statistics(i).getAll().isEmpty());
    }
}
