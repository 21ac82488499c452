package app.sudoku.ui;

import android.view.View;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class NotesToggleClickListener implements View.OnClickListener
{

    public final MainActivity activity;

    /**
     * Toggles the notes mode and updates the notes button's text and color.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view)
    {
        // The assignment flips the flag first, and the branch then tests the new value: true means
        // notes are now on.
        if (activity.notesModeOn = !activity.notesModeOn)
        {

            //Means button is being turned ON.
            activity.notesTextView.setText(R.string.notes_on_button_text);
            activity.notesTextView.setTextColor(activity.accentColor);

        }else /* Means we toggled the button OFF. */ {

            activity.notesTextView.setText(R.string.notes_off_button_text);
            // The off state goes back to the normal text color, matching the accent color used
            // when notes are on.
            activity.notesTextView.setTextColor(activity.textColor);

        }
    }//End of method onClick(View).

    public NotesToggleClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

}
