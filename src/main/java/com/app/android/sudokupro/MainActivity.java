/*
 * Runs the main Sudoku play screen. onCreate first sends the user to the guide or the difficulty
 * chooser when needed, then reads settings and per-difficulty statistics from shared preferences,
 * sets up ads when isPaidApp is false, and builds a 9-column grid backed by SudokuGridAdapter. It
 * loads either the saved puzzle or the first unplayed puzzle of the chosen difficulty from Room
 * through LiveData. Board state lives in the adapter (cells, notes, solution, selection) and in
 * this activity's public fields, which the listener, observer and dialog classes receive as this.
 * Played time is kept by pairing the chronometer base with elapsedTime across stopTimer and
 * startTimer, driven by onPause, onResume, pauseGame and resumeGame. onStop writes the board,
 * notes, time and mistakes into the game-saving preferences in the text format that onCreate
 * parses back, and a stored game id of -1 means no saved game.
 */
package com.app.android.sudokupro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import b.v.t;

import app.sudoku.ui.EraseClickListener;
import app.sudoku.ui.MainActionClickListener;
import app.sudoku.ui.MainNumberButtonListener;
import app.sudoku.ui.MainPauseClickListener;
import app.sudoku.ui.MainPurchasesClickListener;
import app.sudoku.ui.MainPurchasesClickListenerAlt;
import app.sudoku.ui.MainRestartClickListener;
import app.sudoku.ui.MainSettingsClickListener;
import app.sudoku.ui.MainUndoClickListener;
import app.sudoku.ui.NotesToggleClickListener;
import app.sudoku.ui.PuzzleLoadObserver;
import app.sudoku.ui.PuzzleObserver;
import app.sudoku.ui.SettingsLoadedCallback;
import app.ui.adapter.SudokuGridAdapter;
import app.callback.Callback;
import app.callback.Listener;
import app.database.FirstPuzzleQuery;
import app.database.FirstPuzzleLookup;
import app.database.PuzzleDao;
import app.dialog.NewGameBottomSheet;
import app.dialog.OnLossDialog;
import app.dialog.OnOpenDialog;
import app.dialog.OutOfKeysDialog;
import app.dialog.PreLossDialog;
import app.model.GameRecord;
import app.util.ThemeHelper;
import app.ads.AdUnitIds;
import app.ads.GridSpacingDecoration;

import com.app.android.sudokupro.Application.MyApplication;
import com.app.android.sudokupro.Singletons.AppDatabase;
import com.app.android.sudokupro.Workers.NotificationsWorker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

/**
 * The adapter is handed this one instance for each of its host and listener roles, which is why
 * its constructor call passes this five times after the context.
 */
public class MainActivity extends AppCompatActivity implements Callback, Listener, SudokuGridAdapter.GridHost, SudokuGridAdapter.GameListener, SudokuGridAdapter.WinListener {

    public RecyclerView gameBoardRecyclerView;
    public ImageButton pauseImageButton;
    public ImageButton addKeysImageButton;
    public RelativeLayout removeAdsLayout;
    public ImageButton settingsImageButton;
    public TextView newGameTextView;
    public TextView mistakesTextView;
    public TextView difficultyTextView;
    public TextView undoTextView;
    public TextView eraseTextView;
    public TextView notesTextView;
    public TextView hintTextView;
    public TextView keysNumberTextView;
    public TextView remainingEmptyTilesTextView;
    /**
     * Index i holds the button for digit i + 1, filled in that order in onCreate; every loop over
     * it assumes exactly nine entries.
     */
    public Button[] numberButtons;
    public Chronometer chronometer;
    public FrameLayout loadingFrameLayout;
    /**
     * Holds the latest pre-loss dialog created by updateMistakesText; a new one replaces it each
     * time the mistake count is above the limit.
     */
    public PreLossDialog lossDialog;

    /**
     * When true, onStop writes nothing, so whatever is already stored in the game-saving
     * preferences stays as it is.
     */
    public boolean keepGameSaved = false;
    public boolean chronometerRunning; // AKA timer

    public boolean adsRemoved;

    public SharedPreferences gameSavingPreferences; // Used to store current game state. (game id, time, mistakes...)
    public SharedPreferences settingsPreferences; // Contains game settings.
    public SharedPreferences statisticsPreferences; // Contains game statistics (games won, games started...)

    public int mistakes = 0; // The number of squares that were filled incorrectly.
    /**
     * Replaced by the intent extra in onCreate when present; startNewGame passes it on in the same
     * extra, and the new-puzzle query binds it.
     */
    public int difficultyId = 1;
    public boolean isMediumDifficulty = false; // A global variable for checking if the difficulty is medium or not
    public boolean isHardDifficulty = false; // A global variable for checking if the difficulty is hard or not
    public boolean isEasyDifficulty; // Set by PuzzleObserver when the loaded game is easy; nothing reads it.
    /**
     * Played time in milliseconds. It changes only when stopTimer runs or a saved time is
     * restored, so while the timer runs the live value comes from getElapsedTime.
     */
    public long elapsedTime; // elapsed time
    public SudokuGridAdapter sudokuAdapter;
    public GameRecord currentGame; // The game that is currently being played. Null if no game is being played.
    /**
     * Number of hints the user can still spend; setRemainingKeys keeps it, the settings
     * preferences and keysNumberTextView in step.
     */
    public int remainingKeys;
    public boolean sameNumberHighlightOn;
    public boolean regionHighlightOn;
    public boolean mistakesLimited; // Whether or not the user is allowed a limited number of mistakes. If the user makes more than 3 mistakes, the pre-loss dialog is shown.
    public boolean autoClearNotesOn;

