/*
 * Gson binding for a reply with a message and a boxed Boolean error flag, which is null when
 * absent.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class deviceRegistration {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("error")
    @Expose
    public Boolean error;

}
