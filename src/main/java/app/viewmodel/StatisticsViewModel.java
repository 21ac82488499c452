/*
 * Holds one difficulty's statistics as public fields, which setStatisticsFromPreferences fills
 * from that difficulty's SharedPreferences file. The fields keep their last values until the
 * method runs again, and nothing here writes them back.
 */
package app.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.app.android.sudokupro.R;

public class StatisticsViewModel extends ViewModel {
    public int gamesStarted;
    public int gamesWon;
    /**
     * Read as stored; nothing here derives it from gamesWon and gamesStarted.
     */
    public int winRate;
    public long bestTime;
    public long averageTime;
    public int currentWinStreak;
    public int bestWinStreak;
    public int winsWithNoMistakes;

    /**
     * Reads the statistics of one difficulty; section numbers 1 to 3 pick the easy, medium and
     * hard statistics files.
     */
    public void setStatisticsFromPreferences(Context context, int sectionNumber) {
        // The file name is taken from a string array at index sectionNumber - 1, so section 1
        // reads element 0. A section of 0, or one past the array's end, throws
        // ArrayIndexOutOfBoundsException.
        SharedPreferences preferences = context.getSharedPreferences(
                context.getResources().getStringArray(
                        R.array.statistics_preferences_keys_by_difficulty)[sectionNumber - 1],
                Context.MODE_PRIVATE);

        // A key missing from the file reads as 0, so a difficulty that has never been played shows
        // all zeros.
        gamesStarted = preferences.getInt(
                context.getString(R.string.statistics_preferences_games_started_number_key), 0);
        gamesWon = preferences.getInt(
                context.getString(R.string.statistics_preferences_games_won_number_key), 0);
        winRate = preferences.getInt(
                context.getString(R.string.statistics_preferences_win_rate_key), 0);
        // Both times are read with getLong, so a key stored under another type would throw
        // ClassCastException.
        bestTime = preferences.getLong(
                context.getString(R.string.statistics_preferences_best_time_key), 0);
        averageTime = preferences.getLong(
                context.getString(R.string.statistics_preferences_average_time_key), 0);
        currentWinStreak = preferences.getInt(
                context.getString(R.string.statistics_preferences_current_win_streak_key), 0);
        bestWinStreak = preferences.getInt(
                context.getString(R.string.statistics_preferences_best_win_streak_key), 0);
        winsWithNoMistakes = preferences.getInt(
                context.getString(R.string.statistics_preferences_wins_with_no_mistakes_number_key), 0);
    }
}
