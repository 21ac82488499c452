package com.app.android.sudokupro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkManagerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way Android does: the application class from the manifest,
 * WorkManager's initializer provider (the host's part that Robolectric leaves out), then the
 * launcher activity, followed to the screen it opens. Prints that screen's visible text and saves
 * a screenshot to target/start-screen.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Without this provider WorkManager is never initialized, and getInstance throws when the
        // app schedules work.
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        // A screen that finishes inside onCreate gets onDestroy; the screen it started follows.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Follows redirects: each screen that finished in onCreate is destroyed, and the intent it
        // started is built next, until one screen stays.
        while (controller.get().isFinishing()) {
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            controller.destroy();
            // next is null if a finishing screen started nothing, and this line then throws
            // NullPointerException.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, next).create();
        }
        Activity screen = controller.start().postCreate(null).resume().visible().get();
        // Runs posted layout and database callbacks, so the printed text and the picture show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printText(root);

        // The size comes from the qualifiers: 400dp by 800dp at xhdpi (2x) gives 800 by 1600
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; otherwise FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void printText(View view) {
        // A hidden view is skipped together with its whole subtree, so only what a user sees is
        // printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
