/*
 * Relays LiveData updates to an ImageFragment. Each instance holds one fragment and one index, and
 * onChanged passes the new value, with the fragment, to the static callback the index selects.
 * Typed callbacks get the value cast to Boolean, String, Integer or ImageDetails, so a value of
 * another type throws ClassCastException. The value callbacks get the raw Object with no cast.
 */
package com.payu.ui.view.fragments;

public final class ImageObserver implements androidx.lifecycle.Observer {

    // selects which callback of the fragment receives the update
    public final int index;
    public final ImageFragment target;

    public ImageObserver(ImageFragment target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (index) {
            case 0:
                ImageFragment.onImageDetailsChanged(target, (com.payu.base.models.ImageDetails) obj);
                break;
            case 1:
                // No cast here: whatever the LiveData emits, null included, is handed on as a
                // plain Object.
                ImageFragment.onSecondValueChanged(target, obj);
                break;
            case 2:
                ImageFragment.onThirdValueChanged(target, obj);
                break;
            case 3:
                ImageFragment.onFourthValueChanged(target, obj);
                break;
            case 4:
                ImageFragment.onFirstFlagChanged(target, (Boolean) obj);
                break;
            case 5:
                ImageFragment.onFirstTextChanged(target, (String) obj);
                break;
            case 6:
                ImageFragment.onSecondTextChanged(target,
                        (String) obj);
                break;
            case 7:
                ImageFragment.onThirdTextChanged(target, (String) obj);
                break;
            case 8:
                ImageFragment.onFourthTextChanged(target, (String) obj);
                break;
            case 9:
                ImageFragment.onFifthTextChanged(target, (String) obj);
                break;
            case 10:
                // Index 10 goes to the third flag and 11 to the second, so the flag callbacks do
                // not follow index order.
                ImageFragment.onThirdFlagChanged(target,
                        (Boolean) obj);
                break;
            case 11:
                ImageFragment.onSecondFlagChanged(target,
                        (Boolean) obj);
                break;
            case 12:
                ImageFragment.onFourthFlagChanged(target, (Boolean) obj);
                break;
            case 13:
                ImageFragment.onFifthValueChanged(target, obj);
                break;
            case 14:
                ImageFragment.onFirstIntegerChanged(target, (Integer) obj);
                break;
            case 15:
                ImageFragment.onSecondIntegerChanged(target, (Integer) obj);
                break;
            case 16:
                ImageFragment.onFifthFlagChanged(target, (Boolean) obj);
                break;
            case 17:
                ImageFragment.onSixthFlagChanged(target, (Boolean) obj);
                break;
            case 18:
                ImageFragment.onSeventhFlagChanged(target, (Boolean) obj);
                break;
            case 19:
                ImageFragment.onEighthFlagChanged(target, (Boolean) obj);
                break;
            // Reached by index 20 and by any other index outside 0 to 19. The first value callback
            // sits here rather than at a low index, and it gets the uncast value.
            default:
                ImageFragment.onFirstValueChanged(target, obj);

        }
    }
}
