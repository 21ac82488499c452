package app.util;

import java.util.Stack;

public class HistoryManager {
    public static HistoryManager instance;
    public static Stack<byte[]> undoStack;
    public static Stack<boolean[][]> redoStack;

    /**
     * Each construction replaces the shared static stacks, discarding any saved history.
     */
    public HistoryManager() {
        undoStack = new Stack<>();
        redoStack = new Stack<>();
    }

    /**
     * More than one entry is needed, so the bottom state is never undone; one saved state means
     * nothing to undo.
     */
    public boolean hasUndo() {
        return undoStack.size() > 1;
    }
}
