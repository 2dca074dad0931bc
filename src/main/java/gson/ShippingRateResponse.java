/*
 * Maps a rate reply: cost as a Float, so 85.5 reads as 85.5f, and an absent key leaves it null,
 * plus a msg string.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShippingRateResponse {

    @SerializedName("cost")
    @Expose
    public Float cost;
    @SerializedName("msg")
    @Expose
    public String msg;

}
