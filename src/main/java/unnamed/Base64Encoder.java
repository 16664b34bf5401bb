/*
 * Turns the remaining bytes of a ByteBuffer into base64 text, three bytes to four characters,
 * padding the last group with '='; the buffer is read to its limit.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Provides static methods for encoding base64 data.
 */
public final class Base64Encoder
{
    /**
     * Encode as base64 string.
     */
    static String encode(ByteBuffer in, boolean rfc) {
        byte[] table = Base64.encodeTable;
        int new_offset = 0;
        int in_step = 0;
        int step = 0;
        int in_size = in.remaining();
        // Input rounded up to a multiple of three, times 4/3: 4 bytes give (2 + 4) / 3 * 4 = 8
        // characters.
        char[] c = new char[((in_size % 3 == 0 ? 0 : 3 - in_size % 3) + in_size) / 3 * 4];
        int i;
        while (in_size > 0) {
            i = in.get() & 0xff;
            c[new_offset++] = (char) table[i >>> 2];
            step = (i & 0x3) << 4;
            in_size--;
            if (in_size <= 0) {
                in_step = 1;
                break;
            }
            i = in.get() & 0xff;
            c[new_offset++] = (char) table[step | i >>> 4];
            step = (i & 0xf) << 2;
            in_size--;
            if (in_size <= 0) {
                in_step = 2;
                break;
            }
            i = in.get() & 0xff;
            c[new_offset++] = (char) table[step | i >>> 6];
            c[new_offset++] = (char) table[i & 0x3f];
            in_size--;
        }
        // in_step counts 1 or 2 leftover bytes; their bits make one more character, then '=' fills
        // to four. Example: byte 77 gives "TQ==".
        if (in_step > 0) {
            c[new_offset++] = (char) Base64.encodeTable[step];
            // Pad to a full group of four characters.
            while (in_step < 3) {
                c[new_offset++] = '=';
                in_step++;
            }
        }
        try {
        	// Falls back to new String(c) when the lookup failed or the call throws.
        	if(Base64.stringCtor != null) {
	            return (String) Base64.stringCtor.newInstance(c, Boolean.TRUE);
        	}
        } catch (Exception e) {
        }
        return new String(c);
    }
}
