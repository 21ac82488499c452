/*
 * Builds a table of fourteen color schemes from color resources when the view model is created.
 * Even indexes pair the light primary and text colors with a highlight, and odd indexes pair the
 * dark ones. Each index takes the colorGridHighlightedCell resource with its own number.
 */
package app.viewmodel;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;

import app.model.ColorScheme;

import com.app.android.sudokupro.R;

public class ColorSchemeViewModel extends AndroidViewModel {
    /**
     * Filled once in the constructor with indexes 0 to 13, the same count as the fourteen ids
     * ThemeHelper maps to styles.
     */
    public ColorScheme[] colorSchemes;

    /**
     * AndroidViewModel passes in the Application, so the colors can be read without an activity.
     */
    public ColorSchemeViewModel(Application application) {
        super(application);
        // Resources.getColor(int) resolves each color without any theme, so every scheme gets the
        // same values whatever theme is active.
        Resources resources = application.getResources();
        // The array's size is fixed at 14, so adding a scheme needs a larger array as well as a
        // new assignment; otherwise the write throws ArrayIndexOutOfBoundsException.
        colorSchemes = new ColorScheme[14];
        // Even index: light primary and light text, with highlight 0.
        colorSchemes[0] = new ColorScheme(resources.getColor(R.color.lightColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell0), resources.getColor(
                        R.color.lightColorText));
        // Odd index: dark primary and dark text; the light and dark pairs alternate from here
        // through index 13.
        colorSchemes[1] = new ColorScheme(resources.getColor(R.color.darkColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell1), resources.getColor(
                        R.color.darkColorText));
        colorSchemes[2] = new ColorScheme(resources.getColor(R.color.lightColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell2), resources.getColor(
                        R.color.lightColorText));
        colorSchemes[3] = new ColorScheme(resources.getColor(R.color.darkColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell3), resources.getColor(
                        R.color.darkColorText));
        colorSchemes[4] = new ColorScheme(resources.getColor(R.color.lightColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell4), resources.getColor(
                        R.color.lightColorText));
        // e.g. index 5 is odd, so it gets darkColorPrimary, colorGridHighlightedCell5 and
        // darkColorText.
        colorSchemes[5] = new ColorScheme(resources.getColor(R.color.darkColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell5), resources.getColor(
                        R.color.darkColorText));
        colorSchemes[6] = new ColorScheme(resources.getColor(R.color.lightColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell6), resources.getColor(
                        R.color.lightColorText));
        colorSchemes[7] = new ColorScheme(resources.getColor(R.color.darkColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell7), resources.getColor(
                        R.color.darkColorText));
        colorSchemes[8] = new ColorScheme(resources.getColor(R.color.lightColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell8), resources.getColor(
                        R.color.lightColorText));
        colorSchemes[9] = new ColorScheme(resources.getColor(R.color.darkColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell9), resources.getColor(
                        R.color.darkColorText));
        colorSchemes[10] = new ColorScheme(resources.getColor(R.color.lightColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell10), resources.getColor(
                        R.color.lightColorText));
        colorSchemes[11] = new ColorScheme(resources.getColor(R.color.darkColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell11), resources.getColor(
                        R.color.darkColorText));
        colorSchemes[12] = new ColorScheme(resources.getColor(R.color.lightColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell12), resources.getColor(
                        R.color.lightColorText));
        // The last valid index; its colors match those of the other odd entries except for the
        // highlight.
        colorSchemes[13] = new ColorScheme(resources.getColor(R.color.darkColorPrimary),
                resources.getColor(R.color.colorGridHighlightedCell13), resources.getColor(
                        R.color.darkColorText));
    }
}
