/*
 * Maps a reply listing content pages: status, msg and a data array of Datum records, each with an
 * ID, a title and an info string. Gson matches keys case-sensitively, so the upper-case ID key
 * must stay as written.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraPageHelper {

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
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("info")
        @Expose
        public String info;

    }

}