    /**
     * While true, startTimer does nothing, so the onResume call cannot restart a game the user
     * paused.
     */
    public boolean isPaused = false;

    public boolean notesModeOn;

    public boolean showBannerAd;
    public boolean showInterstitialAd;
    public boolean showRewardedAd;

    public boolean rewardedAdShown;

    public boolean isPaidApp;

    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    /**
     * Set by endCurrentGame so that onStop does not write back a game that was just cleared.
     */
    public boolean isStopping;

    /**
     * Kept so onDestroy can remove the very object that onCreate added to the application's
     * listener list.
     */
    public SettingsLoadedCallback settingsLoadedCallback;

    /**
     * Theme id read when this instance was created; onResume compares it with the current one to
     * decide whether to recreate.
     */
    public int themeVersion;

    // Theme values and other values used by the grid
    public int gridColor;
    public int highlightedCellColor;
    public int highlightedNeighborColor;
    public int highlightedSameNumberColor;
    public int accentColor;
    public int accentDarkColor;
    public int textColor;
    public int wrongNumberColor;
    public int rightNumberColor;
    /**
     * Resolved once in onCreate from theme attributes; a theme change recreates the activity, so
     * they are read again rather than updated in place. updateNumberButtons switches between this
     * and textColor.
     */
    public int disabledButtonTextColor;

    /**
     * Undoes the setClickable(false) block at the end of onCreate for the four action views and
     * the nine digit buttons; the enabled state set by updateNumberButtons is separate.
     */
    public static void enableClickableButtons(MainActivity activity) {
        activity.undoTextView.setClickable(true);
        activity.eraseTextView.setClickable(true);
        activity.notesTextView.setClickable(true);
        activity.hintTextView.setClickable(true);
        for (byte i = 0; i < 9; i++) {
            activity.numberButtons[i].setClickable(true);
        }
    }

