/*
 * Maps a two-field reply of msg and status strings. Gson ignores any other JSON keys.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveWish {
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("status")
    @Expose
    public String status;
}
