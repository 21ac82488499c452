/*
 * Shows the ads disclaimer layout and, once its OK button is tapped, opens the difficulty chooser;
 * ThemeHelper runs before super.onCreate, and t.v runs on the window after the layout is set.
 */
package com.app.android.sudokupro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.util.ThemeHelper;

import androidx.appcompat.app.AppCompatActivity;
import b.v.t;

public class AdsDisclaimerActivity extends AppCompatActivity implements View.OnClickListener {
    public Button okButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyAppCompatTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ads_disclaimer);
        t.v(getWindow());



        okButton = findViewById(R.id.button_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Matching by id means only the OK button navigates. No finish() follows, so pressing back
        // from the chooser returns to the disclaimer.
        if (v.getId() == okButton.getId())
        {
            Intent chooseDifficultyIntent = new Intent(this, ChooseDifficultyActivity.class);
            startActivity(chooseDifficultyIntent);
        }
    }
}
