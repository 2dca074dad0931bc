/*
 * Builds a rounded-corner bottom sheet from the bank_down_bottom_sheet layout and gives it a
 * working close icon. The nested listener creates the sheet, registers itself on it, and wraps the
 * sheet with its own fragment manager and tag in a BankDownSheetBuilder. Once the sheet inflates
 * its view, the listener's inflation callback attaches a click handler that dismisses the sheet.
 */
package com.payu.ui.view.customViews

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.payu.ui.R
import com.payu.ui.model.widgets.RoundedCornerBottomSheet

class BankDownSheetBuilder constructor(
    private val fragmentManager: FragmentManager,
    private val tag: String,
    private val bottomSheet: RoundedCornerBottomSheet
) {

    /**
     * Class for bottom sheet listeners
     */
    class BankDownSheetListener constructor(
        private val fragmentManager: FragmentManager,
        private val tag: String
    ) : RoundedCornerBottomSheet.OnBottomSheetListener {

        private var closeIcon: ImageView? = null

        /**
         * Registers this listener before wrapping the sheet, so the inflation callback below runs
         * on this same instance; the returned builder gets this listener's fragment manager and
         * tag.
         */
        fun build(): BankDownSheetBuilder {
            val bottomSheet: RoundedCornerBottomSheet = RoundedCornerBottomSheet.newInstance(
                R.layout.bank_down_bottom_sheet
            )
            bottomSheet.setListener(this)
            return BankDownSheetBuilder(fragmentManager, tag, bottomSheet)
        }

        override fun bottomSheetAttach() {
        }

        override fun bottomSheetDetach() {
        }

        override fun handleBottomSheetClose() {
        }

        /**
         * Called after the inflation of the bottom sheet
         */
        override fun getInflatedView(view: View, root: RoundedCornerBottomSheet) {
            closeIcon = view.findViewById(R.id.ivBankDownClose)
            // This is wired here rather than in build because the icon exists only after
            // inflation, and the !! assumes the layout contains ivBankDownClose.
            closeIcon!!.setOnClickListener { v: View -> onCloseClicked(root, v) }
        }

        /**
         * The close icon is clicked
         */
        private fun onCloseClicked(root: RoundedCornerBottomSheet, view: View) {
            // Dismisses the sheet passed in by the inflation callback rather than a stored field.
            root.dismiss()
        }
    }
}
