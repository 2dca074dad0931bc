/*
 * Shows the server-side cart as a list. Each row has a name, an image, a size or stitching label,
 * a unit price, a total and a quantity, plus actions to open the product detail, change the
 * quantity, remove the line, or move it to the wishlist. Quantity changes and removals go through
 * CartServer. When one succeeds, listCart fetches the whole cart again, replaces cartList, redraws
 * the list and passes the response to AddCart.setEstimCost. Moving to the wishlist posts a form
 * through the Retrofit client and, when the server answers status "true", runs the same removal
 * path. The quantity picker stores its choice in selectedQty, and the Done button reads it from
 * there.
 */
package adapter;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calratia.HomeActivity;
import com.calratia.R;

import fragment.AddCart;
import fragment.FullView;

import gson.CartListResponse;
import gson.CommonResponse;

import helper.CartServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.ActionListeners;
import util.AppPref;
import util.PublicMethod;

public class AddCartOnlineAdapter extends ArrayAdapter<CartListResponse.Cart> {
    public final Context context;

    /**
     * One value shared by every row. It holds the quantity last picked in the bottom sheet and is
     * read when Done is pressed.
     */
    public int selectedQty =1;
    /**
     * Backing data for the list. getCount, getItem and getView read from here, and each server
     * refresh replaces the whole list.
     */
    public List<CartListResponse.Cart> cartList = new ArrayList<>();
    public final CartServer cartServer;

    public AddCartOnlineAdapter(@NonNull Context context, List<CartListResponse.Cart> cartList) {
        // No layout id or items are handed to ArrayAdapter; getCount, getItem and getView are
        // overridden so that its own storage is never used.
        super(context, 0);
        this.context = context;
        this.cartList =cartList;
        this.cartServer =new CartServer(context);
    }

    @Override
    public int getCount() {
        return cartList.size();
    }

