/*
 * Wraps the app's private shared-preferences file and stores every value as a string under the key
 * constants declared here. It also keeps static in-memory lists of catalogue data that the whole
 * process shares. getData returns the literal string "null" when a key is absent, so callers
 * compare against that string rather than against null. Each save uses commit, which writes
 * synchronously before returning.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import gson.AllProductList;
import gson.CountryHelper;
import gson.ExtraPageHelper;
import gson.Refrence;
import gson.SingleProduct;

import java.util.ArrayList;
import java.util.List;

public class AppPref {

    public static final String CHAT_WHATSAPP_NO="CHAT_WHATSAPP_NO";
    public static final String INQUIRY_WHATSAPP_NO="INQUIRY_WHATSAPP_NO";

    /**
     * These lists live in static fields, so every AppPref instance and any other code in the
     * process see the same lists.
     */
    public static List<AllProductList.Name> fabricList = new ArrayList<>();
    public static List<AllProductList.Name> brandList = new ArrayList<>();
    public static List<SingleProduct.ProductMaster.Image> imageList = new ArrayList<>();

    public static List<ExtraPageHelper.Datum> pageList = new ArrayList<>();
    public static List<Refrence.Datum> refrenceList = new ArrayList<>();
    public static List<CountryHelper.Datum> countryList = new ArrayList<>();


    public static String IsLogin = "IsLogin";
    public static String LoginBy = "login_with";
    public static String Login_Id = "login_id";
    public static String F_NAME = "fname";
    public static String L_NAME = "lname";
    public static String LCONTACT = "contact";
    public static String Email = "email";
    public static String Address = "address";
    public static String City = "city";
    public static String State = "state";
    public static String Country = "country";
    public static String Zipcode = "zipcode";

    public static String PWD = "pwd";

    public static String REFERENCE_CODE = "reference_code";
    public static String REFERENCE_ID = "reference_id";

    public static String Check_Step = "Check_step";
    public static String Extra_pages = "exrta_page";

    public static String CheckOut_courier = "CheckOut_courier";
    public static String CheckOut_payment = "CheckOut_payment";

    public static String Transaction_charge = "Transaction_charge";
    public static String Ship_charge = "Ship_charge";
    public static String JsonShip = "JsonShip";
    public static String JsonBill = "JsonBill";
    public static String JsonProduct = "JsonProduct";
    /**
     * The notification service reads this key, and it posts notifications only when the value is
     * "true", ignoring case.
     */
    public static String NotificationOnOff= "NotificationOnOff";

    public SharedPreferences prefs;

    public AppPref(Context context) {
        try {
            prefs = context.getSharedPreferences("TextilePref", Context.MODE_PRIVATE);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Removes only the login and profile keys, in one commit; reference codes, checkout data,
     * notification histories and the saved token remain.
     */
    public void clearUserData() {
        SharedPreferences.Editor edt = prefs.edit();
        edt.remove(IsLogin);
        edt.remove(LoginBy);
        edt.remove(Login_Id);
        edt.remove(Email);
        edt.remove(F_NAME);
        edt.remove(L_NAME);
        edt.remove(LCONTACT);
        edt.remove(PWD);
        edt.remove(Zipcode);
        edt.remove(Country);
        edt.remove(State);
        edt.remove(City);
        edt.remove(Address);
        edt.commit();
    }

    public String getData(String key) {
        // Because an absent key yields the string "null", a stored value equal to "null" cannot be
        // told apart from a missing one.
        return prefs.getString(key, "null");
    }
    /**
     * Both page-list methods use the same fixed key, so a get after a save returns the saved JSON
     * text unchanged.
     */
    public String getPageListResponse() {
        return getData("PageListJson");
    }

    public void saveData(String key, String value) {
        SharedPreferences.Editor edt = prefs.edit();
        edt.putString(key, value);
        edt.commit();
    }
    public void savePageListResponse(String value)
    {
        saveData("PageListJson",value);
    }


}
