/*
 * Opens MyReference for a user whose stored reference code is CAL7, then checks that the code is
 * shown, copied to the clipboard and shared. The test reuses MyWalletTest.open for the login
 * preferences and for fragment loading, and reads the share intent Robolectric recorded for the
 * activity.
 */
package fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.calratia.HomeActivity;
import com.calratia.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyReferenceTest extends ServerTest {
    @Test
    public void showsCopiesAndSharesTheUsersReferenceCode() {
        MyReference f = new MyReference();
        // MyWalletTest.open saves REFERENCE_CODE as CAL7 before the app starts, and that saved
        // value is the code the fragment shows.
        HomeActivity home = MyWalletTest.open(f);
        assertEquals("CAL7", f.referenceText.getText().toString());
        f.copyButton.performClick();
        // The copy click must place the bare code as the first item of the primary clip, with no
        // surrounding text.
        assertEquals("CAL7", ((ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        f.shareButton.performClick();
        // The share click starts a chooser, and the real ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the store link built from the running package name, so the
        // expected value is built the same way and not hard-coded.
        assertEquals("Use my reference code CAL7 https://play.google.com/store/apps/details?id=" + home.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
