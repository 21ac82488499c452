/*
 * Offers three difficulty buttons that all lead into startMainWithDifficulty. That method passes
 * the chosen level to MainActivity as an Intent extra and then closes this screen. The easy,
 * medium and hard buttons send 1, 2 and 3. t.v is applied to the window in onCreate and again in
 * onResume.
 */
package com.app.android.sudokupro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.ThemeHelper;

import androidx.appcompat.app.AppCompatActivity;
import b.v.t;

public class ChooseDifficultyActivity extends AppCompatActivity {
    /**
     * The extra is keyed by the difficulty preference key string, so MainActivity must read it
     * with that same resource; finish() drops the chooser from the back stack.
     */
    public static void startMainWithDifficulty(ChooseDifficultyActivity activity, int difficulty)
    {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(activity.getString(R.string.settings_preferences_difficulty_key), difficulty);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t.v(getWindow());
        ThemeHelper.applyAppCompatTheme(this);

        ThemeHelper.loadTheme(this);
        int themeId = ThemeHelper.appliedTheme;
        setContentView(R.layout.activity_choose_difficulty);

        View easyButton = findViewById(R.id.easy_difficulty_button);
        easyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainWithDifficulty(ChooseDifficultyActivity.this, 1);
            }
        });

        View mediumButton = findViewById(R.id.medium_difficulty_button);
        mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainWithDifficulty(ChooseDifficultyActivity.this, 2);
            }
        });

        View hardButton = findViewById(R.id.hard_difficulty_button);
        hardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainWithDifficulty(ChooseDifficultyActivity.this, 3);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Repeated on every resume, not only at creation.
        t.v(getWindow());
    }
}
