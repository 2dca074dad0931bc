/*
 * Holds app-wide constants: server base addresses read from a native library when the class loads,
 * shipping, payment and tax rates, and lookup tables that turn numeric codes passed as strings
 * into labels. The lookup helpers parse the code with Integer.parseInt and index the matching
 * array. A non-numeric code therefore throws NumberFormatException, and an out-of-range code
 * throws ArrayIndexOutOfBoundsException.
 */
package util;

public class AppHelper {

    public static final String BASE_URL ;
    public static final String BASE_CDN_URL ;
    public static final float BY_AIR_COURIER_PER_KG=155 ;
    static {
        // The library must load before getDomain and getCDNDomain run; if loading fails, class
        // initialisation fails and any later use of this class throws.
        System.loadLibrary("calratia");

         BASE_URL =getDomain();
         BASE_CDN_URL =getCDNDomain();
    }


    public native static String getDomain();
    public native static String getCDNDomain();
    public static final String FOLDER = "api/";
    private static String[] productLabel = new String[]{"OUT OF STOCK", "READY", "COMMING SOON", "SALE","SAME DAY SHIP"};
    private static String[] status = new String[]{"D","E"};
    /**
     * Index 0 and the last index map to empty strings, so only codes 1 to 9 give named states; for
     * example, "3" gives Dispatch.
     */
    private static String[] orderStatus = new String[]{"","Pending","Packing","Dispatch","Hold","Complete","Cancel","Return","Transaction Fail","Check Transaction",""};

    public static final String payU_MerchantKey="YOUR_PAYU_MERCHANT_KEY";
    public static final String payU_Salt = "YOUR_PAYU_SALT";
    public static final String SURL="https://cbjs.payu.in/sdk/success";
    public static final String FURL="https://cbjs.payu.in/sdk/failure";
    public static float transactionCharge=2.5f;
    public static int INDIA_POST_COURIER_PER_KG=47 ;
    public static int INDIA_POST_COD=200 ;
    public static int INDIA_POST_COD_LESSTHAN=10000 ;
    public static int INDIA_POST_COD_LESSTHAN_PERCENTAGE=2 ;

    public static int COURIER_FIX_COD=200 ;
    public static int COURIER_FIX_COD_LESSTHAN=10000 ;
    public static double COURIER_FIX_COD_LESSTHAN_PERCENTAGE=2.0 ;
    public static int GST_PERCENTAGE=5 ;

    public static String TRACK_ORDER="https://www.fedex.com/apps/fedextrack/?tracknumbers=";
    public static String Version ="4.29";

    public static String getConvertTime(String time)
    {
        // Reformats a timestamp that carries a zone offset into day, short month name, year, hours
        // and minutes.
        return DateUtils.getStringDate("yyyy-MM-dd'T'HH:mm:ssZ","dd MMM, yyyy HH:mm",time);
    }

    public static String getOrderStatus(String pos)
    {
        return orderStatus[Integer.parseInt(pos)];
    }
    public static String getProductLabel(String pos )
    {
        return productLabel[Integer.parseInt(pos)];
    }
    public static String getStatus(String pos)  { return status[Integer.parseInt(pos)]; }


    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    public static final int[] fix_stitch_checkBox = new int[]{22,23,24} ;
}
