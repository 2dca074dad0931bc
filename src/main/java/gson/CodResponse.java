/*
 * Maps a cash-on-delivery check reply: an overall status and msg, plus a Data object holding a
 * separate status and msg for the indian and fedex keys. Gson fills each of those independently,
 * so either may be null when its key is missing.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodResponse {

    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("indian")
        @Expose
        public Indian indian;
        @SerializedName("fedex")
        @Expose
        public Fedex fedex;

    }

    /**
     * Fedex and Indian have the same two fields but are separate types, so one cannot stand in for
     * the other.
     */
    public class Fedex {

        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("msg")
        @Expose
        public String msg;

    }

    public class Indian {

        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("msg")
        @Expose
        public String msg;

    }

}
