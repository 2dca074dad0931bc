/*
 * Shows the user's stored reference code, with one button to share it and one to copy it to the
 * clipboard. The code is read from AppPref once, when the view is built. The copy action reads the
 * displayed text, so it copies whatever initView put there.
 */
package fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calratia.R;

import util.AppPref;
import util.PublicMethod;

public class MyReference extends Fragment {
    public FragmentActivity activity;
    public TextView referenceText;
    public Button copyButton, shareButton;
    public AppPref pref;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_reference, null);
        pref = new AppPref(getActivity());
        activity = getActivity();
        initView(view);
        setClick();
        return view;
    }

    private void initView(View view) {
        shareButton = view.findViewById(R.id.btn_share);
        copyButton = view.findViewById(R.id.btn_copy);
        referenceText = view.findViewById(R.id.tv_referal);
        // The stored string "null" is treated as having no code and is shown as "-".
        if(pref.getData(AppPref.REFERENCE_CODE).equals("null")){
            referenceText.setText("-");
        }else
        referenceText.setText(pref.getData(AppPref.REFERENCE_CODE));
    }

    private void setClick() {
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Building and sending the share is left to PublicMethod.ShareLinkReferel, which
                // is given the host activity.
                PublicMethod.ShareLinkReferel(activity);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the trimmed text shown on screen, so "-" is what gets copied when no code
                // is stored.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text",referenceText.getText().toString().trim());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity, "Copied to Clipboard!",Toast.LENGTH_SHORT).show();
            }
        });

    }


}
