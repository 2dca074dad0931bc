package fragment;

import android.view.View;

/**
 * Click on the size button: opens the size dialog over the product's stitchCollectedList.
 */
class FullView$16 implements View.OnClickListener {

    public final FullView this$0;

    public FullView$16(FullView fullView) {
        this.this$0 = fullView;
    }

    @Override
    public void onClick(View view) {
        new FullView$16$1(this).show();
    }
}
