/*
 * Lays out a RadioGroup's children left to right and wraps to a new row when the next child would
 * pass the right padding edge. onMeasure and onLayout walk the children with the same rule, so the
 * measured height matches the rows that are placed. GONE children take no space, and each row is
 * as tall as its tallest child.
 */
package helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class WrappingRadioGroup extends RadioGroup
{

    public WrappingRadioGroup(Context context) {
        super(context);
    }

    public WrappingRadioGroup(Context context,
                              AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        int childRight = getPaddingLeft();
        int childTop = getPaddingTop();
        int maxChildHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Example: width 300, no padding, and three children each 120 wide and 40 tall. The
            // first two sit at x 0 and 120, the third would reach 360, so it moves to x 0, y 40.
            if ((childRight + childWidth) > (width - getPaddingRight())) {
                childRight = getPaddingLeft();
                childTop += maxChildHeight;
                maxChildHeight = childHeight;
            } else {
                maxChildHeight = Math.max(maxChildHeight, childHeight);
            }

            child.layout(childRight,
                    childTop,
                    childRight + childWidth,
                    childTop + childHeight);

            childRight += childWidth;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);

        final int count = getChildCount();
        int x = getPaddingLeft();
        // Starts with both vertical paddings, so the height becomes the padding plus the sum of
        // the row heights. The reported width is always the spec size, whatever the spec mode.
        int y = getPaddingTop() + getPaddingBottom();

        int maxChildHeight = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            // Each visible child is measured here; onLayout reads these measured sizes instead of
            // measuring again.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            if ((x + childWidth) > (specWidth - getPaddingRight())) {
                x = getPaddingLeft();
                y += maxChildHeight;
                maxChildHeight = childHeight;
            } else {
                maxChildHeight = Math.max(maxChildHeight, childHeight);
            }

            x += childWidth;
        }

        final int height = y + maxChildHeight;

        setMeasuredDimension(specWidth, height);
    }

}
