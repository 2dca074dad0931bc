/*
 * Gson binding for a withdrawal-history response: status, request, message, an Integer balance and
 * a list of Datum records, each with ids, amount, status and creation date as strings.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawalHistoryHelper {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("request")
    @Expose
    public String request;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * Boxed, so an absent balance stays null; each record's amount is a string, so comparing it
     * with this balance needs a parse.
     */
    @SerializedName("balance")
    @Expose
    public Integer balance;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("withdrawal_request_id")
        @Expose
        public String withdrawalRequestId;
        @SerializedName("c_l_id")
        @Expose
        public String cLId;
        @SerializedName("amount")
        @Expose
        public String amount;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("create_date")
        @Expose
        public String createDate;

    }
}
