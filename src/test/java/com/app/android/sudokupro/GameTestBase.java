package com.app.android.sudokupro;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Plays the game screen the way a user does: taps cells, digit buttons and dialog views. */
public abstract class GameTestBase extends AppTestBase {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected Intent gameIntent(int difficulty) {
        return new Intent(app, MainActivity.class).putExtra(app.getString(R.string.settings_preferences_difficulty_key), difficulty);
    }

    /** Like startGame, but keeps the controller so a test can take the screen through its lifecycle. */
    protected static ActivityController<MainActivity> open(Intent intent) {
        // setup() runs create through visible; the returned controller can later pause, stop and
        // resume the screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> controller.get().currentGame != null);
        return controller;
    }

    /** Taps the cell, then the digit's button. */
    protected static void play(MainActivity a, int cell, int digit) {
        a.gameBoardRecyclerView.findViewHolderForAdapterPosition(cell).itemView.performClick();
        // numberButtons is zero-based, so digit 1 is at index 0.
        a.numberButtons[digit - 1].performClick();
    }

    /**
     * Returns from itself when that cell is empty. With no empty cell at or after it, the index
     * runs past 80 and throws.
     */
    protected static int firstEmpty(MainActivity a, int from) {
        while (a.sudokuAdapter.cells[from] != 0) from++;
        return from;
    }

    /** A digit that is not the cell's solution, the k-th such (k 0..7). */
    protected static int wrong(MainActivity a, int cell, int k) {
        // For k 0..7 this gives the eight digits other than the solution. Solution 9 gives 1 with
        // k 0 and 8 with k 7; k 8 would give the solution itself.
        return (a.sudokuAdapter.solution[cell] + k) % 9 + 1;
    }

    /** Fills every cell that doesn't hold its solution with it. */
    protected static void solve(MainActivity a) {
        for (int i = 0; i < 81; i++) {
            // Cells already right are skipped, because pressing a cell's digit again clears it.
            if (a.sudokuAdapter.cells[i] != a.sudokuAdapter.solution[i]) play(a, i, a.sudokuAdapter.solution[i]);
        }
        idle();
    }

    /** Makes mistakes wrong placements in one empty cell. */
    protected static void mistakes(MainActivity a, int count) {
        int cell = firstEmpty(a, 0);
        // count must stay at 8 or less, so that every press is a wrong digit.
        for (int k = 0; k < count; k++) play(a, cell, wrong(a, cell, k));
        idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T dialog(MainActivity a, String tag) {
        // Runs committed but not yet executed transactions, so findFragmentByTag sees a dialog
        // that was just shown.
        a.getSupportFragmentManager().executePendingTransactions();
        return (T) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The latest toast's text; reading it clears it. */
    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Reset, so the next read returns null rather than this toast again.
        ShadowToast.reset();
        return text;
    }

    protected static void click(DialogFragment dialog, int id) {
        View view = dialog.getDialog().findViewById(id);
        view.performClick();
        idle();
    }
}
