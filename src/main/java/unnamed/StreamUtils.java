package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public final class StreamUtils
{
	/**
	 * Read input stream.
	 * @param in
	 * @return stream contents
	 */
	public static String readStream(InputStream in) throws IOException {
	    Reader reader;
	    StringBuilder sb;
	    int cnt;
	    char[] tmp;
	    /*
	     * Init.
	     */
	    tmp = new char[1024];
	    sb = new StringBuilder();
	    try {
	    	// Decodes the stream as UTF-8.
	    	reader = new InputStreamReader(in, "UTF-8");
	    	try {
		    	// read returns -1 at the end of the stream.
		    	while((cnt = reader.read(tmp, 0, tmp.length)) >= 0) {
		    		sb.append(tmp, 0, cnt);
		    	}
	    	} finally {
	    		// Closing the reader also closes the stream passed in.
	    		reader.close();
	    	}
		} catch (UnsupportedEncodingException e) {
		}
	    // A read error goes to the caller, so the text returned is never partial.
	    return sb.toString();
	}
}
