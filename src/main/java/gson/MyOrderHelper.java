/*
 * Maps a past-orders reply: status, msg and a data array of Datum orders. Each order holds its
 * totals as strings, three status/value pairs for stitching, cash on delivery and payment charges,
 * optional agent details, and its own list of Product lines. Amounts are strings, so totals must
 * be parsed before any arithmetic, and a nested object or list is null when the server omits it.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrderHelper {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class AgentDetails {

        @SerializedName("agent_name")
        @Expose
        public String agentName;
        @SerializedName("cont_no")
        @Expose
        public String contNo;
        @SerializedName("address")
        @Expose
        public String address;
        /**
         * The key is spelled "contry", and the annotation value must match it exactly.
         */
        @SerializedName("contry")
        @Expose
        public String contry;
        @SerializedName("state")
        @Expose
        public String state;

    }

    public class Datum {

        @SerializedName("orderNo")
        @Expose
        public String orderNo;
        @SerializedName("orderDate")
        @Expose
        public String orderDate;
        @SerializedName("orderDateTime")
        @Expose
        public String orderDateTime;
        /**
         * orderTotal, orderShipp and GST_AMT stay as the server's text. "1250.00" parses with
         * Double.parseDouble to 1250.0, while non-numeric text would throw NumberFormatException.
         */
        @SerializedName("orderTotal")
        @Expose
        public String orderTotal;
        @SerializedName("orderShipp")
        @Expose
        public String orderShipp;
        @SerializedName("GST_AMT")
        @Expose
        public String gSTAMT;
        @SerializedName("stitchAmt")
        @Expose
        public StitchAmt stitchAmt;
        @SerializedName("orderStatus")
        @Expose
        public String orderStatus;
        @SerializedName("orderCod")
        @Expose
        public OrderCod orderCod;
        @SerializedName("payCharges")
        @Expose
        public PayCharges payCharges;
        @SerializedName("agent_details")
        @Expose
        public AgentDetails agentDetails;
        @SerializedName("delivery_method")
        @Expose
        public String deliveryMethod;
        @SerializedName("product")
        @Expose
        public List<Product> product = null;

    }

    /**
     * OrderCod, PayCharges and StitchAmt each hold a status string and a value string but are
     * separate types, so code written for one does not accept the others.
     */
    public class OrderCod {

        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("value")
        @Expose
        public String value;

    }

    public class PayCharges {

        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("value")
        @Expose
        public String value;

    }

    public class Product {

        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The JSON key is "quantity" but the field is qty, and the annotation value decides the
         * mapping.
         */
        @SerializedName("quantity")
        @Expose
        public String qty;

    }

    public class StitchAmt {

        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("value")
        @Expose
        public String value;

    }

}
