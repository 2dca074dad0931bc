/*
 * A scroll view that calls a listener whenever a scroll leaves its last child's bottom edge
 * exactly at the bottom of the visible area. The listener is set through
 * setOnBottomReachedListener and may be null, in which case nothing is called.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class InteractiveScrollView extends ScrollView {

    public OnBottomReachedListener listener;

    public InteractiveScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InteractiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractiveScrollView(Context context) {
        super(context);
    }

    public OnBottomReachedListener getOnBottomReachedListener() {
        return listener;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {

            View view = getChildAt(getChildCount() - 1);
            // Child bottom minus visible bottom. For example, bottom 2000, height 800 and scrollY
            // 1200 give 0, which fires the callback; any nonzero difference does not.
            int diff = (view.getBottom() - (getHeight() + getScrollY()));

            if (diff== 0 && listener != null) {
                listener.onBottomReached();
            }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        this.listener = listener;
    }

   public interface OnBottomReachedListener {

        void onBottomReached();
    }
}
