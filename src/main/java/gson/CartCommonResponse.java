/*
 * Maps the reply to a cart change: a msg plus a Data object with the row id, its quantity and the
 * user id. Each is read as a string whether the JSON sends a number or text.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartCommonResponse {

    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("quantity")
        @Expose
        public String quantity;
        @SerializedName("user_id")
        @Expose
        public String userId;

    }
}
