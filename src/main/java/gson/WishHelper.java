/*
 * Gson binding for a response holding status, message and a list of Datum entries, each with ID,
 * user and product ids, name, price and image as strings.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishHelper {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("ID")
        @Expose
        public String iD;
        @SerializedName("user_id")
        @Expose
        public String userId;
        @SerializedName("product_id")
        @Expose
        public String productId;
        /**
         * The JSON key here is capitalised Name and the one above is upper-case ID, unlike the
         * lower-case neighbours; both must match the payload exactly.
         */
        @SerializedName("Name")
        @Expose
        public String name;
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("image")
        @Expose
        public String image;

    }

}
