package adapter;

import android.os.Bundle;
import android.view.View;

import fragment.FullView;

/**
 * Listener whose onClick builds a FullView and a Bundle, then throws.
 */
class AddCartOfflineAdapter$1 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        new FullView();
        new Bundle();
        throw null;
    }
}
