/*
 * Gson binding for a wallet-history response: status, message, a numeric balance and a list of
 * Datum entries, each describing one record entirely as strings.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletHistoryHelper {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * Boxed Integer, so a missing balance reads as null and a fractional JSON value fails the
     * parse; the per-entry amounts below are strings instead.
     */
    @SerializedName("balance")
    @Expose
    public Integer balance;
    @SerializedName("data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("table_id")
        @Expose
        public String tableId;
        @SerializedName("wallet_id")
        @Expose
        public String walletId;
        @SerializedName("type_key")
        @Expose
        public String typeKey;
        @SerializedName("description")
        @Expose
        public String description;
        /**
         * Held as raw text and not interpreted here, so the caller must decide from this value
         * whether an amount adds to or subtracts from the balance.
         */
        @SerializedName("credit_debit")
        @Expose
        public String creditDebit;
        @SerializedName("amount")
        @Expose
        public String amount;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("create_date")
        @Expose
        public String createDate;
        @SerializedName("remote_ip")
        @Expose
        public String remoteIp;
        @SerializedName("c_l_id")
        @Expose
        public String cLId;

    }

}
