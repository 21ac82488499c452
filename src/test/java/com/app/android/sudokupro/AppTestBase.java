package com.app.android.sudokupro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import app.ads.AdUnitIds;
import app.util.AppExecutors;
import app.util.HistoryManager;
import app.util.ThemeHelper;

import com.app.android.sudokupro.Singletons.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part that Robolectric leaves out (WorkManager's initializer provider), resets the
 * app's process-wide singletons between tests, and walks the app's own screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context app;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // WorkManager keeps its instance in a static field that outlives a test. Clearing it lets
        // the initializer below run again instead of throwing because WorkManager is already
        // initialized.
        Field defaultInstance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        // Clears the delegate as well, so the instance created below is the one returned.
        WorkManagerImpl.setDelegate(null);
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
    }

    @After
    public void resetProcess() {
        // Static fields outlive the per-test application. Closing and nulling them keeps one
        // test's database, executors, history and ad ids out of the next test.
        if (AppDatabase.instance != null) AppDatabase.instance.close();
        AppDatabase.instance = null;
        AppExecutors.instance = null;
        HistoryManager.instance = null;
        HistoryManager.cellsHistory = null;
        HistoryManager.notesHistory = null;
        AdUnitIds.instance = null;
        ThemeHelper.loaded = false;
    }

    /** Runs the main looper and lets background work (Room, the app's executor) finish until done. */
    protected static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 seconds in all. The sleep gives
        // background threads real time, which idling the looper alone does not.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checks once more after the last round, so a late finish still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A screen that finishes inside onCreate gets onDestroy and no onStart or onResume, as on Android. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        // Only destroy; starting a finished screen would run lifecycle steps that Android skips.
        if (controller.get().isFinishing()) controller.destroy();
        else controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The first launch: the launcher sends a new user through the guide, as the app itself does. */
    protected void passGuide() {
        Activity main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        // The launcher's first start sends a new user to the guide, and this is that intent.
        Intent guide = shadowOf(main).getNextStartedActivity();
        GuideActivity activity = launch(GuideActivity.class, guide);
        // The action button records the guide as seen, which later launches check.
        activity.findViewById(R.id.button_on_boarding_action).performClick();
    }

    /** Starts a new game at the difficulty as ChooseDifficultyActivity does, and waits for its puzzle. */
    protected MainActivity startGame(int difficulty) {
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra(app.getString(R.string.settings_preferences_difficulty_key), difficulty);
        MainActivity activity = launch(MainActivity.class, intent);
        // The puzzle loads in the background, and currentGame stays null until it arrives.
        waitFor(() -> activity.currentGame != null);
        return activity;
    }

    protected SharedPreferences settings() {
        return app.getSharedPreferences(app.getString(R.string.settings_preferences_key), Context.MODE_PRIVATE);
    }
}
