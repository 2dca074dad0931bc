package fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calratia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Size dialog: one size spinner per product image and, with manual stitching checked, a comment box.
 */
class FullView$16$1 extends Dialog implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    public final FullView$16 this$1;
    public final List<String> sizes = new ArrayList<>();
    public final View.OnClickListener okHandler;

    public FullView$16$1(FullView$16 listener) {
        super(listener.this$0.context);
        this.this$1 = listener;
        FullView fullView = listener.this$0;
        setContentView(R.layout.size_dialog);
        LinearLayout sizeList = findViewById(R.id.ly_size_list);
        EditText comment = findViewById(R.id.edt_size_comment);
        Button ok = findViewById(R.id.btn_size_ok);
        Button cancel = findViewById(R.id.btn_size_cancel);
        int count = fullView.product.images.size();
        addComment();
        sizes.add("Select Size");
        if (fullView.product.size != null)
            for (String size : fullView.product.size.split(","))
                if (!size.trim().isEmpty()) sizes.add(size.trim());
        for (int i = 0; i < count; i++) {
            TextView name = new TextView(getContext());
            name.setText(fullView.stitchCollectedList.get(i).name);
            Spinner spinner = new Spinner(getContext());
            spinner.setTag(i);
            spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, sizes));
            spinner.setSelection(Math.max(0, sizes.indexOf(fullView.stitchCollectedList.get(i).value)));
            spinner.setOnItemSelectedListener(this);
            sizeList.addView(name);
            sizeList.addView(spinner);
        }
        comment.setText(fullView.stitchCollectedList.get(count).value);
        comment.setVisibility(fullView.isStitchChecked(2) ? View.VISIBLE : View.GONE);
        okHandler = new FullView$16$1$1(this, comment);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(new FullView$16$1$2(this));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this$1.this$0.stitchCollectedList.get((Integer) adapterView.getTag()).value = sizes.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    // OK: puts the comment entry back if needed, then runs the OK handler
    @Override
    public void onClick(View view) {
        addComment();
        okHandler.onClick(view);
    }

    // The OK handler drops the comment entry when the box is hidden; it expects it back at index images.size().
    private void addComment() {
        FullView fullView = this$1.this$0;
        if (fullView.stitchCollectedList.size() == fullView.product.images.size())
            fullView.stitchCollectedList.add(FullView.stitchEntry("comment", ""));
    }
}
