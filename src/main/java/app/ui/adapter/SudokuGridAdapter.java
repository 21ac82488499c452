/*
 * Drives a 9×9 sudoku board shown as an 81-item RecyclerView. In the flat cells array, 1–9 is a
 * placed digit, 0 is empty and -1 marks a cell showing only candidate notes, and that value picks
 * one of three holder layouts. A tap sets selectedCell and boxStart and asks for redraws of the
 * old and new peers. placeNumber then edits cells and notes, clears matching notes from peers,
 * pushes a snapshot to the shared HistoryManager and, once every cell equals solution, records win
 * statistics. Every redraw also refreshes the empty-cell counter and digit buttons on the host,
 * and setPuzzle must run before a number is placed or a digit cell is bound, since givenCells,
 * solution and notes start out null.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import app.callback.Listener;
import app.dialog.OnWinDialog;
import app.dialog.RatingDialog;
import app.util.HistoryManager;

import com.app.android.sudokupro.MainActivity;
import com.app.android.sudokupro.R;

public class SudokuGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Notes (-1) and empty (0) use the same codes as the cell values that choose them, while any
     * positive digit maps to 1.
     */
    private static final int TYPE_NUMBER = 1;
    private static final int TYPE_NOTES = -1;
    private static final int TYPE_EMPTY = 0;

    /**
     * The adapter casts gameListener, winListener, gridHost, counterHost and digitHost to
     * MainActivity whenever it uses them, so passing any other object fails with a
     * ClassCastException at that point.
     */
    public Context context;
    public GameListener gameListener;
    public WinListener winListener;
    public GridHost gridHost;
    public Listener counterHost;
    public Callback digitHost;

    public byte[] givenCells; // Pre-filled cells that cannot be changed.
    public byte[] solution;  // Solution numbers.
    public byte[] cells;     // Flattened 9x9 grid.
    /**
     * notes[i][d - 1] is true when digit d is pencilled into cell i; placeNumber, updateNoteState
     * and NotesViewHolder all index it this way.
     */
    public boolean[][] notes; // Candidate notes (9 flags per cell).
    /**
     * -1 means nothing is selected. The constructor starts here, and placeNumber only shows a
     * toast while the value stays negative.
     */
    public byte selectedCell; // The currently selected cell.

    // Colors passed in at construction.
    public int colorDefault, colorSelected, colorPeer, colorSameValue;
    public int colorWrong, colorGiven, colorCorrect;

    // Options set at construction.
    public boolean highlightPeers;
    public boolean checkMistakes;
    public boolean highlightSameValue;
    public boolean removeNotesOnPlace;

    /**
     * Set only by highlightBox. bind compares each cell's own box start against it to colour box
     * peers, so it must hold the selected cell's box by the time bind runs.
     */
    public int boxStart; // Start index of the most-recently highlighted 3×3 box.

    public HistoryManager history;

    // ─── ViewHolders ─────────────────────────────────────────────────────────

    public class EmptyViewHolder extends CellViewHolder {
        public EmptyViewHolder(View itemView) { super(itemView); }
    }

    /**
     * Holder for cells whose value is -1, where noteViews[i] stands for digit i + 1.
     */
    public class NotesViewHolder extends CellViewHolder {
        public TextView[] noteViews;

        public NotesViewHolder(View itemView) {
            super(itemView);
            noteViews = new TextView[10];
            noteViews[0] = itemView.findViewById(R.id.note_one_text_view);
            noteViews[1] = itemView.findViewById(R.id.note_two_text_view);
            noteViews[2] = itemView.findViewById(R.id.note_three_text_view);
            noteViews[3] = itemView.findViewById(R.id.note_four_text_view);
            noteViews[4] = itemView.findViewById(R.id.note_five_text_view);
            noteViews[5] = itemView.findViewById(R.id.note_six_text_view);
            noteViews[6] = itemView.findViewById(R.id.note_seven_text_view);
            noteViews[7] = itemView.findViewById(R.id.note_eight_text_view);
            noteViews[8] = itemView.findViewById(R.id.note_nine_text_view);
        }

        @Override
        public void bind(int listPosition) {
            super.bind(listPosition);
            byte n = (byte) notes[listPosition].length;
            for (byte i = 0; i < n; i++) {
                // INVISIBLE rather than GONE keeps the space of hidden notes, so the visible notes
                // do not shift position as others are toggled.
                if (notes[listPosition][i]) {
                    noteViews[i].setVisibility(View.VISIBLE);
                } else {
                    noteViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Holder for cells holding a digit 1–9. numberView is looked up by the same id as cellView, so
     * it is the same view, and any background set here replaces the one CellViewHolder.bind just
     * chose.
     */
    public class NumberViewHolder extends CellViewHolder {
        public TextView numberView;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.first_child_view);
        }

        @Override
        public void bind(int listPosition) {
            super.bind(listPosition);
            numberView.setText(String.valueOf(cells[listPosition]));
            byte cellVal = cells[listPosition];
            byte solutionVal = solution[listPosition];

            // Apply text color.
            int textColor;
            // A given cell keeps colorGiven even though it also equals the solution; only cells
            // the player filled are judged against solution.
            if (givenCells[listPosition] != 0) {
                textColor = colorGiven;           // Given cell.
            } else if (cellVal == solutionVal) {
                textColor = colorCorrect;         // User-placed correct number.
            } else {
                textColor = colorWrong;           // Mistake.
            }
            numberView.setTextColor(textColor);

            // Highlight cells sharing the selected cell's value.
            if (highlightSameValue && selectedCell != -1 && listPosition != selectedCell && cellVal == cells[selectedCell]) {
                // Reached only for other cells whose digit equals the selected cell's. cellVal is
                // always positive for this holder, so an empty or notes selection (0 or -1) never
                // matches, and the selected cell itself keeps colorSelected.
                numberView.setBackgroundColor(colorSameValue);
            }
        }
    }

    // ─── Interfaces ──────────────────────────────────────────────────────────

    public interface GameListener { }
    /**
     * These interfaces declare no methods; the adapter reaches host members only through the
     * MainActivity casts.
     */
    public interface GridHost     { }
    public interface WinListener  { }

    // ─── Constructor ─────────────────────────────────────────────────────────

    public SudokuGridAdapter(
            Context context, GameListener gameListener, WinListener winListener,
            GridHost gridHost, Listener counterHost, Callback digitHost,
            boolean highlightPeers, boolean checkMistakes, boolean highlightSameValue,
            boolean removeNotesOnPlace,
            int colorDefault, int colorSelected, int colorPeer, int colorSameValue,
            int unusedColor, int secondUnusedColor,
            int colorWrong, int colorGiven, int colorCorrect) {

        this.context      = context;
        this.gameListener = gameListener;
        this.winListener  = winListener;
        this.gridHost     = gridHost;
        this.counterHost  = counterHost;
        this.digitHost    = digitHost;
        // A blank 81-cell board lets getItemCount and refreshCounters work before setPuzzle
        // supplies the real arrays.
        this.cells        = new byte[81];
        for (byte i = 0; i < 81; i++) this.cells[i] = 0;
        this.selectedCell = -1;

        this.highlightPeers      = highlightPeers;
        this.checkMistakes       = checkMistakes;
        this.highlightSameValue  = highlightSameValue;
        this.removeNotesOnPlace  = removeNotesOnPlace;

        this.colorDefault   = colorDefault;
        this.colorSelected  = colorSelected;
        this.colorPeer      = colorPeer;
        this.colorSameValue = colorSameValue;
        this.colorWrong     = colorWrong;
        this.colorGiven     = colorGiven;
        this.colorCorrect   = colorCorrect;

        // The shared HistoryManager is replaced only when its static cellsHistory is null.
        // Otherwise, adapters share history across instances.
        if (HistoryManager.cellsHistory == null) {
            HistoryManager.instance = new HistoryManager();
        }
        this.history = HistoryManager.instance;

        // Shows the counters for the blank board at once: countEmpty gives 81, and completedDigits
        // reports all false because solution is still null.
        refreshCounters();
    }

    // ─── RecyclerView overrides ──────────────────────────────────────────────

    @Override
    public int getItemViewType(int position) {
        // A cell's value decides its layout, so when a value changes between 0, -1 and a digit,
        // RecyclerView binds a holder of the other type on the next refresh.
        if (cells[position] == -1) return TYPE_NOTES;
        if (cells[position] == 0)  return TYPE_EMPTY;
        return TYPE_NUMBER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's type is the one getItemViewType gave for this position when RecyclerView
        // picked the holder, so each cast matches the class onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case TYPE_NUMBER: ((NumberViewHolder) holder).bind(position); break;
            case TYPE_EMPTY:  ((EmptyViewHolder) holder).bind(position);  break;
            case TYPE_NOTES:  ((NotesViewHolder) holder).bind(position);  break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than notes or number falls back to the empty layout.
        switch (viewType) {
            case TYPE_NOTES:
                return new NotesViewHolder(inflater.inflate(R.layout.case_grid_view, parent, false));
            case TYPE_NUMBER:
                return new NumberViewHolder(inflater.inflate(R.layout.case_number_view, parent, false));
            case TYPE_EMPTY:
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.case_empty_view, parent, false));
        }
    }

    // ─── Core game logic ─────────────────────────────────────────────────────

    public void placeNumber(byte number) {
        // Expects number in 1–9, since it later becomes the notes index number - 1. With no
        // selection, or on a given cell, nothing changes and only a toast is shown.
        if (selectedCell < 0) {
            showSelectCellToast();
            return;
        }
        if (givenCells[selectedCell] != 0) {
            Toast.makeText(context, R.string.pre_filled_cell_toast, Toast.LENGTH_SHORT).show();
            return;
        }

        // Tapping the digit already in the cell clears it to 0 without counting a mistake or
        // checking for a win. Its notes were wiped when it was placed, so the cell comes back
        // empty.
        if (cells[selectedCell] == number) {
            // Tapping the same number again erases it.
            cells[selectedCell] = 0;
            refreshCell(selectedCell);
            // Redraws every other cell still holding this digit so that its same-value highlight
            // drops.
            refreshCellsWithValue(number);
            pushHistory();

        } else {
            // A placed digit replaces the cell's own notes, so they do not come back if the digit
            // is later erased.
            for (int i = 0; i < 9; i++) notes[selectedCell][i] = false;

            cells[selectedCell] = number;

            // Every wrong placement adds one mistake, even when one wrong digit replaces another;
            // nothing here lowers the count.
            if (solution[selectedCell] != number) {
                ((MainActivity) gameListener).mistakes++;
                ((MainActivity) gameListener).updateMistakesText();
            }

            // Clear candidate notes that share a row, column, or 3×3 box.
            if (removeNotesOnPlace && cells[selectedCell] == solution[selectedCell]) {
                // Peer notes are removed only for a correct digit, so a wrong guess leaves the
                // candidates in place. For cell 40, col = 4 and row = 4.
                byte col = (byte) (selectedCell % 9);
                byte row = (byte) (selectedCell / 9);

                // Column walk: start at the column index and step by 9, so col 4 visits 4, 13, 22
                // and so on up to 76.
                for (byte i = col; i < 81; i += 9) {
                    if (i != selectedCell && notes[i][number - 1]) {
                        notes[i][number - 1] = false;
                        // updateNoteState turns the peer back to 0 once its last note is gone,
                        // before refreshCell redraws it, so it switches to the empty layout.
                        updateNoteState(i);
                        refreshCell(i);
                    }
                }

                // Row walk: row 4 covers cells 36 to 44.
                byte rowStart = (byte) (9 * row);
                byte rowEnd   = (byte) (9 * row + 8);
                for (byte i = rowStart; i <= rowEnd; i++) {
                    if (i != selectedCell && notes[i][number - 1]) {
                        notes[i][number - 1] = false;
                        updateNoteState(i);
                        refreshCell(i);
                    }
                }

                // Determine the top-left corner of the 3×3 box containing this cell.
                byte start;
                // Box columns start at 0, 3 and 6, and each box row adds 27. For cell 40 (col 4,
                // row 4), the chain reaches start = 30.
                if (col <= 2 && row <= 2) start = 0;
                else if (col <= 5 && row <= 2) start = 3;
                else if (col <= 2 && row <= 5) start = 27;
                else if (col <= 5 && row <= 5) start = 30;
                else if (col <= 2) start = 54;
                else if (col <= 5) start = 57;
                else if (row <= 2) start = 6;
                else if (row <= 5) start = 33;
                else               start = 60;

                for (byte i = 0; i <= 2; i++) {
                    for (byte j = 0; j <= 2; j++) {
                        // Offsets 0–2, 9–11 and 18–20 from start cover the box; from 30, that is
                        // cells 30–32, 39–41 and 48–50.
                        byte cell = (byte) (start + 9 * i + j);
                        if (cell != selectedCell && notes[cell][number - 1]) {
                            notes[cell][number - 1] = false;
                            updateNoteState(cell);
                            refreshCell(cell);
                        }
                    }
                }
            }

            // The placed cell and every cell with the same digit are redrawn, then a snapshot is
            // saved, all before the win check reads cells.
            refreshCell(selectedCell);
            refreshCellsWithValue(number);
            pushHistory();

            // Win check.
            boolean won = true;
            // A win needs all 81 cells to equal solution. It is checked only after a placement,
            // never after an erase.
            for (int i = 0; i < 81; i++) {
                if (solution[i] != cells[i]) { won = false; break; }
            }
            if (won) {
                // On a win, the timer is stopped, the win dialog is shown and the saved game is
                // dropped, and then the stored statistics are updated.
                MainActivity ctx = (MainActivity) winListener;
                ctx.stopTimer();
                new OnWinDialog().show(ctx.getSupportFragmentManager(), "on_win");
                ctx.clearSavedGame();
                // The games-won count is raised before the average below reads it back, so n there
                // already includes this win.
                ctx.statisticsPreferences.edit().putInt(
                        ctx.getString(R.string.statistics_preferences_games_won_number_key),
                        ctx.statisticsPreferences.getInt(
                                ctx.getString(R.string.statistics_preferences_games_won_number_key), 0) + 1).apply();
                ctx.updateWinRate();

                long newBestTime = ctx.getElapsedTime();
                long bestTime = ctx.statisticsPreferences.getLong(
                        ctx.getString(R.string.statistics_preferences_best_time_key), 0);
                // The smaller elapsed time is the "best" value; a stored 0 means no best time yet.
                if (bestTime == 0 || newBestTime < bestTime) {
                    ctx.statisticsPreferences.edit().putLong(
                            ctx.getString(R.string.statistics_preferences_best_time_key), newBestTime).apply();
                }

                long currentAverage = ctx.statisticsPreferences.getLong(
                        ctx.getString(R.string.statistics_preferences_average_time_key), 0);
                // A stored 0 means there is no average yet, so the first win's time becomes the
                // average.
                if (currentAverage == 0) {
                    currentAverage = ctx.getElapsedTime();
                } else {
                    long n = ctx.statisticsPreferences.getInt(
                            ctx.getString(R.string.statistics_preferences_games_won_number_key), 1);
                    // This is a running mean over the games-won count n. For example, with n =
                    // 4, an average of 300 and a time of 200: (3 * 300 + 200) / 4 = 275.
                    currentAverage = ((n - 1) * currentAverage + ctx.getElapsedTime()) / Math.max(n, 1);
                }
                ctx.statisticsPreferences.edit().putLong(
                        ctx.getString(R.string.statistics_preferences_average_time_key), currentAverage).apply();

                // The streak is incremented and written, then read back so the best-streak check
                // compares the new value; a best of 3 is replaced when the current streak reaches
                // 4.
                ctx.statisticsPreferences.edit().putInt(
                        ctx.getString(R.string.statistics_preferences_current_win_streak_key),
                        ctx.statisticsPreferences.getInt(
                                ctx.getString(R.string.statistics_preferences_current_win_streak_key), 0) + 1).apply();
                int currentWinStreak = ctx.statisticsPreferences.getInt(
                        ctx.getString(R.string.statistics_preferences_current_win_streak_key), 0);
                if (ctx.statisticsPreferences.getInt(
                        ctx.getString(R.string.statistics_preferences_best_win_streak_key), 0) < currentWinStreak) {
                    ctx.statisticsPreferences.edit().putInt(
                            ctx.getString(R.string.statistics_preferences_best_win_streak_key), currentWinStreak).apply();
                }
                // Wins with zero mistakes are counted separately, using the mistakes field that
                // placeNumber raises on each wrong digit.
                if (ctx.mistakes == 0) {
                    ctx.statisticsPreferences.edit().putInt(
                            ctx.getString(R.string.statistics_preferences_wins_with_no_mistakes_number_key),
                            ctx.statisticsPreferences.getInt(
                                    ctx.getString(R.string.statistics_preferences_wins_with_no_mistakes_number_key), 0) + 1).apply();
                }
                ctx.isStopping = true;

                boolean needsRating = false;
                // Rating counter: 0 shows RatingDialog and stores 1, and any positive value
                // advances by one modulo 15. From 14, the value wraps to 0 and the dialog shows
                // again on the next win. A negative value is left unchanged, so the dialog never
                // shows.
                int ratingStatus = ctx.settingsPreferences.getInt(
                        ctx.getString(R.string.settings_preferences_rating_key), 0);
                if (ratingStatus == 0) {
                    // Show the rating prompt.
                    new RatingDialog().show(ctx.getSupportFragmentManager(), "rate");
                    ctx.settingsPreferences.edit().putInt(
                            ctx.getString(R.string.settings_preferences_rating_key), 1).apply();
                    needsRating = true;
                } else if (ratingStatus > 0) {
                    ctx.settingsPreferences.edit().putInt(
                            ctx.getString(R.string.settings_preferences_rating_key),
                            (ratingStatus + 1) % 15).apply();
                }
                // An interstitial is offered only on a win where no rating dialog appeared, and
                // only when isPaidApp and adsRemoved are both false.
                if (!needsRating && !ctx.isPaidApp && !ctx.adsRemoved) {
                    ctx.showInterstitialIfReady();
                }
            }
        }
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    public final void showSelectCellToast() {
        Toast.makeText(context, R.string.select_a_cell_toast, Toast.LENGTH_SHORT).show();
    }

    public int countEmpty() {
        int empty = 0;
        for (int i = 0; i < cells.length; i++) {
            // Notes cells (-1) count as empty because they hold no placed digit, so a blank board
            // gives 81.
            if (cells[i] == 0 || cells[i] == -1) empty++;
        }
        return empty;
    }

    /**
     * Returns true for each digit (0‑indexed, digits 1–9) that is fully placed
     * and correct.
     */
    public final boolean[] completedDigits() {
        boolean[] completed = new boolean[9];
        for (int number = 0; number < 9; number++) {
            // Guard against null arrays if called before setPuzzle().
            if (solution == null || cells == null) { completed[number] = false; continue; }
            int count = 0;
            for (int i = 0; i < 81; i++) {
                // Wrong copies of a digit are not counted, so a digit is complete only when nine
                // cells hold it and each one matches solution; for example, index 4 is true with
                // nine correct 5s.
                if (cells[i] == number + 1 && cells[i] == solution[i]) count++;
            }
            completed[number] = (count == 9);
        }
        return completed;
    }

    /** Redraws the whole grid and updates the counters. */
    public final void refreshCounters() {
        // Rebinds every cell at once, then recomputes the empty count and digit buttons just as
        // refreshCell does for a single cell.
        notifyDataSetChanged();
        ((MainActivity) counterHost).remainingEmptyTilesTextView.setText(String.valueOf(countEmpty()));
        ((MainActivity) digitHost).updateNumberButtons(completedDigits());
    }

    public void setPuzzle(byte[] givenCells, byte[] solution, byte[] cells, boolean[][] notes) {
        // Stores the caller's array references rather than copies, so edits the adapter makes to
        // cells and notes also show in the caller's arrays.
        this.givenCells = givenCells;
        this.solution   = solution;
        this.cells      = cells;
        this.notes      = notes;

        // The history is emptied and the loaded state becomes its first entry, so later snapshots
        // all belong to this puzzle.
        history.cellsHistory.clear();
        pushHistory();

        // Redraws the cells one at a time, and each refreshCell call also recomputes the counters.
        for (byte i = 0; i < this.cells.length; i++) {
            refreshCell(i);
        }
    }

    /** Refreshes all peers (same row/column/box) of {@code listPosition} in the grid. */
    public final void highlightBox(int listPosition) {
        // Only asks for redraws; the peer colours themselves come from bind, which compares rows,
        // columns and boxStart against selectedCell. Positions 0–80 fit in a byte.
        byte startCell = (byte) listPosition;
        byte row       = (byte) (startCell / 9);

        // Refresh every cell in the same row.
        byte rowStart = (byte) (9 * row);
        byte rowEnd   = (byte) (9 * row + 8);
        for (byte i = rowStart; i <= rowEnd; i++) {
            if (i != startCell) refreshCell(i);
        }

        // Refresh every cell in the same column.
        byte col = (byte) (startCell % 9);
        for (byte i = col; i < 81; i += 9) {
            if (i != startCell) refreshCell(i);
        }

        // Refresh every cell in the same 3×3 box.
        byte start;
        // Same box-start chain as in placeNumber; for example, cell 23 (col 5, row 2) gives start
        // 3.
        if (col <= 2 && row <= 2) start = 0;
        else if (col <= 5 && row <= 2) start = 3;
        else if (col <= 2 && row <= 5) start = 27;
        else if (col <= 5 && row <= 5) start = 30;
        else if (col <= 2) start = 54;
        else if (col <= 5) start = 57;
        else if (row <= 2) start = 6;
        else if (row <= 5) start = 33;
        else               start = 60;

        // When onClick calls this first for the old selection and then for the new one, the new
        // selection's box is the value left here.
        this.boxStart = start;

        for (byte i = 0; i <= 2; i++) {
            for (byte j = 0; j <= 2; j++) {
                // This loop also covers the cell itself and cells the row and column walks already
                // refreshed.
                refreshCell(start + 9 * i + j);
            }
        }
    }

    /** Redraws a single cell and updates the counters. */
    public final void refreshCell(int listPosition) {
        // notifyItemChanged only schedules a rebind, so bind later reads whatever selectedCell and
        // boxStart hold at that moment. The counter and digit buttons are recomputed on every
        // call, which keeps them in step with each single-cell change.
        notifyItemChanged(listPosition);
        ((MainActivity) counterHost).remainingEmptyTilesTextView.setText(String.valueOf(countEmpty()));
        ((MainActivity) digitHost).updateNumberButtons(completedDigits());
    }

    /** Redraws every cell that contains {@code number}. */
    public final void refreshCellsWithValue(byte number) {
        // Matches by exact value; both callers pass a placed digit, and onClick first checks that
        // it is positive.
        for (byte i = 0; i < 81; i++) {
            if (cells[i] == number) refreshCell(i);
        }
    }

    /** Marks an unfilled cell as a notes cell (-1) if any note is set, otherwise as empty (0). */
    public final void updateNoteState(byte cell) {
        // Placed digits are left untouched. Otherwise the cell is reset to 0 and then set to -1 if
        // any of its nine notes is on, so the value always reflects the current notes.
        if (cells[cell] > 0) return;
        cells[cell] = 0;
        for (byte v = 0; v < 9; v++) {
            if (notes[cell][v]) cells[cell] = -1;
        }
    }

    /** Called after a note of the selected cell is toggled: redraws it and saves the history. */
    public final void onBoardChanged() {
        // Order matters: the value is corrected first so that refreshCell rebinds with the right
        // layout, and the snapshot taken afterwards includes it.
        updateNoteState(selectedCell);
        refreshCell(selectedCell);
        pushHistory();
    }

    /** Saves the current grid and notes to the history stacks. */
    public final void pushHistory() {
        history.push(cells, notes);
        // Makes the undo control clickable once history reports an undoable step; nothing in this
        // method disables it again.
        if (history.hasUndo() && !((MainActivity) gridHost).undoTextView.isClickable()) {
            ((MainActivity) gridHost).undoTextView.setClickable(true);
        }
    }

    @Override
    public int getItemCount() {
        // This is 81 for the constructor's blank board; after setPuzzle, it is the length of the
        // array passed in.
        return cells.length;
    }

    // ─── Cell view holder ────────────────────────────────────────────────────

    public abstract class CellViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
        /**
         * Base of all three holder types: the whole item handles taps, and cellView
         * (first_child_view) carries the selection and peer background.
         */
        public android.view.View cellView;

        public CellViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            cellView = itemView.findViewById(R.id.first_child_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(android.view.View v) {
            // The old selection's row, column, box and same-digit cells are redrawn first so they
            // lose their highlight, and then the new selection's are redrawn so they gain it.
            // Because rebinding is deferred, every redrawn cell sees the new selectedCell.
            byte previousSelected = selectedCell;
            if (previousSelected >= 0) {
                if (highlightPeers)  { highlightBox(previousSelected); }
                if (highlightSameValue && cells[previousSelected] > 0) {
                    refreshCellsWithValue(cells[previousSelected]);
                }
            }
            // The adapter position is 0–80 for the 81 cells, so the byte cast keeps its value.
            byte newSelected = (byte) getAdapterPosition();
            selectedCell = newSelected;
            if (highlightPeers)  { highlightBox(newSelected); }
            if (highlightSameValue && cells[newSelected] > 0) {
                refreshCellsWithValue(cells[newSelected]);
            }
            refreshCell(getAdapterPosition());
            // Redraws the old selected cell so it drops colorSelected.
            refreshCell(previousSelected);
        }

        public void bind(int listPosition) {
            // boxStartCell is computed with the same chain as highlightBox. With no selection it
            // stays 0 but is never compared, because each peer test first requires selectedCell >=
            // 0.
            byte boxStartCell = 0;
            if (selectedCell >= 0) {
                byte col = (byte) (listPosition % 9);
                byte row = (byte) (listPosition / 9);
                if (col <= 2 && row <= 2) { boxStartCell = 0; }
                else if (col <= 5 && row <= 2) { boxStartCell = 3; }
                else if (col <= 2 && row <= 5) { boxStartCell = 27; }
                else if (col <= 5 && row <= 5) { boxStartCell = 30; }
                else if (col <= 2) { boxStartCell = 54; }
                else if (col <= 5) { boxStartCell = 57; }
                else if (row <= 2) { boxStartCell = 6; }
                else if (row <= 5) { boxStartCell = 33; }
                else { boxStartCell = 60; }
            }

            // The tests run in order, so the selected cell wins over peers, and a row match wins
            // over column and box; with highlightPeers off, only the selected cell stands out. For
            // example, with cell 40 selected, cell 31 (col 4, row 3) fails the row test and
            // matches the column.
            if (listPosition == selectedCell) {
                cellView.setBackgroundColor(colorSelected);           // Selected cell.
            } else if (highlightPeers && selectedCell >= 0
                    && listPosition / 9 == selectedCell / 9) {
                cellView.setBackgroundColor(colorPeer);                // Same row.
            } else if (highlightPeers && selectedCell >= 0
                    && listPosition % 9 == selectedCell % 9) {
                cellView.setBackgroundColor(colorPeer);                // Same column.
            } else if (highlightPeers && selectedCell >= 0 && boxStartCell == boxStart) {
                cellView.setBackgroundColor(colorPeer);                // Same 3×3 box.
            } else {
                cellView.setBackgroundColor(colorDefault);             // Default.
            }
        }
    }
}
