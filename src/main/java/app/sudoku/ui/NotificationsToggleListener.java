package app.sudoku.ui;

import android.widget.CompoundButton;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.app.android.sudokupro.R;
import com.app.android.sudokupro.SettingsActivity;
import com.app.android.sudokupro.Workers.NotificationsWorker;

import java.util.concurrent.TimeUnit;

/**
 * Keeps at most one periodic notifications job scheduled, using a stored flag.
 */
public class NotificationsToggleListener implements CompoundButton.OnCheckedChangeListener
{

    public final SettingsActivity activity;

    /**
     * Schedules the notifications work when switched on, and cancels it when switched off.
     *
     * @param buttonView The switch whose state changed.
     * @param isChecked The new state of the switch.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {

        if (isChecked)
        {

            //Gets an indicator from settings as a pair of (key,value), which says if a periodic
            //work for present notifications has already been scheduled, and if not, will issue a
            //work request to periodically run the specified work.
            if (!activity.preferences.getBoolean(
                    activity.getString(R.string.settings_preferences_notifications_has_been_scheduled),
                    /*The default value: not scheduled yet, so false.*/ false))
            {

                //Creates a work request that runs the notifications worker every 24 hours.
                PeriodicWorkRequest oneTimeWorkRequest = new PeriodicWorkRequest.Builder(NotificationsWorker.class, 24L, TimeUnit.HOURS)
                        .addTag(activity.getString(R.string.notifications_worker_tag))
                        .build();

                // The request is sent to the application context, not the activity, so the
                // scheduling outlives this screen.
                WorkManager.getInstance(activity.getApplicationContext())
                        .enqueue(oneTimeWorkRequest);

                //   Gets the settings preferences, stores indicator that specifies if the notifications
                //worker has been scheduled, so that duplicate settings don't stand (there already is one.)
                activity.preferences.edit()
                        .putBoolean(
                                activity.getString(R.string.settings_preferences_notifications_has_been_scheduled),
                                true)
                        //  Stores 0 under the notifications key.
                        .putInt(activity.getString(R.string.settings_preferences_notifications_are_on_key), 0)
                        .apply();

            }

        }else
        {

            // Switching off only calls SettingsActivity.cancelNotificationWork. Nothing in this
            // listener clears the scheduled flag.
            SettingsActivity.cancelNotificationWork(activity);

        }

    }

    public NotificationsToggleListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

}
