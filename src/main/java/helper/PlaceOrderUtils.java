/*
 * Works out an order's money figures from the server cart and then submits the order, either in
 * one Retrofit checkout call or through a transaction-id request followed by form posts with
 * AsyncHttpClient. The caller fills the public fields first (payType, shippType, countryId,
 * addresses, GST data). Then OrderDataStoreNCalculateFetch chains the cart list, the shipping-rate
 * call and the static-charge call, and writes the totals into string fields. The posting methods
 * read those same fields, and order_no_tra_id stays "000" until placeTransactionOrder1 stores a
 * server order number. Every asynchronous step reports done or issue, then finish, through
 * OrderDataMangeResponse.
 */
package helper;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import gson.CartListResponse;
import gson.CommonResponse;
import gson.FinalCheckResponse;
import gson.ShippingPaymentResponse;
import gson.ShippingRateResponse;
import gson.TransactionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppHelper;
import util.AppPref;
import util.PublicMethod;
import util.ServerUrl;

public class PlaceOrderUtils {

    /**
     * Money values kept as strings so they can be posted without conversion. They are null until
     * OrderDataStoreNCalculateFetch fills them, and destroy sets them back to null.
     */
    public String subTotal;
    public String shipp_charges;
    public String Gst_amt;
    public String COD_charges;
    public String pay_charges;
    /**
     * Sent as is in both checkout forms. In this class only the initializers and destroy assign
     * these three, always to "0".
     */
    public String AnyDiscount = "0";
    public String GrandTotal;
    public String wallet = "0";
    public String extra_amount = "0";
    public String VERSION = ServerUrl.Version;
    /**
     * Must be set before the calculation, because it is the country_id of the shipping-rate
     * request.
     */
    public String countryId;
    public final Context context;
    public final AppPref prefs;
    /**
     * One Retrofit service per instance, used for checkout, transaction-id, shipping-rate and
     * static-charge calls.
     */
    public final YukiApiInterface apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
    /**
     * Placeholder order number sent by placeCodOrderFinal unless placeTransactionOrder1 has
     * replaced it with the first ORDERNO the server returned.
     */
    public String order_no_tra_id = "000";

    public PlaceOrderUtils(Context context) {
        this.context = context;
        this.prefs = new AppPref(context);
        // The login id is loaded only here. destroy sets it to null and nothing in this class
        // reloads it.
        c_l_id = prefs.getData(AppPref.Login_Id);
    }

