/*
 * Holds the reply to adding an item to the cart, as Gson fills it from JSON: a msg string plus a
 * nested Data object with the stored cart row. Every field carries @SerializedName to tie it to
 * its JSON key, and @Expose, so the mapping holds whether or not Gson excludes unexposed fields.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCartResponse {

    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        /**
         * Only cartId is numeric: Gson reads a number or a numeric string such as "15" into it,
         * and an absent key leaves null, not 0.
         */
        @SerializedName("cart_id")
        @Expose
        public Integer cartId;
        @SerializedName("token")
        @Expose
        public String token;
        @SerializedName("user_id")
        @Expose
        public String userId;
        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("quantity")
        @Expose
        public String quantity;
        @SerializedName("order_no")
        @Expose
        public String orderNo;
        @SerializedName("size")
        @Expose
        public String size;

    }

}
