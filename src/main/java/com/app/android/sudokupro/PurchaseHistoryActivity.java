package com.app.android.sudokupro;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PurchaseHistoryAdapter;
import app.model.PurchaseRecord;
import app.util.ThemeHelper;
import app.viewmodel.PurchaseViewModel;

import b.b.k.h;
import b.o.a0;
import b.o.r;
import b.v.t;

import java.util.List;

/**
 * Lists past purchases from the view model and redraws the whole list on each update.
 */
public class PurchaseHistoryActivity extends h {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyAppCompatTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        w(toolbar);

        s().m(true);
        setTitle(R.string.title_activity_purchase_history);
        t.v(getWindow());

        RecyclerView recyclerView = findViewById(R.id.purchase_history_recycler_view);

        // The view model is tied to this activity, so the records survive rotation.
        PurchaseViewModel viewModel = new a0(this).a(PurchaseViewModel.class);
        LiveData<List<PurchaseRecord>> purchaseRecords = viewModel.purchaseRecords;
        PurchaseHistoryAdapter adapter = new PurchaseHistoryAdapter();
        recyclerView.setAdapter(adapter);
        // The RecyclerView is given a fresh LayoutManager built with only an orientation and a
        // reverse flag, and with no Context passed.
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(false);

        // Observation follows this activity's lifecycle, so updates stop once it is destroyed.
        purchaseRecords.d(this, new r<List<PurchaseRecord>>() {
            @Override
            public void a(List<PurchaseRecord> purchaseRecords) {
                adapter.purchaseRecords = purchaseRecords;
                // The full list is replaced, so every row is rebound rather than only changed
                // rows.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        t.v(getWindow());
    }
}