    /**
     * Fetches the cart, adds up the line amounts, GST and weight, then asks for the shipping rate
     * and afterwards the static COD and gateway percentages, and only then fills the total fields.
     * shippType and payType must be non-null before the call, because equals is called on them.
     * done receives the CartListResponse, not the totals, so callers read the fields afterwards.
     */
    public void OrderDataStoreNCalculateFetch(final OrderDataMangeResponse response) {
        CartServer cartServer=new CartServer(context);
        cartServer.listCart(new CartServer.ResponseAction() {
            @Override
            public void success(Object data) {
                final CartListResponse cartListResponse = (CartListResponse) data;

                double sub_total = 0.0;
                double calculatedGstTax = 0.0;
                double actualWeight = 0.0;
                // Defaults to 12, and becomes 5 once any line has gstRate "5", after which it
                // never goes back. It is used only for the GST on shipping, COD and gateway
                // charges; item GST uses each line's own rate.
                int gstPer = 12;
                // Cleared so that a repeated calculation rebuilds the line list instead of adding
                // to it.
                productDetailsList.clear();
                for (CartListResponse.Cart cart : cartListResponse.cart) {
                    if (cart.product.gstRate.equals("5")) {
                        gstPer = 5;
                    }
                    // Unit price plus stitching, times quantity. For example, price 500 with
                    // stitching 100 and quantity 2 adds 1200.
                    sub_total += (cart.product.price + (cart.cartStitchings.isEmpty() ? 0.0 : CartServer.getAllStitchPrice(cart.cartStitchings))) * cart.quantity;
                    double gst = cart.product.price + (cart.cartStitchings.isEmpty() ? 0.0 : CartServer.getAllStitchPrice(cart.cartStitchings));
                    // GST per line at that line's rate: with the figures above and rate "5", 2 ×
                    // (600 × 0.05) = 60.
                    calculatedGstTax += cart.quantity * (gst * (Double.parseDouble(cart.product.gstRate) / 100));
                    ProductDetailsJson productDetailsJson = new ProductDetailsJson();
                    productDetailsJson.pId = String.valueOf(cart.productId);
                    productDetailsJson.qty = String.valueOf(cart.quantity);
                    productDetailsJson.size = String.valueOf(cart.size);
                    productDetailsJson.saleAmtTotal = String.valueOf(cart.product.price);
                    productDetailsJson.stitchamt = String.valueOf((CartServer.getAllStitchPrice(cart.cartStitchings)));
                    productDetailsJson.totalDesign = cart.product.catalogPiece;
                    productDetailsJson.stitchsize = CartServer.getAllStitchLabel(cart.cartStitchings);
                    productDetailsList.add(productDetailsJson);
                    // Weight is a string on the product and is parsed here, so a non-numeric value
                    // throws NumberFormatException.
                    actualWeight += cart.quantity * Double.parseDouble(cart.product.weight);
                }

                // Copied into final locals because the anonymous callbacks below can capture only
                // final or effectively final variables.
                final double subTotalAmount = sub_total;
                final double finalCalculatedGstTax = calculatedGstTax;
                final double finalGstPer = gstPer;

                // A one-element array lets the callback store the cost in a variable declared
                // outside it.
                final String[] shippingCost = {"0"};
                // The rate is always requested for the whole cart weight, but it is added to the
                // total only for COURIER shipping.
                getShippingWeightCostDetails(new OrderDataMangeResponse() {
                    @Override
                    public void done(Object data) {
                        shippingCost[0] =(String) data;
                        getStaticValue(new OrderDataMangeResponse() {
                            @Override
                            public void done(Object data) {
                                ShippingPaymentResponse pay = (ShippingPaymentResponse) data;
                                // Server values overwrite the static AppHelper settings, so any
                                // later use of those settings sees the latest percentages.
                                AppHelper.COURIER_FIX_COD_LESSTHAN_PERCENTAGE = Double.parseDouble(pay.payment.cod.value);
                                AppHelper.transactionCharge = Float.parseFloat(pay.payment.paymentGateway.value);

                                subTotal = String.valueOf(subTotalAmount);

                                double total = subTotalAmount;
                                shipp_charges = "0";
                                if (shippType.equals("COURIER")) {
                                    shipp_charges = shippingCost[0];
                                    total += Double.parseDouble(shipp_charges);
                                }

                                COD_charges = "0";
                                pay_charges = "0";
                                double allExstra = 0.0;
                                // COD adds the flat AppHelper.COURIER_FIX_COD, or a percentage of
                                // the total once the total passes COURIER_FIX_COD_LESSTHAN. CARD
                                // adds transactionCharge percent. Any other payType adds nothing.
                                // Example: total 1300 above the threshold with a 2 percent rate
                                // gives "26.00".
                                if (payType.equals("COD")) {
                                    COD_charges = String.valueOf(AppHelper.COURIER_FIX_COD);
                                    if (total > AppHelper.COURIER_FIX_COD_LESSTHAN) {
                                        // Locale.US keeps a dot as the decimal separator, so the
                                        // Double.parseDouble calls below can read the string back.
                                        COD_charges = String.format(Locale.US, "%.2f", (AppHelper.COURIER_FIX_COD_LESSTHAN_PERCENTAGE / 100) * total);
                                    }
                                    allExstra = Double.parseDouble(COD_charges);
                                } else if (payType.equals("CARD")) {
                                    pay_charges = String.format(Locale.US, "%.2f", (AppHelper.transactionCharge / 100) * total);
                                    allExstra = Double.parseDouble(pay_charges);
                                }

                                // At this point total is subtotal + shipping (COURIER only) + COD
                                // or gateway charge, before any GST.
                                total = (allExstra) + total;

                                // GST on shipping, COD and gateway charges at the cart's GST rate
                                double extraGst = 0.0;

                                // Each extra charge above zero gets GST at finalGstPer. For
                                // example, shipping 100 at 5 percent adds 5.
                                if (Double.parseDouble(shipp_charges) > 0) {
                                    double charge = Double.parseDouble(shipp_charges);
                                    double chargeGst = finalGstPer / 100.0 * charge;
                                    Log.e("CHECK_DEBUG", ">>  shipp_charges " + shipp_charges + " include " + chargeGst);
                                    extraGst += chargeGst;
                                }

                                if (Double.parseDouble(COD_charges) > 0) {
                                    double charge = Double.parseDouble(COD_charges);
                                    double chargeGst = finalGstPer / 100.0 * charge;
                                    Log.e("CHECK_DEBUG", ">>  COD_charges " + COD_charges + " include " + chargeGst);
                                    extraGst += chargeGst;
                                }

                                if (Double.parseDouble(pay_charges) > 0) {
                                    double charge = Double.parseDouble(pay_charges);
                                    double chargeGst = finalGstPer / 100.0 * charge;
                                    Log.e("CHECK_DEBUG", ">>  pay_charges " + pay_charges + " include " + chargeGst);
                                    extraGst += chargeGst;
                                }
                                Log.e("CHECK_DEBUG", ">> extraGst " + extraGst + " shipp_charges " + shipp_charges + " COD_charges " + COD_charges + " pay_charges " + pay_charges);

                                // GST is rounded to two decimals first, and GrandTotal adds that
                                // rounded string value. Example: total 1326 (1200 + 100 + 26),
                                // item GST 60, extra GST 5 + 1.3 gives Gst_amt "66.30" and
                                // GrandTotal "1392.30".
                                Gst_amt = String.format(Locale.US, "%.2f", (extraGst + finalCalculatedGstTax));
                                GrandTotal = String.format(Locale.US, "%.2f", (total + Double.parseDouble(Gst_amt)));

                                // finish for this path comes from getStaticValue's callback. The
                                // empty finish of the shipping callback below keeps it from being
                                // reported twice.
                                response.done(cartListResponse);
                            }

                            @Override
                            public void issue(String error) {
                                response.issue(error);
                            }

                            @Override
                            public void finish() {
                                response.finish();
                            }
                        });
                    }

                    @Override
                    public void issue(String error) {
                        // A shipping-rate failure stops the chain, so finish is called here
                        // directly because the matching finish handler does nothing.
                        response.issue(error);
                        response.finish();
                    }

                    // done goes on to the static value request, which finishes; issue finishes itself
                    @Override
                    public void finish() {
                    }
                },String.valueOf(actualWeight));
            }

            @Override
            public void fail(String error) {
                // The cart error text is dropped and a fixed message is reported instead.
                response.issue("error msg in cart subtotal calculation");
                response.finish();
            }
        });
    }

