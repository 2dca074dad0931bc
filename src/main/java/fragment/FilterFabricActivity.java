/*
 * Shows the fabric filter choices: onCreateView inflates the layout, initView finds the list, and
 * setList binds an adapter over the static AppPref.fabricList.
 */
package fragment;

import adapter.FabricAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.R;

import util.AppPref;

public class FilterFabricActivity extends Fragment {

    public ListView fabricListView;

    public FilterFabricActivity() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_fabric, null);

        initView(view);
        setList();

        return view;
    }

    private void setList() {
        // The adapter is built over AppPref.fabricList as it stands when the view is created.
        // setList runs once for each onCreateView.
        FabricAdapter adapter = new FabricAdapter(getActivity(), AppPref.fabricList);
        fabricListView.setAdapter(adapter);

    }

    private void initView(View view) {
        fabricListView = view.findViewById(R.id.list_fabric);
    }
}
