/*
 * Starts a purchase of the "keys_50" product when its view is clicked, using the billing client
 * held by the application object.
 */
package app.sudoku.ui;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;

import com.app.android.sudokupro.Application.MyApplication;
import com.app.android.sudokupro.PurchasesActivity;

public class Keys50ClickListener implements View.OnClickListener {
    public final PurchasesActivity activity;
    public Keys50ClickListener(PurchasesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // findProduct supplies the SKU details for the flow. The result that launchBillingFlow
        // returns is not read here.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(activity.findProduct("keys_50")).build();
        ((MyApplication) activity.getApplication())
                .billingClient.launchBillingFlow(activity, flowParams);
    }
}
