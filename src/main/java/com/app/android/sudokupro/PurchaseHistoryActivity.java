/*
 * Lists the user's purchase records. A PurchaseViewModel exposes them as LiveData, and an observer
 * hands each new list to a PurchaseHistoryAdapter shown in a vertical RecyclerView under the
 * toolbar.
 */
package com.app.android.sudokupro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PurchaseHistoryAdapter;
import app.model.PurchaseRecord;
import app.util.ThemeHelper;
import app.viewmodel.PurchaseViewModel;

import b.v.t;

import java.util.List;

public class PurchaseHistoryActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyAppCompatTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_activity_purchase_history);
        t.v(getWindow());

        RecyclerView recyclerView = findViewById(R.id.purchase_history_recycler_view);

        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes and the same LiveData is observed again.
        PurchaseViewModel viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        LiveData<List<PurchaseRecord>> purchaseRecords = viewModel.purchaseRecords;
        PurchaseHistoryAdapter adapter = new PurchaseHistoryAdapter();
        recyclerView.setAdapter(adapter);
        // The RecyclerView is given a fresh LayoutManager built with this activity as its Context,
        // an orientation and a reverse flag.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The list's size may change each time the record list is replaced.
        recyclerView.setHasFixedSize(false);

        // Observing with this activity as owner delivers updates only while it is at least started
        // and drops the observer when it is destroyed.
        purchaseRecords.observe(this, new Observer<List<PurchaseRecord>>() {
            @Override
            public void onChanged(List<PurchaseRecord> purchaseRecords) {
                // The whole list is swapped and every row rebound, with no per-item diffing.
                adapter.purchases = purchaseRecords;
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
