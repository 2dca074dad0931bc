/*
 * Shows a product's images in a list, loading each path with Glide, and opens a FullImage fragment
 * with that image's path when one is tapped. getView reuses recycled rows and sets a new click
 * listener on each call, so a reused row always opens the image at its current position.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.calratia.R;

import fragment.FullImage;

import gson.SingleProduct;

import java.util.List;

import util.PublicMethod;

public class ImageListAdapter extends BaseAdapter {

    public final Context context;
    public final List<SingleProduct.ProductMaster.Image> images;

    public ImageListAdapter(List<SingleProduct.ProductMaster.Image> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int i) {
        return images.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions.
        return i;
    }

    @Override
    public View getView(final int position, View _view, ViewGroup parent) {
        View view;
        if (_view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.image_list_item, parent, false);
        } else {
            view = _view;
        }

        final ImageView imageView = view.findViewById(R.id.full_img_item);

        Glide.with(context).load(images.get(position).pATH).into(imageView);

        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new FullImage();
                Bundle bundle = new Bundle();
                // The path is read from the list at click time, so the list must still hold this
                // position when the tap happens.
                bundle.putString("Path", images.get(position).pATH);
                fragment.setArguments(bundle);
                // The adapter's context must be a FragmentActivity for this cast to succeed.
                PublicMethod.loadFragmentWithStack((FragmentActivity) context,R.id.container_fragment_main,fragment,"Full_view");
            }
        });

        return view;
    }
}
