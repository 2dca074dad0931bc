/*
 * Binds a list of visited products from ListVisitResponse into cards in a RecyclerView, showing
 * thumbnail, name, a derived unit price, total, minimum order and a reformatted timestamp.
 * onCreateViewHolder inflates history_list_item and ViewHolder looks up its child views once.
 * onBindViewHolder then fills them for each position and sets a click listener. The listener
 * either pushes a FullView fragment for an available product or shows a short toast. The adapter
 * reads the list it was given directly, so changes to that list appear only after the caller
 * notifies the adapter.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.calratia.HomeActivity;
import com.calratia.R;

import fragment.FullView;

import gson.ListVisitResponse;

import java.util.List;

import util.DateUtils;
import util.PublicMethod;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    public final Context context;

    /**
     * Held by reference, not copied; must be non-null because getItemCount calls size on it.
     */
    private List<ListVisitResponse.Visit> items;

    public HistoryAdapter(List<ListVisitResponse.Visit> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final ListVisitResponse.Visit item = items.get(position);

        // A new listener is set on every bind, replacing the one from any earlier item shown in
        // this recycled card, so a click always refers to the item captured here.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a product whose status equals 1 opens the detail screen; any other status
                // falls through to the toast.
                if (item.product.status.equals(1)) {
                    Fragment fragment = new FullView();
                    Bundle bundle = new Bundle();
                    bundle.putString("Product_id", item.productId.toString());
                    bundle.putString("Product_image", item.thumbnail);
                    fragment.setArguments(bundle);
                    // Navigation goes through HomeActivity._Context rather than this adapter's
                    // context, so that value must be a FragmentActivity when the card is tapped.
                    PublicMethod.loadFragmentWithStack((FragmentActivity) HomeActivity._Context, R.id.container_fragment_main, fragment, "Full_view");
                } else {
                    Toast.makeText(context, "Product not available", Toast.LENGTH_SHORT).show();
                }
            }
        });


        Uri imageUri = Uri.parse(item.thumbnail);
        holder.image.setImageURI(imageUri);

        holder.nameText.setText(item.name);

        // Integer division truncates: price 1000 with catalogPiece "3" gives 333, and price 1200
        // with "4" gives 300. catalogPiece must parse as a nonzero integer, or binding throws.
        String amt = "Unit Price: Rs. " + item.price.intValue() / Integer.parseInt(item.catalogPiece);
        holder.unitPriceText.setText(amt);

        String total = "Total : Rs. " + item.price;
        holder.totalText.setText(total);

        String moq = "MOQ: Minimum " + item.moq + " pic";
        holder.moqText.setText(moq);

        // The source pattern expects an ISO-8601 timestamp with a zone offset such as +05:30. The
        // result shows hours and minutes, then day, month and year.
        String date = DateUtils.getStringDate("yyyy-MM-dd'T'HH:mm:ssXXX", "HH:mm dd/MM/yyyy", item.created);
        holder.timeText.setText(date);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.history_list_item, parent, false);
        return new ViewHolder(root);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final TextView unitPriceText;
        public final TextView totalText;
        public final TextView moqText;
        public final TextView timeText;
        public final SimpleDraweeView image;
        public final MaterialCardView cardView;

        /**
         * Each child view is looked up once per holder, so later binds reuse these references
         * instead of calling findViewById again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.main_cv);
            image = itemView.findViewById(R.id.img_item);
            nameText = itemView.findViewById(R.id.txt_main_name);
            unitPriceText = itemView.findViewById(R.id.txt_unit_price);
            totalText = itemView.findViewById(R.id.txt_total);
            moqText = itemView.findViewById(R.id.txt_moq);
            timeText = itemView.findViewById(R.id.txt_time);
        }
    }
}
