package fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

/**
 * Cancel handler of the size dialog. It closes without validating, and the list keeps any edits
 * made so far.
 */
class FullView$16$1$2 implements View.OnClickListener {

    public final FullView$16$1 this$2;

    public FullView$16$1$2(FullView$16$1 dialog) {
        this.this$2 = dialog;
    }

    @Override
    public void onClick(View view) {
        this.this$2.dismiss();
        StringBuilder builder = new StringBuilder();
        builder.append(">> ");
        builder.append((new Gson()).toJson(this.this$2.this$1.this$0.stitchCollectedList));
        Log.e("CHECK_DEBUG", builder.toString());
    }
}
