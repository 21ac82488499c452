package app.sudoku.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.android.sudokupro.SettingsActivity;

/**
 * A listener for starting and engaging a Bug Report thread in an easily-opened mail client.
 */
public class BugReportMailListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public BugReportMailListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {

        Intent i = new Intent(Intent.ACTION_SENDTO);
        // The "mailto:" data with ACTION_SENDTO limits the chooser to apps that handle mail.
        i.setData(Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@puzzle-support.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Report a bug.");
        i.putExtra(Intent.EXTRA_TEXT  , "Bug:");
        try {
            // When no app can take the intent, the ActivityNotFoundException is caught below
            // instead of crashing.
            activity.startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            //Informs the user that no mail client is installed.
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }

}
