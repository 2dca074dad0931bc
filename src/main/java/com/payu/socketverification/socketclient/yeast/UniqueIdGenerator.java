/*
 * Makes ids from the current epoch milliseconds written in a 64-symbol alphabet, adding a dot and
 * a counter when a millisecond repeats. lastTimestamp and counter are static and shared by every
 * call.
 */
package com.payu.socketverification.socketclient.yeast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class UniqueIdGenerator {

    public static String lastTimestamp;
    public static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();
    public static int alphabetLength = alphabet.length;
    public static int counter = 0;
    public static Map<Character, Integer> charIndex = new HashMap<>(alphabetLength);

    static {
        for (int i = 0; i < alphabetLength; ++i) {
            charIndex.put(alphabet[i], i);
        }
    }

    public static String encode(long n) {
        StringBuilder sb = new StringBuilder();
        do {
            // Digits are prepended, so the most significant comes first: 65 gives 1 then 1, so
            // "11". The do-while makes 0 encode as "0".
            sb.insert(0, alphabet[(int) (n % alphabetLength)]);
            n /= alphabetLength;
        } while (n > 0);

        return sb.toString();
    }

    public static String nextId () {
        String timestamp = encode(new Date().getTime());
        if (!timestamp.equals (lastTimestamp)) {
            counter = 0;
            lastTimestamp = timestamp;
            return timestamp;
        }
        // Post-increment: the first repeat in a millisecond gets ".0", the next ".1".
        return timestamp + "." + encode(counter++);
    }

}
