/*
 * Maps the reply to a final order check: orderSummury text, status and msg, plus a separate
 * mailstatus and mailmsg pair, all read as strings.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinalCheckResponse {
    @SerializedName("orderSummury")
    @Expose
    public String orderSummury;
    @SerializedName("mailstatus")
    @Expose
    public String mailstatus;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("mailmsg")
    @Expose
    public String mailmsg;
}
