// Stand-in for the PayU SDK's shared checkout state: the offers the offer dialog reads.
package com.payu.base.models;

public class InternalConfig {
    public static SelectedOfferInfo selectedOfferInfo;
    public static UserSelectedOfferInfo userSelectedOfferInfo;
}
