/*
 * Supplies the statistics pager with one page per entry of difficultyTitles. Each page is a new
 * StatisticsFragment that is given its section number in its arguments, and each title comes from
 * the matching string resource.
 */
package app.ui.statistics;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.android.sudokupro.R;

public class DifficultyPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    // String resources of the difficulty names.
    public static final int[] difficultyTitles = new int[] {
            R.string.easy_difficulty,
            R.string.medium_difficulty,
            R.string.hard_difficulty
    };

    public DifficultyPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);

        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Section numbers run 1 (easy) to 3 (hard).
        StatisticsFragment fragment = new StatisticsFragment();
        Bundle arguments = new Bundle();
        // The key must match the one StatisticsFragment.onCreate reads; e.g. position 2 gives
        // section 3 (hard).
        arguments.putInt("section_number", position + 1);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes difficultyTitles directly, so it must be 0 to 2; getCount keeps the
        // pager inside that range.
        return context.getResources().getString(difficultyTitles[position]);
    }

    @Override
    public int getCount() {
        // Adding a difficulty means adding a title here, which raises the page count.
        return difficultyTitles.length;
    }
}
