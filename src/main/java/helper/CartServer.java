/*
 * Wraps the cart endpoints in asynchronous Retrofit calls that report back through ResponseAction.
 * The constructor reads the stored login id once, and every request sends it as user_id. listCart
 * stores its parsed body in the static cartListResponse, which all instances share.
 * actionAddToCart relies on that field: it lists the cart first, scans the stored lines for one
 * that matches the product, then either adds a new line or sets the matched line's quantity. The
 * static helpers summarise one cart line's stitching list for labels and prices.
 */
package helper;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import gson.AddCartResponse;
import gson.CartCommonResponse;
import gson.CartListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppHelper;
import util.AppPref;

public class CartServer
{
    /**
     * Used only for the toasts shown by actionAddToCart.
     */
    public final Context context;
    public final AppPref appPref;
    /**
     * Read once in the constructor, so a later login or logout is not seen by this instance.
     * listCart still rechecks the login flag on each call.
     */
    public final String loginId;
    public final YukiApiInterface apiInterface;
    /**
     * Static, so it holds the last list body received by any instance. It stays null until the
     * first list response arrives.
     */
    public static CartListResponse cartListResponse;

    public CartServer(Context context)
    {
        appPref = new AppPref(context);
        this.context = context;
        loginId = appPref.getData(AppPref.Login_Id);
        // All four cart calls below (add, list, remove, update) go through this one service.
        apiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
    }

    /**
     * Callback pair used by every cart call. fail receives the server's msg, the HTTP status or
     * the exception message.
     */
    public interface ResponseAction
    {
        /**
         * Receives the parsed body: AddCartResponse for add, CartListResponse for list, and
         * CartCommonResponse for update and remove.
         */
        void success(Object object);

        void fail(String msg);
    }

