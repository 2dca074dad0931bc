/*
 * Gson model of a reply with status and msg strings and a data list of ID/VALUE pairs; when the
 * reply has no data key, data stays null.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Refrence {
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
        @SerializedName("VALUE")
        @Expose
        public String vALUE;
    }
}
