/*
 * Sizes the pager's height to a single page. measureCurrentView stores that page and asks for a
 * new layout. onMeasure then measures the stored page with unbounded height and passes its height
 * on to the pager as an exact spec.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the page being shown.
 */
public class CustomPager extends ViewPager {

    private View currentView;

    public CustomPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentView != null) {
            // The height is UNSPECIFIED so the page reports its full content height; until a page
            // is stored, the parent's height spec is passed on unchanged.
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = Math.max(0, currentView.getMeasuredHeight());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void measureCurrentView(View currentView) {
        this.currentView = currentView;
        requestLayout();
    }
}
