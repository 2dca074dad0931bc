/*
 * Static helpers for building form requests and joining strings; none of them keeps state.
 */
package adapter;

import java.util.Map;

import util.PublicMethod;

/**
 * Form-building helpers: putSecurityAndParam adds the SECURITY stamp and one field; the others join strings.
 */
public class FormParams {

    public static void putSecurityAndParam(Map<String, String> map, String securityKey, String key, String value) {
        // The stamp is the current time from PublicMethod, written under the caller's key before
        // the field itself.
        map.put(securityKey, PublicMethod.getCurrentTime());
        map.put(key, value);
    }

    public static String appendAndBuild(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String appendSalt(String data, String salt) {
        return data + salt;
    }

    public static String indexedKey(String prefix, int i) {
        return prefix + i;
    }

    public static StringBuilder startSaltBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Cuts {@code end} characters from the end and {@code start} from the start, e.g. "{data=" and "}" of a Map's toString. */
    public static String extractBody(String s, int end, int start) {
        // Throws if start exceeds length minus end; e.g. "{data=x}" with end 1 and start 6 gives
        // substring(6, 7), which is "x".
        return s.substring(start, s.length() - end);
    }
}
