/*
 * Shows the cart products kept in the local database as list rows, each with name, size, price,
 * total and quantity. The caller owns the products list, and the rows change it in place. The
 * quantity label opens a bottom sheet of choices 1 to 10; the done button recomputes the row total
 * from the stored stitch amount and writes it back through Db. The remove button deletes the
 * database row first and only then drops the list entry. Move-to-wishlist posts a WISHLIST form to
 * the server and removes the row only once the server reports success. After each change,
 * AddCart.setEstimCost(null) is called.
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

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calratia.HomeActivity;
import com.calratia.R;

import fragment.AddCart;
import fragment.FullView;

import gson.CommonResponse;

import helper.CartServer;
import helper.Product;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.ActionListeners;
import util.AppPref;
import util.Db;
import util.PublicMethod;

public class AddCartOfflineAdapter extends ArrayAdapter<Product> {
    public final List<Product> products;
    public final Context context;
    private ArrayList<String> qtyList = new ArrayList<>();
    /**
     * One value shared by every row. fillQtyList sets it to the preselected quantity, also one
     * outside 1 to 10, and to a row when it is highlighted; the done button reads it.
     */
    public int selectedQty = 1;

    public AddCartOfflineAdapter(@NonNull Context context, List<Product> products) {
        // No list is handed to ArrayAdapter. getCount and getItem are overridden to read products,
        // so the superclass's own item list plays no part in what is shown.
        super(context, 0);
        this.context = context;
        this.products = products;

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Nullable
    @Override
    public Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a removal every later row's id shifts down by one.
        return position;
    }

    /**
     * pos must be a valid index into products, and its database id must parse as an integer. If no
     * database row is deleted, both the list and the screen stay as they were.
     */
    public void removeItem(int pos) {
        Db db = new Db(context);
        db.openDB();
        int delete_row = db.delete_row(Integer.parseInt(products.get(pos).getpDbId()));
        db.closeDB();
        if (delete_row > 0) {
            products.remove(pos);
            notifyDataSetChanged();
            // The estimate shows the server cart, so null leaves it unchanged.
            AddCart.setEstimCost(null);
        }
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Recycled views keep their old listeners, but every listener below is set again on each
        // bind, so it captures this call's position.
        View childView = convertView;
        if (convertView == null) {
            childView = LayoutInflater.from(context).inflate(R.layout.add_cart_list_item, parent, false);
        }


        TextView txtMainName = childView.findViewById(R.id.txt_main_name);


        TextView txtUnitPrice = childView.findViewById(R.id.txt_unit_price);
        TextView txtQty = childView.findViewById(R.id.txt_qty);

        FrameLayout txtIncrement = childView.findViewById(R.id.txt_increment);
        FrameLayout txtDecrement = childView.findViewById(R.id.txt_decrement);
        TextView txtTotal = childView.findViewById(R.id.txt_total);
        TextView txtDelete = childView.findViewById(R.id.txt_remove);
        TextView txtMoveToWishList = childView.findViewById(R.id.txt_move_to_wishlist);
        TextView txtSize = childView.findViewById(R.id.txt_size);
        ImageView imgThumbnail = childView.findViewById(R.id.img_item);


        txtMainName.setText(products.get(position).getpName());


        txtSize.setText("Size : " + products.get(position).getpSize());

        // A stitch total of "0" means no stitching cost. Otherwise the extra is shown under the
        // unit price, e.g. unit 500 with stitch 150 gives "Pic Price: ₹ 500" and then " (+ ₹
        // 150)".
        if (!products.get(position).getPtotalStitch().equals("0")) {
            txtUnitPrice.setText("Pic Price: ₹ " + products.get(position).getpUnitPrice() + "\n" + " (+ ₹ " + products.get(position).getPtotalStitch() + ")");

        } else {
            txtUnitPrice.setText("Unit Price: ₹ " + products.get(position).getpUnitPrice());
        }


        Glide.with(context).load(products.get(position).getpImage()).into(imgThumbnail);


        Integer.valueOf(products.get(position).getpTotal());
        txtTotal.setText("₹ " + products.get(position).getpAllTotal());

        txtQty.setText("Qty: " + products.get(position).getpQty());
        // The tag holds the bare quantity string, without the "Qty: " prefix; openQtyPopup parses
        // it to preselect the choice.
        txtQty.setTag(products.get(position).getpQty());
        txtQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQtyPopup(position, txtQty, txtTotal, txtUnitPrice);
            }
        });


        txtDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                removeItem(position);
                // The badge count comes from the last server cart response, or -1 if none has been
                // loaded; deleting a local row does not change that response.
                HomeActivity.setCardNoItem(CartServer.cartListResponse != null ? CartServer.cartListResponse.cart.size() : -1);
                Toast.makeText(context, "Product remove from Cart", Toast.LENGTH_LONG).show();
            }
        });


        txtMoveToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login flag is stored as text and compared case-insensitively with "true".
                if (HomeActivity.appPref.getData(AppPref.IsLogin).toLowerCase().equals("true")) {
                    if (products != null) {
                        // The wishlist call is asynchronous. The local row is removed only once the
                        // server has added the product to the wishlist.
                        addToWishlist(products.get(position).getProductID(), position);
                    }
                } else {
                    // When not logged in, the login sheet opens; its submit action checks the flag
                    // again, because login may still have failed.
                    HomeActivity.openBottomLoginPopup(new ActionListeners() {
                        @Override
                        public void submitAction() {
                            if (HomeActivity.appPref.getData(AppPref.IsLogin).toLowerCase().equals("true")) {
                                addToWishlist(products.get(position).getProductID(), position);

                            } else {
                                Toast.makeText(HomeActivity._Context, "Please login and try agin", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                }
            }


        });


        return childView;
    }

    /**
     * Returns at once; the result arrives in the callback. The wait dialog is dismissed on both
     * response and failure. An HTTP error or an empty body just closes the dialog and leaves the
     * row in place.
     */
    private void addToWishlist(String ProductId, int position) {
        if (PublicMethod.isNetworkConnected(HomeActivity._Context)) {
            PublicMethod.PleaseWaitDialogShow(HomeActivity._Context);
            YukiApiInterface api = YukiApiClient.getClient().create(YukiApiInterface.class);
            HashMap<String, String> params = new HashMap<>();
            FormParams.putSecurityAndParam(params, "SECURITY", "formType", "WISHLIST");
            params.put("ProductID", ProductId);
            params.put("LoginID", HomeActivity.appPref.getData(AppPref.Login_Id));
            Call<CommonResponse> commonResponseCall = api.ALL_FORM_SUBMIT(params);
            commonResponseCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                    PublicMethod.dismissDialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().status.equals("true")) {
                            Toast.makeText(HomeActivity._Context, response.body().msg, Toast.LENGTH_LONG).show();
                            // position is the index captured when the row was bound, so removeItem
                            // deletes whatever entry holds that index when the reply arrives.
                            removeItem(position);
                            Toast.makeText(context, "Product move to wishlist", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(HomeActivity._Context, response.body().msg, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                    // A network failure is only logged; the product stays in the local cart.
                    Log.e("API_EXCEPTION", "Move to wishlist Api", t);
                    PublicMethod.dismissDialog();
                }
            });


        } else {
            Toast.makeText(HomeActivity._Context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

    }

    private void openQtyPopup(int position, TextView txtQty, TextView txtTotal, TextView txtUnitPrice) {

        final BottomSheetDialog dialog = new BottomSheetDialog(HomeActivity._Context);
        dialog.setContentView(R.layout.qty_popup);
        // Get the button view
        AppCompatButton done_qty = dialog.findViewById(R.id.done_qty);
        LinearLayout qty_list = dialog.findViewById(R.id.qty_list);
        // The tag must hold an integer string, as set in getView or by an earlier done click.
        int qtyValue = Integer.parseInt(txtQty.getTag().toString());
        fillQtyList(qty_list, qtyValue);


        done_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("weight>>", products.get(position).getpWeight());

                Db db = new Db(context);
                db.openDB();

                // The stitch amount is read back from the database and split per piece with
                // integer division. Example: stitch 300 at qty 2 gives 150 per piece; choosing 3
                // with a pTotal of 500 gives 1500 + 450 = 1950 as the new total, with 450 as the
                // stitch.
                Product oldProduct = db.getProduct(products.get(position).getpDbId());
                int stitch = Integer.parseInt(oldProduct.getPtotalStitch());
                // The current quantity comes from the label text. It must not be 0, or the
                // division on the next line throws ArithmeticException.
                int qtyValue = Integer.parseInt(txtQty.getText().toString().replace("Qty: ", "")); // Initial Qty
                int pieceStitch = stitch / qtyValue;
                int oldTotal = Integer.parseInt(products.get(position).getpTotal()); // Real Amount

                txtQty.setText("Qty: " + selectedQty);
                txtQty.setTag(String.valueOf(selectedQty));

                int oldTotalNum = oldTotal * selectedQty;
                double weightInstock = Double.parseDouble(products.get(position).getpWeight());
                int itemStitch = pieceStitch * selectedQty;
                int total_price = oldTotalNum + itemStitch;

                // The arguments are the new quantity, new total, database id, weight and new
                // stitch amount, in that order.
                boolean qtyUpdate = db.updateQty(txtQty.getTag().toString(), String.valueOf(total_price), products.get(position).getpDbId(), products.get(position).getpWeight(), String.valueOf(itemStitch));

                // Read back after the update so the label shows the total exactly as stored.
                Product product = db.getProduct(products.get(position).getpDbId());

                // The product object was already read, so it stays usable after the database is
                // closed.
                db.closeDB();

                if (qtyUpdate) {

                    txtTotal.setText("₹ " + product.getpAllTotal());


                    if (!products.get(position).getPtotalStitch().equals("0")) {
                        txtUnitPrice.setText("Pic Price: ₹ " + products.get(position).getpUnitPrice() + "\n" + " (+ ₹ " + itemStitch + ")");
                    } else {
                        txtUnitPrice.setText("Unit Price: ₹ " + products.get(position).getpUnitPrice());
                    }

                    // Only the all-total and quantity in products are refreshed. The stitch field
                    // keeps its old value, because the next popup reads the stitch from the
                    // database instead.
                    products.get(position).setpAllTotal(String.valueOf(total_price));
                    products.get(position).setpQty(txtQty.getTag().toString());

                }
                // Called whether or not the update succeeded.
                AddCart.setEstimCost(null);
                dialog.dismiss();
            }
        });


        // Show the dialog
        dialog.show();
    }

    /**
     * Each tap calls this method again with the tapped number, so all ten entries are rebuilt from
     * scratch and only the chosen one is highlighted.
     */
    private void fillQtyList(LinearLayout qty_list, int qtyValue) {
        qty_list.removeAllViews();
        selectedQty = qtyValue;
        for (int i = 1; i <= 10; i++) {
            View itemView = View.inflate(HomeActivity._Context, R.layout.qty_item, null);

            TextView txtQty = itemView.findViewById(R.id.qty_item);

            txtQty.setText(String.valueOf(i));

            if (qtyValue == i) {
                selectedQty = i;
                txtQty.setBackground(HomeActivity._Context.getResources().getDrawable(R.drawable.badger_qty_bg));
                txtQty.setTextColor(HomeActivity._Context.getResources().getColor(R.color.White));
            } else {
                txtQty.setBackground(HomeActivity._Context.getResources().getDrawable(R.drawable.badger_border_bg));
                txtQty.setTextColor(HomeActivity._Context.getResources().getColor(R.color.GrayText));
            }
            // The anonymous listener can capture only an effectively final variable, so the loop
            // counter is copied into one.
            int finalI = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fillQtyList(qty_list, finalI);
                }
            });

            qty_list.addView(itemView);

        }
    }

    static class ProductDetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            new FullView();
            new Bundle();
            throw null;
        }
    }
}
