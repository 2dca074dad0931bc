/*
 * Maps a login or registration reply: status, msg and insert_id, a Data object with form values,
 * and a LoginDetails object with the account record. Either nested object is null when its key is
 * absent, so callers must check which one the reply carried before reading it.
 */
package gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("insert_id")
    @Expose
    public String insertId;
    @SerializedName("LoginDetails")
    @Expose
    public LoginDetails loginDetails;

    public class Data {

        /**
         * Keys here are mixed case, such as LoginID, PWD and SECURITY. Gson matches them
         * case-sensitively, so the annotation values must keep that case.
         */
        @SerializedName("LoginID")
        @Expose
        public String loginID;
        @SerializedName("PWD")
        @Expose
        public String pwd;
        @SerializedName("formType")
        @Expose
        public String formType;
        @SerializedName("SECURITY")
        @Expose
        public String security;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("l_name")
        @Expose
        public String lName;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("phone")
        @Expose
        public String phone;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("zipcode")
        @Expose
        public String zipcode;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("extra_fld")
        @Expose
        public String extraFld;

    }

    /**
     * LoginDetails uses a different key set from Data, f_name against name and contact_no against
     * phone, so like values sit under different field names in the two objects.
     */
    public class LoginDetails {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("f_name")
        @Expose
        public String fName;
        @SerializedName("l_name")
        @Expose
        public String lName;
        @SerializedName("contact_no")
        @Expose
        public String contactNo;
        @SerializedName("email_id")
        @Expose
        public String emailId;
        /**
         * The field is named PWD while the JSON key is lower-case pwd. Only the annotation value
         * decides the mapping, so the field can be renamed without affecting parsing.
         */
        @SerializedName("pwd")
        @Expose
        public String PWD;
        @SerializedName("address")
        @Expose
        public String address;
        @SerializedName("zipcode")
        @Expose
        public String zipcode;
        @SerializedName("country")
        @Expose
        public String country;
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("reference_code")
        @Expose
        public String reference_code;
        @SerializedName("reference_id")
        @Expose
        public String reference_id;

    }

}
