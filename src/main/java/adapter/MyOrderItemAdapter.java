/*
 * Shows the products of one order inside the order card's nested list, each row giving name,
 * price, quantity, size and image. getView reuses a recycled row when one is available and
 * overwrites every field from the product at that position. The base ArrayAdapter is given no
 * items, so counts and lookups use the products list passed in.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calratia.R;

import gson.MyOrderHelper;

import java.util.List;

public class MyOrderItemAdapter extends ArrayAdapter<MyOrderHelper.Product> {

    public final List<MyOrderHelper.Product> products;
    public final Context context;

    public MyOrderItemAdapter(@NonNull Context context, List<MyOrderHelper.Product> products) {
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
    public MyOrderHelper.Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions within this order's product list.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View _view, @NonNull ViewGroup parent) {

        View view;
        if (_view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.my_order_item_2, parent, false);

        } else {
            view = _view;
        }

        final TextView productNameText = view.findViewById(R.id.txt_main_name);
        final TextView priceText = view.findViewById(R.id.txt_order_price);
        final TextView qtyText = view.findViewById(R.id.txt_order_qty);
        final TextView sizeText = view.findViewById(R.id.txt_order_size);
        final SimpleDraweeView itemImage = view.findViewById(R.id.img_order_item);

        productNameText.setText(products.get(position).name);
        priceText.setText("Price: Rs." + products.get(position).price);
        qtyText.setText("Qty:" + products.get(position).qty);
        sizeText.setText("Size:" + products.get(position).size);
        // The image string is parsed as a URI and handed to the Fresco view, which loads it; a
        // null image string makes Uri.parse throw.
        itemImage.setImageURI(Uri.parse(products.get(position).image));

        return view;
    }
}
