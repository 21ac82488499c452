/*
 * Lists colour schemes as numbered cards and applies the one the user taps as the app theme.
 * setThemes supplies the array and its length, and getItemCount returns that length, which stays 0
 * until setThemes runs, so no card binds before then. A tap stores the position as the theme id in
 * the settings preferences, updates ThemeHelper's static state and recreates the hosting activity.
 * That activity must be the ThemesActivity passed in as the listener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ColorScheme;
import app.util.ThemeHelper;

import com.app.android.sudokupro.R;
import com.app.android.sudokupro.ThemesActivity;

public class ThemeAdapter extends RecyclerView.Adapter {

    // ─── Data ─────────────────────────────────────────────────────────────────
    public final ThemeListener listener;
    public ColorScheme[] themes;
    public int themeCount;

    // ─── ViewHolder ──────────────────────────────────────────────────────────

    public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView card;
        public TextView label;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            label = itemView.findViewById(R.id.text_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ThemeListener themeListener = ThemeAdapter.this.listener;
            int position = getAdapterPosition();
            // The listener is cast to ThemesActivity, so any other host fails here. The list
            // position is stored directly as the theme id, so the saved id equals the scheme's
            // index in themes.
            Activity activity = (ThemesActivity) themeListener;
            // Persist the chosen theme and restart the activity to apply it.
            activity.getSharedPreferences(activity.getString(R.string.settings_preferences_key), 0).edit()
                    .putInt(activity.getString(R.string.settings_preferences_theme_id_key), position).apply();
            // ThemeHelper's static id, theme resource and changed flag are all set before
            // recreate(), so they are already in place while the activity is rebuilt.
            ThemeHelper.themeId = position;
            ThemeHelper.updateThemeResource();
            ThemeHelper.themeChanged = true;
            activity.recreate();
        }
    }

    // ─── Interfaces ──────────────────────────────────────────────────────────

    public interface ThemeListener { }

    // ─── Constructor ─────────────────────────────────────────────────────────

    public ThemeAdapter(ThemeListener listener) {
        this.listener = listener;
    }

    public void setThemes(ColorScheme[] themes) {
        this.themes = themes;
        // themes must not be null, since its length becomes the item count.
        this.themeCount = themes.length;
    }

    // ─── RecyclerView overrides ──────────────────────────────────────────────

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.view.View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_view, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        // Each card previews its scheme: the primary colour fills the card, and the text and
        // highlight colours style the label.
        viewHolder.card.setBackgroundColor(themes[position].primaryColor);
        viewHolder.label.setTextColor(themes[position].textColor);
        viewHolder.label.setBackgroundColor(themes[position].highlightColor);
        // Labels are 1-based, so the scheme at position 0 shows "1".
        viewHolder.label.setText(String.valueOf(viewHolder.getAdapterPosition() + 1));
    }

    @Override
    public int getItemCount() {
        return themeCount;
    }
}
