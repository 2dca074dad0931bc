/*
 * Static helpers used across screens: one shared please-wait dialog, a connectivity check,
 * fragment swaps in a container, sizing list and grid views to their whole content, and intents
 * for sharing text. The dialog lives in one static field: a second show while one is visible does
 * nothing, and one dismissDialog closes it and clears the field. The three fragment loaders differ
 * only in whether the replace is recorded on the back stack and whether earlier entries are popped
 * first.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens.
 */
public class PublicMethod {

    /**
     * Holds the one dialog for all callers; dismissDialog sets it back to null so the next show
     * builds a new dialog on the caller's context.
     */
    private static Dialog pleaseWait;

    public static void PleaseWaitDialogShow(Context context) {
        // Returning early while a dialog is visible stops repeated calls from stacking dialogs and
        // keeps the first caller's dialog in place.
        if (pleaseWait != null && pleaseWait.isShowing()) return;
        pleaseWait = new Dialog(context);
        pleaseWait.setContentView(new ProgressBar(context));
        // Not cancelable, so back presses and outside taps leave it open until dismissDialog runs.
        pleaseWait.setCancelable(false);
        pleaseWait.show();
    }

    public static void dismissDialog() {
        if (pleaseWait != null && pleaseWait.isShowing()) pleaseWait.dismiss();
        pleaseWait = null;
    }

    public static String getCurrentTime() {
        // Uses the device's default time zone with a 24-hour clock and US digits.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Gives false when there is no active network and also when a network exists but is not
        // connected.
        return info != null && info.isConnected();
    }

    public static void loadFragmentWithStack(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        // replace removes the fragments already in the container; addToBackStack lets the back
        // button undo this swap, with the tag naming the entry.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(tag).commit();
    }

    public static void loadFragmentWithOutStack(FragmentActivity activity, int containerId, Fragment fragment) {
        loadFragmentWithOutStack(activity.getSupportFragmentManager(), containerId, fragment);
    }

    public static void loadFragmentWithOutStack(FragmentManager manager, int containerId, Fragment fragment) {
        // Not added to the back stack, so back does not return to the replaced fragment.
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    public static void loadFragmentAndClearAll(FragmentActivity activity, int containerId, Fragment fragment, String tag) {
        // Popping with a null name and INCLUSIVE clears every back-stack entry. Both the pop and
        // the commit that follows are queued and run in that order, so the new fragment becomes
        // the only entry.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        loadFragmentWithStack(activity, containerId, fragment, tag);
    }

    public static void setListViewHeightBasedOnItems(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter, the height is left untouched.
        if (adapter == null) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no recycled view and measured without bounds, so the
            // sum is the full content height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 5 rows with 2px dividers add 4 × 2 = 8px, and an empty
        // adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) return;
        // Clamped to at least 1 so the loop step is positive. For example, 10 items in 3 columns
        // measure items 0, 3, 6 and 9, one per row.
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Only the first item of each row is measured, so each row counts as tall as its first
            // item; no vertical spacing is added.
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }

    public static void collapse(LinearLayout layout, TextView title) {
        layout.setVisibility(View.GONE);
    }

    public static void expand(LinearLayout layout, TextView title) {
        layout.setVisibility(View.VISIBLE);
    }

    public static void ShareMsgInWhatsApp(Context context, String msg, String phone) {
        // The message is URL-encoded so spaces and ampersands survive in the query; the phone
        // number is appended as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(msg)));
        // NEW_TASK allows the start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void ShareLinkReferel(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text joins the reference code saved in AppPref with a store link built from this
        // app's package name.
        intent.putExtra(Intent.EXTRA_TEXT, "Use my reference code " + new AppPref(activity).getData(AppPref.REFERENCE_CODE)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static String removeCommaIfEndsWith(String value) {
        // Drops only one trailing comma: "a,b,," becomes "a,b,".
        return value.endsWith(",") ? value.substring(0, value.length() - 1) : value;
    }

    /**
     * The ScrollView must really be an InteractiveScrollView, or the cast throws
     * ClassCastException; the bottom-reached event is forwarded to the listener as onScrollBottom.
     */
    public static void OnScrollSetBottomListener(ScrollView scrollView, final ScrollBottomListener listener) {
        ((InteractiveScrollView) scrollView).setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                listener.onScrollBottom();
            }
        });
    }
}
