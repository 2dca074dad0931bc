/*
 * Pins AppSignatureHelper and HashGenerationUtils to fixed outputs. One test makes Robolectric's
 * package manager report one signature for the app package and expects a single 11-character
 * signature string. The other checks digest and HMAC results on fixed inputs.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HashesTest {
    @Test
    public void appSignatureIsElevenCharsOfTheSha256OfPackageAndSignature() {
        Application app = RuntimeEnvironment.getApplication();
        // The package info is changed in place before the helper is built, so the helper sees
        // exactly one signature and returns a one-element list.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.calratia").signatures = new Signature[]{new Signature("3082")};
        assertEquals(Collections.singletonList("ObBMH5NEcum"), new AppSignatureHelper(app).getAppSignatures());
    }

    @Test
    public void hashValues() {
        String abc = "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f";
        assertEquals(abc, HashGenerationUtils.calculateHash("abc"));
        // The same digest as for "abc" is expected here, so the two parts are hashed joined with
        // nothing between them.
        assertEquals(abc, HashGenerationUtils.generateHashFromSDK("ab", "c"));
        // The HMAC-SHA256 result is expected in Base64, while the HMAC-SHA1 result below is
        // expected as lowercase hex.
        assertEquals("W9zBRr9gdU5qBCQmCJV1x1oAPwidJzmDnexYuWTsOEM=", HashGenerationUtils.calculateHmacSha256("what do ya want for nothing?", "Jefe"));
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HashGenerationUtils.calculateHmacSHA1Hash("what do ya want for nothing?", "Jefe"));
    }
}
