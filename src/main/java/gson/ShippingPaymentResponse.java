/*
 * Maps shipping and payment options. Shipping has one entry per method key (air, surface,
 * indiapost, transport), each with a value and name. Payment has cod and payment_gateway entries
 * that also add a condition string. Gson builds each inner class inside its parent, so a method
 * absent from the JSON leaves only that one field null, and callers should check each before use.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingPaymentResponse {

    @SerializedName("shipping")
    @Expose
    public Shipping shipping;
    @SerializedName("payment")
    @Expose
    public Payment payment;

    public class Payment {

        @SerializedName("cod")
        @Expose
        public Cod cod;
        @SerializedName("payment_gateway")
        @Expose
        public PaymentGateway paymentGateway;

        /**
         * Cod and PaymentGateway share condition, value and name but are separate types, so a
         * handler written for one does not accept the other.
         */
        public class Cod {

            @SerializedName("condition")
            @Expose
            public String condition;
            @SerializedName("value")
            @Expose
            public String value;
            @SerializedName("name")
            @Expose
            public String name;

        }

        public class PaymentGateway {

            @SerializedName("condition")
            @Expose
            public String condition;
            @SerializedName("value")
            @Expose
            public String value;
            @SerializedName("name")
            @Expose
            public String name;

        }

    }

    public class Shipping {

        @SerializedName("air")
        @Expose
        public Air air;
        @SerializedName("surface")
        @Expose
        public Surface surface;
        @SerializedName("indiapost")
        @Expose
        public Indiapost indiapost;
        @SerializedName("transport")
        @Expose
        public Transport transport;

        public class Air {

            /**
             * value is a String, so a number sent as 120 arrives as "120" and must be parsed
             * before any arithmetic.
             */
            @SerializedName("value")
            @Expose
            public String value;
            @SerializedName("name")
            @Expose
            public String name;

        }

        public class Indiapost {

            @SerializedName("value")
            @Expose
            public String value;
            @SerializedName("name")
            @Expose
            public String name;

        }

        public class Surface {

            @SerializedName("value")
            @Expose
            public String value;
            @SerializedName("name")
            @Expose
            public String name;

        }

        public class Transport {

            @SerializedName("value")
            @Expose
            public String value;
            @SerializedName("name")
            @Expose
            public String name;

        }

    }

}
