package app.sudoku.ui;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;

import com.app.android.sudokupro.Application.MyApplication;
import com.app.android.sudokupro.PurchasesActivity;

/**
 * A |View.OnClickListener| used specifically by objects of type |PurchasesActivity|.
 */
public class PurchaseClickListener implements View.OnClickListener
{

    /**
     * A reference to the object of type |PurchasesActivity| that shall react to the object that is
     * of type |View.OnClickListener|.
     */
    public final PurchasesActivity activity;

    /**
     * Constructs a |View.OnClickListener| for a |PurchasesActivity| object with the specified
     * reference argument.
     * @param activity The |PurchasesActivity| object to which this |View.OnClickListener| will
     *                 assign itself.
     */
    public PurchaseClickListener(PurchasesActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Performs the necessary logic for launching the purchase-transaction process with users (for
     * one click or touch).
     *
     * @param view The |View| which caused this |View.OnCLickListener| to be invoked.
     */
    @Override
    public void onClick(View view)
    {

        // Looks up the product by its id each time the view is clicked.
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(activity.findProduct("keys_120"));
        // The built object is passed to the application's billingClient together with this
        // activity.
        BillingFlowParams flowParams = builder.build();

        ((MyApplication) activity.getApplication()).billingClient.launchBillingFlow(activity, flowParams);

    }

}
