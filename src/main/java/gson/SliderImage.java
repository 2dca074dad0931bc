/*
 * Gson binding for a slider response: a status, a message and a list of images, each holding a
 * PATH plus link type and link id strings.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderImage {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * Null rather than empty when the key is absent.
     */
    @SerializedName("images")
    @Expose
    public List<Image> images = null;

    public class Image {

        @SerializedName("PATH")
        @Expose
        public String pATH;
        @SerializedName("link_type")
        @Expose
        public String linkType;
        @SerializedName("link_id")
        @Expose
        public String linkId;

    }


}
