/*
 * Computes message digests and HMACs and renders them as lowercase hex or Base64 text. The digest
 * helpers return an empty string when hashing fails, while the HMAC helpers return null, so
 * callers must handle both. generateHashFromSDK combines data and salt through FormParams and then
 * hashes the result with SHA-512.
 */
package util;

import adapter.FormParams;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashGenerationUtils {

    private static String calculateHash(String algo, String key) {
        try {
            StringBuilder output = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance(algo);
            // getBytes without a charset uses the platform default, unlike calculateHmacSha256,
            // which fixes UTF-8.
            md.update(key.getBytes());
            byte[] digest = md.digest();
            for (byte b : digest) {
                // Adding 0x100 and then dropping the first character pads each byte to two hex
                // digits, e.g. 0x0a becomes "10a" and then "0a".
                output.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return output.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getHexString(byte[] b) {
        StringBuilder result = new StringBuilder();
        for (byte aB : b) {
            result.append(Integer.toString((aB & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }

    public static String calculateHash(String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            md.update(key.getBytes());
            byte[] bytes = md.digest();
            return getHexString(bytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Keys and message are encoded as UTF-8, and the result is Base64 without line breaks; any
     * failure returns null.
     */
    public static String calculateHmacSha256(String message, String key) {
        String result = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));

            result = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            // failures yield null
        }
        return result;
    }

    public static String calculateHmacSHA1Hash(String data, String Key) {
        String result = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(Key.getBytes(), "HmacSHA1");

            // create a SHA1 HMAC using the above secret key
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes());

            // Hex output, whereas the SHA-256 variant returns Base64.
            result = getHexString(rawHmac);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String generateHashFromSDK(String data, String salt) {
        String finalData = FormParams.appendSalt(data, salt);

        return calculateHash("SHA-512", finalData);
    }
}
