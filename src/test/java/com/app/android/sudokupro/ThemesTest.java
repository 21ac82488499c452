/*
 * Robolectric tests for the theme picker. The picker lists fourteen themes in two columns. A pick
 * stores the theme id in the settings preferences and recreates the screen, which the test sees as
 * a new instance in its controller. Each theme gives the highlighted-cell attribute its own
 * colour, so resolving that attribute shows which theme an activity was created in. The second
 * test checks that a stopped game screen is recreated in the new theme when it comes back.
 */
package com.app.android.sudokupro;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

public class ThemesTest extends AppTestBase {

    /** The selected-cell colour of the theme the activity was created in (one hue per theme). */
    private static int themeColor(Activity activity) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows the attribute through to the colour
        // itself, so data holds the colour value.
        activity.getTheme().resolveAttribute(R.attr.colorGridHighlightedCell, value, true);
        return value.data;
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    private void pick(ActivityController<ThemesActivity> themes, int position) {
        ThemesActivity before = themes.get();
        before.themesRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A different instance in the controller is the sign that the click recreated the screen.
        waitFor(() -> themes.get() != before);
    }

    @Test
    public void fourteenThemesInAGridAndPickingOneStoresItAndRecreatesTheScreenInIt() {
        ActivityController<ThemesActivity> themes = Robolectric.buildActivity(ThemesActivity.class,
                new Intent(app, ThemesActivity.class)).setup();
        ThemesActivity first = themes.get();
        assertEquals(14, first.themesRecyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) first.themesRecyclerView.getLayoutManager()).getSpanCount());
        // Nothing stored: theme 4.
        assertEquals(color(R.color.colorGridHighlightedCell4), themeColor(first));

        pick(themes, 5);
        assertNotSame(first, themes.get());
        // Position 5 is stored as theme id 5; -1 is the default, so a missing key fails, and the
        // recreated screen resolves colour 5.
        assertEquals(5, settings().getInt(app.getString(R.string.settings_preferences_theme_id_key), -1));
        assertEquals(color(R.color.colorGridHighlightedCell5), themeColor(themes.get()));
    }

    @Test
    public void theGameIsRecreatedInTheNewThemeWhenItResumes() {
        passGuide();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(app.getString(R.string.settings_preferences_difficulty_key), 1)).setup();
        MainActivity before = game.get();
        waitFor(() -> before.currentGame != null);
        game.pause().stop();

        // The theme is picked in a separate picker while the game is stopped; the game gets the
        // new theme only when it restarts and resumes.
        pick(Robolectric.buildActivity(ThemesActivity.class, new Intent(app, ThemesActivity.class)).setup(), 3);
        game.restart().start().resume();
        waitFor(() -> game.get() != before);
        // The new game instance's highlightedCellColor must be theme 3's colour.
        assertEquals(color(R.color.colorGridHighlightedCell3), game.get().highlightedCellColor);
    }
}
