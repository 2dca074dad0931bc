/*
 * Drives the home activity's account screens: the login popup behind the bottom profile button,
 * the profile screen's links, notification switch and logout, and the edit-profile and
 * change-password forms. It extends ServerTest and uses its waitFor, callsTo and
 * leaveBeforeTheAnswer helpers. Stored login state is seeded through AppPref before startApp, so
 * each test starts logged out or logged in. Local field checks are asserted right after idling the
 * main looper, while later answers are awaited with waitFor. The last test leaves screens while
 * their requests are pending, once with normal calls and once with calls sent to CLOSED_PORT.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calratia.HomeActivity;
import com.calratia.LoginSignUpActivity;
import com.calratia.R;
import com.calratia.ServerTest;
import com.calratia.StartAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import util.AppPref;
import util.PublicMethod;

/** Bottom login popup, profile tab, edit profile and change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest extends ServerTest {
    HomeActivity home;

    /**
     * A new AppPref on the application context each call; the tests compare against what the app
     * itself stored.
     */
    static AppPref prefs() { return new AppPref(RuntimeEnvironment.getApplication()); }

    /**
     * Seeds a logged-in user with by as login_with; the tests call it before startApp so the app
     * starts in this state.
     */
    void loggedIn(String by) {
        String[] kv = {"IsLogin", "true", "login_with", by, "login_id", "7", "fname", "Test", "lname", "User", "email", "test@example.com",
                "pwd", "secret", "reference_code", "CAL7", "FirebaseToken", "tok", "city", "Surat", "address", "12 Market Street",
                "state", "Gujarat", "zipcode", "395003", "contact", "9800000000", "country", "INDIA"};
        // kv holds key and value pairs, so i steps by two.
        for (int i = 0; i < kv.length; i += 2) prefs().saveData(kv[i], kv[i + 1]);
    }

    /**
     * Idles first so pending fragment transactions commit before the container is read.
     */
    Fragment shown() { ShadowLooper.idleMainLooper(); return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment_main); }

    /**
     * Idling after the click lets work it posted, such as a fragment switch, run.
     */
    void click(int id) { home.findViewById(id).performClick(); ShadowLooper.idleMainLooper(); }

    void open(Fragment f) { PublicMethod.loadFragmentWithStack(home, R.id.container_fragment_main, f, "x"); shown(); }

    EditText field(int id) { return home.findViewById(id); }

    @Test
    public void bottomPopupLogsInAndRunsItsActionAndLinksToSignUpAndForgot() {
        home = StartAppTest.startApp();
        click(R.id.bottom_profile);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.bottom_signup).performClick();
        // getNextStartedActivity consumes the intent, so the next checks see only the forgot
        // request.
        assertEquals("singup", shadowOf(home).getNextStartedActivity().getStringExtra("open"));
        popup.findViewById(R.id.bottom_forgot).performClick();
        // peek reads the forgot intent without consuming it, so the following get still finds it.
        assertEquals(LoginSignUpActivity.class.getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("forgot", shadowOf(home).getNextStartedActivity().getStringExtra("open"));
        popup.findViewById(R.id.bottom_login).performClick();
        // Empty fields give a toast at once, with no waiting.
        assertEquals("Field Required Error !", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.login_email)).setText("test@example.com");
        ((EditText) popup.findViewById(R.id.login_password)).setText("wrong");
        popup.findViewById(R.id.bottom_login).performClick();
        // This answer arrives later, so it is awaited.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) popup.findViewById(R.id.login_password)).setText("secret");
        popup.findViewById(R.id.bottom_login).performClick();
        waitFor(() -> shown() instanceof ProfileFragment);
        assertEquals("Test User", ((TextView) home.findViewById(R.id.usernm_tv)).getText().toString());
        assertEquals("7|secret|test@example.com", prefs().getData("login_id") + "|" + prefs().getData("pwd") + "|" + prefs().getData("email"));
    }

    @Test
    public void profileLinksSwitchAndLogoutKeepingDeviceKeys() {
        loggedIn("facebook");
        home = StartAppTest.startApp();
        click(R.id.bottom_profile);
        assertTrue(shown() instanceof ProfileFragment);
        // links[i] must open screens[i]; popping the back stack returns to the profile before the
        // next link.
        int[] links = {R.id.open_order, R.id.open_wishlist, R.id.open_profile, R.id.open_password, R.id.open_historylist};
        Class<?>[] screens = {MyOrder.class, WishList.class, EditProfile.class, ChangePassword.class, HistoryFragment.class};
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            assertEquals(screens[i], shown().getClass());
            home.getSupportFragmentManager().popBackStackImmediate();
        }
        click(R.id.notification_on_off);
        assertEquals("true", prefs().getData("NotificationOnOff"));
        click(R.id.logout);
        assertTrue(shown() instanceof HomePage);
        // Logout clears the login keys but keeps FirebaseToken, reference_code and
        // NotificationOnOff; removed keys read back as null, which the concatenation prints as
        // null.
        assertEquals("false|null|null|null|tok|CAL7|true", prefs().getData("IsLogin") + "|" + prefs().getData("login_id") + "|"
                + prefs().getData("pwd") + "|" + prefs().getData("login_with") + "|" + prefs().getData("FirebaseToken") + "|"
                + prefs().getData("reference_code") + "|" + prefs().getData("NotificationOnOff"));
    }

    @Test
    public void editProfileChecksItsFieldsAndSavesOnTheServer() {
        loggedIn("register");
        home = StartAppTest.startApp();
        open(new EditProfile());
        assertEquals("12 Market Street", field(R.id.edt_prof_add).getText().toString());
        // A city of only a space is refused like an empty one.
        field(R.id.edt_prof_city).setText(" ");
        click(R.id.btn_prof_save);
        assertEquals("Enter city", field(R.id.edt_prof_city).getError());
        field(R.id.edt_prof_city).setText("Mumbai");
        click(R.id.btn_prof_save);
        // The saved city reaches AppPref once the request finishes, so it is awaited.
        waitFor(() -> "Mumbai".equals(prefs().getData("city")));
        assertTrue(((TextView) home.findViewById(R.id.txt_prof_succ)).getText().toString().startsWith("Success!"));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheCurrentPassword() {
        loggedIn("register");
        home = StartAppTest.startApp();
        open(new ChangePassword());
        TextView answer = home.findViewById(R.id.txt_succ_pass);
        field(R.id.edt_current_pass).setText("secret");
        field(R.id.edt_new_pass).setText("newpw");
        field(R.id.edt_confirm_pass).setText("newpx");
        click(R.id.btn_change_done);
        // A mismatched confirmation sets an error on the confirm field at once.
        assertEquals("Password not match", field(R.id.edt_confirm_pass).getError());
        field(R.id.edt_confirm_pass).setText("newpw");
        click(R.id.btn_change_done);
        waitFor(() -> answer.getText().toString().equals("Password changed successfully"));
        // Success also clears the new password field.
        assertEquals("", field(R.id.edt_new_pass).getText().toString());
        // The old password is no longer current after the change, so this attempt is refused.
        field(R.id.edt_current_pass).setText("secret");
        field(R.id.edt_new_pass).setText("other");
        field(R.id.edt_confirm_pass).setText("other");
        click(R.id.btn_change_done);
        waitFor(() -> answer.getText().toString().equals("Current password is wrong"));
    }

    @Test
    public void accountScreensLeftBeforeTheAnswerStillSaveTheProfileAndDoNotCrash() throws Exception {
        loggedIn("register");
        home = StartAppTest.startApp();
        open(new EditProfile());
        field(R.id.edt_prof_city).setText("Mumbai");
        // performClick without idling, so the request is still pending when the screen is left.
        home.findViewById(R.id.btn_prof_save).performClick();
        leaveBeforeTheAnswer(home);
        // The city is stored even though the screen was left before the answer.
        assertEquals("Mumbai", prefs().getData("city"));

        // Calls from here on go to CLOSED_PORT, so the screens left below have requests that
        // cannot get a normal answer.
        callsTo(CLOSED_PORT);
        open(new EditProfile());
        home.findViewById(R.id.btn_prof_save).performClick();
        leaveBeforeTheAnswer(home);
        open(new ChangePassword());
        field(R.id.edt_current_pass).setText("secret");
        field(R.id.edt_new_pass).setText("newpw");
        field(R.id.edt_confirm_pass).setText("newpw");
        home.findViewById(R.id.btn_change_done).performClick();
        leaveBeforeTheAnswer(home);
        // showNow puts HistoryFragment on screen directly before it too is left.
        showNow(home, new HistoryFragment());
        leaveBeforeTheAnswer(home);
    }
}