    /**
     * Set by the caller. payType is compared with "COD", "CARD" and "MENUAL", and shippType with
     * "COURIER". All are posted as given.
     */
    public String a_id, Gst_no, payType, shippType, c_l_id;
    /**
     * Rebuilt on every calculation and posted as the productDetails JSON array, or as a comma list
     * of ids in placeTransactionOrder2.
     */
    public List<ProductDetailsJson> productDetailsList = new ArrayList<ProductDetailsJson>();

    public ShippBillAddJson shippDetails, billDetails;

    public ShippBillAddJson getBillDetailsObj() {
        return billDetails;
    }

    /**
     * Returns null while no billing address is set, so the form then gets a null value for
     * billDetails.
     */
    public String getBillDetailsString() {
        if (this.billDetails != null)
            return new Gson().toJson(this.billDetails);
        return null;
    }

    public void setBillDetails(ShippBillAddJson billDetails) {
        this.billDetails = billDetails;
    }

    /**
     * Gson writes each entry with the keys from the SerializedName annotations, for example P_ID
     * and QTY.
     */
    public String getProductDetailsJsonString() {
        return new Gson().toJson(this.productDetailsList);
    }

    public List<ProductDetailsJson> getProductDetailsJsons() {
        return this.productDetailsList;
    }

    /**
     * Replaces the reference. A later calculation clears and refills whatever list was set here.
     */
    public void setProductDetailsJsons(List<ProductDetailsJson> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }

    public ShippBillAddJson getShippDetailsObj() {
        return shippDetails;
    }

    public String getShippDetailsString() {
        if (this.shippDetails != null)
            return new Gson().toJson(this.shippDetails);
        return null;
    }

    public void setShippDetails(ShippBillAddJson shippDetails) {
        this.shippDetails = shippDetails;
    }

    /**
     * Resets the order to its starting values. The list is cleared in place, so any list reference
     * handed out by getProductDetailsJsons is emptied too.
     */
    public void destroy() {

        order_no_tra_id = "000";
        a_id = null;
        Gst_no = null;
        payType = null;
        shippType = null;
        c_l_id = null;
        subTotal = null;
        shipp_charges = null;
        Gst_amt = null;
        COD_charges = null;
        pay_charges = null;
        AnyDiscount = "0";
        GrandTotal = null;
        wallet = "0";
        extra_amount = "0";
        VERSION = ServerUrl.Version;
        countryId = null;

        shippDetails = null;

        billDetails = null;

        productDetailsList.clear();

    }

