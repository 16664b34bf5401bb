/*
 * Encodes byte buffers to base64 text with the standard '+' and '/' alphabet, and decodes base64
 * text back to bytes. A static block builds the lookup tables and tries once to get a String
 * constructor that Base64Encoder uses. decode drives Base64Decoder.decodeChar one character at a
 * time, keeping its own step and bits, and also accepts '-' and '_' and skips whitespace.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

/**
 * Static base64 encoder and decoder.
 */
public final class Base64
{
    static final byte[] encodeTable;

    private static final byte[] urlSafeTable;

    /**
     * Indexed by character code minus 43 ('+'), so 80 entries cover '+' through 'z'; each holds
     * the 6-bit value plus one, leaving 0 for characters outside the alphabet.
     */
    static final byte[] decodeTable = new byte[80];

    static final java.lang.reflect.Constructor stringCtor;

    static {
        try {
            encodeTable = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes("ASCII");
            urlSafeTable = encodeTable.clone();
            urlSafeTable['>'] = '-';
            urlSafeTable['?'] = '_';
        } catch (java.io.UnsupportedEncodingException ex) {
            /* impossible */
            throw new IllegalStateException();
        }
        for (int i = 0; i < encodeTable.length; i++) {
            // Example: 'A' (65) lands at index 22 and stores 1, which decodeChar turns back into
            // 0.
            decodeTable[(encodeTable[i] & 0xff) - 0x2b] = (byte) (i + 1);
        }
        // Also accept the url-safe characters when decoding.
        decodeTable['-' - 0x2b] = (byte) 63;
        decodeTable['_' - 0x2b] = (byte) 64;
        java.lang.reflect.Constructor cons = null;
        try {
            PrivilegedExceptionAction<Constructor<String>> act = new StringCtorAction();
            // Under a security manager the lookup runs privileged; any failure is swallowed and
            // leaves stringCtor null, so the encoder uses new String(char[]).
            cons = System.getSecurityManager() != null ? 
                    AccessController.<Constructor<String>>doPrivileged(act) : act.run();
        } catch(Throwable ignore) {
        }
        stringCtor = cons;
    }

    /**
     * Create new decoder.
     */
    public static Base64Decoder newDecoder() {
    	return new Base64Decoder();
    }

    public Base64() {
    }

    /**
     * Encode buffer contents as base64 string.
     */
    public static String encode(ByteBuffer data) {
        return Base64Encoder.encode(data, false);
    }

    /**
     * Decode base64 from string.
     * @param value base64 text
     * @return decoded bytes
     * @throws IOException when non base64 data occurs
     */
    public static java.nio.ByteBuffer decode(java.lang.String value) throws IOException {
    	byte[] bytes;
    	Base64Decoder decoder;
    	int newOffset;
    	int position;
    	int step;
    	int bits;
    	int cnt;
    	int c;

        // An upper bound from the text length; the returned buffer is trimmed to cnt. Example:
        // length 8 gives (0 + 2) * 3 = 6 bytes.
        int bufferSize = ((value.length() % 4 == 0 ? 0 : 4 - value.length() % 4) + value.length() / 4) * 3;
        bytes = new byte[bufferSize];
        decoder = newDecoder();
        newOffset = value.length();
        position = 0;
        step = decoder.step;
        bits = decoder.bits;
        c = 0;
        cnt = 0;
        while (newOffset > position && bytes.length > cnt) {
            // Yields a 6-bit value or a marker (PAD, EOF, or 64768 for whitespace); with skip
            // false any other character throws IOException.
            c = Base64Decoder.decodeChar(value, position++, step, bits, false);
            // A lone '=' as the last character ends the loop with bits left as the
            // pad marker.
            if (c == Base64Decoder.PAD) {
                if (position >= newOffset) {
                    bits = Base64Decoder.PAD;
                    break;
                }
                // After '=' at step 2 the next character must be a second '=', which returns EOF.
                c = Base64Decoder.decodeChar(value, position++, step, Base64Decoder.PAD, false);
                bits = Base64Decoder.PAD;
            }
            if (c == Base64Decoder.EOF) {
                step = 0;
                bits = 0;
                break;
            } else if(c == 64768) {
            	continue;
            } else if (step == 0) {
                // Four characters rebuild three bytes. Example 'TWFu': T=19 gives bits 76; W=22
                // gives byte 77 and bits 96; F=5 gives byte 97 and bits 64; u=46 gives byte 110,
                // so "Man".
                bits = c << 2;
                step++;
                if (position >= newOffset) {
                    break;
                }
                c = Base64Decoder.decodeChar(value, position++, step, bits, false);
                // Every marker has bits above 0xfff set; stepping back lets the loop top re-read
                // the character and handle the marker at the advanced step.
                if ((c & 0xf000) != 0) {
                    --position;
                    continue;
                }
            }
            if (step == 1) {
                bytes[cnt++] = (byte) (bits | c >>> 4);
                bits = (c & 0xf) << 4;
                step++;
                if (position >= newOffset || cnt >= bytes.length) {
                    break;
                }
                c = Base64Decoder.decodeChar(value, position++, step, bits, false);
                if ((c & 0xf000) != 0) {
                    --position;
                    continue;
                }
            }
            if (step == 2) {
                bytes[cnt++] = (byte) (bits | c >>> 2);
                bits = (c & 0x3) << 6;
                step++;
                if (position >= newOffset || cnt >= bytes.length) {
                    break;
                }
                c = Base64Decoder.decodeChar(value, position++, step, bits, false);
                if ((c & 0xf000) != 0) {
                    --position;
                    continue;
                }
            }
            if (step == 3) {
                bytes[cnt++] = (byte) (bits | c);
                bits = 0;
                step = 0;
            }
        }
        // Skip whatever trails the decoded data.
        if (newOffset > position) {
            position = Base64Decoder.skipWhitespace(value, position, newOffset, c, step, bits);
        }
        decoder.bits = bits;
        decoder.step = step;
        decoder.position = position;
        // Limit is cnt, so the backing array may be longer than the decoded data.
        return ByteBuffer.wrap(bytes, 0, cnt);
    }
}
