// Stand-in for the PayU SDK's payment parameters and their builder.
package com.payu.base.models;

public class PayUPaymentParams {
    public String amount, productInfo, key, phone, transactionId, firstName, email, surl, furl, userCredential;
    public boolean isProduction;

    public static class Builder {
        private final PayUPaymentParams params = new PayUPaymentParams();

        public Builder setAmount(String v) { params.amount = v; return this; }
        public Builder setIsProduction(boolean v) { params.isProduction = v; return this; }
        public Builder setProductInfo(String v) { params.productInfo = v; return this; }
        public Builder setKey(String v) { params.key = v; return this; }
        public Builder setPhone(String v) { params.phone = v; return this; }
        public Builder setTransactionId(String v) { params.transactionId = v; return this; }
        public Builder setFirstName(String v) { params.firstName = v; return this; }
        public Builder setEmail(String v) { params.email = v; return this; }
        public Builder setSurl(String v) { params.surl = v; return this; }
        public Builder setFurl(String v) { params.furl = v; return this; }
        public Builder setUserCredential(String v) { params.userCredential = v; return this; }

        public PayUPaymentParams build() { return params; }
    }
}
