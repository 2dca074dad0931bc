/*
 * Shows a web page in a WebView under a title bar, both taken from the fragment arguments "link"
 * and "title". Page loads show the shared wait dialog when they start and dismiss it when they
 * finish. The bottom menu is hidden while the screen is resumed.
 */
package fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.R;

import util.PublicMethod;

public class ExtraPageFragment extends Fragment {
    public String pageLink;
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_click_fragment, container, false);
        // Arguments must be set with "link" and "title"; a null title throws on toUpperCase.
        pageLink = getArguments().getString("link");
        TextView titleText = view.findViewById(R.id.page_title);
        titleText.setText(getArguments().getString("title").toUpperCase());
        ImageView backIcon = view.findViewById(R.id.go_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity._Activity.onBackPressed();
            }
        });
        webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // Returning false keeps link navigation inside this WebView instead of passing it
                // to another app.
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                PublicMethod.dismissDialog();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the wait dialog, and onPageFinished dismisses it.
                PublicMethod.PleaseWaitDialogShow(getContext());
            }
        });
        webView.loadUrl(pageLink);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static bottom menu is hidden while this page is in front and restored in onPause.
        HomeActivity.bottom_menu.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeActivity.bottom_menu.setVisibility(View.VISIBLE);
    }
}