    /**
     * Static helper that takes the activity explicitly and only shows a new OnLossDialog under the
     * tag on_loss.
     */
    public static void showOnLossDialog(MainActivity activity) {
        new OnLossDialog().show(activity.getSupportFragmentManager(), "on_loss");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // Apply the current selected theme.
        ThemeHelper.applyAppCompatTheme(this);
        // The theme is applied before super.onCreate and setContentView so inflated views and the
        // attribute lookups below use it.
        ThemeHelper.loadTheme(getApplicationContext());
        // Stored so onResume can notice a theme change made on another screen.
        themeVersion = ThemeHelper.appliedTheme;

        super.onCreate(savedInstanceState);

        // Inflate the layout
        setContentView(R.layout.activity_main);

        t.v(getWindow());

        boolean redirectToGuideActivity = false;

        // Loaded before the redirect checks because hasSavedGame reads it.
        gameSavingPreferences = getSharedPreferences(getString(R.string.game_saving_preferences_key), MODE_PRIVATE);

        // If the user has not seen the guide before, redirect to GuideActivity.
        // finish() does not end onCreate, so each redirect returns right after it.
        if (!getSharedPreferences(getString(R.string.settings_preferences_key), MODE_PRIVATE)
                .getBoolean(getString(R.string.settings_preferences_guide_has_been_seen_key), false)) {
            redirectToGuideActivity = true;
            Intent intent = new Intent(MainActivity.this, GuideActivity.class);
            intent.putExtra(getString(R.string.settings_preferences_guide_is_on_first_time_open), true);
            startActivity(intent);
            finish();
            return;
        }

        if(!redirectToGuideActivity) {
            // If no difficulty is selected and no game is currently saved, redirect back to ChooseDifficultyActivity
            if (!getIntent().hasExtra(getString(R.string.settings_preferences_difficulty_key)))
                if (!hasSavedGame()) {
                    // With neither a chosen difficulty nor a saved game there is nothing to play,
                    // so the user goes back to pick a difficulty.
                    startActivity(new Intent(MainActivity.this, ChooseDifficultyActivity.class));
                    finish();
                    return;
                }
        }

        // Get difficulty or loaded game
        if (getIntent().hasExtra(getString(R.string.settings_preferences_difficulty_key))) {
            difficultyId = getIntent().getIntExtra(
                    getString(R.string.settings_preferences_difficulty_key), getResources().getInteger(R.integer.difficulty_id_easy));
            // Easy leaves both flags false, and every later branch treats that as easy.
            if (difficultyId == getResources().getInteger(R.integer.difficulty_id_medium)) {
                isMediumDifficulty = true;
            } else if (difficultyId == getResources().getInteger(R.integer.difficulty_id_hard)) {
                isHardDifficulty = true;
            }
        }

        settingsPreferences = getSharedPreferences(getString(R.string.settings_preferences_key), MODE_PRIVATE);

        autoClearNotesOn = settingsPreferences.getBoolean(getString(R.string.settings_preferences_auto_clear_notes_is_on_key), true);
        sameNumberHighlightOn = settingsPreferences.getBoolean(getString(R.string.settings_preferences_same_number_cell_highlight_is_on_key), true);
        regionHighlightOn = settingsPreferences.getBoolean(getString(R.string.settings_preferences_region_highlight_is_on_key), true);
        mistakesLimited = settingsPreferences.getBoolean(getString(R.string.settings_preferences_mistakes_are_limited_key), true);
        // On first run the hint count comes from the default_number_of_keys resource.
        remainingKeys = settingsPreferences.getInt(getString(R.string.settings_preferences_number_of_left_keys_key), getResources().getInteger(R.integer.default_number_of_keys));

        String[] statisticsPreferencesKeysForDifficulty = getResources().getStringArray(R.array.statistics_preferences_keys_by_difficulty);
        // Statistics are kept in a separate preferences file per difficulty: index 0 is easy, 1
        // medium, 2 hard. A hard game, for example, reads and writes the file named by entry 2.
        String statisticsPreferencesKeyForChosenDifficulty = statisticsPreferencesKeysForDifficulty[0];

        if(isMediumDifficulty)
            statisticsPreferencesKeyForChosenDifficulty = statisticsPreferencesKeysForDifficulty[1];
        else if(isHardDifficulty)
            statisticsPreferencesKeyForChosenDifficulty = statisticsPreferencesKeysForDifficulty[2];

        statisticsPreferences = getSharedPreferences(statisticsPreferencesKeyForChosenDifficulty, MODE_PRIVATE);

        // Get remove ads and ad properties
        adsRemoved = settingsPreferences.getBoolean(getString(R.string.settings_preferences_ads_removed_key), false);
        // Defaults to true, so when nothing is stored no ads are set up at all.
        isPaidApp = settingsPreferences.getBoolean(getString(R.string.settings_preferences_is_paid_app_key), true);
        showBannerAd = settingsPreferences.getBoolean(getString(R.string.settings_preferences_show_banner_ad), false);
        showInterstitialAd = settingsPreferences.getBoolean(getString(R.string.settings_preferences_show_interstitial_ad), false);
        showRewardedAd = settingsPreferences.getBoolean(getString(R.string.settings_preferences_show_rewarded_ad), false);

        MyApplication application = (MyApplication)getApplication();
        // Registered here and removed in onDestroy with the same reference.
        application.updateListeners.add(settingsLoadedCallback = new SettingsLoadedCallback(this));
        // Banner and interstitial setup also needs adsRemoved to be false, while loadAds below
        // runs for every non-paid build.
        if(!isPaidApp) {
            if (!adsRemoved) {
                // Show the banner ad if it is enabled.
                if (showBannerAd && !adsRemoved && !isPaidApp) {
                    FrameLayout adFrameLayout = findViewById(R.id.banner_ad_frame_layout);
                    // A banner is only added when the layout's frame for it is visible.
                    if(adFrameLayout.getVisibility() == View.VISIBLE) {
                        AdView adView = new AdView(this);
                        adView.setAdSize(AdSize.f);
                        adView.setAdUnitId(AdUnitIds.getInstance().bannerAdUnitId);
                        adFrameLayout.addView(adView);
                        AdRequest request = new AdRequest.Builder().build();
                        adView.loadAd(request);
                    }
                }
                if (!showBannerAd) {
                    // When the banner flag is off nothing is shown this time, but the flag is
                    // stored as true, so the next onCreate shows the banner. The interstitial and
                    // rewarded flags below follow the same pattern.
                    settingsPreferences.edit().putBoolean(getString(R.string.settings_preferences_show_banner_ad), true).apply();
                }

                // The interstitial object exists only on this path; it is loaded only while
                // showInterstitialAd is true, and showInterstitialIfReady shows it once loaded.
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(AdUnitIds.getInstance().interstitialAdUnitId);
                if (showInterstitialAd) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    settingsPreferences.edit().putBoolean(getString(R.string.settings_preferences_show_interstitial_ad), true).apply();
                }
            }

            // Passing true lets the on-open rewarded dialog appear once the rewarded ad has
            // loaded.
            loadAds(true);
        }

