/*
 * Shows a dialog that summarises the offer held in InternalConfig.selectedOfferInfo against the
 * payment amount from SdkUiInitializer.apiLayer. One of three layouts is chosen from the instant
 * and cashback totals: both non-zero, cashback zero, or cashback only. If the offer the user
 * picked is no longer in the offer map, its entry in InternalConfig.userSelectedOfferInfo is
 * cleared and a notice is shown. The dialog closes on the close icon or by itself after 15
 * seconds.
 */
package com.payu.ui.view.customViews

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.payu.base.models.InternalConfig
import com.payu.base.models.SelectedOfferInfo
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.Utils
import com.payu.ui.model.utils.ViewUtils

/**
 * Layer to show Dialog message with an offer applied or an offer removed
 */
class OfferAppliedDialog constructor(private val context: Context) {

    fun show() {
        val selectedOfferInfo: SelectedOfferInfo? = InternalConfig.selectedOfferInfo
        // A fresh Dialog is created on every call, each with its own close handler and its own
        // 15-second timer.
        val offerAppliedDialog: Dialog = Dialog(context)
        offerAppliedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        offerAppliedDialog.setContentView(R.layout.offer_applied_layout)
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // For example, a 1080-pixel-wide screen gives 1080 * 0.95 = 1026.0, truncated to 1026 px,
        // while the height keeps the window's current value.
        val width: Int = (displayMetrics.widthPixels * 0.95).toInt()
        val layoutParams: WindowManager.LayoutParams? = offerAppliedDialog.window?.attributes
        if (layoutParams != null) {
            offerAppliedDialog.window?.setLayout(width, layoutParams.height)
        }
        offerAppliedDialog.window?.setBackgroundDrawable(
            ViewUtils.getDrawable(context, R.drawable.payu_rounded_corner_white_inset)
        )
        val bestOffer: TextView = offerAppliedDialog.findViewById(R.id.tvBestOffer)
        val payableNow: TextView = offerAppliedDialog.findViewById(R.id.tvPayableNow)
        val discountedAmt: TextView = offerAppliedDialog.findViewById(R.id.tvDiscountedAmt)
        val payableAmount: TextView = offerAppliedDialog.findViewById(R.id.tvPayableAmount)
        val bestOfferDiscount: TextView = offerAppliedDialog.findViewById(R.id.tvBestOfferDiscount)
        val bestOfferDiscountWithCashBack: TextView = offerAppliedDialog.findViewById(R.id.tvBestOfferDiscountWithCashBack)
        val closeIcon: ImageView = offerAppliedDialog.findViewById(R.id.ivCloseIcon)
        val offerNotApplied: TextView = offerAppliedDialog.findViewById(R.id.tvtOfferNotApplied)

        // Because && binds tighter than ||, this reads as (an SKU offer whose map has exactly one
        // entry) or autoApply explicitly false; a null autoApply does not match, and then the
        // layout's default title stays.
        if (selectedOfferInfo?.isSkuOffer == true && selectedOfferInfo.offerMap != null
            && selectedOfferInfo.offerMap?.size == 1 || selectedOfferInfo?.isAutoApply == false
        ) {
            bestOffer.text = context.getString(R.string.payu_offer_apply)
        }

        // A null info object or null totals count as 0.0, which steers the branch choice below.
        val cashBackDiscount: Double = selectedOfferInfo?.totalCashbackDiscount ?: 0.0
        val instantDiscount: Double = selectedOfferInfo?.totalInstantDiscount ?: 0.0

        // With both discounts non-zero, the full price is struck through and shown next to the
        // price minus the instant discount. For example, amount 1000 with instant 100 and cashback
        // 50 shows 1000 struck and 900.
        if (!(cashBackDiscount == 0.0) && !(instantDiscount == 0.0)) {
            bestOfferDiscountWithCashBack.text = context.getString(
                R.string.payu_cashback_with_instant_text,
                Utils.getFormattedAmountValue(selectedOfferInfo?.totalInstantDiscount),
                Utils.getFormattedAmountValue(selectedOfferInfo?.totalCashbackDiscount)
            )
            payableAmount.text = context.getString(
                R.string.payu_amount_text,
                Utils.getFormattedAmountValue(SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDouble())
            )
            val amountVal: Double? = SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDouble()
            // Only the instant discount is subtracted, and a null amount leaves discountedVal null
            // for the formatter.
            val discountedVal: Double? = amountVal?.minus(InternalConfig.selectedOfferInfo?.totalInstantDiscount ?: 0.0)

            discountedAmt.text = context.getString(
                R.string.payu_amount_text,
                Utils.getFormattedAmountValue(discountedVal)
            )
            // Assigning rather than OR-ing replaces every other paint flag on this view with
            // strike-through alone.
            payableAmount.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            bestOfferDiscountWithCashBack.visibility = View.VISIBLE
            discountedAmt.visibility = View.VISIBLE
            payableAmount.visibility = View.VISIBLE
        } else if (cashBackDiscount == 0.0) {
            bestOfferDiscount.visibility = View.VISIBLE
            discountedAmt.visibility = View.VISIBLE
            payableAmount.visibility = View.VISIBLE
            bestOfferDiscount.text = context.getString(
                R.string.payu_offer_discount_text, Utils.getFormattedAmountValue(
                    (selectedOfferInfo?.totalInstantDiscount)
                )
            )
            payableAmount.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            payableAmount.text = context.getString(
                R.string.payu_amount_text,
                Utils.getFormattedAmountValue(SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDouble())
            )
            val amountVal: Double? = SdkUiInitializer.apiLayer?.payUPaymentParams?.amount?.toDouble()
            val discountedVal: Double? = amountVal?.minus(InternalConfig.selectedOfferInfo?.totalInstantDiscount ?: 0.0)

            discountedAmt.text = context.getString(
                R.string.payu_amount_text,
                Utils.getFormattedAmountValue(discountedVal)
            )
        } else {
            payableNow.text = context.getString(R.string.payu_cashback_received)
            // If the font fails to load, the error is logged and the text keeps its default
            // typeface.
            try {
                payableAmount.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
            } catch (ex: Exception) {
                Log.d("OfferAppliedDialog", "Exception ${ex.message}")
            }
            payableAmount.visibility = View.VISIBLE
            payableAmount.text = context.getString(
                R.string.payu_amount_text,
                Utils.getFormattedAmountValue(selectedOfferInfo?.totalCashbackDiscount)
            )
            bestOfferDiscount.visibility = View.VISIBLE
            bestOfferDiscount.text = context.getString(
                R.string.payu_offer_discount_text,
                Utils.getFormattedAmountValue(selectedOfferInfo?.totalCashbackDiscount)
            )
        }

        // SKU offers are keyed by offerKey followed by skuId, so "OFF1" and "S2" give "OFF1S2".
        // Kotlin's nullable string concatenation writes a null part as "null".
        val offerKey: String? = if (InternalConfig.userSelectedOfferInfo?.isSkuOffer == true) {
            InternalConfig.userSelectedOfferInfo?.offerKey + InternalConfig.userSelectedOfferInfo?.sku?.skuId
        } else {
            InternalConfig.userSelectedOfferInfo?.offerKey
        }

        if (InternalConfig.userSelectedOfferInfo != null) {
            // A missing map or key counts as not applied. Clearing the shared user choice affects
            // later readers of InternalConfig, and the title set above is overridden.
            if (selectedOfferInfo?.offerMap?.get(offerKey) == null) {
                InternalConfig.userSelectedOfferInfo = null
                offerNotApplied.visibility = View.VISIBLE
                bestOffer.text = context.getText(R.string.payu_better_offer_found)
            }
        }

        offerAppliedDialog.show()
        closeIcon.setOnClickListener { v -> onCloseClicked(offerAppliedDialog, v) }
        val autoDismissDialog: Runnable = Runnable { dismissDialog(offerAppliedDialog) }

        // Posted on the title view's handler, this timer is not removed when the close icon is
        // tapped.
        bestOffer.postDelayed(autoDismissDialog, 15000L)
    }

    /**
     * Runs from the delayed runnable on the dialog captured by that one call to show.
     */
    private fun dismissDialog(offerAppliedDialog: Dialog) {
        offerAppliedDialog.dismiss()
    }

    private fun onCloseClicked(appliedDialog: Dialog, view: View) {
        appliedDialog.dismiss()
    }
}
