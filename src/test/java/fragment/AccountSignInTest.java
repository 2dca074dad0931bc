/*
 * Drives LoginSignUpActivity through Robolectric and checks each way of getting in against the
 * server that ServerTest provides: email sign-in, sign-up, guest OTP, forgot password, Google and
 * Facebook. Every test calls open first, which sets the shared field a. The helpers then find
 * views and fragments on it, click with a main-looper idle, and read the results back through
 * AppPref. A successful login is recognised by waitHome, which needs the activity to finish and to
 * have started HomeActivity. The last test makes requests fail and leaves the screen while they
 * are pending, and it passes as long as nothing throws.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calratia.HomeActivity;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import util.AppPref;

/** Sign in, sign up, guest OTP, forgot password and Google/Facebook sign-in on LoginSignUpActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest extends ServerTest {
    /**
     * The activity under test, which every helper below reads from, so open must run first in each
     * test.
     */
    LoginSignUpActivity a;

    /**
     * Builds the activity through setup, passing extra under the "open" key only when it is
     * non-null. It then idles the main looper so that fragment transactions posted during start-up
     * have run before any test looks at container_sign.
     */
    void open(String extra) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginSignUpActivity.class);
        if (extra != null) i.putExtra("open", extra);
        a = Robolectric.buildActivity(LoginSignUpActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
    }

    EditText field(int id) { return a.findViewById(id); }

    void type(int id, String text) { field(id).setText(text); }

    /**
     * Idling after the click runs work the click posts to the main looper, such as a fragment
     * swap, so checks right after click see its effect; server answers still need waitFor.
     */
    void click(int id) { a.findViewById(id).performClick(); ShadowLooper.idleMainLooper(); }

    Object shown() { return a.getSupportFragmentManager().findFragmentById(R.id.container_sign); }

    /**
     * Reads through a fresh AppPref each time; the tests expect an unset login id to read back as
     * the text "null", not a Java null.
     */
    static String pref(String key) { return new AppPref(RuntimeEnvironment.getApplication()).getData(key); }

    /**
     * Passes only when the activity finishes itself and the last activity it started is
     * HomeActivity.
     */
    void waitHome() {
        waitFor(() -> a.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Matches only the latest toast's exact text, so a different toast shown later hides an
     * earlier match.
     */
    void waitToast(String text) { waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    @Test
    public void signInStoresTheLoginAndOpensHome() {
        open(null);
        type(R.id.edt_login_email, "test@example.com");
        type(R.id.edt_login_password, "secret");
        click(R.id.login_btn_sign_in);
        waitHome();
        // The expected values are what the server holds for this email, such as login id 7 and
        // reference code CAL7; login_with is "register" here, unlike the "registration" a fresh
        // sign-up stores.
        assertEquals("7|Test|User|CAL7|1|secret|register|true|Surat", pref("login_id") + "|" + pref("fname") + "|" + pref("lname") + "|"
                + pref("reference_code") + "|" + pref("reference_id") + "|" + pref("pwd") + "|" + pref("login_with") + "|" + pref("IsLogin") + "|" + pref("city"));
    }

    @Test
    public void signInChecksTheFieldsAndShowsTheServersRefusal() {
        open(null);
        // "test@" fails the app's own email check before any request is sent, so the error is
        // already set when click returns.
        type(R.id.edt_login_email, "test@");
        type(R.id.edt_login_password, "secret");
        click(R.id.login_btn_sign_in);
        assertEquals("Enter Email", field(R.id.edt_login_email).getError());
        type(R.id.edt_login_email, "test@example.com");
        // A password of a single space is refused like an empty one.
        type(R.id.edt_login_password, " ");
        click(R.id.login_btn_sign_in);
        assertEquals("Enter Password", field(R.id.edt_login_password).getError());
        type(R.id.edt_login_password, "wrong");
        click(R.id.login_btn_sign_in);
        waitToast("Invalid email or password");
        // After the server's refusal nothing is saved, so login_id still reads "null".
        assertEquals("null", pref("login_id"));
    }

    @Test
    public void signUpFromSignInRefusesATakenEmailThenRegisters() {
        open(null);
        click(R.id.signUp);
        assertTrue(shown() instanceof SignUpFragment);
        type(R.id.edt_regi_fname, "Nina");
        type(R.id.edt_regi_lname, "Shah");
        type(R.id.edt_regi_email, "test@example.com");
        type(R.id.edt_regi_password, "pw1");
        // The contact field is left empty on this first attempt, so the form stops with a field
        // error and sends nothing.
        click(R.id.btn_register);
        assertEquals("Enter contact", field(R.id.edt_regi_contact).getError());
        type(R.id.edt_regi_contact, "9822222222");
        click(R.id.btn_register);
        // The email belongs to account 7, so the server refuses it rather than creating an
        // account.
        waitToast("Email already registered");
        type(R.id.edt_regi_email, "nina@example.com");
        click(R.id.btn_register);
        waitHome();
        // The reference code is "CAL" plus the new login id, so it is compared with the stored id
        // rather than a fixed value.
        assertEquals("Nina|nina@example.com|9822222222|pw1|registration|CAL" + pref("login_id"), pref("fname") + "|" + pref("email") + "|"
                + pref("contact") + "|" + pref("pwd") + "|" + pref("login_with") + "|" + pref("reference_code"));
    }

    @Test
    public void signUpOpensFromTheExtra() {
        // The extra value is spelt "singup", as the activity expects; the sign-in button on the
        // sign-up screen switches back to SignInFragment.
        open("singup");
        assertTrue(shown() instanceof SignUpFragment);
        click(R.id.login_btn_sign_in);
        assertTrue(shown() instanceof SignInFragment);
    }

    @Test
    public void guestLoginChecksTheServersOtpAndResends() {
        open(null);
        click(R.id.login_txt_guest);
        // Requesting an OTP with no number sets a field error without contacting the server.
        click(R.id.otp_request);
        assertEquals("Enter Phone Number", field(R.id.edt_number).getError());
        type(R.id.edt_number, "9811111111");
        click(R.id.otp_request);
        waitFor(() -> a.findViewById(R.id.ly_confirm).getVisibility() == View.VISIBLE);
        // Accounts.sms returns the code the server last sent to that number; after a resend the
        // old code must differ and must then be refused.
        String first = Accounts.sms("9811111111");
        click(R.id.otp_resend);
        // The resend shows a dialog while it waits, and its dismissal marks that the new code has
        // been issued.
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(first, Accounts.sms("9811111111"));
        type(R.id.edt_otp, first);
        click(R.id.otp_send);
        waitToast("Invalid OTP");
        type(R.id.edt_otp, Accounts.sms("9811111111"));
        click(R.id.otp_send);
        waitHome();
        // A guest login stores IsLogin true and login_with guest, but no account id and an empty
        // contact.
        assertEquals("true|guest|null|", pref("IsLogin") + "|" + pref("login_with") + "|" + pref("login_id") + "|" + pref("contact"));
    }

    @Test
    public void forgotPasswordFromTheExtraTellsWhetherTheEmailIsKnown() {
        open("forgot");
        TextView answer = a.findViewById(R.id.txt_forgot_succ);
        type(R.id.edt_forgot_email, "nobody@example.com");
        click(R.id.btn_forgot_send);
        // An unknown email gets an answer containing "Not Exist"; a known one gets the full
        // success sentence.
        waitFor(() -> answer.getText().toString().contains("Not Exist"));
        type(R.id.edt_forgot_email, "test@example.com");
        click(R.id.btn_forgot_send);
        waitFor(() -> answer.getText().toString().equals("Success!! Login Information Sent to Your Email Address."));
    }

    @Test
    public void googleSignInHandsOverItsIntentAndLogsInWithTheAccountItGetsBack() throws Exception {
        open(null);
        click(R.id.login_btn_google);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", asked.getComponent().getClassName());
        // A cancelled result with no data must give the failure toast and no login.
        shadowOf(a).receiveResult(asked, Activity.RESULT_CANCELED, null);
        waitToast("Failed to login with Google");
        // The account is built from JSON carrying the fields the app reads: given name, family
        // name and email.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g1\",\"email\":\"gita@example.com\",\"givenName\":\"Gita\","
                + "\"familyName\":\"Rao\",\"expirationTime\":\"0\",\"obfuscatedIdentifier\":\"g1\",\"grantedScopes\":[]}");
        click(R.id.login_btn_google);
        asked = shadowOf(a).getNextStartedActivityForResult().intent;
        // The account travels in the "googleSignInAccount" extra of an OK result; a Google login
        // stores an empty password.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitHome();
        assertEquals("google|Gita|Rao|gita@example.com|", pref("login_with") + "|" + pref("fname") + "|" + pref("lname") + "|" + pref("email") + "|" + pref("pwd"));
    }

    @Test
    public void facebookLoginHandsOverItsIntentAndLogsInWithTheProfileItGetsBack() {
        open(null);
        click(R.id.login_btn_facebook);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", asked.getComponent().getClassName());
        SignInFragment f = (SignInFragment) shown();
        // Passing the Facebook login request code with a null intent takes the error path without
        // a real Facebook round trip.
        f.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, null);
        waitToast("Error in connecting Facebook");
        // Called directly with a profile whose email belongs to account 7, so the stored login id
        // and password are that account's.
        SignInFragment.loginWithFacebook(f, "Farah", "Khan", "test@example.com");
        waitHome();
        assertEquals("facebook|7|secret", pref("login_with") + "|" + pref("login_id") + "|" + pref("pwd"));
    }

    @Test
    public void forgotAndGuestScreensLeftBeforeAFailedAnswerDoNotCrash() throws Exception {
        open("forgot");
        // From here on, the requests these screens send get failed answers.
        callsTo(CLOSED_PORT);
        type(R.id.edt_forgot_email, "test@example.com");
        // performClick is used instead of click so the looper is not idled and the request is
        // still pending when leaveBeforeTheAnswer runs.
        a.findViewById(R.id.btn_forgot_send).performClick();
        leaveBeforeTheAnswer(a);
        click(R.id.login_txt_guest);
        type(R.id.edt_number, "9811111111");
        a.findViewById(R.id.otp_request).performClick();
        leaveBeforeTheAnswer(a);
    }
}
