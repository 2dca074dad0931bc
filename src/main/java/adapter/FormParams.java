package adapter;

import java.util.Map;

import util.PublicMethod;

/**
 * Form-building helpers: putSecurityAndParam adds the SECURITY stamp and one field.
 */
public class FormParams {

    public static void putSecurityAndParam(Map<String, String> map, String securityKey, String key, String value) {
        map.put(securityKey, PublicMethod.getCurrentTime());
        map.put(key, value);
    }

    public static String t(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String l(String data, String salt) {
        return data + salt;
    }

    public static String indexedKey(String prefix, int i) {
        return prefix + i;
    }

    public static StringBuilder startSaltBuilder(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    /** Cuts {@code end} characters from the end and {@code start} from the start, e.g. "{data=" and "}" of a Map's toString. */
    public static String extractBody(String s, int end, int start) {
        return s.substring(start, s.length() - end);
    }
}
