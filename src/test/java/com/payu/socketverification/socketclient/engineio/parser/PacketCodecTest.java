/*
 * Round-trips packets through PacketCodec. Text packets are a type digit plus data, optionally
 * carried as one char per UTF-8 byte. Binary packets are a type byte plus payload. Malformed input
 * maps to one shared error packet.
 */
package com.payu.socketverification.socketclient.engineio.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.payu.socketverification.socketclient.utf8.Utf8Exception;
import org.junit.Test;

public class PacketCodecTest {
    /**
     * The callback must have run by the time encodePacket returns, since its output is read
     * straight away.
     */
    private static Object encode(Packet<?> packet, boolean utf8) throws Utf8Exception {
        Object[] out = new Object[1];
        PacketCodec.encodePacket(packet, utf8, data -> out[0] = data);
        return out[0];
    }

    @Test
    public void textPacketsRoundTripThroughUtf8() throws Utf8Exception {
        // With utf8 true, é leaves as the two chars C3 and A9, one per UTF-8 byte, after the type
        // digit 4.
        assertEquals("4\u00C3\u00A9", encode(new Packet<>("message", "\u00E9"), true));
        for (String text : new String[] {"hi", "caf\u00E9 \u20AC \uD83D\uDE00"}) {
            Packet<String> decoded = PacketCodec.decodePacket((String) encode(new Packet<>("message", text), true), true);
            assertEquals("message", decoded.type);
            assertEquals(text, decoded.data);
        }
        // A null payload encodes to the type digit alone and decodes back to null.
        assertEquals("2", encode(new Packet<>("ping", null), false));
        assertNull(PacketCodec.decodePacket("2", false).data);
    }

    @Test
    public void binaryPacketsCarryTheTypeByte() throws Utf8Exception {
        byte[] encoded = (byte[]) encode(new Packet<>("pong", new byte[] {9, 8}), true);
        // Binary form puts the type number first, 3 for pong, then the payload bytes.
        assertArrayEquals(new byte[] {3, 9, 8}, encoded);
        Packet<byte[]> decoded = PacketCodec.decodeBinaryPacket(encoded);
        assertEquals("pong", decoded.type);
        assertArrayEquals(new byte[] {9, 8}, decoded.data);
    }

    @Test
    public void invalidInputGivesTheParserError() {
        for (String data : new String[] {"4\u00C3", "4\u00FF", "4\u00C3(", "4\u00ED\u00A0\u0080", "4\u00C0\u0080", "9x"}) {
            // Every failure, including the unknown type 9, must return the one shared parserError
            // instance.
            assertSame(data, PacketCodec.parserError, PacketCodec.decodePacket(data, true));
        }
    }

    @Test(expected = Utf8Exception.class)
    public void loneSurrogateIsNotEncoded() throws Utf8Exception {
        encode(new Packet<>("message", "\uD800"), true);
    }
}
