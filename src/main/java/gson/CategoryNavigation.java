/*
 * Maps a two-level category tree. The perent list holds top-level entries, and each carries its
 * own CHAILD list of sub-entries with the same id, NAME, status and banner fields.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryNavigation {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("perent")
    @Expose
    public List<Perent> perent = null;

    public class CHAILD {

        @SerializedName("id")
        @Expose
        public String iD;
        @SerializedName("NAME")
        @Expose
        public String nAME;
        @SerializedName("parent_id")
        @Expose
        public String parentId;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("app_banner")
        @Expose
        public String appBanner;

    }

    public class Perent {

        @SerializedName("id")
        @Expose
        public String iD;
        @SerializedName("NAME")
        @Expose
        public String nAME;
        /**
         * A child's parentId and a parent's iD are both String, so "7" can be matched to "7" with
         * equals. This parentId, though, is an Integer.
         */
        @SerializedName("parent_id")
        @Expose
        public Integer parentId;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("app_banner")
        @Expose
        public String appBanner;
        @SerializedName("CHAILD")
        @Expose
        public List<CHAILD> cHAILD = null;

    }

}
