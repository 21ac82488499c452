package app.sudoku.ui;

import android.content.Context;
import android.view.View;

import app.model.GameRecord;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

/**
 * An observer that receives a game record and loads its puzzle into the main activity's board.
 */
public class PuzzleObserver implements androidx.lifecycle.Observer {

    /**
     * A reference to the main activity which hosts the board.
     */
    public final MainActivity activity;

    /** Passed on to the board together with the game's puzzle. */
    public final byte[] givenValues;

    /** Passed on to the board together with the game's puzzle. */
    public final boolean[][] givenMask;

    /**
     * Constructs an observer that loads observed game records into the specified activity.
     * @param otherActivity The activity that will be modified by the execution of this object.
     * @param otherGivenValues Passed on to the board together with the game's puzzle.
     * @param otherGivenMask Passed on to the board together with the game's puzzle.
     */
    public PuzzleObserver(MainActivity otherActivity, byte[] otherGivenValues, boolean[][] otherGivenMask)
    {

        this.activity = otherActivity;

        this.givenValues = otherGivenValues;
        this.givenMask = otherGivenMask;

    }

    /**
     * Called when the observed game record changes. Stores it as the current game, loads its
     * puzzle into the board, sets the difficulty and hides the loading view.
     * @param o The new game record; nothing happens if it is |null|.
     */
    @Override
    public void onChanged(Object o)
    {

        GameRecord gameRecord = (GameRecord) o;
        // A null record leaves the board, the current game and the loading view unchanged.
        if (gameRecord != null)
        {

            activity.currentGame = gameRecord;

            final String startedAt, endedAt;

            startedAt = activity.currentGame.startedAt;
            endedAt = activity.currentGame.endedAt;

            //Converts both 81-digit strings into byte arrays.
            byte[] sP, eP;
            int index;
            // Each string must hold at least 81 decimal digits. A shorter string throws
            // StringIndexOutOfBoundsException, and a non-digit throws NumberFormatException. For
            // example, '5' becomes the byte 5.
            for (sP = new byte[81],  eP = new byte[81], index = 0; index < 81; index++)
            {
                sP[index] = Byte.valueOf(String.valueOf(startedAt.charAt(index)));
                eP[index] = Byte.valueOf(String.valueOf(endedAt.charAt(index)));
            }
            activity.sudokuAdapter.setPuzzle(sP, eP, givenValues, givenMask);

            //Sets the difficulty, its statistics file and its text.
            activity.difficultyId = activity.currentGame.mistakes;
            activity.statisticsPreferences = activity.getSharedPreferences(activity.getResources().getStringArray(
                    R.array.statistics_preferences_keys_by_difficulty)[activity.difficultyId - 1], Context.MODE_PRIVATE);
            switch (activity.currentGame.mistakes)
            {
                case 1:

                    activity.isEasyDifficulty = true;

                    activity.difficultyTextView.setText(R.string.easy_difficulty);

                    break;

                default:

                    activity.isEasyDifficulty = false;

                    break;

            }

            switch (activity.currentGame.mistakes)
            {

                case 2:

                    activity.isMediumDifficulty = true;

                    activity.difficultyTextView.setText(R.string.medium_difficulty);

                    break;

                default:

                    activity.isMediumDifficulty = false;

                    break;

            }

            switch (activity.currentGame.mistakes)
            {

                case 3:

                    activity.isHardDifficulty = true;

                    activity.difficultyTextView.setText(R.string.hard_difficulty);

                    break;

                default:

                    activity.isHardDifficulty = false;

                    break;

            }


            // The buttons are enabled only after the puzzle is loaded into the board.
            MainActivity.enableClickableButtons(activity);


            // The loading view is hidden last, once the board and the difficulty are set.
            activity.loadingFrameLayout.setVisibility(View.GONE);

        }

    }

}
