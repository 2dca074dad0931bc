/*
 * Shows one order-summary row per cart entry: image, product name, size, weight, pieces per
 * catalog, per-piece price, quantity, unit price and line total. CartServer.getAllStitchPrice sums
 * the stitching charges, which are added only when the entry has stitchings. The sum appears both
 * in the size label and in the unit price that the total is built from.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calratia.R;

import gson.CartListResponse;

import helper.CartServer;

import java.util.ArrayList;
import java.util.List;

public class SummeryAdapter extends ArrayAdapter {
    public final Context context;
    public List<CartListResponse.Cart> items = new ArrayList<CartListResponse.Cart>();


    public SummeryAdapter(@NonNull Context context, List<CartListResponse.Cart> itemList) {
        super(context, 0);
        this.context = context;
        final Activity activity = (Activity) context;
        this.items = itemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Nullable
    @Override
    public CartListResponse.Cart getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull
            ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.summery_list_item, parent, false);
        }
        TextView txt_main_name = convertView.findViewById(R.id.txt_main_name);
        TextView txt_size = convertView.findViewById(R.id.txt_size);
        TextView txt_price = convertView.findViewById(R.id.txt_price);
        TextView txt_qty = convertView.findViewById(R.id.txt_qty);
        TextView txt_summ_price = convertView.findViewById(R.id.txt_summ_price);
        TextView txt_summ_pricemoq = convertView.findViewById(R.id.txt_summ_pricemoq);
        TextView txt_summ_weight = convertView.findViewById(R.id.txt_summ_weight);
        TextView txt_total = convertView.findViewById(R.id.txt_total);
        ImageView img_summery_item = convertView.findViewById(R.id.img_summery_item);
        Glide.with(context).load(items.get(position).frontImg).into(img_summery_item);

        txt_main_name.setText(items.get(position).product.product);
        // The stitching sum is appended in brackets only for entries that have stitchings;
        // otherwise the label has no suffix.
        txt_size.setText("₹ " + items.get(position).size + (items.get(position).cartStitchings.isEmpty() ? "" : "(+" + CartServer.getAllStitchPrice(items.get(position).cartStitchings) + ")"));
        txt_summ_weight.setText(items.get(position).product.weight + " KG");
        txt_summ_pricemoq.setText(items.get(position).product.catalogPiece);

        // Per-piece price is the catalog price divided by catalogPiece parsed as an integer, e.g.
        // price 1200 with catalogPiece "4" gives 300. A non-numeric catalogPiece throws
        // NumberFormatException during binding.
        String s = "₹ " + items.get(position).product.price / Integer.parseInt(items.get(position).product.catalogPiece);
        txt_summ_price.setText(s);
        txt_qty.setText(String.valueOf(items.get(position).quantity));

        // Unit price is the catalog price plus the stitching sum; an empty stitching list adds 0.
        double actual_price = items.get(position).product.price + (items.get(position).cartStitchings.isEmpty() ? 0 :CartServer.getAllStitchPrice(items.get(position).cartStitchings));
        txt_price.setText("₹ " + actual_price);

        // Line total is quantity times the unit price: quantity 2 at 1200 plus 50 stitching gives
        // 2500.0, shown as "₹ 2500.0" because the double is concatenated without formatting.
        double total = items.get(position).quantity * actual_price;
        txt_total.setText("₹ " + total);

        return convertView;
    }

}
