/*
 * Gson binding for a payment-success response: a message plus a Data object carrying two string
 * identifiers, paymentrazid and orderid, each null when its key is absent.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SinglePaymentSuccess {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("msg")
    @Expose
    public String msg;

    public class Data {

        @SerializedName("paymentrazid")
        @Expose
        public String paymentrazid;
        @SerializedName("orderid")
        @Expose
        public String orderid;

    }
}
