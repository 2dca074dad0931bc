/*
 * Supplies the pages of an image slider. Each page loads its picture with Glide and, when tapped,
 * opens either a product detail fragment or a category listing, depending on the slide's link
 * type. instantiateItem inflates a page, adds it to the container itself and returns the view as
 * the page key. isViewFromObject matches that key by identity, and destroyItem removes it.
 * setPrimaryItem remembers the last primary page in position and, only when it changes, passes the
 * new page view to the CustomPager container's measureCurrentView.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calratia.HomeActivity;
import com.calratia.R;

import fragment.FullView;
import fragment.tab_home;

import gson.SliderImage;

import java.util.List;

import util.AppPref;
import util.CustomPager;
import util.PublicMethod;

public class HomeViewPagerAdapter extends PagerAdapter {

    /**
     * Starts at -1, which no page index equals, so the first setPrimaryItem call always measures.
     */
    public int position = -1;
    public final Context context;
    public final List<SliderImage.Image> images;
    public final AppPref appPref;

    public HomeViewPagerAdapter(Context context, List<SliderImage.Image> images) {
        this.context = context;
        this.images = images;
        appPref=new AppPref(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_pager_home_item, container, false);
        final SliderImage.Image slide = images.get(position);

        final ImageView imageView = view.findViewById(R.id.img_view);
        Glide.with(context).load(slide.pATH).into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Link types are compared ignoring case; any type other than product or category
                // makes the tap do nothing.
                if (slide.linkType.equalsIgnoreCase("product")) {
                    Fragment fragment = new FullView();
                    Bundle bundle = new Bundle();
                    // Only the id is passed here; unlike the grid and history taps, no
                    // Product_image argument is set.
                    bundle.putString("Product_id", slide.linkId);
                    fragment.setArguments(bundle);
                    PublicMethod.loadFragmentWithStack((FragmentActivity) context, R.id.container_fragment_main, fragment, "Full_view");
                }else if (slide.linkType.equalsIgnoreCase("category")) {
                    // These preference keys, spelled as they stand, and the literal string "null"
                    // for both prices are all written before tab_home(4) is loaded. They replace
                    // whatever category filter was stored before.
                    appPref.saveData("parent_id",slide.linkId);
                    appPref.saveData("chalid_id","");
                    appPref.saveData("start_price","null");
                    appPref.saveData("end_price","null");
                    PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new tab_home(4), "Category");
                }
            }
        });

        container.addView(view);
        return view;
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

        if (position != this.position) {
            // The page root must be a FrameLayout and the container a CustomPager, otherwise these
            // casts throw.
            final FrameLayout view = (FrameLayout) object;
            final CustomPager pagerContainer = (CustomPager) container;

            if (view != null) {
                // Reset the position (the current page)
                this.position = position;
                pagerContainer.measureCurrentView(view);
            }
        }
    }

}
