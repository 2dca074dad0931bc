/*
 * Shows the brand filter choices: onCreateView inflates the layout, initView finds the list, and
 * setList binds an adapter over the static AppPref.brandList.
 */
package fragment;

import adapter.BrandAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.R;

import util.AppPref;

public class FilterBrandActivity extends Fragment {

    public ListView brandListView;

    public FilterBrandActivity() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the fabric filter layout and its list id, so the brand and fabric screens share
        // the same structure.
        View view = inflater.inflate(R.layout.filter_fabric, null);

        initView(view);
        setList();

        return view;
    }

    private void setList() {
        BrandAdapter adapter = new BrandAdapter(getActivity(), AppPref.brandList);
        brandListView.setAdapter(adapter);

    }

    private void initView(View view) {
        brandListView = view.findViewById(R.id.list_fabric);
    }
}
