/*
 * Robolectric test that launches each secondary screen on its own and checks its support action
 * bar: a non-empty title, the home-as-up display bit set, and a parent activity intent naming the
 * expected screen.
 */
package com.app.android.sudokupro;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Each screen's toolbar shows its title and an up arrow that leads to the screen above it. */
public class ToolbarTest extends AppTestBase {

    @Test
    public void eachScreenShowsItsTitleAndAnUpArrowToTheScreenAbove() {
        // Each row pairs a screen with the screen its up arrow must lead to, which the
        // parent-activity intent reveals.
        Class<?>[][] screens = {
                {SettingsActivity.class, MainActivity.class},
                {ThemesActivity.class, SettingsActivity.class},
                {StatisticsActivity.class, MainActivity.class},
                {PurchasesActivity.class, MainActivity.class},
                {PurchaseHistoryActivity.class, PurchasesActivity.class},
                {GuideActivity.class, SettingsActivity.class},
        };
        for (Class<?>[] screen : screens) {
            // asSubclass fails at once if a row names a class that is not an AppCompatActivity.
            Class<? extends AppCompatActivity> type = screen[0].asSubclass(AppCompatActivity.class);
            AppCompatActivity activity = launch(type, new Intent(app, type));
            ActionBar bar = activity.getSupportActionBar();
            // The simple class name is the assertion message, so a failure names the screen in
            // question.
            assertTrue(type.getSimpleName(), bar.getTitle().length() > 0);
            assertTrue(type.getSimpleName(), (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            assertEquals(screen[1].getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