    /**
     * Returns true as soon as any stitching's option id equals stitchId, and an empty list gives
     * false. Example: options with ids 4 and 7 and stitchId 7 give true.
     */
    public static boolean findAllInStitchId(List<CartListResponse.Cart.CartStitching> cartStitchings, int stitchId)
    {
        for (CartListResponse.Cart.CartStitching cartStitching : cartStitchings)
        {
            if (cartStitching.stitchingOption.id.intValue() == stitchId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins every option's fieldLabel in list order with ", " between labels and none after the
     * last. Labels A, B, C give "A, B, C", a single label gives just that label, and an empty list
     * gives an empty string.
     */
    public static String getAllStitchLabel(List<CartListResponse.Cart.CartStitching> cartStitchings)
    {
        List<String> strings = new ArrayList<>();
        for (CartListResponse.Cart.CartStitching cartStitching : cartStitchings)
        {
            strings.add(cartStitching.stitchingOption.fieldLabel);
        }
        StringBuilder builder = new StringBuilder();
        for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); )
        {
            builder.append(iterator.next());
            if (iterator.hasNext())
            {
                builder.append(", ");
            }
        }
        return builder.toString();
    }

    /**
     * Sums the price stored on each cart stitching. Two stitchings priced 50 and 30 give 80.0, and
     * an empty list gives 0.0.
     */
    public static double getAllStitchPrice(List<CartListResponse.Cart.CartStitching> cartStitchings)
    {
        double total = 0.0;
        for (CartListResponse.Cart.CartStitching cartStitching : cartStitchings)
        {
            total += cartStitching.price.intValue();
        }
        return total;
    }

    /**
     * Sums each stitching option's own price instead of the cart stitching's price, so this total
     * and getAllStitchPrice can differ when those two fields differ.
     */
    public static double getAllStitchSubPrice(List<CartListResponse.Cart.CartStitching> cartStitchings)
    {
        double total = 0.0;
        for (CartListResponse.Cart.CartStitching cartStitching : cartStitchings)
        {
            total += cartStitching.stitchingOption.price.intValue();
        }
        return total;
    }

    /**
     * Adds one unit with no stitching and no standard by going through the full overload.
     */
    public void actionAddToCart(ResponseAction action, String productId, String size)
    {
        actionAddToCart(action, productId, size, "1", null, null, 0, 0);
    }

    /**
     * Same as above, but with a caller-chosen quantity; a null quantity falls back to 1 in the
     * full overload.
     */
    public void actionAddToCart(ResponseAction action, String productId, String size, String quantity)
    {
        actionAddToCart(action, productId, size, quantity, null, null, 0, 0);
    }

    /**
     * Lists the cart first, then looks for an existing line to reuse. With a standard, a line
     * matches when both product id and standard match and, if either stitch id is nonzero, its
     * stitchings fit the requested ids. Without a standard, product id and size must match. No
     * match adds a new line; a match updates that line. Every failure from listing, adding or
     * updating is toasted and passed to action.fail.
     */
    public void actionAddToCart(ResponseAction action, String productId, String size, String quantity, String stitch, String standard, int stitchId1, int stitchId2)
    {
        // The quantity must be a decimal integer string, because the list callback parses it with
        // Integer.parseInt, which throws on anything else.
        String quantityValue = quantity != null ? quantity : "1";
        // One-element array so the anonymous callback below can record the matched cart id; 0
        // means no line matched.
        int[] cartIdHolder = new int[]{0};
        listCart(new ResponseAction()
        {
            @Override
            public void success(Object object)
            {
                // A quantity of 1 becomes 2 on the first match and stays 2 on any later match,
                // because it changes only while it is still 1. Any other quantity is sent
                // unchanged.
                int quantityInt = Integer.parseInt(quantityValue);
                // Reads the static list that listCart has just stored. Each matching line
                // overwrites cartIdHolder, so with several matches the last one in list order is
                // the one updated.
                for (int i = 0; i < cartListResponse.cart.size(); i++)
                {
                    CartListResponse.Cart cartListResponseCart = cartListResponse.cart.get(i);
                    if (cartListResponseCart != null)
                    {
                        if (standard != null)
                        {
                            if (productId.equals(cartListResponseCart.productId.toString()) && standard.equals(cartListResponseCart.standard))
                            {
                                // find all stitch
                                if (stitchId1 != 0 || stitchId2 != 0)
                                {
                                    // Each flag needs the requested id to equal its
                                    // AppHelper.fix_stitch_checkBox entry, and that same id must
                                    // appear among this line's stitchings.
                                    boolean isHybrid = stitchId1 == AppHelper.fix_stitch_checkBox[1] && findAllInStitchId(cartListResponseCart.cartStitchings, AppHelper.fix_stitch_checkBox[1]);
                                    boolean isManual = stitchId2 == AppHelper.fix_stitch_checkBox[2] && findAllInStitchId(cartListResponseCart.cartStitchings, AppHelper.fix_stitch_checkBox[2]);
                                    // A line with three stitchings matches only when both flags
                                    // hold, and a line with two matches when either flag holds.
                                    // Example: stitchId1 equals fix_stitch_checkBox[1], stitchId2
                                    // is 0, and the line has two stitchings including that id, so
                                    // isHybrid is true and the line matches. A line of any other
                                    // size is not reused.
                                    if (cartListResponseCart.cartStitchings.size() == 3 && isHybrid && isManual)
                                    {
                                        cartIdHolder[0] = cartListResponseCart.id;
                                        if (quantityInt == 1)
                                        {
                                            quantityInt += 1;
                                        }
                                    }
                                    else if (cartListResponseCart.cartStitchings.size() == 2 && (isHybrid | isManual))
                                    {
                                        cartIdHolder[0] = cartListResponseCart.id;
                                        if (quantityInt == 1)
                                        {
                                            quantityInt += 1;
                                        }
                                    }
                                }
                                else
                                {
                                    // With no stitch ids requested, product id and standard alone
                                    // decide the match.
                                    cartIdHolder[0] = cartListResponseCart.id;
                                    if (quantityInt == 1)
                                    {
                                        quantityInt += 1;
                                    }
                                }
                            }
                        }
                        else
                        {
                            // Without a standard, product id and size decide the match, and
                            // stitching is not compared.
                            if (productId.equals(cartListResponseCart.productId.toString()) && size.equals(cartListResponseCart.size))
                            {
                                cartIdHolder[0] = cartListResponseCart.id;
                                if (quantityInt == 1)
                                {
                                    quantityInt += 1;
                                }
                            }
                        }
                    }
                }
                // add a new item, or update the matching one already in the cart
                int cartId = cartIdHolder[0];
                // Still 0 after the scan means no line matched, so a new line is posted with the
                // possibly adjusted quantity and the caller's stitch and standard values.
                if (cartId == 0)
                {
                    addCartItem(new ResponseAction()
                    {
                        @Override
                        public void success(Object object)
                        {
                            // The add and update paths show the same success toast before passing
                            // the response body on.
                            Toast.makeText(context, "add to cart SuccessFully", Toast.LENGTH_SHORT).show();
                            action.success(object);
                        }

                        @Override
                        public void fail(String msg)
                        {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            action.fail(msg);
                        }
                    }, productId, size, String.valueOf(quantityInt), stitch, standard, stitchId1, stitchId2);
                }
                else
                {
                    // The update sends the quantity worked out above (a default 1 becomes 2),
                    // not one added to the line's current quantity.
                    updateCartItem(new ResponseAction()
                    {
                        @Override
                        public void success(Object object)
                        {
                            Toast.makeText(context, "add to cart SuccessFully", Toast.LENGTH_SHORT).show();
                            action.success(object);
                        }

                        @Override
                        public void fail(String msg)
                        {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            action.fail(msg);
                        }
                    }, cartId, quantityInt);
                }
            }

            // A list failure, including the not-logged-in case, shows a toast and goes to fail.
            @Override
            public void fail(String msg)
            {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                action.fail(msg);
            }
        });
    }

    /**
     * Posts a new cart line as a map of form fields. A null size is sent as an empty string and a
     * null quantity as "1". stitch, stitchId1 and stitchId2 fill the stitch[0], stitch[1] and
     * stitch[2] option keys, the ids only when above 0. standard is sent only when it is non-null.
     */
    public void addCartItem(ResponseAction action, String productId, String size, String quantity, String stitch, String standard, int stitchId1, int stitchId2)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("user_id", loginId);
        map.put("size", size != null ? size : "");
        map.put("quantity", quantity != null ? quantity : "1");
        if (stitch != null)
        {
            map.put("stitch[0][stitching_option_id]", stitch);
        }
        if (stitchId1 > 0)
        {
            map.put("stitch[1][stitching_option_id]", stitchId1);
        }
        if (stitchId2 > 0)
        {
            map.put("stitch[2][stitching_option_id]", stitchId2);
        }
        if (standard != null)
        {
            map.put("standard", standard);
        }
        map.put("token", "YOUR_API_TOKEN");
        apiInterface.ADD_CART_RESPONSE_CALL(map).enqueue(new Callback<AddCartResponse>()
        {
            @Override
            public void onResponse(Call<AddCartResponse> call, Response<AddCartResponse> response)
            {
                if (response.isSuccessful() && response.body() != null)
                {
                    AddCartResponse cartResponse = response.body();
                    // This endpoint signals success with "Saved", matched ignoring case, while
                    // list, update and remove expect "SuccessFully". Any other msg goes to fail.
                    if (cartResponse.msg.equalsIgnoreCase("Saved"))
                    {
                        action.success(cartResponse);
                    }
                    else
                    {
                        action.fail(cartResponse.msg);
                    }
                }
                else
                {
                    // An error status or an empty body passes the status code and reason phrase,
                    // for example "500 Internal Server Error".
                    action.fail(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<AddCartResponse> call, Throwable t)
            {
                Log.e("API_EXCEPTION", "cart server add response", t);
                // Network and conversion errors arrive here. Throwable.getMessage can return null,
                // so fail may receive null.
                action.fail(t.getMessage());
            }
        });
    }

    /**
     * Requests the user's cart lines only when the stored login flag is exactly "true". Otherwise
     * it fails at once with "login is required" and sends no request.
     */
    public void listCart(ResponseAction action)
    {
        if (appPref.getData(AppPref.IsLogin).equals("true"))
        {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", loginId);
            apiInterface.CART_LIST_RESPONSE_CALL(map).enqueue(new Callback<CartListResponse>()
            {
                @Override
                public void onResponse(Call<CartListResponse> call, Response<CartListResponse> response)
                {
                    if (response.isSuccessful() && response.body() != null)
                    {
                        // Stored before the msg check, so any body received replaces the static
                        // field, even one whose msg reports failure.
                        cartListResponse = response.body();
                        if (cartListResponse.msg.equalsIgnoreCase("SuccessFully"))
                        {
                            action.success(cartListResponse);
                        }
                        else
                        {
                            action.fail(cartListResponse.msg);
                        }
                    }
                    else
                    {
                        action.fail(response.code() + " " + response.message());
                    }
                }

                @Override
                public void onFailure(Call<CartListResponse> call, Throwable t)
                {
                    Log.e("API_EXCEPTION", "cart server list response", t);
                    action.fail(t.getMessage());
                }
            });
        }
        else
        {
            Log.e("EXCEPTION", "login is required");
            action.fail("login is required");
        }
    }

    /**
     * Deletes the cart line with this id for the stored user. Success needs msg "SuccessFully",
     * ignoring case, and every other outcome goes to fail, as in addCartItem.
     */
    public void removeCartItem(ResponseAction action, int cartId)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", loginId);
        map.put("id", cartId);
        apiInterface.REMOVE_CART_RESPONSE_CALL(map).enqueue(new Callback<CartCommonResponse>()
        {
            @Override
            public void onResponse(Call<CartCommonResponse> call, Response<CartCommonResponse> response)
            {
                if (response.isSuccessful() && response.body() != null)
                {
                    CartCommonResponse cartCommonResponse = response.body();
                    if (cartCommonResponse.msg.equalsIgnoreCase("SuccessFully"))
                    {
                        action.success(cartCommonResponse);
                    }
                    else
                    {
                        action.fail(cartCommonResponse.msg);
                    }
                }
                else
                {
                    action.fail(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<CartCommonResponse> call, Throwable t)
            {
                Log.e("API_EXCEPTION", "cart server remove response", t);
                action.fail(t.getMessage());
            }

        });
    }

    /**
     * Sets the line's quantity to the given value rather than adding to it. actionAddToCart passes
     * the final count it worked out during its scan.
     */
    public void updateCartItem(ResponseAction action, int cartId, int quantity)
    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", loginId);
        map.put("id", cartId);
        map.put("quantity", quantity);
        apiInterface.UPDATE_CART_RESPONSE_CALL(map).enqueue(new Callback<CartCommonResponse>()
        {
            @Override
            public void onResponse(Call<CartCommonResponse> call, Response<CartCommonResponse> response)
            {
                if (response.isSuccessful() && response.body() != null)
                {
                    CartCommonResponse cartCommonResponse = response.body();
                    if (cartCommonResponse.msg.equalsIgnoreCase("SuccessFully"))
                    {
                        action.success(cartCommonResponse);
                    }
                    else
                    {
                        action.fail(cartCommonResponse.msg);
                    }
                }
                else
                {
                    action.fail(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<CartCommonResponse> call, Throwable t)
            {
                Log.e("API_EXCEPTION", "cart server update response", t);
                action.fail(t.getMessage());
            }

        });
    }

}