        newGameTextView = findViewById(R.id.new_game_text_view);
        mistakesTextView = findViewById(R.id.mistakes_number_text_view);
        difficultyTextView = findViewById(R.id.difficulty_text_view);
        undoTextView = findViewById(R.id.undo_text_view);
        eraseTextView = findViewById(R.id.erase_text_view);
        notesTextView = findViewById(R.id.notes_text_view);
        hintTextView = findViewById(R.id.hint_text_view);
        keysNumberTextView = findViewById(R.id.keys_number_text_view);
        remainingEmptyTilesTextView = findViewById(R.id.remaining_empty_tiles_text_view);
        addKeysImageButton = findViewById(R.id.add_keys_image_button);
        removeAdsLayout = findViewById(R.id.relative_layout_remove_ads);
        pauseImageButton = findViewById(R.id.pause_image_button);
        settingsImageButton = findViewById(R.id.settings_image_button);
        chronometer = findViewById(R.id.chronometer);
        gameBoardRecyclerView = findViewById(R.id.game_board_recycler_view);

        numberButtons = new Button[9];
        numberButtons[0] = findViewById(R.id.one_button);
        numberButtons[1] = findViewById(R.id.two_button);
        numberButtons[2] = findViewById(R.id.three_button);
        numberButtons[3] = findViewById(R.id.four_button);
        numberButtons[4] = findViewById(R.id.five_button);
        numberButtons[5] = findViewById(R.id.six_button);
        numberButtons[6] = findViewById(R.id.seven_button);
        numberButtons[7] = findViewById(R.id.eight_button);
        numberButtons[8] = findViewById(R.id.nine_button);

        loadingFrameLayout = findViewById(R.id.loading_frame_layout);

