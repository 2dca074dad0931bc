/*
 * Maps the reply to requesting an OTP, holding the tra_kry and tra_id values as strings.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPRequest {

    @SerializedName("tra_kry")
    @Expose
    public String traKry;
    @SerializedName("tra_id")
    @Expose
    public String traId;

}
