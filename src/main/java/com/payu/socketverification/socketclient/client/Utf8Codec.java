// The UTF-8 codec of the socket client: strings of one char per byte.
package com.payu.socketverification.socketclient.client;

import com.payu.socketverification.socketclient.utf8.Utf8Exception;

public class Utf8Codec {
    /**
     * Smallest code point allowed for each count of continuation bytes, indexed by extra; anything
     * below it is an overlong encoding and is rejected.
     */
    private static final int[] MIN_CODE_POINT = {0, 0x80, 0x800, 0x10000};

    public static int[] toCodePoints(String string) {
        return string.codePoints().toArray();
    }

    public static void checkScalarValue(int codePoint) throws Utf8Exception {
        // U+D800 to U+DFFF are surrogates, not scalar values, so they are refused even when
        // correctly encoded.
        if (codePoint >= 0xD800 && codePoint <= 0xDFFF) {
            throw new Utf8Exception("Lone surrogate U+" + Integer.toHexString(codePoint).toUpperCase() + " is not a scalar value");
        }
    }

    public static char[] continuationByte(int codePoint, int shift) {
        // Takes six bits from shift upward and adds the 10xxxxxx prefix; e.g. 0xE9 with shift 0
        // gives 0x29 | 0x80 = 0xA9.
        return Character.toChars(((codePoint >> shift) & 0x3F) | 0x80);
    }

    /**
     * Reads each char as one byte of a UTF-8 sequence, e.g. 0xC3 0xA9 gives U+00E9.
     */
    public static String decode(String byteString) throws Utf8Exception {
        StringBuilder decoded = new StringBuilder();
        int i = 0;
        while (i < byteString.length()) {
            int lead = byteAt(byteString, i++);
            // The lead's high bits give the continuation count: 0xxxxxxx 0, 110xxxxx 1, 1110xxxx
            // 2, 11110xxx 3; a stray continuation byte or 0xF8 and above gives -1.
            int extra = lead < 0x80 ? 0 : (lead & 0xE0) == 0xC0 ? 1 : (lead & 0xF0) == 0xE0 ? 2 : (lead & 0xF8) == 0xF0 ? 3 : -1;
            if (extra < 0) throw new Utf8Exception("Invalid lead byte " + lead);
            // Mask 0x3F >> extra keeps the lead's payload; e.g. 0xE2 0x82 0xAC: 0xE2 & 0x0F =
            // 0x02, then 0x82, then 0x20AC.
            int codePoint = extra == 0 ? lead : lead & (0x3F >> extra);
            for (int k = 0; k < extra; k++) {
                if (i == byteString.length()) throw new Utf8Exception("Truncated sequence");
                int next = byteAt(byteString, i++);
                if ((next & 0xC0) != 0x80) throw new Utf8Exception("Invalid continuation byte " + next);
                codePoint = (codePoint << 6) | (next & 0x3F);
            }
            // Overlong forms such as 0xC0 0x80 for U+0000 fall below the minimum and fail, as do
            // four-byte values above U+10FFFF.
            if (codePoint < MIN_CODE_POINT[extra] || codePoint > 0x10FFFF) {
                throw new Utf8Exception("Invalid code point " + codePoint);
            }
            checkScalarValue(codePoint);
            decoded.appendCodePoint(codePoint);
        }
        return decoded.toString();
    }

    private static int byteAt(String byteString, int index) throws Utf8Exception {
        char c = byteString.charAt(index);
        // Each char must hold one byte, 0 to 0xFF; a wider char means the input is not a byte
        // string.
        if (c > 0xFF) throw new Utf8Exception("Not a byte: " + (int) c);
        return c;
    }
}
