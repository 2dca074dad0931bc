/*
 * Zooms the image with a two-finger pinch. Every touch goes to a ScaleGestureDetector, whose
 * callback folds each scale step into one Matrix and applies it through the MATRIX scale type. The
 * zoom field tracks the total scale so it can be clamped between 1 and maxZoom.
 */
package util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with a pinch, between 1 and the maximum zoom.
 */
public class TouchImageView extends AppCompatImageView {

    private float maxZoom = 3f;
    private float zoom = 1f;
    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the total, not the step: at zoom 2.5 with maxZoom 3 and factor 1.5, next
                // is min(3, 3.75) = 3.
                float next = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                // Scaling by next / zoom applies only the change, here 3 / 2.5 = 1.2, around the
                // pinch focus point.
                zoomMatrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = next;
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the whole gesture coming here; the superclass is not called, so
        // click listeners are not run.
        return true;
    }
}
