/*
 * Lists the products a logged-in user has visited. The stored login id is passed to
 * VisitProduct.listVisit, and the success callback collapses runs of the same product before
 * binding them to a RecyclerView. Users who are not logged in get the bare layout and no request
 * is made.
 */
package fragment;

import adapter.HistoryAdapter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calratia.R;

import gson.ListVisitResponse;

import helper.VisitProduct;

import java.util.ArrayList;

import util.AppPref;

public class HistoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public AppPref prefs;

    public HistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        prefs = new AppPref(getContext());


        // IsLogin is compared ignoring case, so "TRUE" also counts. Any other stored value skips
        // loading.
        if (prefs.getData(AppPref.IsLogin).equalsIgnoreCase("true")) {

            String loginId = prefs.getData(AppPref.Login_Id);

            new VisitProduct(loginId).listVisit(new VisitProduct.ResponseAction() {
                @Override
                public void success(Object object) {

                    // The callback hands back a plain Object, so this cast assumes listVisit
                    // delivers a ListVisitResponse on success.
                    ListVisitResponse response = (ListVisitResponse)object;

                    ArrayList<ListVisitResponse.Visit> visits = new ArrayList<>();

                    // Only consecutive repeats of a productId are collapsed. For example, ids
                    // 5,5,7,5 become 5,7,5. Because lastProductId starts at 0, a leading visit with
                    // productId 0 is also dropped.
                    int lastProductId = 0;

                    for (ListVisitResponse.Visit aVisit:response.visit) {

                        if (lastProductId!=aVisit.productId){
                            visits.add(aVisit);
                            lastProductId=aVisit.productId;
                        }

                    }

                    // The list is wired up only here, using the view captured from onCreateView.
                    // Until a success arrives, or after a failure, the RecyclerView has no
                    // adapter.
                    recyclerView = view.findViewById(R.id.history_rv);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(new HistoryAdapter(visits,getContext()));

                }

                @Override
                public void fail(String message) {
                    // The toast is skipped when the fragment is no longer attached, since
                    // getContext() is then null. The log line is written either way.
                    if (getContext() != null) Toast.makeText(getContext(), "List data loading fail, Try after some time", Toast.LENGTH_SHORT).show();
                    Log.d("CHECK_DEBUG","Visit List loading fail:"+message);
                }
            });

        }

        return view;
    }
}
