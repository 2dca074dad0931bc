/*
 * Gson binding whose only top-level key is data, holding inquiry and whatsapp strings; with no
 * status field, success cannot be read from it.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhatsAppNumber {

    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("inquiry")
        @Expose
        public String inquiry;

        @SerializedName("whatsapp")
        @Expose
        public String whatsapp;

    }


}
