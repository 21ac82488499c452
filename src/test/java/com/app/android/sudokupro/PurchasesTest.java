/*
 * Checks in-app purchases end to end against the store screen, the game screen, settings and the
 * PurchaseRecord table. Purchases are handed in either pending or completed. The tests then wait
 * for keys, ad flags, toasts, pending labels and records to change. openStore waits for the
 * product list. keys reads the stored count with the starting 3 as default, and records and rows
 * read the stored and shown purchase names.
 */
package com.app.android.sudokupro;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.h;

import com.app.android.sudokupro.Application.MyApplication;
import com.app.android.sudokupro.Singletons.AppDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 (purchases) and 17 (purchase history), and the purchase-handling rules. */
public class PurchasesTest extends AppTestBase {

    @Test
    public void storeListsTheFourProductsAndATapBuysNothing() {
        passGuide();
        PurchasesActivity store = openStore();
        // Each of the four cards must be shown, and tapping them must grant nothing.
        for (View card : new View[] {store.removeAdsCard, store.keys20Card, store.keys50Card, store.keys120Card}) {
            assertEquals(View.VISIBLE, card.getVisibility());
            card.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is granted: no key count is stored and ads are still on.
        assertFalse(settings().contains(app.getString(R.string.settings_preferences_number_of_left_keys_key)));
        assertFalse(settings().getBoolean(app.getString(R.string.settings_preferences_ads_removed_key), false));
        // The default is true, so this passes only if the paid flag is stored as false.
        assertFalse(settings().getBoolean(app.getString(R.string.settings_preferences_is_paid_app_key), true));
        assertTrue(records().isEmpty());
    }

    @Test
    public void purchasedKeyPackIsConsumedIntoKeysAndRecorded() {
        passGuide();
        MainActivity game = startGame(1);
        // A new player starts with 3 keys.
        assertEquals("3", game.keysNumberTextView.getText().toString());
        h.handInPurchase("keys_50", false);
        // A completed 50-key pack is consumed into the count, 3 + 50 = 53, both shown and stored.
        waitFor(() -> "53".equals(game.keysNumberTextView.getText().toString()));
        assertEquals(53, keys());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.plus_50_keys)));
        waitFor(() -> records().equals(singletonList(app.getString(R.string.keys_50_purchase_name))));
    }

    @Test
    public void purchasedRemoveAdsIsAcknowledgedRecordedAndHidesTheOffers() {
        passGuide();
        MainActivity game = startGame(1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.relative_layout_remove_ads).getVisibility());
        assertEquals(View.VISIBLE, openStore().removeAdsCard.getVisibility());
        h.handInPurchase("remove_ads", false);
        waitFor(() -> game.adsRemoved);
        assertTrue(settings().getBoolean(app.getString(R.string.settings_preferences_ads_removed_key), false));
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.ads_removed_toast)));
        waitFor(() -> records().equals(singletonList(app.getString(R.string.remove_ads_purchase_name))));
        // Removing ads grants no keys.
        assertEquals(3, keys());

        PurchasesActivity store = openStore();
        // The owned remove-ads offer is hidden, while the key packs stay.
        assertEquals(View.GONE, store.removeAdsCard.getVisibility());
        assertEquals(View.VISIBLE, store.keys20Card.getVisibility());
        MainActivity next = startGame(2);
        // The ads-removed flag also hides the banner in games started afterwards.
        assertEquals(View.GONE, next.findViewById(R.id.relative_layout_remove_ads).getVisibility());
    }

    @Test
    public void tapOnRemoveAdsTheStoreAlreadyOwnsRestoresIt() {
        passGuide();
        PurchasesActivity store = openStore();
        h.handInPurchase("remove_ads", false); // owned in the store; the app has not heard of it yet
        // The app learns of the owned item only on the tap, which restores it rather than buying
        // it again.
        store.removeAdsCard.performClick();
        assertTrue(settings().getBoolean(app.getString(R.string.settings_preferences_ads_removed_key), false));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.item_restored)));
    }

    @Test
    public void pendingPurchaseShowsItsLabelAndGrantsNothingUntilItCompletes() {
        passGuide();
        PurchasesActivity store = openStore();
        h.handInPurchase("keys_120", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the pending product's card shows its pending label.
        assertEquals(View.VISIBLE, store.keys120PendingPurchase.getVisibility());
        assertEquals(View.GONE, store.keys20PendingPurchase.getVisibility());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.keys_120_purchase_pending)));
        // A pending purchase grants no keys.
        assertEquals(3, keys());

        h.handInPurchase("keys_120", false);
        // Completing the same purchase adds 120 to the 3 starting keys, giving 123, and hides the
        // label.
        waitFor(() -> keys() == 123);
        assertEquals(View.GONE, store.keys120PendingPurchase.getVisibility());
        waitFor(() -> records().equals(singletonList(app.getString(R.string.keys_120_purchase_name))));
    }

    @Test
    public void menuOpensTheHistoryWhichListsRecordedPurchasesAsTheyArrive() {
        passGuide();
        PurchasesActivity store = openStore();
        h.handInPurchase("keys_20", false);
        waitFor(() -> records().size() == 1);

        shadowOf(store).clickMenuItem(R.id.purchases_history_menu_item);
        Intent intent = shadowOf(store).getNextStartedActivity();
        assertEquals(PurchaseHistoryActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseHistoryActivity history = launch(PurchaseHistoryActivity.class, intent);
        RecyclerView list = history.findViewById(R.id.purchase_history_recycler_view);
        // The history lists recorded purchases. The second purchase arrives while the history is
        // open and must appear without relaunching it.
        waitFor(() -> rows(list).equals(singletonList("20 keys")));

        h.handInPurchase("remove_ads", false);
        waitFor(() -> rows(list).equals(Arrays.asList("20 keys", "Remove ads")));
    }

    @Test
    public void closedScreensLeaveTheApplicationsListenerLists() {
        passGuide();
        MyApplication application = (MyApplication) app;
        Robolectric.buildActivity(PurchasesActivity.class).setup().destroy();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra(app.getString(R.string.settings_preferences_difficulty_key), 1)).setup();
        waitFor(() -> game.get().currentGame != null);
        game.pause().stop().destroy();
        // Each destroyed screen must have removed the listeners it registered with the
        // application.
        assertTrue(application.purchaseListeners.isEmpty());
        assertTrue(application.updateListeners.isEmpty());
    }

    private PurchasesActivity openStore() {
        PurchasesActivity store = launch(PurchasesActivity.class, new Intent(app, PurchasesActivity.class));
        // Waits for the product list so that card visibility reflects it.
        waitFor(() -> store.products != null);
        return store;
    }

    private int keys() {
        // 3 is the count a player starts with, as the game screen's label shows before any
        // purchase.
        return settings().getInt(app.getString(R.string.settings_preferences_number_of_left_keys_key), 3);
    }

    /** The names in the PurchaseRecord table, oldest first. */
    private List<String> records() {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT name FROM PurchaseRecord ORDER BY id")) {
            while (cursor.moveToNext()) names.add(cursor.getString(0));
        }
        return names;
    }

    /** The titles the history list shows. */
    private static List<String> rows(RecyclerView list) {
        // A RecyclerView creates item views only when laid out, so the list is measured and laid
        // out at a fixed 480 by 800 before its children are read. Only the rows that fit are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.purchase_title_text_view);
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
