/*
 * Lists purchase records, one row each, showing the record's product id and its purchase time as a
 * date. purchases starts as an empty list, so the list stays blank until callers assign or fill
 * it, and getItemCount follows whatever list is currently assigned.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PurchaseRecord;

import com.app.android.sudokupro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter {

    // ─── Data ─────────────────────────────────────────────────────────────────
    public List<PurchaseRecord> purchases = new ArrayList<>(0);

    // ─── ViewHolder ──────────────────────────────────────────────────────────

    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;

        public PurchaseViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.purchase_title_text_view);
            dateView = itemView.findViewById(R.id.purchase_date_text_view);
        }
    }

    // ─── RecyclerView overrides ──────────────────────────────────────────────

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        android.view.View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.purchase_history_item_view, parent, false);
        return new PurchaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PurchaseViewHolder viewHolder = (PurchaseViewHolder) holder;
        viewHolder.titleView.setText(purchases.get(position).productId);
        // purchaseTime is read as milliseconds since the epoch, and Date.toString renders it in
        // the default time zone using its fixed English pattern.
        viewHolder.dateView.setText(new Date(purchases.get(position).purchaseTime).toString());
    }

    @Override
    public int getItemCount() {
        return purchases.size();
    }
}
