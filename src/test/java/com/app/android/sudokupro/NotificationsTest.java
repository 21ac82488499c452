/*
 * Checks the reminder notifications. Starting a game leaves one periodic job tagged for
 * notifications, and running that job posts a notification. Each post takes the next of four texts
 * and advances an index stored in settings. The settings switch cancels the job and stores -1;
 * switching back stores 0 and enqueues a new job. WorkManager keeps the cancelled entry, so both
 * jobs appear under the tag.
 */
package com.app.android.sudokupro;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.app.android.sudokupro.Publishers.MyNotificationPublisher;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTestBase {

    /**
     * Collects the states of all work under the notifications tag, blocking on the returned
     * future.
     */
    private List<WorkInfo.State> workStates() throws Exception {
        List<WorkInfo.State> states = new ArrayList<>();
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(app.getString(R.string.notifications_worker_tag)).get()) {
            states.add(info.getState());
        }
        return states;
    }

    private Notification posted() {
        // Reads the notification posted with id 1, or null while none has been posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private int storedIndex() {
        // Defaults to 99 so a missing preference cannot pass as any expected index.
        return settings().getInt(app.getString(R.string.settings_preferences_notifications_are_on_key), 99);
    }

    @Test
    public void theUnpaidGameSchedulesDailyWorkWhoseRunPostsTheFirstText() throws Exception {
        passGuide();
        startGame(1);
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(app.getString(R.string.notifications_worker_tag)).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // What the system's job scheduler does when the period comes: WorkManager runs the worker.
        WorkManagerImpl.getInstance(app).startWork(work.get(0).getId().toString());
        waitFor(() -> posted() != null);
        assertEquals(app.getResources().getStringArray(R.array.notification_content)[0], text(posted()));
        // After the first text is posted, the stored index points at the second.
        assertEquals(1, storedIndex());
    }

    @Test
    public void eachNotificationTakesTheNextOfTheFourTextsAndWrapsAround() {
        String[] texts = app.getResources().getStringArray(R.array.notification_content);
        assertEquals(4, texts.length);
        for (int run = 0; run < 5; run++) {
            new MyNotificationPublisher().onReceive(app, new Intent(app, MyNotificationPublisher.class));
            // The fifth run wraps back to texts[0], since 4 % 4 is 0.
            assertEquals(texts[run % 4], text(posted()));
        }
        // Five posts leave the index at 5 mod 4, which is 1.
        assertEquals(1, storedIndex());
    }

    @Test
    public void theSettingsSwitchCancelsTheWorkAndSchedulesItAgain() throws Exception {
        passGuide();
        startGame(1);
        SettingsActivity settings = launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));

        settings.findViewById(R.id.notifications_switch).performClick();
        assertEquals(-1, storedIndex());
        assertEquals(Collections.singletonList(WorkInfo.State.CANCELLED), workStates());

        settings.findViewById(R.id.notifications_switch).performClick();
        assertEquals(0, storedIndex());
        List<WorkInfo.State> states = workStates();
        Collections.sort(states);
        // Enum values sort by declaration order, where ENQUEUED comes before CANCELLED.
        assertEquals(Arrays.asList(WorkInfo.State.ENQUEUED, WorkInfo.State.CANCELLED), states);
    }
}
