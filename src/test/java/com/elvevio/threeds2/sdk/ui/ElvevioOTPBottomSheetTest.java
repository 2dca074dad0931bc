/*
 * Robolectric tests of the OTP bottom sheet, driven on a plain Activity. Before each test the
 * sheet is shown with auto-read on and a callback that records every call in calls. Tests then
 * move the main looper's clock with idle to run the sheet's timers. They cover the countdown into
 * manual entry and its input checks, auto-submit when the progress bar fills, pausing with a tap,
 * resend and close, colours given as three-digit hex codes, and showing with no customization.
 */
package com.elvevio.threeds2.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.elvevio.threeds2.sdk.BottomSheetCallBack;
import com.elvevio.threeds2.sdk.R;
import com.elvevio.threeds2.sdk.cfg.BottomSheetButtonCustomization;
import com.elvevio.threeds2.sdk.cfg.TextBoxCustomization;
import com.elvevio.threeds2.sdk.cfg.UiCustomization;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Config uses the plain Application, so the app's own application class is not started here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ElvevioOTPBottomSheetTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test method, so every test gets a new sheet and an empty
     * calls list.
     */
    private final ElvevioOTPBottomSheet sheet = new ElvevioOTPBottomSheet();
    private Activity activity;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Auto-read is enabled before the sheet is shown.
        sheet.setAutoReadEnabled(true);
        // Only the button customization is given; its UPPER_CASE setting matches the SUBMIT label
        // asserted later.
        sheet.showBottomSheetDialog(activity, new UiCustomization(null, null, null, null,
                new BottomSheetButtonCustomization("#336699", "#FFFFFF", null, 8, -1, null, "UPPER_CASE")), true, true, new BottomSheetCallBack() {
            public void setOTPValue(String otp) { calls.add("set " + otp); }
            public void onOTPAutoRead() { calls.add("autoRead"); }
            public void onOTPSubmit() { calls.add("submit"); }
            public void onSubmitClicked(String otp) { calls.add("clicked " + otp); }
            public void onResendClicked() { calls.add("resend"); }
            public void onOtpChanged(String otp) { calls.add("changed " + otp); }
        });
        // Runs work posted while showing, before each test body starts.
        ShadowLooper.idleMainLooper();
    }

    private void idle(int seconds) {
        // idleFor advances the paused main looper's clock and runs every task due in that span, so
        // timers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void setNetwork(NetworkInfo info) {
        // Null active network info means no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private String submitWith(String otp) {
        sheet.otpEditText.setText(otp);
        // Reset so the toast text read after the click comes from this click.
        ShadowToast.reset();
        ((Button) sheet.bottomSheetDialog.findViewById(R.id.btnSubmitOtpManual)).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void countdownEndsInManualEntryWhoseSubmitIsChecked() {
        idle(3);
        // Three seconds in, the label shows 6S left and manual entry is still hidden.
        assertEquals("Waiting(6S) - Tap to enter otp", sheet.waitingTimerText.getText().toString());
        assertEquals(View.GONE, sheet.manualOtpSubmitLayout.getVisibility());
        // Eight more seconds, 11 in all, outlast the countdown: manual entry appears with resend
        // enabled.
        idle(8);
        assertEquals(View.VISIBLE, sheet.manualOtpSubmitLayout.getVisibility());
        assertEquals("Submit OTP", sheet.titleText.getText().toString());
        assertTrue(sheet.resendOtpText.isEnabled());
        assertEquals("SUBMIT", ((Button) sheet.bottomSheetDialog.findViewById(R.id.btnSubmitOtpManual)).getText().toString());

        // Empty input and input with spaces get different messages; the network is checked only
        // after both pass.
        assertEquals("Please enter the OTP", submitWith(""));
        assertEquals("Please enter a valid OTP", submitWith(" 123 "));
        NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        setNetwork(null);
        // 1234 passes the format checks, so it fails only on the missing network.
        assertEquals("No internet connection", submitWith("1234"));
        setNetwork(online);
        submitWith("1234");
        // onOtpChanged fires once per setText, with the text as the sheet passes it, so " 123 "
        // arrives as 123. Only the online submit reaches onSubmitClicked.
        assertEquals(Arrays.asList("changed ", "changed 123", "changed 1234", "changed 1234", "clicked 1234"), calls);
    }

    @Test
    public void receivedOtpIsSubmittedWhenTheBarIsFull() {
        sheet.onOtpReceived("4321");
        // The received code shows in the waiting label, and the tap-to-pause area appears.
        assertEquals("OTP 4321 - TAP TO PAUSE", sheet.waitingForOtpText.getText().toString());
        assertEquals(View.VISIBLE, sheet.tapAnimationLayout.getVisibility());
        idle(6);
        // After six seconds the bar is full, and the code sits in the edit field and has been
        // submitted.
        assertEquals(100, sheet.progressBar.getProgress());
        assertEquals("4321", sheet.otpEditText.getText().toString());
        // The callback order: the auto-read notice, the OTP set twice, one change, then submit.
        assertEquals(Arrays.asList("autoRead", "set 4321", "set 4321", "changed 4321", "submit"), calls);
    }

    @Test
    public void tapPausesTheAutoSubmitIntoManualEntry() {
        sheet.onOtpReceived("4321");
        // A tap before the bar fills stops the auto-submit.
        sheet.otpTapPauseLayout.performClick();
        idle(6);
        assertEquals(View.VISIBLE, sheet.manualOtpSubmitLayout.getVisibility());
        assertEquals("4321", sheet.otpEditText.getText().toString());
        // The code waits in manual entry, and submit is never called.
        assertFalse(calls.contains("submit"));
    }

    @Test
    public void resendThenClose() {
        // Tapping the countdown label opens manual entry, where resend can be pressed.
        sheet.waitingTimerText.performClick();
        sheet.resendOtpText.performClick();
        // While a resend is in progress, its link stays disabled.
        assertFalse(sheet.resendOtpText.isEnabled());
        assertTrue(sheet.resendInProgress);
        sheet.bottomSheetDialog.findViewById(R.id.rlClose).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.bottomSheetDialog.isShowing());
        // An OTP arriving after close still reaches setOTPValue, but no other callback.
        sheet.onOtpReceived("55");
        assertEquals(Arrays.asList("resend", "set 55"), calls);
    }

    @Test
    public void threeDigitColoursAreApplied() {
        ElvevioOTPBottomSheet other = new ElvevioOTPBottomSheet();
        other.setAutoReadEnabled(true);
        // Color.parseColor takes only six or eight hex digits, so the sheet must expand short
        // codes: #A00 for the text box becomes #AA0000, and #FFF from the button becomes #FFFFFF.
        // The first sheet's callback is reused so calls land in the same list.
        other.showBottomSheetDialog(activity, new UiCustomization(null, null, null, new TextBoxCustomization(null, -1, "#A00", 4, 2, "#0B0"),
                new BottomSheetButtonCustomization("#369", "#FFF", "#00C", 8, -1, null, null)), true, true, sheet.callBack);
        other.onOtpReceived("4321");
        assertEquals(Color.parseColor("#AA0000"), other.otpEditText.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFFFFF"), other.waitingForOtpText.getCurrentTextColor());
    }

    @Test
    public void sheetWithoutCustomizationIsShown() {
        ElvevioOTPBottomSheet other = new ElvevioOTPBottomSheet();
        // With a null customization and auto-read never enabled, the sheet must still show.
        other.showBottomSheetDialog(activity, null, true, false, sheet.callBack);
        assertTrue(other.bottomSheetDialog.isShowing());
    }
}
