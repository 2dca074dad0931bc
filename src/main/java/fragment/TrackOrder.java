/*
 * Lets the user enter a tracking number and shows the tracking page for it in an embedded WebView.
 * The HomeActivity bottom menu is hidden while this screen is in the foreground.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.calratia.HomeActivity;
import com.calratia.R;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import util.AppHelper;

public class TrackOrder extends Fragment implements View.OnClickListener {

    public EditText trackOrderInput;
    public MaterialButton trackButton;
    public ImageView backButton;
    public WebView webView;
    public LinearLayout trackLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_order, null);

        initView(view);
        setClickEvent();

        return view;
    }

    private void initView(View view) {
        trackOrderInput = view.findViewById(R.id.edt_track_order);
        trackButton = view.findViewById(R.id.btn_track);
        backButton = view.findViewById(R.id.go_back);
        webView = view.findViewById(R.id.webview);
        trackLayout = view.findViewById(R.id.ly_track);
    }

    private void setClickEvent() {
        trackButton.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity._Activity.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == trackButton.getId()) {

            // Only a non-empty input loads the page. The form is hidden, the WebView is shown, and
            // the entered text is appended as is to AppHelper.TRACK_ORDER; for example, input
            // "123" loads that base followed by "123".
            if (SdkUtils.getTextLength(trackOrderInput) != 0) {

                trackLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(AppHelper.TRACK_ORDER + trackOrderInput.getText().toString());
            } else {
                // Empty input leaves the form in place and flags the field instead.
                trackOrderInput.setError("Enter Tracking Order");

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The menu is hidden on every resume and restored in onPause, so it stays hidden only
        // while this fragment is in the foreground.
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }
}