    @Nullable
    @Override
    public CartListResponse.Cart getItem(int position) {
        return cartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever cartList is replaced.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.add_cart_list_item, parent, false);
        }

        TextView txt_main_name = view.findViewById(R.id.txt_main_name);
        TextView txt_unit_price = view.findViewById(R.id.txt_unit_price);
        TextView txt_qty = view.findViewById(R.id.txt_qty);
        FrameLayout txt_increment = view.findViewById(R.id.txt_increment);
        FrameLayout txt_decrement = view.findViewById(R.id.txt_decrement);

        TextView txt_total = view.findViewById(R.id.txt_total);
        TextView txt_remove = view.findViewById(R.id.txt_remove);
        TextView txt_move_to_wishlist = view.findViewById(R.id.txt_move_to_wishlist);
        TextView txt_size = view.findViewById(R.id.txt_size);
        ImageView img_item = view.findViewById(R.id.img_item);

        final String frontImg = cartList.get(position).frontImg;
        // Opens FullView with the product id and front image as arguments, pushed onto the back
        // stack through HomeActivity's static context.
        View.OnClickListener onProductDetailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FullView();
                Bundle bundle = new Bundle();
                bundle.putString("Product_id", String.valueOf(cartList.get(position).productId));
                bundle.putString("Product_image", frontImg);
                fragment.setArguments(bundle);

                PublicMethod.loadFragmentWithStack((FragmentActivity) HomeActivity._Context, R.id.container_fragment_main, fragment, "Full_view");

            }
        };

        txt_main_name.setOnClickListener(onProductDetailClickListener);
        img_item.setOnClickListener(onProductDetailClickListener);

        txt_main_name.setText(cartList.get(position).product.product);

        // Stitching lines take both their label and an added price from CartServer; plain lines
        // show the stored size and add nothing.
        final double stitchPrice;
        if (getItem(position).cartStitchings.isEmpty()) {
            txt_size.setText("Size : " + cartList.get(position).size);
            stitchPrice = 0;
        } else {
            txt_size.setText("Size : " + CartServer.getAllStitchLabel(cartList.get(position).cartStitchings));
            stitchPrice = CartServer.getAllStitchPrice(cartList.get(position).cartStitchings);
        }

        if (!cartList.get(position).cartStitchings.isEmpty()) {
            // The unit price is product.price divided by catalogPiece, which must parse as an
            // integer. For example, a price of 1200 over "4" pieces shows 300 per piece, and the
            // stitching sub-price appears in brackets after it.
            txt_unit_price.setText("Pic Price(" + cartList.get(position).product.catalogPiece + " pieces): \u20B9 " + cartList.get(position).product.price / Integer.parseInt(cartList.get(position).product.catalogPiece) + " (+ \u20B9 " + CartServer.getAllStitchSubPrice(cartList.get(position).cartStitchings) + ")");
        } else {
            txt_unit_price.setText("Unit Price(" + cartList.get(position).product.catalogPiece + " pieces): \u20B9 " + cartList.get(position).product.price / Integer.parseInt(cartList.get(position).product.catalogPiece));
        }

        Glide.with(this.context).load(frontImg).into(img_item);

        // Stitching is added to the full product price before multiplying. For example, a price of
        // 1200 with stitching of 150 and quantity 2 gives a total of 2700.
        double totalPrice = (cartList.get(position).product.price + stitchPrice) * cartList.get(position).quantity;

        txt_total.setText("Total: \u20B9 "+ totalPrice);
        Log.e("CHECK_DEBUG", ">> p_set extra " + stitchPrice);

        txt_qty.setText("Qty: "+cartList.get(position).quantity);
        // setQtyPopup reads this tag back through toString and parseInt, so it works whether the
        // tag holds this Integer or the String written after an update.
        txt_qty.setTag(cartList.get(position).quantity);


        // Listeners are bound again on every getView, so a recycled row always acts on its current
        // position.
        txt_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQtyPopup(position, txt_qty, txt_total, txt_unit_price);
            }
        });

        txt_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeItem(position);

                // This toast is shown at once, before the server has confirmed the removal.
                Toast.makeText(context, "Product remove from Cart", Toast.LENGTH_LONG).show();
            }
        });

        txt_move_to_wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is judged by the stored flag equalling "true" in any letter case. Without
                // it, the login sheet opens and the flag is checked again when it is submitted.
                if (HomeActivity.appPref.getData(AppPref.IsLogin).toLowerCase().equals("true")) {
                    if (cartList != null) {
                        // The cart line is removed only once the wishlist call has succeeded.
                        callAddWish(String.valueOf(cartList.get(position).productId), position);
                    }
                } else {
                    HomeActivity.openBottomLoginPopup(new ActionListeners() {
                        @Override
                        public void submitAction() {
                            if (HomeActivity.appPref.getData(AppPref.IsLogin).toLowerCase().equals("true")) {
                                callAddWish(String.valueOf(cartList.get(position).productId), position);

                            } else {
                                Toast.makeText(HomeActivity._Context, "Please login and try agin", Toast.LENGTH_LONG).show();

                            }
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Deletes the cart line on the server by its id. On success it lists the cart again, swaps in
     * the fresh list, refreshes the cost estimate and sets the home badge to the new item count.
     * Either failure shows the error as a toast.
     */
    public void removeItem(int position) {
        final CartServer.ResponseAction responseAction = new CartServer.ResponseAction() {
            @Override
            public void success(@NonNull Object action) {
                cartServer.listCart(new CartServer.ResponseAction() {
                    @Override
                    public void success(@NonNull Object action) {
                        CartListResponse cartListResponse = (CartListResponse) action;
                        cartList = cartListResponse.cart;
                        notifyDataSetChanged();
                        AddCart.setEstimCost(cartListResponse);

                        HomeActivity.setCardNoItem(cartListResponse.cart.size());
                    }

                    @Override
                    public void fail(@NonNull String error) {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void fail(@NonNull String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
            }
        };

        // The id is read from cartList at call time, so position must index the list as it stands
        // then.
        int cId = cartList.get(position).id;
        cartServer.removeCartItem(responseAction, cId);
    }

    /**
     * Only runs when a network is available. It shows a wait dialog, then posts the product and
     * login ids with form type WISHLIST. The dialog is dismissed on both response and failure.
     */
    private void callAddWish(String pid, int position) {
        if (PublicMethod.isNetworkConnected(HomeActivity._Context)) {
            PublicMethod.PleaseWaitDialogShow(HomeActivity._Context);
            YukiApiInterface _yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);

            HashMap<String, String> map = new HashMap<>();
            FormParams.putSecurityAndParam(map, "SECURITY", "formType", "WISHLIST");
            map.put("ProductID", pid);
            map.put("LoginID", HomeActivity.appPref.getData(AppPref.Login_Id));

            Call<CommonResponse> call = _yukiApiInterface.ALL_FORM_SUBMIT(map);
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    PublicMethod.dismissDialog();

                    // An unsuccessful HTTP response or a null body only closes the dialog, with no
                    // message.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().status.equals("true")) {
                            Toast.makeText(HomeActivity._Context, response.body().msg, Toast.LENGTH_LONG).show();
                            removeItem(position);
                            Toast.makeText(context, "Product move to wishlist", Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(HomeActivity._Context, response.body().msg, Toast.LENGTH_LONG).show();

                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // A transport failure is logged only; the user sees no message.
                    Log.e("API_EXCEPTION", "Move to wishlist Api", t);
                    PublicMethod.dismissDialog();
                }
            });
        } else {
            Toast.makeText(HomeActivity._Context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    // Fills the picker with quantities 1..10 and highlights the selected one
    private void fillQtyList(LinearLayout lst, int qtyValue) {
        // Clicking a number calls this method again, so the old views must be cleared or a second
        // set of ten would be appended.
        lst.removeAllViews();
        selectedQty = qtyValue;
        for (int i = 1; i <= 10; i++) {
            View itemView = View.inflate(HomeActivity._Context, R.layout.qty_item, null);
            TextView txt = itemView.findViewById(R.id.qty_item);
            final int qty = i;
            txt.setText(String.valueOf(i));
            if (qtyValue == i) {
                // selectedQty is a single adapter-wide field, set to qtyValue above, so a current
                // quantity above 10 highlights nothing and is kept when Done is pressed.
                selectedQty = i;
                txt.setBackground(HomeActivity._Context.getResources().getDrawable(R.drawable.badger_qty_bg));
                txt.setTextColor(HomeActivity._Context.getResources().getColor(R.color.White));
            } else {
                txt.setBackground(HomeActivity._Context.getResources().getDrawable(R.drawable.badger_border_bg));
                txt.setTextColor(HomeActivity._Context.getResources().getColor(R.color.GrayText));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-entering with the tapped value moves the highlight there and stores the
                    // value in selectedQty.
                    fillQtyList(lst, qty);
                }
            });
            lst.addView(itemView);
        }
    }

    /**
     * Opens a bottom sheet seeded with the row's current quantity. Done sends that cart line's id
     * with selectedQty to updateCartItem and closes the sheet without waiting. A success rewrites
     * the row's text and tag, then reloads the cart.
     */
    private void setQtyPopup(final int position, TextView txt_qty, TextView txt_total, TextView txt_unit_price) {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(HomeActivity._Context);
        mBottomSheetDialog.setContentView(R.layout.qty_popup);
        AppCompatButton qty_btn = mBottomSheetDialog.findViewById(R.id.done_qty);
        LinearLayout lst = mBottomSheetDialog.findViewById(R.id.qty_list);

        fillQtyList(lst, Integer.parseInt(txt_qty.getTag().toString()));
        qty_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("weight>>", cartList.get(position).product.weight);

                cartServer.updateCartItem(new CartServer.ResponseAction() {
                    @Override
                    public void success(@NonNull Object action) {

                        txt_qty.setText("Qty: " + selectedQty);
                        // Stored as a String here, while getView stores an Integer; the parse in
                        // setQtyPopup accepts either.
                        txt_qty.setTag(String.valueOf(selectedQty));

                        // Reloading the whole cart keeps the totals and the estimate in line with
                        // the server's prices.
                        cartServer.listCart(new CartServer.ResponseAction() {
                            @Override
                            public void success(@NonNull Object action) {
                                CartListResponse cartListResponse = (CartListResponse) action;
                                cartList = cartListResponse.cart;
                                notifyDataSetChanged();

                                AddCart.setEstimCost(cartListResponse);
                            }

                            @Override
                            public void fail(@NonNull String error) {
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void fail(@NonNull String error) {
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                    }
                },cartList.get(position).id, selectedQty);
                // The sheet closes right after the request is sent; any later error comes back as
                // a toast.
                mBottomSheetDialog.dismiss();
            }
        });


        mBottomSheetDialog.show();
    }
}
