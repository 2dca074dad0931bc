// Stand-in for the PayU SDK's applied-offer summary: discounts and offers by key.
package com.payu.base.models;

import java.util.Map;

public class SelectedOfferInfo {
    public boolean isSkuOffer;
    public boolean isAutoApply;
    public Map<String, Object> offerMap;
    public double totalCashbackDiscount;
    public double totalInstantDiscount;
}
