/*
 * Declares the server endpoints as a Retrofit service interface; callers turn it into a live
 * client with create() and get back a Call, which they enqueue or execute. Almost every method is
 * a form-encoded POST whose fields all come from a single string map. The one exception is a
 * parameterless GET. Several methods share one path and differ only in the type the response body
 * is read into, so the fields in the map must ask the server for a reply of that shape. For
 * example, the adapter below sets formType to WISHLIST before posting to api/SubmitAllForm.
 */
package RetrofitConnection;

import gson.AddCartResponse;
import gson.AddVisitResponse;
import gson.AllProductList;
import gson.BankDetailHelper;
import gson.CartCommonResponse;
import gson.CartListResponse;
import gson.CategoryNavigation;
import gson.CodResponse;
import gson.CommonResponse;
import gson.CountryHelper;
import gson.ExtraPageHelper;
import gson.FinalCheckResponse;
import gson.ListVisitResponse;
import gson.Login;
import gson.MyOrderHelper;
import gson.OTPConfirm;
import gson.OTPRequest;
import gson.PageList;
import gson.Refrence;
import gson.RemoveWish;
import gson.ShippingPaymentResponse;
import gson.ShippingRateResponse;
import gson.SinglePaymentStart;
import gson.SinglePaymentSuccess;
import gson.SingleProduct;
import gson.SliderImage;
import gson.StitchValueHelper;
import gson.TransactionHelper;
import gson.WalletHistoryHelper;
import gson.WhatsAppNumber;
import gson.WishHelper;
import gson.WithdrawalHistoryHelper;
import gson.deviceRegistration;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Has no implementation of its own; Retrofit builds a proxy from these annotations, as in
 * YukiApiClient.getClient().create(YukiApiInterface.class).
 */
public interface YukiApiInterface {




