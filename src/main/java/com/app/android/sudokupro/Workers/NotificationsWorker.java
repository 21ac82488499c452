package com.app.android.sudokupro.Workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.android.sudokupro.Publishers.MyNotificationPublisher;

/**
 * The periodic work scheduled by MainActivity and the notifications switch in settings; each run
 * hands on to MyNotificationPublisher, which posts the next notification text.
 */
public class NotificationsWorker extends Worker {

    public NotificationsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Calls the receiver directly on this worker thread instead of sending a broadcast; the
        // intent only names the class.
        new MyNotificationPublisher().onReceive(context, new Intent(context, MyNotificationPublisher.class));
        // Always success, so WorkManager never retries a run; an exception thrown by onReceive
        // fails the run instead.
        return Result.success();
    }
}
