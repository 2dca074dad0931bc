/*
 * Shows a bottom-sheet dialog where a one-time passcode is either read automatically or typed, and
 * reports what happens through a BottomSheetCallBack. showBottomSheetDialog must run first: it
 * builds or reuses the dialog, looks up every view into the public fields, applies UiCustomization
 * colors, fonts and sizes, and starts a 10-second countdown while the code is awaited.
 * onOtpReceived relies on those views and the timer. Depending on the auto-read and auto-submit
 * flags, it fills the field for manual submission or runs a 5-second progress animation that
 * submits unless the user taps to pause. Setters such as setEnableNoDetailUI, setMinOtpLength and
 * setOtpReceived change state that later showBottomSheetDialog calls or click handlers read.
 */
package com.elvevio.threeds2.sdk.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elvevio.threeds2.sdk.BottomSheetCallBack;
import com.elvevio.threeds2.sdk.R;
import com.elvevio.threeds2.sdk.cfg.BottomSheetButtonCustomization;
import com.elvevio.threeds2.sdk.cfg.BottomSheetLabelCustomization;
import com.elvevio.threeds2.sdk.cfg.FontFamilyCustomization;
import com.elvevio.threeds2.sdk.cfg.TextBoxCustomization;
import com.elvevio.threeds2.sdk.cfg.UiCustomization;
import com.elvevio.threeds2.sdk.impl.SdkUtils;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElvevioOTPBottomSheet {

    private static final String TAG = "ElvevioOTPBottomSheet";
    /**
     * When true at the time showBottomSheetDialog runs, the countdown is not started and the sheet
     * opens straight into manual entry.
     */
    private boolean IsOtpReceived;
    public BottomSheetCallBack callBack;
    /**
     * Controls whether the resend text is visible. It is set from showBottomSheetDialog's
     * resendBtn argument and by enableResendBtn, and is read again by the tap-to-pause handler.
     */
    private boolean isResendEnabled;
    /**
     * Set only by the dismiss listener that showBottomSheetDialog installs. Once true, the
     * auto-submit branch of onOtpReceived skips all of its UI work. The listener installed by
     * onOtpReceived replaces that one and does not set this flag.
     */
    private boolean isBottomSheetDismiss = false;
    /**
     * Held weakly, so get() returns null once the activity has been collected. onOtpReceived and
     * its listeners pass get() on to resource and network lookups.
     */
    private WeakReference<Activity> activity;
    private UiCustomization uiCustomisation;
    /**
     * Together with isAutoReadEnabled and showBottomSheetOneTimeFlag, this selects which branch of
     * onOtpReceived runs.
     */
    private boolean isAutoSubmitEnable;
    private boolean isAutoReadEnabled;
    /**
     * Becomes true when dispatchTouchEvent collapses an expanded sheet, or through the setter.
     * While it is true, onOtpReceived ignores incoming codes.
     */
    private boolean showBottomSheetOneTimeFlag;

    public LinearLayout bottomSheetLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public EditText otpEditText;
    public LinearLayout progressScreenLayout;
    public RelativeLayout tapAnimationLayout;
    public TextView waitingForOtpText;
    public RelativeLayout manualOtpSubmitLayout;
    public FrameLayout otpTapPauseLayout;
    public TextView waitingTimerText;
    public TextView resendOtpText;
    public TextView closeText;
    public ProgressBar progressBar;
    public TextView titleText;
    public BottomSheetDialog bottomSheetDialog;
    public RelativeLayout merchantDetailsLayout;
    public CountDownTimer countDownTimer;
    public RelativeLayout waitingForOtpTimerLayout;
    private TextWatcher otpTextWatcher;
    /**
     * An empty string means no customization. The three color fields below are filled only with
     * validated "#RRGGBB" strings, and every reader checks isEmpty before calling
     * Color.parseColor.
     */
    public String fontFamilyPath = "";
    public String buttonBackgroundColor = "";
    public String buttonTextColor = "";
    public String resendTextColor = "";
    /**
     * 10,000 ms of waiting for an automatic read. The CountDownTimer built from it ticks every
     * 1,000 ms.
     */
    public final long timeoutMillis = 10 * 1000;
    /**
     * Starts at 10 and is rewritten by onTick using integer division, so 9,400 ms left gives 9 and
     * anything under 1,000 ms gives 0. onOtpReceived checks for 0.
     */
    public Long remainingSeconds = timeoutMillis / 1000;
    /**
     * When true, showBottomSheetDialog keeps the current dialog and its views instead of
     * dismissing it and inflating a new one. The resend click sets it.
     */
    public boolean resendInProgress = false;
    /**
     * If this is false when showBottomSheetDialog finishes wiring, the countdown is cancelled and
     * the sheet switches to manual entry. The resend click sets it back to true.
     */
    public boolean waitingEnabled = true;

    /**
     * Chooses which of the two layouts is inflated, and the default text-box color: "#717D7B" when
     * true, "#8E8E8E" when false.
     */
    private boolean enableNoDetailUI = true;
    /**
     * Text placed into the OTP field each time showBottomSheetDialog sets up the views.
     */
    private String bottomSheetOtp = "";
    /**
     * The submit button rejects entries shorter than this with the invalid-OTP toast. The default
     * is 4.
     */
    private int minOtpLength = 4;
    private String resendInformationLabel;

    /**
     * Accepts only "#" followed by exactly 3 or 6 hex digits, in either case. For example
     * "#1a2B3c" passes, while "1A2B3C" (no "#") and "#1A2B3C80" (8 digits) fail. Every
     * customization color passes through here before fullColorCode and Color.parseColor, so a bad
     * value keeps the default instead of making parseColor throw.
     */
    private boolean isColorCodeValid(String color) {
        Pattern regex = Pattern.compile("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
        Matcher m = regex.matcher(color);
        return m.matches();
    }

    /**
     * Writes a valid "#RGB" out as "#RRGGBB", the form Color.parseColor reads. For example "#ABC"
     * becomes "#AABBCC", and "#1A2B3C" stays as it is.
     */
    private String fullColorCode(String color) {
        // The regex doubles each hex digit and leaves "#" alone because "#" does not match. This
        // only works on strings that have already passed isColorCodeValid.
        return color.length() == 4 ? color.replaceAll("([A-Fa-f0-9])", "$1$1") : color;
    }


    /**
     * Does nothing before the first dialog is built or while it is hidden. Dismissing fires
     * whichever dismiss listener is set at that moment.
     */
    public void dismissBottomDialog() {
        if (bottomSheetDialog != null) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }


    /**
     * While the sheet is expanded, any touch collapses it and sets showBottomSheetOneTimeFlag. A
     * touch outside the sheet also cancels the countdown. Raw coordinates and the global visible
     * rect are both in screen space. For example, with the sheet at (0, 800, 1080, 1920), a touch
     * at (50, 100) is outside, so the timer is cancelled.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect rect = new Rect();
                bottomSheetLayout.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                showBottomSheetOneTimeFlag = true;
            }
        }
        // Returns the flag rather than whether this touch was handled, so it stays true after the
        // first collapse until setShowBottomSheetOneTimeFlag(false) is called.
        return showBottomSheetOneTimeFlag;
    }

    /**
     * The flag is always stored, but the view is only enabled or disabled while the dialog is
     * showing. A later showBottomSheetDialog or tap-to-pause reads the stored value.
     */
    public void enableResendBtn(boolean isEnable) {
        this.isResendEnabled = isEnable;
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            resendOtpText.setEnabled(isEnable);

        }
    }

    public int getMinOtpLength() {
        return minOtpLength;
    }

    public boolean isEnableNoDetailUI() {
        return enableNoDetailUI;
    }

    public boolean isShowBottomSheetOneTimeFlag() {
        return showBottomSheetOneTimeFlag;
    }

    /**
     * Cancelling the countdown stops onTick and onFinish from writing to the views after
     * dismissal.
     */
    public void onDestroy() {
        dismissBottomDialog();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }


    /**
     * Three outcomes are possible: auto-read with auto-submit, auto-read without auto-submit, or
     * nothing, when auto-read is off or the one-time flag is set. It uses the timer and views that
     * showBottomSheetDialog assigns, so it must be called after that method.
     */
    public void onOtpReceived(String value) {
        if (isAutoReadEnabled && isAutoSubmitEnable && !showBottomSheetOneTimeFlag) {
            if (!isBottomSheetDismiss) {
                // Stops the countdown so its onFinish cannot switch the sheet to manual mode while
                // the code is being handled.
                countDownTimer.cancel();
                // If the user is already in manual entry with text typed, that text is replaced by
                // the received code, which goes to the callback as an auto-read with no animation.
                if (manualOtpSubmitLayout.getVisibility() == View.VISIBLE && otpEditText.getText().toString().trim().length() != 0) {
                    otpEditText.setText(value);
                    titleText.setText("Submit OTP");
                    resendOtpText.setEnabled(true);
                    setBottomSheetResendButtonColor(activity.get());
                    callBack.setOTPValue(value);
                    callBack.onOTPAutoRead();
                } else {
                    // Otherwise the sheet switches to the auto-submit view, which shows the code
                    // with a progress bar that can be tapped to pause.
                    titleText.setText("Auto - Reading OTP");
                    manualOtpSubmitLayout.setVisibility(View.GONE);
                    progressScreenLayout.setVisibility(View.GONE);
                    resendOtpText.setVisibility(View.GONE);
                    waitingForOtpTimerLayout.setVisibility(View.GONE);
                    merchantDetailsLayout.setVisibility(View.VISIBLE);
                    tapAnimationLayout.setVisibility(View.VISIBLE);
                    waitingForOtpText.setVisibility(View.VISIBLE);
                    waitingForOtpText.setText("OTP "+value+ " - TAP TO PAUSE");
                    if (!buttonTextColor.isEmpty()) {
                        waitingForOtpText.setTextColor(Color.parseColor(buttonTextColor));
                    }
                    if (!buttonBackgroundColor.isEmpty()) {
                        // Prefixing "#80" creates an #AARRGGBB value at about half alpha for the
                        // track. For example "#1A73E8" becomes "#801A73E8". The ClipDrawable set
                        // to START and HORIZONTAL shows the solid color from the start edge over a
                        // width proportional to its level.
                        int progressEndColor = Color.parseColor("#80" + buttonBackgroundColor.replace("#", ""));
                        int progressStartColor = Color.parseColor(buttonBackgroundColor);
                        GradientDrawable progressColor;
                        progressColor = new GradientDrawable();
                        progressColor.setShape(GradientDrawable.RECTANGLE);
                        progressColor.setColor(progressEndColor);
                        progressColor.setGradientCenter(0.0f, 0.75f);
                        progressColor.setCornerRadius(UiUtils.dpToPx(activity.get(), 8));

                        GradientDrawable gd2 = new GradientDrawable();
                        gd2.setColor(progressStartColor);
                        gd2.setGradientCenter(0.0f, 0.75f);
                        gd2.setCornerRadius(UiUtils.dpToPx(activity.get(), 8));
                        ClipDrawable clipDrawable = new ClipDrawable(gd2, Gravity.START, ClipDrawable.HORIZONTAL);
                        Drawable[] layers = new Drawable[2];
                        layers[0] = progressColor;
                        layers[1] = clipDrawable;
                        LayerDrawable layerDrawable = new LayerDrawable(layers);
                        progressBar.setProgressDrawable(layerDrawable);
                    }
                    // Start progress increment animation
                    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), 100)
                            .setDuration(5000);
                    // The animator runs from the current progress to 100 over 5,000 ms, so from 0
                    // it gains about 20 per second. This listener also writes each animated value
                    // into the bar.
                    animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int progressValue = (int) animation.getAnimatedValue(); // Get the animated value
                            progressBar.setProgress(progressValue); // Set the progress
                        }
                    });

                    animation.start();

                    // If the countdown had already reached 0, the tap layout and timer container
                    // are shown while the timer text and manual entry stay hidden.
                    if (remainingSeconds == 0) {
                        tapAnimationLayout.setVisibility(View.VISIBLE);
                        waitingForOtpTimerLayout.setVisibility(View.VISIBLE);
                        waitingForOtpText.setVisibility(View.VISIBLE);
                        manualOtpSubmitLayout.setVisibility(View.GONE);
                        waitingTimerText.setVisibility(View.GONE);
                    }


                    // Submit the OTP once the progress animation completes
                    animation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // Cancelling an animator also triggers onAnimationEnd, so this check
                            // stops a paused or dismissed animation from submitting. Only a run
                            // that reaches 100 submits.
                            if (progressBar.getProgress() == 100) {

                                callBack.setOTPValue(value);
                                otpEditText.setText(value);
                                // Without a network, the code stays in the field and the sheet
                                // falls back to manual entry with a no-network toast, so the user
                                // can submit later.
                                if (UiUtils.isNetworkAvailable(activity.get())) {
                                    callBack.onOTPSubmit();
                                } else {
                                    tapAnimationLayout.setVisibility(View.GONE);
                                    manualOtpSubmitLayout.setVisibility(View.VISIBLE);
                                    waitingForOtpTimerLayout.setVisibility(View.GONE);
                                    titleText.setText("Submit OTP");
                                    SdkUtils.showToast(activity.get().getResources(), R.string.no_internet, activity.get().getApplicationContext(), Toast.LENGTH_SHORT);
                                }

                            }


                        }
                    });

                    // A tap before 100 cancels the animation, puts the code in the field and shows
                    // manual entry. Resend is shown and enabled only if isResendEnabled is true.
                    otpTapPauseLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (progressBar.getProgress() < 100) {
                                animation.cancel();
                                tapAnimationLayout.setVisibility(View.GONE);
                                otpEditText.setText(value);
                                manualOtpSubmitLayout.setVisibility(View.VISIBLE);
                                waitingForOtpTimerLayout.setVisibility(View.GONE);
                                titleText.setText("Submit OTP");

                                if (!isResendEnabled) {
                                    resendOtpText.setVisibility(View.GONE);
                                } else {
                                    resendOtpText.setVisibility(View.VISIBLE);
                                    resendOtpText.setEnabled(true);
                                    setBottomSheetResendButtonColor(activity.get());
                                }
                            }
                        }
                    });

                    // This replaces the dismiss listener from showBottomSheetDialog. Dismissing
                    // before 100 cancels the animation, so nothing is submitted.
                    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (progressBar.getProgress() < 100) {
                                animation.cancel();
                                tapAnimationLayout.setVisibility(View.GONE);
                                manualOtpSubmitLayout.setVisibility(View.VISIBLE);
                                waitingForOtpTimerLayout.setVisibility(View.GONE);
                                titleText.setText("Submit OTP");
                            }
                        }
                    });
                    // The callback hears about the auto-read when the animation starts, well
                    // before onOTPSubmit.
                    callBack.onOTPAutoRead();
                }
            }
            // This runs even when the dismissed flag skipped the block above. It hands the code
            // over only if the field is empty, which holds in the animation path, where the field
            // is filled later.
            if (otpEditText.getText().toString().trim().length() == 0) {
                callBack.setOTPValue(value);
            }

        } else if (isAutoReadEnabled && !isAutoSubmitEnable && !showBottomSheetOneTimeFlag) {
            countDownTimer.cancel();
            titleText.setText("Submit OTP");
            progressScreenLayout.setVisibility(View.GONE);
            merchantDetailsLayout.setVisibility(View.VISIBLE);
            manualOtpSubmitLayout.setVisibility(View.VISIBLE);
            tapAnimationLayout.setVisibility(View.GONE);
            waitingForOtpTimerLayout.setVisibility(View.GONE);
            waitingForOtpText.setVisibility(View.GONE);
            resendOtpText.setEnabled(true);
            setBottomSheetResendButtonColor(activity.get());
            if (otpEditText.getText().toString().trim().length() == 0) {
                otpEditText.setText(value);
                callBack.setOTPValue(value);
                callBack.onOTPAutoRead();
            }

        }
    }

    public void setAutoReadEnabled(boolean autoReadEnabled) {
        isAutoReadEnabled = autoReadEnabled;
    }

    /**
     * Takes effect the next time showBottomSheetDialog builds a new dialog. A reused dialog keeps
     * its layout.
     */
    public void setEnableNoDetailUI(boolean enableNoDetailUI) {
        this.enableNoDetailUI = enableNoDetailUI;
    }


    /**
     * Read through getMinOtpLength when the submit button is clicked, so it can change while the
     * sheet is open.
     */
    public void setMinOtpLength(int minOtpLength) {
        this.minOtpLength = minOtpLength;
    }

    /**
     * Ignored unless the dialog is showing. The text change fires the watcher, which reports
     * onOtpChanged.
     */
    public void setOTP(String otp) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            otpEditText.setText(otp);
        }
    }

    /**
     * Read only by showBottomSheetDialog, so it must be set before that call to skip the
     * countdown.
     */
    public void setOtpReceived(boolean otpReceived) {
        IsOtpReceived = otpReceived;
    }

    public void setResendInformationLabel(String resendInformationLabel) {
        this.resendInformationLabel = resendInformationLabel;
    }

    public void setShowBottomSheetOneTimeFlag(boolean showBottomSheetOneTimeFlag) {
        this.showBottomSheetOneTimeFlag = showBottomSheetOneTimeFlag;
    }

    /**
     * Stores its arguments in the fields that onOtpReceived and the other handlers read, then
     * wires each view and listener and shows the dialog last. Each call creates a new countdown
     * and text watcher.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showBottomSheetDialog(final Activity activity, UiCustomization uiCustomization, boolean resendBtn,
                                      boolean isAutoSubmit, final BottomSheetCallBack bottomSheetCallBack) {
        this.activity = new WeakReference<>(activity);
        this.callBack = bottomSheetCallBack;
        this.uiCustomisation = uiCustomization;
        this.isAutoSubmitEnable = isAutoSubmit;
        this.isResendEnabled = resendBtn;


        // During a resend, the existing dialog and its views are kept, and the listeners and
        // styling below are applied again to the same views.
        if (!resendInProgress) {
            dismissBottomDialog();
            bottomSheetDialog = new BottomSheetDialog(activity, R.style.trans_bg_dialog);
            if (enableNoDetailUI) {
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_otp_assist_payu_ui);
            } else {
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_otp_assist);
            }
        }
        // The dialog is not cancelable, so this listener is what closes it on Back. It dismisses
        // on key-up and returns false so default key handling still runs.
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dismissBottomDialog();
                        }
                        return false;

                }
                return false;
            }
        });


        bottomSheetLayout = bottomSheetDialog.findViewById(R.id.bottom_sheet_layout);
        Button submitOtpBtn = bottomSheetDialog.findViewById(R.id.btnSubmitOtpManual);
        otpEditText = bottomSheetDialog.findViewById(R.id.etEnterOtpEditTextSubmitOtp);
        RelativeLayout otpLayout = bottomSheetDialog.findViewById(R.id.rlOtpSubmission);
        tapAnimationLayout = bottomSheetDialog.findViewById(R.id.tapAnimationRelative);
        waitingForOtpText = bottomSheetDialog.findViewById(R.id.tvWaitingForOtp);
        progressScreenLayout = bottomSheetDialog.findViewById(R.id.llProgressScreen);
        progressBar = bottomSheetDialog.findViewById(R.id.progress_bar);
        manualOtpSubmitLayout = bottomSheetDialog.findViewById(R.id.rlManualOtpSubmit);
        otpTapPauseLayout = bottomSheetDialog.findViewById(R.id.otpTapPauseFrameLayout);
        waitingTimerText = bottomSheetDialog.findViewById(R.id.tvWaitingTimer);
        resendOtpText = bottomSheetDialog.findViewById(R.id.resentOtpTv);
        titleText = bottomSheetDialog.findViewById(R.id.tvTitleText);
        waitingForOtpTimerLayout = bottomSheetDialog.findViewById(R.id.waitingForOtpTimer);
        merchantDetailsLayout = bottomSheetDialog.findViewById(R.id.rlmerchanntDetailsLayout);
        RelativeLayout bottomDialogCloseLayout = bottomSheetDialog.findViewById(R.id.rlClose);
        TextView txnTimeOutTimerTv = bottomSheetDialog.findViewById(R.id.txnTimeOutTimerTv);
        LinearLayout bottomTimerLL = bottomSheetDialog.findViewById(R.id.bottomTimerLL);
        closeText = bottomSheetDialog.findViewById(R.id.tvClose);

        // The bottom timer row is hidden in every mode.
        bottomTimerLL.setVisibility(View.GONE);


        // Back presses and outside touches do not close the dialog by themselves. Closing goes
        // through the close layout, the key listener or dismissBottomDialog.
        bottomSheetDialog.setCancelable(false);
        bottomDialogCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissBottomDialog();
            }
        });
        // Every content section starts hidden and resend starts disabled in its default color. The
        // steps below choose which section becomes visible.
        progressScreenLayout.setVisibility(View.GONE);
        manualOtpSubmitLayout.setVisibility(View.GONE);
        tapAnimationLayout.setVisibility(View.GONE);
        resendOtpText.setEnabled(false);
        resendOtpText.setTextColor(activity.getResources().getColor(R.color.color_resend_button_text));
        merchantDetailsLayout.setVisibility(View.GONE);
        otpEditText.setText(bottomSheetOtp);
        // Expanded and not hideable, so the sheet cannot be swiped fully away.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Records dismissal so that onOtpReceived can skip its auto-submit UI.
        bottomSheetDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        isBottomSheetDismiss = true;
                    }
                });




        if (!isResendEnabled) {
            resendOtpText.setVisibility(View.GONE);
        } else {
            resendOtpText.setVisibility(View.VISIBLE);
        }

        // Defaults come from integer resources. A customization value of -1 means unset. Set sizes
        // are capped by headerFontSize at 25 and fontSize at 20, so a heading of 30 becomes 25.
        int headerTextSizeDefault = activity.getResources().getInteger(R.integer.headerTextSize);
        int infoFontSizeDefault = activity.getResources().getInteger(R.integer.infoTextSize);
        if (uiCustomisation != null && uiCustomisation.getBottomSheetLabelCustomization() != null) {
            BottomSheetLabelCustomization bottomSheetLabelCustomization = uiCustomisation.getBottomSheetLabelCustomization();
            if (bottomSheetLabelCustomization.getHeadingTextFontSize() != -1) {
                headerTextSizeDefault = headerFontSize(bottomSheetLabelCustomization.getHeadingTextFontSize());
            }
            if (bottomSheetLabelCustomization.getTextFontSize() != -1) {
                infoFontSizeDefault = fontSize(bottomSheetLabelCustomization.getTextFontSize());
            }
        }
        titleText.setTextSize(headerTextSizeDefault);
        resendOtpText.setTextSize(infoFontSizeDefault);

        // The path is kept in a field and also passed to getTypefaceByName below as a fallback
        // source.
        if (uiCustomisation != null && uiCustomisation.getFontFamilyCustomization() != null) {
            FontFamilyCustomization fontFamilyCustomization = uiCustomisation.getFontFamilyCustomization();
            if (fontFamilyCustomization.getTextFontFamilyPath() != null) {
                fontFamilyPath = fontFamilyCustomization.getTextFontFamilyPath();
            }
        }
        titleText.setTypeface(UiUtils.getTypeface(activity, fontFamilyPath, Typeface.BOLD));
        waitingForOtpText.setTypeface(UiUtils.getTypeface(activity, fontFamilyPath, Typeface.NORMAL));
        waitingTimerText.setTypeface(UiUtils.getTypeface(activity, fontFamilyPath, Typeface.NORMAL));
        submitOtpBtn.setTypeface(UiUtils.getTypeface(activity, fontFamilyPath, Typeface.NORMAL));
        resendOtpText.setTypeface(UiUtils.getTypeface(activity, fontFamilyPath, Typeface.NORMAL));
        closeText.setTypeface(UiUtils.getTypeface(activity, fontFamilyPath, Typeface.NORMAL));

        // Both names start from the same string resource. The label name may be overridden by
        // label customization and the text name by text-box customization.
        String textFontName = activity.getString(R.string.avenirNextFontName);
        String labelFontName = activity.getString(R.string.avenirNextFontName);
        if (this.uiCustomisation != null && this.uiCustomisation.getLabelCustomization() != null) {
            if (this.uiCustomisation.getLabelCustomization().getTextFontName() != null) {
                labelFontName = this.uiCustomisation.getLabelCustomization().getTextFontName();
            }
        }
        if (this.uiCustomisation != null && this.uiCustomisation.getTextBoxCustomization() != null) {
            if (this.uiCustomisation.getTextBoxCustomization().getTextFontName() != null) {
                textFontName = this.uiCustomisation.getTextBoxCustomization().getTextFontName();
            }
        }

        otpEditText.setTypeface(UiUtils.getTypefaceByName(activity, textFontName, Typeface.NORMAL, fontFamilyPath));
        // Replaces the typeface set on titleText above with the one chosen by the label font name.
        titleText.setTypeface(UiUtils.getTypefaceByName(activity, labelFontName, Typeface.BOLD, fontFamilyPath));

        //Button
        String buttonBG = activity.getString(R.color.color_button_bg);
        // This local shadows the field of the same name. The field is only filled from valid
        // customization, and onOtpReceived reads it.
        String buttonTextColor = activity.getString(R.color.color_button_text);
        String buttonTextTransform = UiCustomization.ButtonTextTransformType.UPPER_CASE.name();
        int textButtonFontSize = activity.getResources().getInteger(R.integer.infoTextSize);
        int cornerRadius = 4;
        String btnFontFamilyName = activity.getString(R.string.avenirNextFontName);

        //Text box
        if (uiCustomisation != null && uiCustomisation.getTextBoxCustomization() != null) {
            TextBoxCustomization textBoxCustomization = uiCustomisation.getTextBoxCustomization();
            // Applies only when text-box customization exists; otherwise the layout's own styling
            // stays.
            String textBoxTextColor = enableNoDetailUI ? "#717D7B" : "#8E8E8E";
            int textBoxFontSize = 16;
            if (textBoxCustomization.getTextFontSize() != -1) {
                textBoxFontSize = fontSize(textBoxCustomization.getTextFontSize());
            }
            if (textBoxCustomization.getTextColor() != null && isColorCodeValid(textBoxCustomization.getTextColor())) {
                textBoxTextColor = fullColorCode(textBoxCustomization.getTextColor());
            }
            // This radius is used only when a border is drawn and is greater than 0. It goes to
            // setCornerRadius as pixels, while the button radius below is converted from dp.
            int textBoxCornerRadius = textBoxCustomization.getCornerRadius();
            int borderWidth = textBoxCustomization.getBorderWidth();
            String borderColor = "#cccccc";
            if (textBoxCustomization.getBorderColor() != null && isColorCodeValid(textBoxCustomization.getBorderColor())) {
                borderColor = fullColorCode(textBoxCustomization.getBorderColor());
            }
            GradientDrawable textBoxBackground = new GradientDrawable();
            // A border is only drawn when a border width is configured
            if (borderWidth != -1) {
                if (textBoxCornerRadius > 0) {
                    textBoxBackground.setCornerRadius(textBoxCornerRadius);
                }
                textBoxBackground.setStroke(borderWidth, Color.parseColor(borderColor));
                otpEditText.setBackground(textBoxBackground);
            }
            // Text color and size apply whether or not a border was drawn.
            otpEditText.setTextColor(Color.parseColor(textBoxTextColor));
            otpEditText.setTextSize(textBoxFontSize);
        }

        if (uiCustomisation != null && uiCustomisation.getBottomSheetButtonCustomization() != null) {
            BottomSheetButtonCustomization buttonCustomization = uiCustomisation.getBottomSheetButtonCustomization();
            // A color is accepted only if it passes isColorCodeValid, and is then expanded: "#0A0"
            // becomes "#00AA00". Background and text colors are stored both locally for the button
            // and in fields for onOtpReceived. Invalid values keep the resource defaults.
            if (buttonCustomization.getBackgroundColor() != null && isColorCodeValid(buttonCustomization.getBackgroundColor())) {
                buttonBG = fullColorCode(buttonCustomization.getBackgroundColor());
                this.buttonBackgroundColor = fullColorCode(buttonCustomization.getBackgroundColor());
            }
            if (buttonCustomization.getTextColor() != null && isColorCodeValid(buttonCustomization.getTextColor())) {
                buttonTextColor = fullColorCode(buttonCustomization.getTextColor());
                this.buttonTextColor = fullColorCode(buttonCustomization.getTextColor());

            }
            if (buttonCustomization.getResendTextColor() != null && isColorCodeValid(buttonCustomization.getResendTextColor())) {
                resendTextColor = fullColorCode(buttonCustomization.getResendTextColor());
            }
            // -1 means unset for the corner radius and font size, so the defaults of 4 dp and the
            // info text size remain.
            if (buttonCustomization.getCornerRadius() != -1) {
                cornerRadius = buttonCustomization.getCornerRadius();
            }
            if (buttonCustomization.getTextFontSize() != -1) {
                textButtonFontSize = fontSize(buttonCustomization.getTextFontSize());
            }
            if (buttonCustomization.getTextFontName() != null) {
                btnFontFamilyName = buttonCustomization.getTextFontName();
            }
            if (buttonCustomization.getTextTransform() != null) {
                buttonTextTransform = buttonCustomization.getTextTransform();
            }
        }
        // The button background is a rounded rectangle whose radius is converted from dp, for
        // example the default 4 dp.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(activity, cornerRadius));
        gradientDrawable.setColor(Color.parseColor(buttonBG));

        submitOtpBtn.setBackground(gradientDrawable);
        // The transform is applied to the label the layout already has, and only when that label
        // is not empty.
        if (submitOtpBtn.getText() != null) {
            if (!submitOtpBtn.getText().toString().isEmpty()) {
                submitOtpBtn.setText(UiUtils.applyTextTransform(buttonTextTransform, submitOtpBtn.getText().toString()));
            }
        }
        submitOtpBtn.setTextColor(Color.parseColor(buttonTextColor));
        submitOtpBtn.setTextSize(textButtonFontSize);

        // Checks run in order: network, empty field, then length against getMinOtpLength as
        // measured by SdkUtils.getTextLength. Only when all pass is the keyboard hidden and the
        // untrimmed text passed to onSubmitClicked.
        submitOtpBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WeakerAccess")
            @Override
            public void onClick(View v) {
                if (!UiUtils.isNetworkAvailable(activity)) {
                    SdkUtils.showToast(activity.getResources(), R.string.no_internet, activity.getApplicationContext(), Toast.LENGTH_SHORT);
                } else if (otpEditText.getText().toString().isEmpty()) {
                    SdkUtils.showToast(activity.getResources(), R.string.otp_not_empty, activity.getApplicationContext(), Toast.LENGTH_SHORT);
                } else if (SdkUtils.getTextLength(otpEditText) < getMinOtpLength()) {
                    SdkUtils.showToast(activity.getResources(), R.string.invalid_otp, activity.getApplicationContext(), Toast.LENGTH_SHORT);
                } else {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(otpEditText.getWindowToken(), 0);
                    }
                    String otpValue = otpEditText.getText().toString();
                    bottomSheetCallBack.onSubmitClicked(otpValue);

                }
            }
        });


        // Each tick keeps the auto-read title and shows whole seconds left, so 7,200 ms left
        // displays "Waiting(7S)". When time runs out, onFinish enables resend and switches to
        // manual entry.
        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                titleText.setText("Auto - Reading OTP");
                remainingSeconds = millisUntilFinished / 1000;
                waitingTimerText.setText("Waiting(" + remainingSeconds + "S) - Tap to enter otp");
            }

            public void onFinish() {
                resendOtpText.setEnabled(true);
                setBottomSheetResendButtonColor(activity);
                titleText.setText("Submit OTP");
                manualOtpSubmitLayout.setVisibility(View.VISIBLE);
                waitingForOtpTimerLayout.setVisibility(View.GONE);
                waitingForOtpText.setVisibility(View.GONE);
            }
        };


        // Tapping the waiting text gives up on auto-read early. It cancels the countdown and shows
        // manual entry with resend enabled.
        waitingTimerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                resendOtpText.setEnabled(true);
                setBottomSheetResendButtonColor(activity);
                tapAnimationLayout.setVisibility(View.GONE);
                manualOtpSubmitLayout.setVisibility(View.VISIBLE);
                waitingForOtpTimerLayout.setVisibility(View.GONE);
                titleText.setText("Submit OTP");
            }
        });


        final Handler handler = new Handler();

        // The waiting state is shown by default. The next block decides whether the sheet actually
        // waits.
        progressScreenLayout.setVisibility(View.GONE);
        waitingForOtpTimerLayout.setVisibility(View.VISIBLE);
        waitingTimerText.setVisibility(View.VISIBLE);
        merchantDetailsLayout.setVisibility(View.VISIBLE);

        // A code already flagged as received skips the countdown and opens manual entry. Otherwise
        // the 10-second wait starts.
        if (countDownTimer == null || IsOtpReceived) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            resendOtpText.setEnabled(true);
            setBottomSheetResendButtonColor(activity);
            tapAnimationLayout.setVisibility(View.GONE);
            manualOtpSubmitLayout.setVisibility(View.VISIBLE);
            waitingForOtpTimerLayout.setVisibility(View.GONE);
            titleText.setText("Submit OTP");
        } else {
            countDownTimer.start();
        }

        // Resend disables itself until a later step re-enables it, and resets the progress bar to
        // 0. It sets resendInProgress so the next showBottomSheetDialog reuses this dialog, and
        // sets waitingEnabled so that call waits again.
        resendOtpText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WeakerAccess")
            @Override
            public void onClick(View v) {
                if (!UiUtils.isNetworkAvailable(activity)) {
                    SdkUtils.showToast(activity.getResources(), R.string.no_internet, activity.getApplicationContext(), Toast.LENGTH_SHORT);
                } else {
                    if (resendOtpText != null) {
                        resendOtpText.setEnabled(false);
                    }
                    waitingEnabled = true;
                    resendInProgress = true;
                    if (progressBar != null) {
                        progressBar.setProgress(0);
                    }
                    bottomSheetCallBack.onResendClicked();
                }
            }
        });

        // With waiting turned off, the countdown just started is cancelled and the sheet moves
        // directly to manual entry.
        if (!waitingEnabled) {
            handler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            resendOtpText.setEnabled(true);
            setBottomSheetResendButtonColor(activity);
            titleText.setText("Submit OTP");
            progressScreenLayout.setVisibility(View.GONE);
            merchantDetailsLayout.setVisibility(View.VISIBLE);
            manualOtpSubmitLayout.setVisibility(View.VISIBLE);
            tapAnimationLayout.setVisibility(View.GONE);
            waitingForOtpTimerLayout.setVisibility(View.GONE);
            waitingForOtpText.setVisibility(View.GONE);
        }


        // A resend reuses the edit text, so the watcher added by the earlier call is taken off first.
        otpEditText.removeTextChangedListener(otpTextWatcher);
        // Every change is trimmed and reported, including setText calls from onOtpReceived and
        // setOTP, so the callback also sees codes that the program fills in.
        otpEditText.addTextChangedListener(otpTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                String string = s.toString().trim();
                bottomSheetCallBack.onOtpChanged(string);
            }
        });


        // The dialog is shown only after all views, listeners and the timer are configured.
        bottomSheetDialog.show();
    }

    /**
     * Caps the size at 20 with no lower bound: 24 becomes 20, 14 stays 14, and 0 or negative
     * values pass through unchanged.
     */
    public int fontSize(int ruleFontSize) {
        if (ruleFontSize > 20) {
            return 20;
        } else {
            return ruleFontSize;
        }
    }

    /**
     * Same rule as fontSize, but with a cap of 25, so 30 becomes 25.
     */
    public int headerFontSize(int ruleFontSize) {
        if (ruleFontSize > 25) {
            return 25;
        } else {
            return ruleFontSize;
        }
    }

    /**
     * Called whenever resend becomes enabled. It uses the custom resend color if one was set,
     * otherwise the primary color resource. The disabled state uses a different resource color,
     * which showBottomSheetDialog sets.
     */
    public void setBottomSheetResendButtonColor(Activity activity) {
        if (!resendTextColor.isEmpty()) {
            resendOtpText.setTextColor(Color.parseColor(resendTextColor));
        } else {
            resendOtpText.setTextColor(activity.getResources().getColor(R.color.otp_assist_primary_color));
        }
    }

}
