/*
 * Maps a pages array into Page objects, each with an Integer id, a title and a link. An absent
 * pages key leaves the list null.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageList {

    @SerializedName("pages")
    @Expose
    public List<Page> pages;

    public class Page {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("link")
        @Expose
        public String link;

    }

}
