/*
 * Lists category names as checkboxes and keeps the checked set as one comma-terminated string,
 * such as "Shirts,Jeans,", saved to the "reg_cat" preference on every change. The constructor
 * restores that string unless the stored value is the literal "null". Each bind checks the box
 * according to whether ",name," appears in the string.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calratia.R;

import java.util.ArrayList;
import java.util.List;

import util.AppPref;

public class Registration_category extends ArrayAdapter<String> {

    public final Context context;
    public List<String> items = new ArrayList<>();
    public final AppPref prefs;
    private String mSelectedCategory = "";

    public Registration_category(List<String> items, Context context) {
        // The ArrayAdapter's own list is left empty; the count and the items come from the items
        // field through the overrides below.
        super(context, 0, 0);
        this.context = context;
        this.items = items;
        prefs = new AppPref(context);
        if (!prefs.getData("reg_cat").equals("null"))
            mSelectedCategory = prefs.getData("reg_cat");

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_list_item, parent, false);
        }
        CheckBox checkBox = convertView.findViewById(R.id.chk_filter_brand);

        checkBox.setText(items.get(position));
        // The listener is attached before setChecked below. On a recycled box, setChecked can fire
        // it. Because the new state then matches mSelectedCategory, the add and the remove both
        // leave the string as it is.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!b) {
                    // Removal puts a leading comma on the string so the first name also matches
                    // ",name,". For example ",Shirts,Jeans," with Shirts unchecked becomes
                    // ",Jeans,", and substring(1) leaves "Jeans,".
                    setSelectedCategory((("," + mSelectedCategory).replace("," + items.get(position) + ",", ",").substring(1)));
                    prefs.saveData("reg_cat", getSelectedCategory());
                } else {
                    // Checking appends "name," only when it is absent, so a repeated check event
                    // never duplicates a name.
                    if (!("," + getSelectedCategory()).contains("," + items.get(position) + ",")) {
                        setSelectedCategory((getSelectedCategory()).concat(items.get(position) + ","));
                    }
                    prefs.saveData("reg_cat", getSelectedCategory());
                }
                // Redrawing the visible rows re-reads the updated string for each checkbox.
                notifyDataSetChanged();
            }
        });
        if (("," + mSelectedCategory).contains("," + items.get(position) + ",")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        return convertView;
    }

    private String getSelectedCategory() {
        return mSelectedCategory;
    }

    private void setSelectedCategory(String mSelectedCategory) {
        this.mSelectedCategory = mSelectedCategory;
    }
}
