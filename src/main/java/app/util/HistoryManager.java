package app.util;

import java.util.Stack;

public class HistoryManager {
    public static HistoryManager instance;
    public static Stack<byte[]> cellsHistory;
    public static Stack<boolean[][]> notesHistory;

    /**
     * Each construction replaces the shared static stacks, discarding any saved history.
     */
    public HistoryManager() {
        cellsHistory = new Stack<>();
        notesHistory = new Stack<>();
    }

    /**
     * More than one entry is needed, so the bottom state is never undone; one saved state means
     * nothing to undo.
     */
    public boolean hasUndo() {
        return cellsHistory.size() > 1;
    }

    /**
     * Saves copies of the grid and the notes, so later edits of the caller's arrays do not change
     * the saved states.
     */
    public void push(byte[] cells, boolean[][] notes) {
        cellsHistory.push(cells.clone());
        notesHistory.push(copyNotes(notes));
    }

    /** Returns a copy of the notes, each cell's row copied as well. */
    public static boolean[][] copyNotes(boolean[][] notes) {
        boolean[][] copy = new boolean[notes.length][];
        for (int i = 0; i < notes.length; i++) copy[i] = notes[i].clone();
        return copy;
    }
}
