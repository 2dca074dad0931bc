/*
 * Maps a generic reply of status, msg and insert_id, each read as a string whatever JSON scalar
 * the server sends.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("insert_id")
    @Expose
    public String insertId;

}
