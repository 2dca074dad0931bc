/*
 * Fills a grid of product tiles from AllProductList.Product entries. Each tile shows an image, a
 * name cut to 30 characters, a struck-out per-piece price when a discount applies, the current
 * price or "Ask For Price", four attribute lines and an optional stock badge. getView reuses a
 * recycled tile when one is passed in and looks up its child views on every call. It then sets
 * every text and visibility it touches in every branch, so values from an earlier product are
 * overwritten. Tapping a tile pushes a FullView fragment with the product id and image.
 */
package adapter;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calratia.R;

import fragment.FullView;

import gson.AllProductList;

import java.util.ArrayList;
import java.util.List;

import util.PublicMethod;

public class HomeGridAdapter extends BaseAdapter {

    public final Context context;
    public List<AllProductList.Product> items = new ArrayList<>();

    public HomeGridAdapter(@NonNull Context context, List<AllProductList.Product> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay attached to a product when the list changes.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View _view, @NonNull ViewGroup parent) {

        final View view;

        // A null convertView means no tile can be recycled, so a new one is inflated without
        // attaching it to the parent, which the grid does itself.
        if (_view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.home_grid_item, parent, false);
        } else {
            view = _view;
        }

        final TextView upperPriceText = view.findViewById(R.id.txt_cut_price);
        final TextView lowerPriceText = view.findViewById(R.id.txt_price);
        final TextView moqText = view.findViewById(R.id.txt_val_moq);
        final TextView wightText = view.findViewById(R.id.txt_val_weight);
        final TextView fabText = view.findViewById(R.id.txt_val_fabric);
        final TextView typeValText = view.findViewById(R.id.txt_val_type);
        final TextView typeText = view.findViewById(R.id.txt_type);
        final TextView offerText = view.findViewById(R.id.btn_offer);
        final ImageView stockImage = view.findViewById(R.id.img_sale);
        SimpleDraweeView image = view.findViewById(R.id.img_home_grid);
        TextView productName = view.findViewById(R.id.txt_label);
        // ORing the strike-through flag into the existing flags is idempotent, so repeating it on
        // a recycled tile changes nothing.
        upperPriceText.setPaintFlags(upperPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        final AllProductList.Product product = items.get(position);

        Uri uri = Uri.parse(product.image);
        image.setImageURI(uri);

        String productNameStr = "";
        // Names longer than 30 characters keep only their first 30, with no ellipsis: a
        // 42-character name loses its last 12. catName must be non-null.
        if (product.catName.length() > 30) {
            productNameStr = product.catName.substring(0, 30);
        } else {
            productNameStr = product.catName;
        }

        productName.setText(productNameStr);
        // The struck-out price is per piece, truncated to int: mainPrice "1000" with catalogPiece
        // "3" shows "Rs.333". When mainPrice is empty the text is cleared.
        if (!product.mainPrice.equals("")) {
            upperPriceText.setText("Rs." + (int) (Float.parseFloat(product.mainPrice) / Float.parseFloat(product.catalogPiece)));
        } else {
            upperPriceText.setText("");
        }
        // The price shown is perPiecePrice, but the switch to "Ask For Price" depends on salePrice
        // being exactly the string "0".
        lowerPriceText.setText("Rs." + product.perPiecePrice);
        if (product.salePrice.equals("0")) {
            lowerPriceText.setText("Ask For Price");
        }

        // Any discount string other than "0" shows both the badge, for example "15%off" for "15",
        // and the struck-out price. INVISIBLE in the other branch hides them but keeps their
        // space, so the tile layout does not shift.
        if(!product.descount.equals("0")){
            offerText.setVisibility(View.VISIBLE);
            upperPriceText.setVisibility(View.VISIBLE);
            offerText.setText(product.descount+"%off");
        }else {
            offerText.setVisibility(View.INVISIBLE);
            upperPriceText.setVisibility(View.INVISIBLE);
        }

        // The attribute lines map out of order: line1 to minimum order, line3 to weight, line2 to
        // fabric. line4 supplies both the label, written as "name : ", and its value.
        moqText.setText(product.line1.vALUE);
        wightText.setText(product.line3.vALUE);
        fabText.setText(product.line2.vALUE);
        typeText.setText(product.line4.nAME + " : ");
        typeValText.setText(product.line4.vALUE);

        // Visibility is restored first because a recycled tile may have had its badge set to GONE
        // by the default case below.
        stockImage.setVisibility(View.VISIBLE);
        // Labels are matched exactly and case-sensitively; any other label, including an empty
        // one, hides the badge. A null label throws, because a switch on a String dereferences it.
        switch (product.label) {
            case "out-of-stock":
                stockImage.setBackgroundResource(R.drawable.ic_soldout_x);
                break;
            case "comming-soon":
                stockImage.setBackgroundResource(R.drawable.ic_upcoming_x);
                break;
            case "sale":
                stockImage.setBackgroundResource(R.drawable.ic_sale_x);
                break;
            default:
                stockImage.setVisibility(View.GONE);
                break;
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FullView();
                Bundle bundle = new Bundle();
                bundle.putString("Product_id", product.iD);
                bundle.putString("Product_image", product.image);
                fragment.setArguments(bundle);
                // The adapter's context is cast to FragmentActivity, so it must be one when a tile
                // is tapped.
                PublicMethod.loadFragmentWithStack((FragmentActivity) context, R.id.container_fragment_main, fragment, "Full_view");
            }
        });

        return view;
    }

}
