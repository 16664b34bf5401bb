package unnamed;

import java.io.IOException;

/**
 * Provides static methods for decoding base64 data.
 */
public final class Base64Decoder
{
    /**
     * Returned when end of the data has been found.
     */
    static final int EOF = 0xff00;

    /**
     * Returned when padding has been found.
     */
    static final int PAD = 0xfe00;

    /**
     * Buffered step.
     */
    int step;

    /**
     * Buffered bits.
     */
    int bits;

    /**
     * Buffer position.
     */
    int position;



    /**
     * Decode a single base64 byte but do not cache data.
     * 
     * @param in byte array or string to consume from.
     * @param in_position current position to get from.
     * @param step decoding state, by default = 0.
     * @param old_bits decoding buffered bits, by default = 0.
     * @param skip if true, invalid characters are reported instead of thrown.
     * @return decoded value or a marker code
     * @throws IOException on unexpected or invalid characters
     */
    static int decodeChar(Object in, int in_position, int step, int old_bits, boolean skip) throws IOException {
    	int bits;
	    // Accepts only byte[] or String; anything else throws IllegalArgumentException.
	    if(in instanceof byte[]) {
	    	bits = ((byte[]) in)[in_position] & 0xff;
    	} else if(in instanceof String) {
	    	bits = ((String) in).charAt(in_position) & 0xff;
    	} else {
    		throw new IllegalArgumentException();
    	}
	    /*
	     * Check padded state.
	     */
	    if (old_bits == PAD) {
	    	if(bits != 61) {
	    		throw new IOException("Expected padding character");
	    	}
	        return EOF;
	    }
        // Check for pad at the end of the data.
        if (bits == 61) {
        	// Padding is only allowed at step 2 or 3.
        	if(step == 2) {
        		return PAD;
        	} else if(step == 3) {
        		return EOF;
        	} else {
        		throw new IOException("Unexpected padding character");
        	}
        // Check for regular whitespace.
        } else if ((bits == 32) || (bits == 9) || (bits == 13) || (bits == 10)) {
        	// Space, tab, CR and LF give the whitespace marker 0xfd00.
        	return 64768;
        }
        // Check for valid base64 characters.
        if (bits < 43 || bits > 122) {
        	if (!skip) {
        		throw new IOException("Invalid base64 character encountered: " + bits);
        	}
            // 0xF0000 has no 0xf000 bits, so skipWhitespace stops at it.
            return 983040;
        }
        // Get a valid value.
        int new_state = (Base64.decodeTable[bits - 43] & 0xff) - 1;
        if(new_state < 0) {
        	if (!skip) {
        		throw new IOException("Invalid base64 character encountered: " + bits);
        	}
            return 983040;
        }
        return new_state;
    }

    Base64Decoder() {
    }

    /**
     * Skip trailing padding and, after the end of the data, whitespace up to
     * and including the first newline.
     * 
     * @return position after the skipped characters
     */
    static int skipWhitespace(Object in_data, int new_position, int in_size, int last, int state, int state_param) {
    	int step;
    	int bits;
        step = state;
        bits = state_param;
        // Consumes whitespace and pads until EOF or a data character. An IOException becomes 0,
        // which counts as data, so skipping stops there.
        while (last != EOF && in_size > new_position) {
            try {
                last = decodeChar(in_data, new_position++, step, bits, true);
            } catch (IOException e) {
            	last = 0;
            }
            if (last == PAD) {
                // After one PAD, the next character must be '='.
                bits = PAD;
            } else if ((last & 0xf000) != 0) {
                continue;
            } else {
                // Step back to the character just read.
                --new_position;
                break;
            }
        }
        // After EOF, eats blanks up to and including the first LF and stops before any other
        // character.
        if (last == EOF) {
        	while (in_size > new_position) {
            	int c;
            	if(in_data instanceof byte[]) {
            		c = ((byte[]) in_data)[new_position] & 0xff;
            	} else if(in_data instanceof String) {
            		c = ((String) in_data).charAt(new_position) & 0xff;
            	} else {
            		throw new IllegalArgumentException();
            	}
            	new_position++;
                if (c == 10) {
                    return new_position;
                } else if (c == 32 || c == 9 || c == 13) {
                    continue;
                }
                // Stop before the first other character.
                new_position--;
                break;
            }
        }
        return new_position;
    }
}
