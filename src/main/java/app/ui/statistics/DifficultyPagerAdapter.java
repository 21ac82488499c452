package app.ui.statistics;

import android.content.Context;

import b.l.d.r;
import b.l.d.w;

import com.app.android.sudokupro.R;

/**
 * Titles are indexed by page position, so the page count and order must match the three
 * difficulties.
 */
public class DifficultyPagerAdapter extends w {
    public final Context context;

    // String resources of the difficulty names.
    public static final int[] difficultyTitles = new int[] {
            R.string.easy_difficulty,
            R.string.medium_difficulty,
            R.string.hard_difficulty
    };

    public DifficultyPagerAdapter(Context context, r fragmentManager) {
        super(fragmentManager);

        this.context = context;
    }
}