        // Get resources used by the grid
        TypedValue typedValue = new TypedValue();
        // One TypedValue is reused for each lookup, and each resolveAttribute overwrites its data,
        // so every color is copied into its field right after its own lookup. Passing true follows
        // references to the final value.
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.colorGrid, typedValue, true);
        gridColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorGridHighlightedCell, typedValue, true);
        highlightedCellColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorGridHighlightedNeighbor, typedValue, true);
        highlightedNeighborColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);
        accentColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorAccentDark, typedValue, true);
        accentDarkColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorText, typedValue, true);
        textColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorTextTransparent, typedValue, true);

        theme.resolveAttribute(R.attr.colorGridHighlightedSameNumber, typedValue, true);
        highlightedSameNumberColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorWrongNumber, typedValue, true);
        wrongNumberColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorRightNumber, typedValue, true);
        rightNumberColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorButtonTextDisabled, typedValue, true);
        disabledButtonTextColor = typedValue.data;

        // Grid decoration resources
        TypedArray ta = getTheme().obtainStyledAttributes(new int[] {
                R.attr.dividerItemDecorationDrawable});
        ta.getResourceId(0, 0);
        ta.recycle();

        // Infinite icons
        ta = getTheme().obtainStyledAttributes(new int[] {
                R.attr.infiniteIcon
        });
        ta.getResourceId(0, 0);
        ta.recycle();

        // Set the difficulty text.
        String difficultyString = getString(R.string.easy_difficulty);
        if (isMediumDifficulty) {
            difficultyString = getString(R.string.medium_difficulty);
        } else if (isHardDifficulty) {
            difficultyString = getString(R.string.hard_difficulty);
        }
        difficultyTextView.setText(difficultyString);

        // Mistakes is still 0 here; the saved count, if any, is applied later by
        // updateMistakesText.
        mistakesTextView.setText(mistakesLimited ? getString(R.string.mistakes_number_limited, mistakes) : String.valueOf(mistakes));

        // Set the remaining number of keys.
        keysNumberTextView.setText(String.valueOf(remainingKeys));

        // Initialize the Sudoku grid adapter
        sudokuAdapter = new SudokuGridAdapter(this.getApplicationContext(),
                this, this, this, this, this,
                regionHighlightOn, true,
                sameNumberHighlightOn,
                autoClearNotesOn,
                gridColor,
                highlightedCellColor,
                highlightedNeighborColor,
                highlightedSameNumberColor,
                accentColor,
                accentDarkColor,
                wrongNumberColor,
                textColor,
                rightNumberColor);

        // Set the layout manager and item decoration
        // Currently it shows 9 cells per row and has horizontal dividers
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 9);
        DividerItemDecoration rowDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        GridSpacingDecoration gridSpacingDividerDecoration = new GridSpacingDecoration(this);
        // Keep the remaining empty tiles counter in sync with the grid
        sudokuAdapter.registerAdapterDataObserver(new DataChangeObserver());
        gameBoardRecyclerView.addItemDecoration(rowDivider);
        gameBoardRecyclerView.addItemDecoration(gridSpacingDividerDecoration);
        gameBoardRecyclerView.setLayoutManager(gridLayoutManager);
        // The grid size does not depend on its contents, so RecyclerView can skip relayout of
        // itself when items change.
        gameBoardRecyclerView.setHasFixedSize(true);
        gameBoardRecyclerView.setAdapter(sudokuAdapter);

        // Initialize the chronometer
        chronometer.setFormat("%s");
        elapsedTime = 0L;
        // A new game starts counting from zero right away; a saved game starts later, after its
        // stored time has been restored.
        if (!hasSavedGame())
            startTimer();

        if(adsRemoved || isPaidApp) {
            removeAdsLayout.setVisibility(View.GONE);
        }

        // Set the on click listeners
        settingsImageButton.setOnClickListener(new MainSettingsClickListener(this));
        for (byte i = 0; i < 9; i++) {
            // Each digit button gets its own listener instance, and all of them act on this
            // activity.
            numberButtons[i].setOnClickListener(new MainNumberButtonListener(this));
        }
        newGameTextView.setOnClickListener(new MainRestartClickListener(this));
        addKeysImageButton.setOnClickListener(new MainPurchasesClickListener(this));
        removeAdsLayout.setOnClickListener(new MainPurchasesClickListenerAlt(this));
        pauseImageButton.setOnClickListener(new MainPauseClickListener(this));
        undoTextView.setOnClickListener(new MainUndoClickListener(this));
        eraseTextView.setOnClickListener(new EraseClickListener(this));
        notesTextView.setOnClickListener(new NotesToggleClickListener(this));
        hintTextView.setOnClickListener(new MainActionClickListener(this));

        // Disable buttons, the buttons will be reactivated after the puzzle is loaded.
        undoTextView.setClickable(false);
        eraseTextView.setClickable(false);
        notesTextView.setClickable(false);
        hintTextView.setClickable(false);
        for (byte i = 0; i < 9; i++) {
            numberButtons[i].setClickable(false);
        }

        if (hasSavedGame()) {
            // Load saved game
            final int gameId = gameSavingPreferences.getInt(getString(R.string.game_saving_preferences_game_id_key), 1);
            final long time = gameSavingPreferences.getLong(getString(R.string.game_saving_preferences_chronometer_time_key), 0L);
            final int savedMistakes = gameSavingPreferences.getInt(getString(R.string.game_saving_preferences_number_of_mistakes_key), 0);
            String savedGame = gameSavingPreferences.getString(getString(R.string.game_saving_preferences_game_state_key), "");
            String savedNotesState = gameSavingPreferences.getString(getString(R.string.game_saving_preferences_notes_state_key), "");

            // One state per cell for the 81 cells, and nine note flags per cell.
            byte[] cellStates = new byte[81];
            boolean[][] cellNotes = new boolean[81][9];

            for (int i = 0; i < 81; i++) {
                // Expects the format onStop writes: at least 81 characters, '-' for an empty cell
                // (-1), otherwise one digit. For example "53--7" gives 5, 3, -1, -1, 7. A shorter
                // string throws StringIndexOutOfBoundsException.
                if (savedGame.charAt(i) == '-')
                    cellStates[i] = -1;
                else
                    cellStates[i] = Byte.valueOf(String.valueOf(savedGame.charAt(i)));

                for (int j = 0; j < 9; j++) {
                    // Notes are 729 characters of '1' or '0', with cell i's note for digit j + 1
                    // at index i * 9 + j; for example, cell 10's note for digit 4 is at index 93.
                    if (savedNotesState.charAt(i * 9 + j) == '1') {
                        cellNotes[i][j] = true;
                    } else {
                        cellNotes[i][j] = false;
                    }
                }
            }

            // Load the puzzle
            PuzzleDao puzzleDao = (PuzzleDao) AppDatabase.getInstance(this.getApplicationContext()).getPurchaseRecordDao();
            // The 1 is the number of bind arguments, and bindLong uses 1-based indexes, so
            // argument 1 is the puzzle id.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Puzzle WHERE id = ?", 1);
            query.bindLong(1, gameId);
            // The LiveData reruns the query whenever the Puzzle table is invalidated, and it is
            // observed under this activity's lifecycle. PuzzleObserver receives the parsed cell
            // states and notes to apply to the loaded puzzle.
            puzzleDao.__db.getInvalidationTracker()
                    .createLiveData(new String[]{"Puzzle"}, false, new FirstPuzzleLookup(puzzleDao, query))
                    .observe(MainActivity.this, new PuzzleObserver(MainActivity.this, cellStates, cellNotes));
            // elapsedTime is set before startTimer, so the chronometer base becomes now minus the
            // saved time and the display continues from it.
            elapsedTime = time;
            startTimer();
            mistakes = savedMistakes;
            // A restored count above 3, with mistakes limited, shows the pre-loss dialog again
            // straight away.
            updateMistakesText();
        } else {
            // Obtain the first non-played PuzzleRecord with given difficulty.
            PuzzleDao puzzleDao = (PuzzleDao) AppDatabase.getInstance(this.getApplicationContext()).getPurchaseRecordDao();
            // Picks the unplayed puzzle of this difficulty with the lowest id.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Puzzle WHERE hasBeenPlayed = 0 AND difficultyId = ? ORDER BY id LIMIT 1", 1);
            query.bindLong(1, difficultyId);
            LiveData puzzles = puzzleDao.__db.getInvalidationTracker()
                    .createLiveData(new String[]{"Puzzle"}, false, new FirstPuzzleQuery(puzzleDao, query));
            // PuzzleLoadObserver receives the LiveData as well as the activity.
            puzzles.observe(MainActivity.this, new PuzzleLoadObserver(MainActivity.this, puzzles));

            // Only a new puzzle counts as a started game; restoring a saved game does not count it
            // again. The win rate is then recomputed against the new total.
            incrementGamesStarted();
            updateWinRate();
        }

        if(!isPaidApp) {
            int notificationsOn = settingsPreferences.getInt(getString(R.string.settings_preferences_notifications_are_on_key), 0);
            boolean notificationsScheduled = settingsPreferences.getBoolean(getString(R.string.settings_preferences_notifications_has_been_scheduled), false);
            // Only -1 turns notifications off, so the stored default 0 schedules them. The
            // has-been-scheduled flag keeps this to a single enqueue, since plain enqueue adds
            // another periodic job on every call.
            if (notificationsOn != -1 && !notificationsScheduled) {
                PeriodicWorkRequest notificationWork =
                        new PeriodicWorkRequest.Builder(NotificationsWorker.class, 24L, TimeUnit.HOURS)
                                .addTag(getString(R.string.notifications_worker_tag))
                                .build();

                WorkManager.getInstance(getApplicationContext())
                        .enqueue(notificationWork);

                settingsPreferences.edit().putBoolean(getString(R.string.settings_preferences_notifications_has_been_scheduled), true)
                        .apply();
            }
        }

        // Keep device from going into timeout if setting is on.
        keepScreenOnIfEnabled();

    }

    /**
     * Read-modify-write of the started-games counter; apply writes to disk in the background, but
     * the in-memory value changes at once, so the next read sees the new count.
     */
    public final void incrementGamesStarted() {
        statisticsPreferences.edit()
                .putInt(getString(R.string.statistics_preferences_games_started_number_key),
                statisticsPreferences.getInt(getString(R.string.statistics_preferences_games_started_number_key), 0) + 1)
                .apply();
    }

    public final void keepScreenOnIfEnabled() {
        // The stored setting defaults to true. This only adds the keep-screen-on flag.
        if(settingsPreferences.getBoolean(getString(R.string.settings_preferences_prevent_screen_timeout_is_on_key), true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * cantBePressedArray[i] true disables the button for digit i + 1 and greys its text; false
     * enables it again with the normal text color. The array needs at least nine entries.
     */
    public void updateNumberButtons(boolean[] cantBePressedArray) {
        for(int i = 0; i < 9; i++) {
            if (cantBePressedArray[i]) {
                numberButtons[i].setEnabled(false);
                numberButtons[i].setTextColor(disabledButtonTextColor);
            } else {
                numberButtons[i].setEnabled(true);
                numberButtons[i].setTextColor(textColor);
            }
        }
    }

    /**
     * Changes to the hint count go through here, so the field, the stored preference and the label
     * stay the same.
     */
    public void setRemainingKeys(int newNumber) {
        remainingKeys = newNumber;
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putInt(getString(R.string.settings_preferences_number_of_left_keys_key), remainingKeys);
        editor.apply();
        keysNumberTextView.setText(String.valueOf(remainingKeys));
    }

    public void onHintClicked() {
        // With no hints left the out-of-keys dialog is shown and nothing else happens.
        if(remainingKeys == 0) {
            OutOfKeysDialog dialog = new OutOfKeysDialog();
            dialog.show(getSupportFragmentManager(), "out_of_keys");
            return;
        }
        SudokuGridAdapter adapter = sudokuAdapter;
        // A negative value means no cell is selected.
        byte selectedCell = adapter.selectedCell;
        boolean success = false;
        if (selectedCell < 0) {
            // No cell is selected
            Toast.makeText(adapter.context, R.string.select_a_cell_toast, Toast.LENGTH_SHORT).show();
        } else if (adapter.givenCells[selectedCell] != 0) {
            Toast.makeText(adapter.context, R.string.hint_on_pre_filled_cell, Toast.LENGTH_SHORT).show();
        } else {
            byte[] solution = adapter.solution;
            // Any cell that differs from the solution gets the solution digit, whether it is empty
            // or wrong. For example, solution 7 with cell -1 or 3 places 7 and spends a key; a
            // cell already holding 7 shows a toast and spends nothing.
            if (solution[selectedCell] != adapter.cells[selectedCell]) {
                // Place the correct number in the selected cell
                adapter.placeNumber(solution[selectedCell]);
                success = true;
            } else {
                Toast.makeText(adapter.context, R.string.hint_on_a_filled_cell, Toast.LENGTH_SHORT).show();
            }
        }
        // Only a placed number costs a key; the three toast cases are free.
        if(success) {
            setRemainingKeys(remainingKeys - 1);
        }
    }

    public void stopTimer() {
        // The flag makes repeated calls harmless: a second stop does not overwrite elapsedTime
        // with a larger value.
        if(chronometerRunning) {
            chronometerRunning = false;
            chronometer.stop();
            // Played time is now minus the base; for example, base 410000 and now 500000 give
            // 90000 ms, shown as 1:30.
            elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
        }
    }

    public void startTimer() {
        // Start the timer unless it's already running or the game is paused.
        if(!chronometerRunning && !isPaused) {
            chronometerRunning = true;
            // Moving the base back by elapsedTime makes the display continue from where it
            // stopped; for example, 90000 ms saved at realtime 700000 gives base 610000 and the
            // display resumes at 1:30.
            chronometer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
            chronometer.start();
        }
    }

    /** Stops the timer and marks the game paused, so onResume does not restart the timer. */
    public void pauseGame() {
        // The timer stops before the flag is set, and the flag then keeps startTimer calls from
        // onResume from restarting it.
        stopTimer();
        isPaused = true;
    }

    public void resumeGame() {
        // The flag must be cleared first, because startTimer does nothing while it is set.
        isPaused = false;
        startTimer();
    }

    public void showInterstitialIfReady() {
        // The interstitial is shown only when it has loaded.
        if(interstitialAd.a()) {
            interstitialAd.show();
        }
    }

    public final long getElapsedTime() {
        // Reads the chronometer directly, so it is only meaningful while the timer runs; after
        // stopTimer, elapsedTime holds the frozen value.
        return SystemClock.elapsedRealtime() - chronometer.getBase();
    }

    public void loadAds(final boolean OnOpenDialogEnabled) {
        String adUnitId = AdUnitIds.getInstance().rewardedAdUnitId;

        // Each call builds a new RewardedAd and replaces the previous one in the field.
        rewardedAd = new RewardedAd(this, adUnitId);
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (OnOpenDialogEnabled) {
                    // Timestamps are wall-clock milliseconds; the default 0 lets the first
                    // successful load pass the interval check.
                    long oldTimestamp = settingsPreferences.getLong(getString(R.string.settings_preferences_latest_on_open_dialog_timestamp), 0L);
                    long newTimestamp = System.currentTimeMillis();

                    // Show the dialog at most once every 30 minutes
                    if (newTimestamp - oldTimestamp > 1800000L) {
                        if (showRewardedAd) {
                            OnOpenDialog dialog = new OnOpenDialog();
                            dialog.show(getSupportFragmentManager(), "on_open");
                            // The timestamp moves only when the dialog is actually shown, so a
                            // skipped showing does not restart the 30 minutes.
                            settingsPreferences.edit().putLong(getString(R.string.settings_preferences_latest_on_open_dialog_timestamp), newTimestamp).apply();
                        }
                    }
                    if (!showRewardedAd) {
                        // The first load with the flag off shows nothing but turns the flag on for
                        // later loads.
                        settingsPreferences.edit().putBoolean(getString(R.string.settings_preferences_show_rewarded_ad), true).apply();
                    }
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {

            }
        };
        AdRequest request = new AdRequest.Builder().build();
        rewardedAd.loadAd(request, callback);
    }

    /** Called with false once the rewarded ad has been shown. */
    public void setRewardedAdLoaded(boolean loaded) {
        rewardedAdShown = !loaded;
    }

    public void showNewGameDialog() {
        NewGameBottomSheet dialog = new NewGameBottomSheet();
        dialog.show(getSupportFragmentManager(), "new_game_dialog");
        t.v(getWindow());
    }

    /** Restarts this screen with a new game of the same difficulty. */
    public void startNewGame() {
        // onCreate restores a saved game whenever one exists, so a fresh puzzle of this difficulty
        // is chosen only if the stored game id is already -1 at that point.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(getString(R.string.settings_preferences_difficulty_key), difficultyId);
        startActivity(intent);
        finish();
    }

    public void clearSavedGame() {
        // Only the id is reset to -1; the other saved keys remain, but hasSavedGame then reports
        // no game and onCreate never reads them.
        gameSavingPreferences.edit().putInt(getString(R.string.game_saving_preferences_game_id_key), -1).apply();
    }

    /** Ends the game as a win does: the saved game is cleared and onStop does not save it again. */
    public void endCurrentGame() {
        // Clearing alone would not be enough, because onStop would otherwise write the current
        // board back under a valid id.
        clearSavedGame();
        isStopping = true;
    }

    public final boolean hasSavedGame() {
        // -1 is the stored value meaning no saved game, and it is also the default when the key
        // was never written.
        return gameSavingPreferences.getInt(getString(R.string.game_saving_preferences_game_id_key), -1) != -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here also stores the played time in elapsedTime, and onStop later saves that
        // value.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        t.v(getWindow());
        // The timer is restarted before a possible recreate(). Settings read here replace the
        // values read in onCreate, and the grid's adapter gets them too.
        startTimer();

        // Check if the app's theme must be updated
        // If so, recreate the activity, otherwise reload the preferences
        int prevThemeVersion = themeVersion;
        ThemeHelper.loadTheme(getApplicationContext());
        if(prevThemeVersion != ThemeHelper.appliedTheme) {
            // recreate runs onCreate again, so the grid colors and adapter are rebuilt from the
            // new theme.
            recreate();
        } else {
            autoClearNotesOn = settingsPreferences.getBoolean(getString(R.string.settings_preferences_auto_clear_notes_is_on_key), true);
            sameNumberHighlightOn = settingsPreferences.getBoolean(getString(R.string.settings_preferences_same_number_cell_highlight_is_on_key), true);
            regionHighlightOn = settingsPreferences.getBoolean(getString(R.string.settings_preferences_region_highlight_is_on_key), true);
            mistakesLimited = settingsPreferences.getBoolean(getString(R.string.settings_preferences_mistakes_are_limited_key), true);
            // The adapter holds its own copies of these flags, so they are written into it as well
            // as into the fields.
            sudokuAdapter.removeNotesOnPlace = autoClearNotesOn;
            sudokuAdapter.highlightSameValue = sameNumberHighlightOn;
            sudokuAdapter.highlightPeers = regionHighlightOn;
            keepScreenOnIfEnabled();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Nothing is saved after endCurrentGame, while keepGameSaved is set, or before a puzzle
        // has been loaded into currentGame.
        if(!isStopping && !keepGameSaved) {
            if(currentGame != null) {
                // currentGame.rank is what gets stored under the game-id key, and onCreate later
                // binds it as the Puzzle id.
                int savedGameId = currentGame.rank;
                // onPause has already stopped the timer by now, and stopTimer kept the played time
                // in elapsedTime.
                long timerTime = elapsedTime;
                byte[] gameState = sudokuAdapter.cells;
                boolean[][] notesState = sudokuAdapter.notes;
                StringBuilder saveGameBuilder = new StringBuilder(gameState.length);

                // Each cell becomes one character: -1 becomes '-', any other value its decimal
                // text; for example 5, -1, 9 gives "5-9". This is the format onCreate reads back.
                for (byte gameStateCell : gameState) {
                    if (gameStateCell == -1)
                        saveGameBuilder.append("-");
                    else
                        saveGameBuilder.append(gameStateCell);
                }

                // Sized from the array dimensions, 81 * 9 = 729 characters, one '1' or '0' per
                // note in cell-major order.
                StringBuilder saveNotesBuilder = new StringBuilder(notesState.length * notesState[0].length);
                for (int i = 0; i < 81; i++) {
                    for (int j = 0; j < 9; j++) {
                        saveNotesBuilder.append(notesState[i][j] ? "1" : "0");
                    }
                }

                SharedPreferences.Editor editor = gameSavingPreferences.edit();
                editor.putInt(getString(R.string.game_saving_preferences_game_id_key), savedGameId);
                editor.putLong(getString(R.string.game_saving_preferences_chronometer_time_key), timerTime);
                editor.putString(getString(R.string.game_saving_preferences_game_state_key), saveGameBuilder.toString());
                editor.putString(getString(R.string.game_saving_preferences_notes_state_key), saveNotesBuilder.toString());
                editor.putInt(getString(R.string.game_saving_preferences_number_of_mistakes_key), mistakes);
                // All five values go into one editor, so they are committed together.
                editor.apply();
            }
        }
    }

    @Override
    public void onDestroy() {
        ((MyApplication) getApplication()).updateListeners.remove(settingsLoadedCallback);
        super.onDestroy();
    }

    public final void updateMistakesText() {
        if(mistakesLimited) {
            mistakesTextView.setText(getString(R.string.mistakes_number_limited, mistakes));
            // The limit is more than 3, so the fourth mistake shows the dialog; each further call
            // while the count stays above 3 shows another one.
            if(mistakes > 3) {
                lossDialog = new PreLossDialog();
                lossDialog.show(getSupportFragmentManager(), "on_pre_loss");
            }
        } else {
            mistakesTextView.setText(String.valueOf(mistakes));
        }
    }

    public final void updateWinRate() {
        int games = statisticsPreferences.getInt(getString(R.string.statistics_preferences_games_started_number_key), 0);
        // A count of 0 is treated as 1 and also stored as started, so the division never divides
        // by zero.
        if (games == 0) {
            games = 1;
            incrementGamesStarted();
        }
        // Integer division truncates; for example, 3 wins out of 7 started gives 300 / 7 = 42.
        int winRate = (statisticsPreferences.getInt(getString(R.string.statistics_preferences_games_won_number_key), 0) * 100) / games;
        statisticsPreferences.edit().putInt(getString(R.string.statistics_preferences_win_rate_key), winRate).apply();
    }

    /**
     * A lost game was already counted as started, so the win rate is recomputed. The caller resets
     * the current win streak.
     */
    public void recordLoss() {
        // Only the stored win rate is recomputed; neither the started nor the won counter changes
        // here.
        updateWinRate();
    }

    /**
     * An inner class, so it can reach this activity's views and adapter. Only onChanged is
     * overridden, so only whole-data-set notifications refresh the counter; item-range
     * notifications go to the base class callbacks, which do nothing.
     */
    public class DataChangeObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            // The count of empty cells comes from the adapter each time, so the label always shows
            // the adapter's current board.
            remainingEmptyTilesTextView.setText(String.valueOf(sudokuAdapter.countEmpty()));
        }
    }

}
