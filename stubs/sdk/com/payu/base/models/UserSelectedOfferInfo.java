// Stand-in for the PayU SDK's offer the user picked: its key, and its SKU for SKU offers.
package com.payu.base.models;

public class UserSelectedOfferInfo {
    public boolean isSkuOffer;
    public String offerKey;
    public Sku sku;

    public static class Sku {
        public String skuId;
    }
}
