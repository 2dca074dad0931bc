/*
 * Maps the reply to confirming a one-time code: just a status string and a msg.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPConfirm {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;

}
