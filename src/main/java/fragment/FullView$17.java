package fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

 /**
  * Shows the given button only while the checkbox is checked, and hides it with GONE when
  * unchecked.
  */
 class FullView$17 implements CompoundButton.OnCheckedChangeListener {

    public final Button val$button;

    public FullView$17(Button button) {
        this.val$button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("CHECK_DEBUG", "<<>> " + "call check event");
        if (isChecked) {
            this.val$button.setVisibility(View.VISIBLE);
        } else {
            this.val$button.setVisibility(View.GONE);
        }
    }
}
