/*
 * Lists fabric names as checkboxes for a product filter. The selected fabrics are kept as a
 * comma-terminated string saved under the "filter_fabric" preference. That string is loaded at
 * construction, unless it reads "null", and is edited and saved on every check change. Each redraw
 * ticks only the boxes whose names appear in it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calratia.R;

import gson.AllProductList;

import java.util.ArrayList;
import java.util.List;

import util.AppPref;

public class FabricAdapter extends ArrayAdapter<String> {
    public List<AllProductList.Name> names = new ArrayList<>();
    public final Context context;
    /**
     * For example "Silk,Cotton,"; when empty, no fabric is selected.
     */
    private String mSelectedFabric = "";
    public final AppPref prefs;

    public FabricAdapter(@NonNull Context context, List<AllProductList.Name> list) {
        super(context, 0);
        prefs = new AppPref(context);
        this.context = context;
        this.names = list;
        if (!prefs.getData("filter_fabric").equals("null")) {
            mSelectedFabric = prefs.getData("filter_fabric");
        }
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Nullable
    @Override
    public String getItem(int position) {
        return names.get(position).nAME;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.filter_list_item, parent, false);
        }
        final CheckBox checkBox = view.findViewById(R.id.chk_filter_brand);
        checkBox.setText(names.get(position).nAME);
        // Attached before the setChecked call below, which fires it as well; that call rewrites
        // the same string back to preferences.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    // Uncheck removal: for example, unchecking Silk in "Silk,Cotton," gives
                    // ",Silk,Cotton,", then ",Cotton,", then "Cotton,". When the name is absent,
                    // the string is unchanged.
                    mSelectedFabric = ("," + mSelectedFabric).replace("," + names.get(position).nAME + ",", ",").substring(1);
                    prefs.saveData("filter_fabric", mSelectedFabric);
                } else {
                    // Appends the name only when it is not already present as a whole entry.
                    if (!("," + mSelectedFabric).contains("," + names.get(position).nAME + ",")) {
                        mSelectedFabric = mSelectedFabric.concat(names.get(position).nAME + ",");
                    }
                    prefs.saveData("filter_fabric", mSelectedFabric);
                }
                notifyDataSetChanged();

            }
        });

        // Matching ",name," rather than the bare name keeps one fabric name from ticking another
        // that contains it.
        if (("," + mSelectedFabric).contains("," + names.get(position).nAME + ",")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return view;
    }
}
