/*
 * Gson binding for a payment-start response: a message plus one Data object holding the payment
 * id, two amount strings and the payer's name, email and contact.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SinglePaymentStart {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("msg")
    @Expose
    public String msg;

    public class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("estimate_amount")
        @Expose
        public String estimateAmount;
        /**
         * Amounts arrive as strings, so callers must parse them before doing arithmetic; each
         * annotation key has to match the payload spelling exactly, while the Java field can be
         * renamed freely.
         */
        @SerializedName("payble_amount")
        @Expose
        public String paybleAmount;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("contact")
        @Expose
        public String contact;
        @SerializedName("transcation_id")
        @Expose
        public String transcationId;

    }
}
