/*
 * Shows the store screen for four in-app products. onCreate asks the application's billing client
 * for details of the remove_ads, keys_20, keys_50 and keys_120 SKUs. The a0 listener fills each
 * matching card's title, description and price, attaches click listeners and stores the product
 * list that findProduct searches. The activity also registers itself with MyApplication so that
 * onPurchasesReceived can toggle each card's pending label, and it unregisters in onDestroy.
 * onResume re-applies the theme if it changed while the screen was away.
 */
package com.app.android.sudokupro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.sudoku.ui.Keys20ClickListener;
import app.sudoku.ui.Keys50ClickListener;
import app.sudoku.ui.PurchaseClickListener;
import app.sudoku.ui.RemoveAdsClickListener;
import app.util.ThemeHelper;

import b.v.t;

import c.a.a.a.a0;
import c.a.a.a.f;
import c.a.a.a.g;
import c.a.a.a.u;
import c.a.a.a.x;
import c.a.a.a.z;

import com.android.billingclient.api.BillingClient;

import com.app.android.sudokupro.Application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PurchasesActivity extends AppCompatActivity implements MyApplication.PurchaseListener
{
    /**
     * Theme id last applied here; onResume compares against it to detect a theme change.
     */
    public int themeId;
    public TextView removeAdsPrice;
    public TextView removeAdsTitle;
    public TextView removeAdsDescription;
    public CardView removeAdsCard;
    public TextView keys20Price;
    public TextView keys20Title;
    public TextView keys20Description;
    public TextView keys50Price;
    public TextView keys50Title;
    public TextView keys50Description;
    public TextView keys120Price;
    public TextView keys120Title;
    public TextView keys120Description;
    public CardView keys20Card;
    public CardView keys50Card;
    public CardView keys120Card;
    public TextView removeAdsPendingPurchase;
    public TextView keys20PendingPurchase;
    public TextView keys50PendingPurchase;
    public TextView keys120PendingPurchase;
    /**
     * Null until the details query succeeds; findProduct reads it.
     */
    public List<z> products;
    /**
     * Read with a default of true, so a missing paid-app key counts as ads already removed.
     */
    public boolean adsRemoved;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t.v(getWindow());
        ThemeHelper.applyAppCompatTheme(this);

        ThemeHelper.loadTheme(this);
        themeId = ThemeHelper.appliedTheme;
        setContentView(R.layout.activity_purchases);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTheme);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.title_activity_purchases);

        preferences = getApplicationContext().getSharedPreferences(getString(R.string.settings_preferences_key), Context.MODE_PRIVATE);
        adsRemoved = preferences.getBoolean(getString(R.string.settings_preferences_is_paid_app_key), true);
        removeAdsPrice = findViewById(R.id.remove_ads_price_text_view);
        removeAdsPendingPurchase = findViewById(R.id.remove_ads_pending_purchase_text_view);
        removeAdsTitle = findViewById(R.id.remove_ads_title_text_view);
        removeAdsDescription = findViewById(R.id.remove_ads_description_text_view);
        removeAdsCard = findViewById(R.id.remove_ads_card);
        keys20Title = findViewById(R.id.keys_20_title_text_view);
        keys20Description = findViewById(R.id.keys_20_description_text_view);
        keys20PendingPurchase = findViewById(R.id.keys_20_pending_purchase_text_view);
        keys20Price = findViewById(R.id.keys_20_price_text_view);
        keys20Card = findViewById(R.id.keys_20_card);
        keys50Title = findViewById(R.id.keys_50_title_text_view);
        keys50Description = findViewById(R.id.keys_50_description_text_view);
        keys50PendingPurchase = findViewById(R.id.keys_50_pending_purchase_text_view);
        keys50Price = findViewById(R.id.keys_50_price_text_view);
        keys50Card = findViewById(R.id.keys_50_card);
        keys120Title = findViewById(R.id.keys_120_title_text_view);
        keys120Description = findViewById(R.id.keys_120_description_text_view);
        keys120PendingPurchase = findViewById(R.id.keys_120_pending_purchase_text_view);
        keys120Price = findViewById(R.id.keys_120_price_text_view);
        keys120Card = findViewById(R.id.keys_120_card);

        List<String> skuList = new ArrayList<>();
        skuList.add("remove_ads");
        skuList.add("keys_20");
        skuList.add("keys_50");
        skuList.add("keys_120");
        // The query below receives this copy, not skuList.
        List<String> skuListCopy = new ArrayList<>(skuList);

        // query the product details of the SKUs above from the billing client
        MyApplication app = (MyApplication) getApplication();
        final BillingClient billingClient = app.billingClient;
        // Handles both outcomes. It is passed into the query and is also called directly with a
        // null list when the query cannot be made, which always sends those direct calls to the
        // toast branch.
        final a0 listener = new a0() {
            @Override
            public void a(c.a.a.a.t billingResult, List<z> skuDetailsList)
            {
                // Cards are filled only when the result's a field is 0 and a list arrived;
                // anything else shows the retry toast and leaves the progress bar visible.
                if (billingResult.a == 0 && skuDetailsList != null)
                {
                    products = skuDetailsList;
                    findViewById(R.id.loading_progress_bar).setVisibility(View.GONE);

                    // Each product is matched by its c() value against the four SKU strings, and
                    // d(), a() and b() fill the title, description and price. A product with any
                    // other SKU is skipped, and a SKU absent from the list leaves its card as the
                    // layout set it.
                    for (z productDetails : products)
                    {
                        if ("remove_ads".equals(productDetails.c()))
                        {
                            PurchasesActivity.this.removeAdsCard.setVisibility(View.VISIBLE);
                            PurchasesActivity.this.removeAdsTitle.setText(productDetails.d());
                            PurchasesActivity.this.removeAdsDescription.setText(productDetails.a());
                            PurchasesActivity.this.removeAdsPrice.setText(productDetails.b());
                        }
                        else if ("keys_20".equals(productDetails.c()))
                        {
                            PurchasesActivity.this.keys20Card.setVisibility(View.VISIBLE);
                            PurchasesActivity.this.keys20Title.setText(productDetails.d());
                            PurchasesActivity.this.keys20Description.setText(productDetails.a());
                            PurchasesActivity.this.keys20Price.setText(productDetails.b());
                        }
                        else if ("keys_50".equals(productDetails.c()))
                        {
                            PurchasesActivity.this.keys50Card.setVisibility(View.VISIBLE);
                            PurchasesActivity.this.keys50Title.setText(productDetails.d());
                            PurchasesActivity.this.keys50Description.setText(productDetails.a());
                            PurchasesActivity.this.keys50Price.setText(productDetails.b());
                        }
                        else if ("keys_120".equals(productDetails.c()))
                        {
                            PurchasesActivity.this.keys120Card.setVisibility(View.VISIBLE);
                            PurchasesActivity.this.keys120Title.setText(productDetails.d());
                            PurchasesActivity.this.keys120Description.setText(productDetails.a());
                            PurchasesActivity.this.keys120Price.setText(productDetails.b());
                        }
                    }

                    // Click listeners go on all four cards, whether or not their product came
                    // back; the keys_120 card uses the general PurchaseClickListener.
                    PurchasesActivity.this.removeAdsCard.setOnClickListener(new RemoveAdsClickListener(PurchasesActivity.this));
                    PurchasesActivity.this.keys20Card.setOnClickListener(new Keys20ClickListener(PurchasesActivity.this));
                    PurchasesActivity.this.keys50Card.setOnClickListener(new Keys50ClickListener(PurchasesActivity.this));
                    PurchasesActivity.this.keys120Card.setOnClickListener(new PurchaseClickListener(PurchasesActivity.this));

                    // hide the remove ads offer when ads are already removed or the app is paid
                    if (preferences.getBoolean(getString(R.string.settings_preferences_ads_removed_key), false) || adsRemoved)
                    {
                        PurchasesActivity.this.removeAdsCard.setVisibility(View.GONE);
                    }
                }
                else
                {
                    Toast.makeText(PurchasesActivity.this, R.string.try_again_toast, Toast.LENGTH_LONG).show();
                }
            }
        };

        c.a.a.a.h client = (c.a.a.a.h) billingClient;

        // When d() is false no query is sent; the listener gets u.m and a null list right away.
        if (!client.d())
        {
            listener.a(u.m, null);
        }
        else
        if (TextUtils.isEmpty("inapp"))
        {
            c.a.a.b.a_2.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
            listener.a(u.f, null);
        }
        else
        {
            // f receives the query object built from the client, the inapp type, the SKU copy and
            // the listener, plus 30000L and a g wrapping the same listener. A null return makes
            // the listener run at once with client.h() and a null list.
            if (client.f(new f(
                            client,
                            "inapp",
                            skuListCopy,
                            listener),
                    30000L,
                    new g(listener))== null)
            {
                listener.a(client.h(), null);
            }
        }

        ((MyApplication) getApplication()).purchaseListeners.add(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        t.v(getWindow());

        // For example, the screen was built with theme A and the setting changed to B elsewhere.
        // The reload yields B, setTheme(B) runs and themeId becomes B, so the next resume sees no
        // change.
        int previousTheme = themeId;
        ThemeHelper.loadTheme(this);
        if (previousTheme != ThemeHelper.appliedTheme)
        {
            ThemeHelper.loadTheme(getApplicationContext());
            setTheme(ThemeHelper.appliedTheme);
            ThemeHelper.loadTheme(this);
            themeId = ThemeHelper.appliedTheme;
        }
    }

    @Override
    public void onDestroy()
    {
        ((MyApplication) getApplication()).purchaseListeners.remove(this);
        // Removal comes before super.onDestroy and mirrors the add at the end of onCreate, so the
        // application's listener list stops pointing at this activity once it is gone.
        super.onDestroy();
    }

    @Override
    public void onPurchasesReceived(List<x> purchases)
    {
        // A null list is ignored entirely, with no toast.
        if (purchases != null)
        {
            String text = "";

            for (x purchase : purchases)
            {
                // A purchase whose a() is 2 shows its SKU's pending label, and any other value
                // hides it. SKUs outside the four are left alone in both branches.
                if (purchase.a() == 2)
                {
                    // handle pending purchases
                    if ("remove_ads".equals(purchase.d()))
                    {
                        removeAdsPendingPurchase.setVisibility(View.VISIBLE);
                    }
                    else if ("keys_20".equals(purchase.d()))
                    {
                        keys20PendingPurchase.setVisibility(View.VISIBLE);
                    }
                    else if ("keys_50".equals(purchase.d()))
                    {
                        keys50PendingPurchase.setVisibility(View.VISIBLE);
                    }
                    else if ("keys_120".equals(purchase.d()))
                    {
                        keys120PendingPurchase.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // handle purchases that are not pending
                    if ("remove_ads".equals(purchase.d()))
                    {
                        removeAdsPendingPurchase.setVisibility(View.GONE);
                    }
                    else if ("keys_20".equals(purchase.d()))
                    {
                        keys20PendingPurchase.setVisibility(View.GONE);
                    }
                    else if ("keys_50".equals(purchase.d()))
                    {
                        keys50PendingPurchase.setVisibility(View.GONE);
                    }
                    else if ("keys_120".equals(purchase.d()))
                    {
                        keys120PendingPurchase.setVisibility(View.GONE);
                    }
                }

                // Every purchase, known SKU or not, adds its d() value, a colon, its a() value and
                // a comma, so two purchases yield "d1: a1, d2: a2, " with a trailing separator.
                text = text
                        + purchase.d()
                        + ": "
                        + purchase.a()
                        + ", ";
            }

            // Shown once per call, after the loop, even when no label changed.
            Toast.makeText(PurchasesActivity.this, text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_purchases_activity, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.purchases_history_menu_item)
        {
            // The store screen is not finished, so back from history returns here.
            Intent expensesIntent = new Intent(PurchasesActivity.this, PurchaseHistoryActivity.class);
            startActivity(expensesIntent);
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Searches products in order by c() value and returns the first match, or null when none
     * matches. It must run only after the details query has succeeded, because products is null
     * before that.
     */
    public z findProduct(String skuKey)
    {
        for (z product : products)
        {
            if (skuKey.equals(product.c()))
            {
                return product;
            }
        }

        return null;
    }
}