    /**
     * With FormUrlEncoded plus FieldMap, each map entry becomes one name=value field of the
     * request body. Retrofit rejects a map holding a null key or null value when it builds the
     * request.
     */
    @FormUrlEncoded
    @POST("api/Home")
    Call<AllProductList> ALL_CATEGORY_HOME(@FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("api/Checkout")
    Call<FinalCheckResponse> CHECK_OUT(@FieldMap Map<String, String> param);

    /**
     * The only GET here and the only method without a field map, so it always sends the same
     * request.
     */
    @GET("api/RegistrationCategory")
    Call<AllProductList> Registration_cate();


    @FormUrlEncoded
    @POST("api/ShippingRate")
    Call<ShippingRateResponse> SHIPPING_RATE_RESPONSE_CALL(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("api/Slider")
    Call<SliderImage> HOME_SLIDER(@FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("api/CategoryNavigation")
    Call<CategoryNavigation> CATEGORY_NAVIGATION(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/SingleProduct")
    Call<SingleProduct> SINGLE_PRODUCT(@FieldMap Map<String, String> param);

    /**
     * Five methods post to api/SubmitAllForm (this one, the COD and Login variants,
     * BANK_DETAIL_UPDATE and Add_WITHDRAWAL_REQUEST). The caller must pick the method whose
     * response type matches the form named in its map.
     */
    @FormUrlEncoded
    @POST("api/SubmitAllForm")
    Call<CommonResponse> ALL_FORM_SUBMIT(@FieldMap Map<String, String> param);
    /**
     * Same path and body format as ALL_FORM_SUBMIT; only the response type differs.
     */
    @FormUrlEncoded
    @POST("api/SubmitAllForm")
    Call<CodResponse> ALL_FORM_SUBMIT_COD(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/SocialLogin")
  Call<Login> SOCIAL_LOGIN(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/SubmitAllForm")
  Call<Login> ALL_FORM_SUBMIT_Login(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/Registeration")
    Call<Login> REGISTER(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/Login")
    Call<Login> LOGIN(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/RemoveFunction")
    Call<RemoveWish> REMOVE_FUNCTION(@FieldMap Map<String, String> param);

    /**
     * Ten methods from here to BANK_DETAIL share api/ListAll. The map decides which list the
     * server returns, and the chosen method decides how that body is read.
     */
    @FormUrlEncoded
    @POST("api/ListAll")
    Call<WishHelper> LIST_ALL_WISHLIST(@FieldMap Map<String, String> param);


    @FormUrlEncoded
    @POST("api/ListAll")
    Call<StitchValueHelper> LIST_ALL_STITCHITEM(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<CountryHelper> LIST_ALL(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<MyOrderHelper> LIST_ALL_MYORDER(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<ExtraPageHelper> LIST_ALL_EXTRAPAGE_REF(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<WalletHistoryHelper> LIST_ALL_WALLET_HISTORY(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<WithdrawalHistoryHelper> LIST_ALL_WITHDRAWAL_HISTORY(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<Refrence> LIST_ALL_REFRENCE(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<TransactionHelper> LIST_ALL_TRANSACTION(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/ListAll")
    Call<BankDetailHelper> BANK_DETAIL(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/SubmitAllForm")
    Call<BankDetailHelper> BANK_DETAIL_UPDATE(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/SubmitAllForm")
    Call<WithdrawalHistoryHelper> Add_WITHDRAWAL_REQUEST(@FieldMap Map<String, String> param);



    @FormUrlEncoded
    @POST("api/OTPrequest")
    Call<OTPRequest> OTP_REQUEST(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("api/OTPconfirm")
    Call<OTPConfirm> OTP_CONFIRM(@FieldMap Map<String, String> param);


    /**
     * Takes Object values, unlike most methods, so callers can pass numbers directly. Retrofit
     * converts each value to text before form-encoding it. The same holds for updateCart and
     * removeCart.
     */
    @FormUrlEncoded
    @POST("api/addCart")
    Call<AddCartResponse> ADD_CART_RESPONSE_CALL(
            @FieldMap Map<String, Object> param
    );

    @FormUrlEncoded
    @POST("api/listCart")
    Call<CartListResponse> CART_LIST_RESPONSE_CALL(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("api/updateCart")
    Call<CartCommonResponse> UPDATE_CART_RESPONSE_CALL(
            @FieldMap Map<String, Object> param
    );

    @FormUrlEncoded
    @POST("api/removeCart")
    Call<CartCommonResponse> REMOVE_CART_RESPONSE_CALL(
            @FieldMap Map<String, Object> param
    );
    @FormUrlEncoded
    @POST("api/shippingDetails")
    Call<ShippingPaymentResponse> SHIPPING_PAYMENT_STATIC_VAL_RESPONSE_CALL(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("api/pages")
    Call<PageList> PAGE_LIST_CALL(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("api/addVisit")
    Call<AddVisitResponse> ADD_VISIT_RESPONSE_CALL(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("api/listVisit")
    Call<ListVisitResponse> LIST_VISIT_RESPONSE_CALL(
            @FieldMap Map<String, String> param
    );
    @FormUrlEncoded
    @POST("api/payOnline")
    Call<SinglePaymentStart> SINGLE_PAYMENT_START_CALL(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("api/SavePayOnline")
    Call<SinglePaymentSuccess> SINGLE_PAYMENT_SUCCESS_CALL(
            @FieldMap Map<String, String> param
    );

    /**
     * The path has an extra segment under api/firebaseNotification and is resolved against the
     * client's base URL like the others.
     */
    @FormUrlEncoded
    @POST("api/firebaseNotification/RegisterDevice")
    Call<deviceRegistration> FIREBASE_REGI(
            @FieldMap Map<String, String> param
    );

    @FormUrlEncoded
    @POST("api/Whatsapp")
    Call<WhatsAppNumber> WHATS_APP_NUMBER_CALL(
            @FieldMap Map<String, String> param
    );


}
