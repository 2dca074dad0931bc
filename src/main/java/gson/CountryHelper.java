/*
 * Maps a reply whose data array holds Datum records with an id, a name and a set of keys that are
 * digit strings. Gson matches those keys through @SerializedName and silently skips any JSON key
 * not listed here.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryHelper {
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

        @SerializedName("id")
        @Expose
        public String id;
        /**
         * Java identifiers cannot start with a digit, so each digit key gets a field prefixed with
         * an underscore. The annotation value, not the field name, must match the JSON key.
         */
        @SerializedName("1")
        @Expose
        public String _1;
        @SerializedName("2")
        @Expose
        public String _2;
        @SerializedName("3")
        @Expose
        public String _3;
        @SerializedName("4")
        @Expose
        public String _4;
        @SerializedName("5")
        @Expose
        public String _5;
        @SerializedName("6")
        @Expose
        public String _6;
        @SerializedName("7")
        @Expose
        public String _7;
        @SerializedName("8")
        @Expose
        public String _8;
        @SerializedName("12")
        @Expose
        public String _12;
        @SerializedName("17")
        @Expose
        public String _17;
        @SerializedName("22")
        @Expose
        public String _22;
        @SerializedName("32")
        @Expose
        public String _32;
        @SerializedName("52")
        @Expose
        public String _52;
        @SerializedName("name")
        @Expose
        public String name;

    }

}
