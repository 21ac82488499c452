package app.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Holds the executor that runs code on a background thread.
public class AppExecutors {
    // The central JVM lock usage of synchronized is only done upon initialization.
    public static AppExecutors instance;
    public static final Object lock = new Object();

    /**
     * The null check is repeated inside the lock, so only one thread builds the instance.
     */
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            new MainThreadExecutor());
                }
            }
        }

        return instance;
    }

    /**
     * Single-threaded, so background tasks run one at a time in submission order.
     */
    public final Executor backgroundExecutor;

    /**
     * The main-thread executor argument is accepted but not stored.
     */
    public AppExecutors(Executor backgroundExecutor, Executor mainThreadExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }

    // Static class for allowing objects to execute something on the UI thread.
    public static class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so posted commands run on the UI thread.
         */
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            mainHandler.post(command);
        }
    }
}
