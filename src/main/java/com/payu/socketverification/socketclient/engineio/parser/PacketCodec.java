/*
 * Converts packets to and from a wire form led by a numeric type code. Text packets become the
 * code's decimal digit plus the payload, and binary packets become a byte array whose first byte
 * is the code. packetTypes maps names to codes 0 to 6, and packetTypeNames reverses it for
 * decoding. encodePacket hands its result to a PacketCallback, while the decode methods return a
 * Packet, using parserError for rejected text.
 */
package com.payu.socketverification.socketclient.engineio.parser;

import com.payu.socketverification.socketclient.client.Utf8Codec;
import com.payu.socketverification.socketclient.utf8.Utf8Exception;

import java.util.HashMap;
import java.util.Map;

public class PacketCodec {

    public static final int maxIntLength = String.valueOf(Integer.MAX_VALUE).length();

    public static final Map<String, Integer> packetTypes = new HashMap<String, Integer>(){{
            put("open", 0);
            put("close", 1);
            put("ping", 2);
            put("pong", 3);
            put("message", 4);
            put("upgrade", 5);
            put("noop", 6);
        }
    };

    public static final Map<Integer, String> packetTypeNames = new HashMap<>();
    static {
        // Static initialisers run in textual order, so packetTypes is already filled here; its
        // seven codes give this map a size of 7.
        for (Map.Entry<String, Integer> entry : packetTypes.entrySet()) {
            packetTypeNames.put(entry.getValue(), entry.getKey());
        }
    }

    public static Packet<String> parserError = new Packet<>("error", "parser error");

    public interface PacketCallback<T> {
        void accept(T data);
    }

    public static void encodePacket(Packet packet, boolean utf8encode, PacketCallback fn) throws Utf8Exception {
        if (packet.data instanceof byte[]) {
            byte[] bytes = (byte[]) packet.data;
            byte[] buffer = new byte[1 + bytes.length];
            // An unknown type name makes get return null, and calling byteValue on it throws
            // NullPointerException. E.g. "message" with payload {0x41} gives {4, 0x41}.
            buffer[0] = packetTypes.get(packet.type).byteValue();

            System.arraycopy(bytes, 0, buffer, 1, bytes.length);

            fn.accept(buffer);
            return;
        }

        // E.g. "ping" with data "probe" sends "2probe"; null data sends just "2".
        String type = String.valueOf(packetTypes.get(packet.type));
        if (packet.data != null) {
            String data;
            if (utf8encode) {
                // Writes each code point as its UTF-8 byte sequence, one char per byte
                int[] codePoints = Utf8Codec.toCodePoints(String.valueOf(packet.data));
                StringBuilder encoded = new StringBuilder();
                for (int codePoint : codePoints) {
                    StringBuilder symbol = new StringBuilder();
                    if ((codePoint & ~0x7F) == 0) {
                        symbol.append(Character.toChars(codePoint));
                    } else {
                        if ((codePoint & ~0x7FF) == 0) {
                            // E.g. for U+00E9 the lead is (0xE9>>6)&0x1F|0xC0 = 0xC3, and the last
                            // step then adds 0xE9&0x3F|0x80 = 0xA9.
                            symbol.append(Character.toChars(((codePoint >> 6) & 0x1F) | 0xC0));
                        } else if ((codePoint & ~0xFFFF) == 0) {
                            Utf8Codec.checkScalarValue(codePoint);
                            symbol.append(Character.toChars(((codePoint >> 12) & 0x0F) | 0xE0));
                            symbol.append(Utf8Codec.continuationByte(codePoint, 6));
                        } else if ((codePoint & ~0x1FFFFF) == 0) {
                            symbol.append(Character.toChars(((codePoint >> 18) & 0x07) | 0xF0));
                            symbol.append(Utf8Codec.continuationByte(codePoint, 12));
                            symbol.append(Utf8Codec.continuationByte(codePoint, 6));
                        }
                        symbol.append(Character.toChars((codePoint & 0x3F) | 0x80));
                    }
                    encoded.append(symbol);
                }
                data = encoded.toString();
            } else {
                data = String.valueOf(packet.data);
            }
            type += data;
        }

        fn.accept(type);
    }
    public static Packet<String> decodePacket(String data, boolean utf8decode) {
        int type;
        try {
            // The type is read from the raw first character, before any UTF-8 decoding. An empty
            // string throws and becomes -1, and a letter like 'a' gives 10; both fail the range
            // check.
            type = Character.getNumericValue(data.charAt(0));
        } catch (IndexOutOfBoundsException e) {
            type = -1;
        }

        if (utf8decode) {
            try {
                data = Utf8Codec.decode(data);
            } catch (Utf8Exception e) {
                return parserError;
            }
        }

        if (type < 0 || type >= packetTypeNames.size()) {
            return parserError;
        }

        // E.g. "4hi" gives a message packet with "hi", and "3" alone gives pong with null data.
        if (data.length() > 1) {
            return new Packet<>(packetTypeNames.get(type), data.substring(1));
        } else {
            return new Packet<>(packetTypeNames.get(type), null);
        }
    }

    public static Packet<byte[]> decodeBinaryPacket(byte[] data) {

        // An empty array throws here. A code outside 0 to 6, negative bytes included, gives a
        // packet with a null type.
        byte type = data[0];
        byte[] content = new byte[data.length - 1];
        System.arraycopy(data, 1, content, 0, content.length);

        return new Packet<>(packetTypeNames.get((int) type), content);
    }

}
