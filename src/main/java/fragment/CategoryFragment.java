/*
 * Fetches the category tree from the API when its view is created and builds one expandable row
 * per top-level entry into a vertical list. onCreateView stores the inflater and preferences and
 * finds the list container, then starts the request. The success callback stores the response in
 * categoryNavigation and calls setCategoryCollapse, which needs both of those set first. Tapping a
 * parent with no children, or any child, writes the chosen filter into shared preferences and
 * opens a tab_home screen through loadFragmentWithStack. onResume keeps the bottom menu on the
 * category item and refreshes the cart badge.
 */
package fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calratia.HomeActivity;
import com.calratia.R;

import gson.CartListResponse;
import gson.CategoryNavigation;

import helper.CartServer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.AppPref;
import util.PublicMethod;

public class CategoryFragment extends Fragment {

    /**
     * The view and inflater are captured in onCreateView; setCategoryCollapse reuses
     * layoutInflater for every row, so it cannot run before onCreateView.
     */
    public View rootView;
    public LinearLayout categoryListLayout;
    public LayoutInflater layoutInflater;

    /**
     * Holds the last successful category response; it is replaced on each successful call and read
     * by setCategoryCollapse.
     */
    public CategoryNavigation categoryNavigation;
    public AppPref appPref;

    /**
     * Shows the wait dialog, then queues the request asynchronously; both callbacks dismiss the
     * dialog, so it closes whether the call succeeds or fails. The only parameter is
     * PublicMethod.getCurrentTime under the SECURITY key.
     */
    private void callCategoryList() {
        PublicMethod.PleaseWaitDialogShow(getContext());
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("SECURITY",PublicMethod.getCurrentTime());
        HomeActivity.apiService.CATEGORY_NAVIGATION(hashMap).enqueue(new Callback<CategoryNavigation>() {
            @Override
            public void onResponse(Call<CategoryNavigation> call, Response<CategoryNavigation> response) {

                PublicMethod.dismissDialog();

                // A non-2xx reply or an empty body leaves the list as it was and shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    categoryNavigation = response.body();
                    // status is compared with the string "true"; any other value puts the server's
                    // msg in a long toast instead of rebuilding the list.
                    if(categoryNavigation.status.equals("true")) {
                        setCategoryCollapse();
                    }else {
                        Toast.makeText(HomeActivity._Context,categoryNavigation.msg,Toast.LENGTH_LONG).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<CategoryNavigation> call, Throwable t) {
                PublicMethod.dismissDialog();
                // Failures are only logged, so the list stays as it was and the user sees no
                // message.
                Log.e("API_EXCEPTION","Api Category List in Category Fragment",t);
            }
        });
    }

    private void initView() {
        categoryListLayout = rootView.findViewById(R.id.list_LL);
    }

    /**
     * Rebuilds the whole list from categoryNavigation.perent, one main_category_line per parent
     * with its children inflated into a hidden sub-list. Clearing first means a repeated response
     * replaces the rows instead of appending duplicates.
     */
    private void setCategoryCollapse() {

        categoryListLayout.removeAllViews(); // clear category list

        for(int i=0; i<categoryNavigation.perent.size(); i++) {
            View   view             = layoutInflater.inflate(R.layout.main_category_line, null );
            ImageView   bg_area         = view.findViewById(R.id.main_bg_area);
            FrameLayout main_category_line          = view.findViewById( R.id.main_category_content );
            TextView    categoryNameTXT = view.findViewById( R.id.main_cat_name );
            TextView    categoryHintTXT = view.findViewById( R.id.sub_cat_hint );
            ImageView   categoryIMG     = view.findViewById( R.id.cat_image );
            ImageView   bottom_arrow_img = view.findViewById(R.id.bottom_arrow_img);
            LinearLayout sub_cat_list_LL    = view.findViewById( R.id.sub_cat_list_LL );

            // A background is picked by index (back_cate_2 for 0, 2, 4…, back_cate for 1, 3, 5…),
            // but the area is hidden, so the choice is only visible if this visibility changes.
            bg_area.setVisibility(View.GONE);
            if (i % 2 == 0) {
                bg_area.setImageResource(R.drawable.back_cate_2);
            } else {
                bg_area.setImageResource(R.drawable.back_cate);
            }

            CategoryNavigation.Perent perent = categoryNavigation.perent.get(i);
            // Rows start collapsed: the arrow and the child list stay hidden until the first tap.
            bottom_arrow_img.setVisibility(View.GONE);

            sub_cat_list_LL.setVisibility(View.GONE);
            categoryNameTXT.setText(perent.nAME);
            Glide.with(HomeActivity._Context)
                    .load(perent.appBanner)
                    .placeholder(R.drawable.category_circle)
                    .into(categoryIMG);

            // A parent with no children loses the name's compound drawables.
            if(perent.cHAILD.size()==0) {
                categoryNameTXT.setCompoundDrawables(null, null, null, null);
            }

            // Parents with no children navigate at once. Others toggle the sub-list, using its
            // current visibility as the expanded state and showing the arrow only while it is
            // expanded.
            main_category_line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(perent.cHAILD.size()==0) {
                        // Sets parent_id and clears chalid_id; the child click below does the
                        // reverse, so exactly one of the two ids is non-empty. The price bounds
                        // are stored as the string "null".
                        appPref.saveData("from_navigation", "true");
                        appPref.saveData("parent_id", perent.iD);
                        appPref.saveData("chalid_id", "");
                        appPref.saveData("start_price","null");
                        appPref.saveData("end_price","null");
                        appPref.saveData("category",perent.nAME);
                        PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new tab_home(4), "Category");
                    }else {
                        if (sub_cat_list_LL.getVisibility() == View.VISIBLE) {
                            bottom_arrow_img.setVisibility(View.GONE);
                            PublicMethod.collapse(sub_cat_list_LL, categoryNameTXT);
                        } else {
                            bottom_arrow_img.setVisibility(View.VISIBLE);
                            PublicMethod.expand(sub_cat_list_LL, categoryNameTXT);
                        }
                    }
                }
            });

            sub_cat_list_LL.removeAllViews();
            // The hint joins the first three child names with commas. For children A, B, C and D
            // the loop yields "A,B,C"; D still gets its own row but is left out of the hint.
            String subCategoryHint="";

            for(int j=0; j<perent.cHAILD.size(); j++) {

                CategoryNavigation.CHAILD child = perent.cHAILD.get(j);
                if(j==0){
                    subCategoryHint = child.nAME;
                }else{
                    if(j<3){
                        subCategoryHint = subCategoryHint+","+child.nAME;
                    }
                }

                View view2 = layoutInflater.inflate(R.layout.sub_category_line,null);
                TextView categoryName = view2.findViewById( R.id.sub_cat_name );
                categoryName.setText(child.nAME);
                sub_cat_list_LL.addView(view2);

                // A child tap stores the child's id with an empty parent_id and the child's name
                // as category, then opens the same screen as a parent with no children.
                categoryName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        appPref.saveData("from_navigation", "true");
                        appPref.saveData("parent_id", "");
                        appPref.saveData("chalid_id", child.iD);
                        appPref.saveData("start_price","null");
                        appPref.saveData("end_price","null");
                        appPref.saveData("category",child.nAME);
                        PublicMethod.loadFragmentWithStack(HomeActivity._Activity, R.id.container_fragment_main, new tab_home(4), "Category");
                    }
                });
            }

            // With no children, the hint falls back to the parent's own name.
            if(perent.cHAILD.size()==0){
                subCategoryHint = perent.nAME;
            }

            // Hints longer than 25 characters are cut to their first 25 plus "...", so a
            // 30-character hint becomes 28 characters.
            if(subCategoryHint.length()>25){
                subCategoryHint = subCategoryHint.substring(0,25)+"...";
            }

            categoryHintTXT.setText(subCategoryHint);
            categoryListLayout.addView(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflater is kept for setCategoryCollapse, which runs later from the network
        // callback.
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_category,container,false);
        // Preferences come from the shared instance on HomeActivity, not a new AppPref.
        appPref = HomeActivity.appPref;

        HomeActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        initView();
        // initView runs before the request so the callback has categoryListLayout to fill.
        callCategoryList();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the bottom menu on the category item whenever this screen resumes; the check skips
        // the call when it is already selected.
        if(HomeActivity.bottom_menu.getSelectedItemId() != R.id.bottom_category) {
            HomeActivity.bottom_menu.setSelectedItemId(R.id.bottom_category);
        }

        // The badge gets the cart item count, or -1 while CartServer holds no cart response.
        CartListResponse cartListResponse = CartServer.cartListResponse;
        HomeActivity.setCardNoItem(cartListResponse!=null?cartListResponse.cart.size():-1);
    }
}
