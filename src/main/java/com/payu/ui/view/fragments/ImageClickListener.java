/*
 * Forwards a view click to one of three static click handlers of an ImageFragment, picked by the
 * index given at construction.
 */
package com.payu.ui.view.fragments;

public final class ImageClickListener implements android.view.View.OnClickListener {

    // selects which click handler of the fragment is invoked
    public final int index;
    public final ImageFragment target;

    public ImageClickListener(ImageFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (index) {
            case 0:
                ImageFragment.onFirstViewClicked(target, view);
                break;
            case 1:
                ImageFragment.onSecondViewClicked(target, view);
                break;
            // Every index other than 0 and 1, negative ones included, reaches the third handler.
            default:
                ImageFragment.onThirdViewClicked(target, view);
                break;
        }
    }
}
