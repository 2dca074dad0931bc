/*
 * Maps the reply to recording a product visit: a msg and a Data object that echoes the product and
 * user ids as strings.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddVisitResponse {

    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("user_id")
        @Expose
        public String userId;

    }

}
