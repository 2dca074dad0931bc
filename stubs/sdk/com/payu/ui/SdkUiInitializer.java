// Stand-in for the PayU SDK's UI entry point: holds the API layer with the payment params.
package com.payu.ui;

import com.payu.base.models.PayUPaymentParams;

public class SdkUiInitializer {
    public static ApiLayer apiLayer;

    public static class ApiLayer {
        public PayUPaymentParams payUPaymentParams;
    }
}
