// Stand-in for Google Play Billing's BillingFlowParams (also reached as c.a.a.a.s in the first
// commit): names the product a purchase flow is started for.
package com.android.billingclient.api;

import c.a.a.a.z;

public class BillingFlowParams {

    private z skuDetails;

    public static Builder newBuilder() {
        return new Builder();
    }

    // The product the flow is for (read by the stand-in client)
    public z getSkuDetails() {
        return skuDetails;
    }

    public static class Builder {

        private z skuDetails;

        public Builder setSkuDetails(z skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            return params;
        }
    }
}
