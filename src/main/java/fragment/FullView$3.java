package fragment;

import android.view.View;

import com.calratia.HomeActivity;

/**
 * Back button of FullView, forwarded to the home activity's back handling.
 */
class FullView$3 implements View.OnClickListener {

    public FullView$3() {
    }

    @Override
    public void onClick(View view) {
        HomeActivity._Activity.onBackPressed();
    }
}
