package fragment;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import gson.StitchCollectedJson;

import java.util.Iterator;

/**
 * OK handler of the size dialog. It updates or drops the comment entry, then closes the dialog
 * only if every other entry has a chosen size.
 */
class FullView$16$1$1 implements View.OnClickListener {

    public final FullView$16$1 this$2;

    public final EditText val$editText;

    public FullView$16$1$1(FullView$16$1 dialog, EditText editText) {
        this.this$2 = dialog;
        this.val$editText = editText;
    }

    @Override
    public void onClick(View view) {
        // The comment entry sits at the index equal to the product's image count, after one size
        // entry per image.
        StitchCollectedJson item = (StitchCollectedJson) this.this$2.this$1.this$0.stitchCollectedList.get(this.this$2.this$1.this$0.product.images.size());
        // A value of 0 is View.VISIBLE. A visible comment box stores its text; a hidden one
        // removes the comment entry from the list.
        if (this.val$editText.getVisibility() == 0) {
            item.value = this.val$editText.getText().toString();
            this.this$2.this$1.this$0.stitchCollectedList.set(this.this$2.this$1.this$0.product.images.size(), item);
        } else {
            this.this$2.this$1.this$0.stitchCollectedList.remove(this.this$2.this$1.this$0.product.images.size());
        }

        Iterator iterator = this.this$2.this$1.this$0.stitchCollectedList.iterator();

        // the dialog closes only when every entry except the comment has a size
        do {
            if (!iterator.hasNext()) {
                this.this$2.dismiss();
                break;
            }

            StitchCollectedJson entry = (StitchCollectedJson) iterator.next();
            // An entry counts as unset if its value is the "Select Size" placeholder or empty. The
            // first unset entry shows a toast and leaves the dialog open.
            if (!entry.name.equals("comment") && (entry.value.equals("Select Size") || entry.value.isEmpty())) {
                Toast.makeText(this.this$2.this$1.this$0.context, "Select All item size", 0).show();
                break;
            }
        } while (true);

        StringBuilder builder = new StringBuilder();
        builder.append(">> ");
        builder.append((new Gson()).toJson(this.this$2.this$1.this$0.stitchCollectedList));
        Log.e("CHECK_DEBUG", builder.toString());
    }
}
