/*
 * Lists wishlist products with a name, a two-decimal price and an image, and each row can either
 * open the product in FullView or remove it from the server-side wishlist. Removal goes through
 * callRemove, which posts a form request through the Retrofit client. The row leaves items only
 * after the server answers with status "true". Row taps pass productId and image under the same
 * Product_id and Product_image keys the notification list uses.
 */
package adapter;

import RetrofitConnection.YukiApiClient;
import RetrofitConnection.YukiApiInterface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calratia.R;

import fragment.FullView;

import gson.RemoveWish;
import gson.WishHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class WishListAdapter extends BaseAdapter {
    public final Context context;
    public List<WishHelper.Datum> items = new ArrayList<WishHelper.Datum>();
    public final AppPref prefs;

    public WishListAdapter(@NonNull Context context, List<WishHelper.Datum> itemList) {
        this.context = context;
        // Constructing with a context that is not an Activity throws ClassCastException here.
        final Activity activity = (Activity) context;
        this.items = itemList;
        prefs = new AppPref(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public WishHelper.Datum getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull
            ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.wish_list_item, parent, false);
        }
        TextView txt_main_name = convertView.findViewById(R.id.txt_main_name);
        TextView txt_price = convertView.findViewById(R.id.txt_price);
        ImageView btn_delete = convertView.findViewById(R.id.btn_delete);
        SimpleDraweeView img_wish = convertView.findViewById(R.id.img_wish);

        txt_main_name.setText(items.get(position).name);

        // The price arrives as a string, is parsed, then formatted with two decimals: "1499.5"
        // shows as "Rs.1499.50". A non-numeric or null price makes the parse throw while binding.
        txt_price.setText("Rs." + String.format("%.2f", Double.parseDouble(items.get(position).price)));


        img_wish.setImageURI(Uri.parse(items.get(position).image));

        // The delete button only starts the request; the row stays visible until the response
        // arrives.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callRemove(position);

            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fullView = new FullView();
                Bundle bundle = new Bundle();
                bundle.putString("Product_id", items.get(position).productId);
                bundle.putString("Product_image", items.get(position).image);
                fullView.setArguments(bundle);
                PublicMethod.loadFragmentWithStack((FragmentActivity) context, R.id.container_fragment_main, fullView, "Full_view");
            }
        });

        return convertView;
    }

    public void callRemove(final int position) {

        // A new service proxy is created for each removal. FormParams.putSecurityAndParam fills
        // the form with the "SECURITY" and "formType" values, then ProductID and the stored login
        // id are added.
        YukiApiInterface yukiApiInterface = YukiApiClient.getClient().create(YukiApiInterface.class);
        HashMap<String, String> Param = new HashMap<>();
        FormParams.putSecurityAndParam(Param, "SECURITY", "formType", "Remove Wish List");
        Param.put("ProductID", items.get(position).productId);
        // The item object is captured now, so the reply removes that entry by reference even if
        // positions shift while the request is in flight.
        final WishHelper.Datum item = items.get(position);
        Param.put("LoginID", prefs.getData(AppPref.Login_Id));

        // enqueue runs the call asynchronously; Retrofit on Android delivers the callbacks on the
        // main thread, which lets them change the list and show toasts.
        yukiApiInterface.REMOVE_FUNCTION(Param).enqueue(new Callback<RemoveWish>() {
            @Override
            public void onResponse(Call<RemoveWish> call, Response<RemoveWish> response) {
                Log.i("CALL", "onResponse: ");
                Boolean status = false;
                try {
                    // A non-2xx reply or an empty body ends handling without a toast.
                    if (!(response.isSuccessful())) {

                        Log.i("CALL", "isSuccessful");
                        return;
                    }

                    if (response.body() == null) {
                        Log.i("CALL", "onResponse");

                        return;
                    } else {


                        Log.i("CALL", "onResponse: body not null->" + response.body());
                        // Only the exact string "true" in status counts as success.
                        status = response.body().status.equals("true");

                    }

                    if (status == true) {
                        items.remove(item);
                        notifyDataSetChanged();
                    }

                    // The server's msg is shown whether or not the removal succeeded.
                    Toast.makeText(context, response.body().msg, Toast.LENGTH_LONG).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RemoveWish> call, Throwable e) {
                Log.i("CALL", "onFailure: ");
                Toast.makeText(context, "Problem in connecting", Toast.LENGTH_LONG).show();
                e.printStackTrace();

            }
        });
    }

}
