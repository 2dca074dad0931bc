/*
 * Maps a reply listing bank accounts: status and msg strings plus a data array whose elements
 * become Datum objects. An absent or null data key leaves the list null, while an empty JSON array
 * gives an empty list.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDetailHelper {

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

        @SerializedName("c_l_id")
        @Expose
        public String cLId;
        @SerializedName("bank_name")
        @Expose
        public String bankName;
        @SerializedName("branch")
        @Expose
        public String branch;
        @SerializedName("ifsc_code")
        @Expose
        public String ifscCode;
        @SerializedName("account_name")
        @Expose
        public String accountName;
        @SerializedName("account_type")
        @Expose
        public String accountType;
        /**
         * Kept as a String, so an account number sent as text keeps any leading zeros that a
         * numeric type would drop.
         */
        @SerializedName("account_number")
        @Expose
        public String accountNumber;

    }
}
