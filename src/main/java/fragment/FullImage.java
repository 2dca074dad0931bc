/*
 * Shows one image full screen with pinch zoom. The image location comes from the "Path" argument,
 * and Glide loads it into a TouchImageView capped at zoom 9.
 */
package fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calratia.R;

import util.TouchImageView;

public class FullImage extends Fragment{

    public TouchImageView imageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.zoom_image, container, false);

        imageView = view.findViewById(R.id.full_img_item);
        imageView.setMaxZoom(9);
        // The fragment must be created with arguments holding "Path". Without arguments,
        // getArguments() is null and this line throws.
        String path = this.getArguments().getString("Path");
        Glide.with(this).load(path).into(imageView);

        return view;
    }

    /**
     * Does no background work; after it runs, it clears the image view's bitmap. The private
     * constructor limits creation to FullImage.
     */
    public class ImageExecute extends AsyncTask {

        private ImageExecute() {
        }

        @Override
        public final Object doInBackground(Object[] objects) {
            return null;
        }

        @Override
        public final void onPostExecute(Object param) {
            super.onPostExecute(param);
            imageView.setImageBitmap(null);
        }
    }

}
