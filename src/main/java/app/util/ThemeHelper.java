/*
 * Chooses the activity theme style from the saved theme id. loadTheme reads the id from the
 * settings preferences, with 4 as the default, sets loaded and maps the id to a style resource in
 * appliedTheme. The two apply methods call loadTheme before setTheme. While loaded is true,
 * loadTheme does nothing, so code that changes themeId must call updateThemeResource itself to
 * refresh appliedTheme.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.app.android.sudokupro.R;

public class ThemeHelper {
    public static int appliedTheme;
    public static int themeId;
    public static boolean loaded;
    public static boolean themeChanged;
    public static final Object lock = new Object();

    public static void loadTheme(Context context) {
        // After the first load, calls skip both the lock and the preferences read and keep the
        // current themeId and appliedTheme.
        if (!loaded) {
            synchronized(lock) {
                // Used when the settings file holds no theme id yet.
                int themeIdDefaultValue = 4;

                SharedPreferences settingsPreferences =
                        context.getSharedPreferences(
                                context.getString(R.string.settings_preferences_key),
                                Context.MODE_PRIVATE);
                themeId = settingsPreferences.getInt(
                        context.getString(R.string.settings_preferences_theme_id_key),
                        themeIdDefaultValue);

                loaded = true;
                // Maps the id read just now, so appliedTheme is set before any apply method calls
                // setTheme.
                updateThemeResource();
            }
        }
    }

    public static void updateThemeResource() {
        int resourceId;

        // Ids 0 to 13 each pick the style with the same number. Any other id, e.g. -1 or 14, falls
        // to the default label shared with case 4, so resourceId is always assigned.
        switch (themeId) {
            case 0:
                resourceId = R.style.AppTheme0;
                break;
            case 1:
                resourceId = R.style.AppTheme1;
                break;
            case 2:
                resourceId = R.style.AppTheme2;
                break;
            case 3:
                resourceId = R.style.AppTheme3;
                break;
            case 4:
            default:
                resourceId = R.style.AppTheme4;
                break;
            case 5:
                resourceId = R.style.AppTheme5;
                break;
            case 6:
                resourceId = R.style.AppTheme6;
                break;
            case 7:
                resourceId = R.style.AppTheme7;
                break;
            case 8:
                resourceId = R.style.AppTheme8;
                break;
            case 9:
                resourceId = R.style.AppTheme9;
                break;
            case 10:
                resourceId = R.style.AppTheme10;
                break;
            case 11:
                resourceId = R.style.AppTheme11;
                break;
            case 12:
                resourceId = R.style.AppTheme12;
                break;
            case 13:
                resourceId = R.style.AppTheme13;
                break;
        }

        appliedTheme = resourceId;
    }

    /**
     * setTheme affects only views inflated after it, so this belongs before the activity's
     * setContentView.
     */
    public static void applyFragmentActivityTheme(FragmentActivity fragmentActivity) {
        loadTheme(fragmentActivity.getApplicationContext());
        fragmentActivity.setTheme(appliedTheme);
    }

    /**
     * Same steps as applyFragmentActivityTheme, for an AppCompatActivity.
     */
    public static void applyAppCompatTheme(AppCompatActivity appCompatActivity) {
        loadTheme(appCompatActivity.getApplicationContext());
        appCompatActivity.setTheme(appliedTheme);
    }
}