    /**
     * Posts the full order form in one Retrofit CHECK_OUT call after checking the login flag. It
     * needs the totals from a completed calculation. payType must be non-null.
     */
    public void placeCodOrderFinal(final OrderDataMangeResponse onOrderPlace) {

        if (!prefs.getData(AppPref.IsLogin).equals("true")) {
            onOrderPlace.issue("Please Login");
            onOrderPlace.finish();
            return;
        }

        final HashMap<String, String> formMap = new HashMap<String, String>();

        formMap.put("SECURITY", PublicMethod.getCurrentTime());
        // Still "000" unless placeTransactionOrder1 ran on this instance earlier.
        formMap.put("order_no", order_no_tra_id);
        formMap.put("shippDetails", getShippDetailsString());
        formMap.put("billDetails", getBillDetailsString());
        formMap.put("Gst_no", Gst_no);
        formMap.put("a_id", a_id);
        formMap.put("payType", payType);
        formMap.put("shippType", shippType);
        formMap.put("VERSION", VERSION);
        formMap.put("productDetails", getProductDetailsJsonString());
        formMap.put("c_l_id", c_l_id);
        formMap.put("subTotal", subTotal);
        formMap.put("shipp_charges", shipp_charges);
        formMap.put("Gst_amt", Gst_amt);
        formMap.put("AnyDiscount", AnyDiscount);
        formMap.put("GrandTotal", GrandTotal);
        formMap.put("wallet", wallet);
        formMap.put("extra_amount", extra_amount);
        // MENUAL orders send zero COD charges. pay_charges is always "0" in this form, even when a
        // gateway charge was calculated.
        if (payType.equals("MENUAL")) {
            formMap.put("COD_charges", "0");
        } else
            formMap.put("COD_charges", COD_charges);
        formMap.put("pay_charges", "0");

        Log.d("CHECK_DEBUG", new Gson().toJson(formMap));

        apiInterface.CHECK_OUT(formMap).enqueue(new Callback<FinalCheckResponse>() {
            @Override
            public void onResponse(Call<FinalCheckResponse> call, Response<FinalCheckResponse> response) {
                try {
                    // The listener's done and finish run inside the try. If done throws, the catch
                    // still reports issue and finish.
                    if (response.isSuccessful() && response.body() != null) {
                        Log.i("CALL", "onResponse: COD order place ->" + response.body());
                        FinalCheckResponse finalCheckResponse = response.body();

                        onOrderPlace.done(finalCheckResponse);
                        onOrderPlace.finish();
                    } else {
                        onOrderPlace.issue(response.code() + " " + response.message());
                        onOrderPlace.finish();
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", "Order Response mange Exception", e);
                    onOrderPlace.issue("Order Response mange Exception");
                    onOrderPlace.finish();
                }
            }

            @Override
            public void onFailure(Call<FinalCheckResponse> call, Throwable t) {
                Log.e("API_EXCEPTION", "Order COD Api Exception", t);
                onOrderPlace.issue(t.getMessage());
                onOrderPlace.finish();
            }
        });
    }

    /**
     * Shared by placeTransactionOrder2 and placeTransactionOrderFinal. Each of them cancels the
     * pending requests of the previous client for this context before making a new one.
     */
    public AsyncHttpClient asyncClient;

    /**
     * Asks the server for a transaction record for the current GrandTotal. On status "true" it
     * stores the first record's order number in order_no_tra_id, which the later form posts send.
     */
    public void placeTransactionOrder1(final OrderDataMangeResponse onOrderPlace) {

        if (!prefs.getData(AppPref.IsLogin).equals("true")) {
            onOrderPlace.issue("Please Login");
            onOrderPlace.finish();
            return;
        }


        HashMap<String, String> formMap = new HashMap<String, String>();
        formMap.put("SECURITY", PublicMethod.getCurrentTime());
        formMap.put("listType", "GET TRASECTION ID");
        formMap.put("sesion_amount", GrandTotal);
        formMap.put("VERSION", ServerUrl.Version);
        apiInterface.LIST_ALL_TRANSACTION(formMap).enqueue(new Callback<TransactionHelper>() {

            @Override
            public void onResponse(Call<TransactionHelper> call, Response<TransactionHelper> response) {

                // The return after finish keeps a handled body from also reaching the HTTP-error
                // report below.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        TransactionHelper transactionHelper = response.body();
                        if (transactionHelper.status.equals("true")) {
                            order_no_tra_id = transactionHelper.data.get(0).oRDERNO;
                            onOrderPlace.done(transactionHelper);
                        } else {
                            onOrderPlace.issue(transactionHelper.msg);
                        }
                        onOrderPlace.finish();
                        return;
                    }
                }
                onOrderPlace.issue(response.code() + " " + response.message());
                onOrderPlace.finish();
            }

            @Override
            public void onFailure(Call<TransactionHelper> call, Throwable t) {
                onOrderPlace.issue(t.getMessage());
                onOrderPlace.finish();
            }
        });
    }


    /**
     * Posts a PAYMENT form that links the given transaction id, the cart's product ids, the login
     * id and GrandTotal to order_no_tra_id.
     */
    public void placeTransactionOrder2(final OrderDataMangeResponse onOrderPlace, String trasectionId) {

        if (!prefs.getData(AppPref.IsLogin).equals("true")) {
            onOrderPlace.issue("Please Login");
            onOrderPlace.finish();
            return;
        }

        if (asyncClient != null) {
            asyncClient.cancelRequests(context, true);
        }

        asyncClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();

        requestParams.put("formType", "PAYMENT");
        requestParams.put("SECURITY", PublicMethod.getCurrentTime());
        requestParams.put("TRA_TYPE", trasectionId);
        // Builds "12,34," and then cuts off the trailing comma to get "12,34". The cart must hold
        // at least one line, because substring(0, -1) throws.
        String idrequestList = "";
        for (int i = 0; i < productDetailsList.size(); i++) {
            idrequestList += productDetailsList.get(i).pId + ",";
        }
        idrequestList = idrequestList.substring(0, idrequestList.length() - 1);
        requestParams.put("Pro_id_list", idrequestList);
        requestParams.put("LoginID", c_l_id);
        requestParams.put("GrandTotalAmount", GrandTotal);
        requestParams.put("ORDER_NO", order_no_tra_id);

        // AsyncHttpClient calls onFinish after onSuccess or onFailure, so finish is reported there
        // once for both outcomes.
        asyncClient.post(YukiApiClient.BASE_URL + "api/SubmitAllForm", requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                onOrderPlace.issue(throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onOrderPlace.finish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The response is read as JSON. A status other than "true" passes the server's msg
                // to issue.
                CommonResponse commonResponse = new Gson().fromJson(new String(responseBody), CommonResponse.class);
                if (commonResponse.status.equals("true")) {
                    onOrderPlace.done(commonResponse);
                } else {
                    onOrderPlace.issue(commonResponse.msg);
                }
            }
        });
    }

    /**
     * Posts the same order fields as placeCodOrderFinal to api/Checkout with AsyncHttpClient. The
     * differences are that COD_charges is always "0", the calculated pay_charges is sent, and
     * there is no VERSION field.
     */
    public void placeTransactionOrderFinal(final OrderDataMangeResponse onOrderPlace) {


        if (!prefs.getData(AppPref.IsLogin).equals("true")) {
            onOrderPlace.issue("Please Login");
            onOrderPlace.finish();
            return;
        }

        if (asyncClient != null) {
            asyncClient.cancelRequests(context, true);
        }

        asyncClient = new AsyncHttpClient();
        RequestParams requestParams = new RequestParams();


        requestParams.put("order_no", order_no_tra_id);
        requestParams.put("SECURITY", PublicMethod.getCurrentTime());
        requestParams.put("shippDetails", getShippDetailsString());
        requestParams.put("billDetails", getBillDetailsString());
        requestParams.put("Gst_no", Gst_no);
        requestParams.put("a_id", a_id);
        requestParams.put("payType", payType);
        requestParams.put("shippType", shippType);
        requestParams.put("productDetails", getProductDetailsJsonString());
        requestParams.put("c_l_id", c_l_id);
        requestParams.put("subTotal", subTotal);
        requestParams.put("shipp_charges", shipp_charges);
        requestParams.put("Gst_amt", Gst_amt);
        requestParams.put("AnyDiscount", AnyDiscount);
        requestParams.put("GrandTotal", GrandTotal);
        requestParams.put("wallet", wallet);
        requestParams.put("extra_amount", extra_amount);
        requestParams.put("COD_charges", "0");
        requestParams.put("pay_charges", pay_charges);

        asyncClient.post(YukiApiClient.BASE_URL + "api/Checkout", requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                onOrderPlace.issue(throwable.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onOrderPlace.finish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The parsed response goes to done without a status check, so the caller must
                // inspect it.
                FinalCheckResponse finalCheckResponse = new Gson().fromJson(new String(responseBody), FinalCheckResponse.class);
                onOrderPlace.done(finalCheckResponse);
            }
        });
    }

    /**
     * Sends the cart weight (for example "2.5") and countryId. Success is only a body whose msg
     * equals "SuccessFully". Its cost goes to done as a string followed by finish.
     */
    private void getShippingWeightCostDetails(final OrderDataMangeResponse response, String weight) {
        HashMap<String, String> data = new HashMap<>();
        data.put("weight", weight);
        data.put("country_id", countryId);
        apiInterface.SHIPPING_RATE_RESPONSE_CALL(data).enqueue(new Callback<ShippingRateResponse>() {
            @Override
            public void onResponse(Call<ShippingRateResponse> call, Response<ShippingRateResponse> apiResponse) {
                String shipCalculateCost="";
                if (apiResponse.isSuccessful()) {
                    if (apiResponse.body() != null) {
                        ShippingRateResponse shippingRateResponse = apiResponse.body();
                        if(shippingRateResponse.msg.equals("SuccessFully")){
                            shipCalculateCost=String.valueOf(shippingRateResponse.cost);
                            response.done(shipCalculateCost);
                            response.finish();
                        }
                    }
                }
                // shipCalculateCost stays empty on every other path, so each response leads to
                // exactly one done or one issue.
                if(shipCalculateCost.isEmpty()){
                    response.issue("error msg in weight calculation");
                    response.finish();
                }
            }
            @Override
            public void onFailure(Call<ShippingRateResponse> call, Throwable t) {
                response.issue("error msg in weight calculation");
                response.finish();
                Log.e("API_EXCEPTION", "Ship rate in calculation response", t);
            }
        });
    }





    /**
     * Sends an empty request and passes the whole ShippingPaymentResponse to done. Any
     * unsuccessful or empty response becomes issue, and both outcomes end with finish.
     */
    public void getStaticValue(final OrderDataMangeResponse response) {
        HashMap<String, String> data = new HashMap<>();
        apiInterface.SHIPPING_PAYMENT_STATIC_VAL_RESPONSE_CALL(data).enqueue(new Callback<ShippingPaymentResponse>() {
            @Override
            public void onResponse(Call<ShippingPaymentResponse> call, Response<ShippingPaymentResponse> apiResponse) {
                if (apiResponse.isSuccessful()) {
                    if (apiResponse.body() != null) {
                        ShippingPaymentResponse shippingPaymentResponse = apiResponse.body();
                        response.done(shippingPaymentResponse);
                        response.finish();
                        return;
                    }
                }
                response.issue("error msg in Transaction calculation");
                response.finish();
            }

            @Override
            public void onFailure(Call<ShippingPaymentResponse> call, Throwable t) {
                response.issue("error msg in Transaction calculation");
                response.finish();
                Log.e("API_EXCEPTION", "Ship Transaction rate static response", t);
            }
        });
    }

    /**
     * Callback contract for every operation here: done with a result or issue with a message,
     * followed by finish.
     */
    public interface OrderDataMangeResponse {
        void done(Object object);

        void issue(String error);

        void finish();
    }

    /**
     * One entry per cart line, with every value as a string. It is an inner class, so each
     * instance belongs to a PlaceOrderUtils object.
     */
    public class ProductDetailsJson {
        @Expose
        @SerializedName("P_ID")
        public String pId;
        @Expose
        @SerializedName("QTY")
        public String qty;
        @Expose
        @SerializedName("SIZE")
        public String size;
        @Expose
        @SerializedName("SALE_AMT_TOTAL")
        public String saleAmtTotal;
        @Expose
        @SerializedName("TOTAL_DESIGN")
        public String totalDesign;
        @Expose
        @SerializedName("STITCHAMT")
        public String stitchamt;
        @Expose
        @SerializedName("STITCHSIZE")
        public String stitchsize;

    }

    /**
     * Address sent as JSON in shippDetails and billDetails under lowercase keys. Because it is an
     * inner class, outside code creates it through an existing PlaceOrderUtils instance.
     */
    public class ShippBillAddJson {
        @Expose
        @SerializedName("fname")
        public String fname;
        @Expose
        @SerializedName("lname")
        public String lname;
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("country")
        public String country;
        @Expose
        @SerializedName("state")
        public String state;
        @Expose
        @SerializedName("city")
        public String city;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("zipcode")
        public String zipcode;
        @Expose
        @SerializedName("phone")
        public String phone;
    }
}
