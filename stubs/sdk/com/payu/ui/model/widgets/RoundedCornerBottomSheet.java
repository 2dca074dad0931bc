// Stand-in for the PayU SDK's bottom sheet: inflates the layout it is given and hands the view to its listener.
package com.payu.ui.model.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RoundedCornerBottomSheet extends BottomSheetDialogFragment {
    private OnBottomSheetListener listener;

    public interface OnBottomSheetListener {
        void bottomSheetAttach();
        void bottomSheetDetach();
        void handleBottomSheetClose();
        void getInflatedView(View view, RoundedCornerBottomSheet root);
    }

    public static RoundedCornerBottomSheet newInstance(int layoutRes) {
        RoundedCornerBottomSheet sheet = new RoundedCornerBottomSheet();
        Bundle args = new Bundle();
        args.putInt("layout", layoutRes);
        sheet.setArguments(args);
        return sheet;
    }

    public void setListener(OnBottomSheetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(requireArguments().getInt("layout"), container, false);
        if (listener != null) listener.getInflatedView(view, this);
        return view;
    }
}
