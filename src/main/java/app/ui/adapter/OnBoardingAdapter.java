/*
 * Shows a list of Message items, one inflated row each: the row's title takes the message text,
 * and its image appears only for selected messages, using the message's number as the drawable
 * resource id. The adapter keeps the caller's list itself rather than a copy, so later edits to
 * that list show up once RecyclerView is told to redraw.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Message;

import com.app.android.sudokupro.R;

import java.util.List;

public class OnBoardingAdapter extends RecyclerView.Adapter {

    /** Messages to display. */
    public List<Message> items;

    public OnBoardingAdapter(List<Message> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OnBoardingViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_container_on_boarding, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final OnBoardingViewHolder viewHolder = (OnBoardingViewHolder) holder;
        final Message item = items.get(position);
        viewHolder.titleView.setText(item.text);
        // Unselected rows use GONE, so the hidden icon takes no space. The else branch also resets
        // a recycled row that showed an icon for an earlier, selected message.
        if (item.selected) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(item.number);
        } else {
            viewHolder.iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** ViewHolder that binds a single on-boarding page row. */
    public class OnBoardingViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;

        public OnBoardingViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.on_boarding_title_text_view);
            iconView = itemView.findViewById(R.id.image_view_on_boarding);
        }
    }
}
