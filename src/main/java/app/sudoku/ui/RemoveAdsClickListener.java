/*
 * Starts the "remove_ads" purchase flow. If billing reports the item as already owned and the
 * ads-removed flag is not set yet, it restores the flag locally.
 */
package app.sudoku.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import com.app.android.sudokupro.Application.MyApplication;
import com.app.android.sudokupro.PurchasesActivity;
import com.app.android.sudokupro.R;

public class RemoveAdsClickListener implements View.OnClickListener {
    public final PurchasesActivity activity;
    public RemoveAdsClickListener(PurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(activity.findProduct("remove_ads")).build();
        int responseCode = ((MyApplication) activity.getApplication())
                .billingClient.launchBillingFlow(activity, flowParams)
                .getResponseCode();
        SharedPreferences preferences;
        // Short-circuit order matters here. preferences is assigned only when the code is
        // ITEM_ALREADY_OWNED, and it is used only inside this branch. Mode 0 is private mode, and
        // an already-true flag skips the restore.
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED &&
                !(preferences = activity.getSharedPreferences(activity
                        .getString(R.string.settings_preferences_key), 0))
                        .getBoolean(activity.getString(R.string
                                .settings_preferences_ads_removed_key), false)) {
            // apply saves the flag asynchronously. Update listeners are then notified, and a long
            // toast confirms the restore.
            preferences.edit().putBoolean(activity
                    .getString(R.string.settings_preferences_ads_removed_key), true).apply();
            ((MyApplication) activity.getApplication()).notifyUpdateListeners();
            Toast.makeText(activity, R.string.item_restored, Toast.LENGTH_LONG).show();
        }
    }
}
