/*
 * Edits the filter's price range: both fields are filled from AppPref, and each keystroke writes
 * the current text back under start_price or end_price. The fields are static so FilterFragment
 * can call valid() without holding an instance.
 */
package fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.R;

import util.AppPref;

public class FilterPriceActivity extends Fragment {

    public static EditText startPriceEdit, endPriceEdit;

    public AppPref pref;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_price, null);

        pref = new AppPref(getActivity());

        initView(view);
        return view;
    }

    private void initView(View view) {
        startPriceEdit = view.findViewById(R.id.edt_start_price);
        endPriceEdit = view.findViewById(R.id.edt_end_price);

        // A stored "null" (set by clear) shows as an empty field. The watchers are added after
        // these setText calls, so filling the fields does not rewrite the stored values.
        startPriceEdit.setText(pref.getData("start_price").equals("null") ? "" : pref.getData("start_price"));
        endPriceEdit.setText(pref.getData("end_price").equals("null") ? "" : pref.getData("end_price"));

        startPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves on every change. Deleting all the text stores an empty string, not "null".
                pref.saveData("start_price", String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        endPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pref.saveData("end_price", String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Checks start before end and stops at the first empty one. With start "" and end "500", only
     * the start field gets an error. Text made only of spaces counts as empty after trim.
     */
    public static boolean valid() {
        if (startPriceEdit != null) {
            if (startPriceEdit.getText().toString().trim().equals("")) {
                startPriceEdit.setError("Enter Start Price");
                return false;
            }

            if (endPriceEdit.getText().toString().trim().equals("")) {
                endPriceEdit.setError("Enter End Price");
                return false;
            }

            return true;
        }
        // Before this fragment has ever built its view the fields are null, so switching tabs is
        // allowed.
        return true;
    }
}
