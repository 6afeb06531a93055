package cz.gardalin.bio;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Strips HTML from text written through it: <br> tags become newlines, other tags are removed,
 * &times; becomes "x" and any other entity becomes a space.
 */
public class HTMLFilteringStream extends FilterOutputStream {

	private StringBuffer buf = new StringBuffer();

	public HTMLFilteringStream(OutputStream out) {
		super(out);
	}

	public void write(byte bytes[], int off, int len) throws IOException {
		String data = new String(bytes, off, len);
		// A chunk of exactly 8192 bytes is held in buf instead of being written. It is prepended
		// to the next shorter write or written on flush, so a tag split across full chunks can
		// still be matched whole.
		if (len != 8192) {
			data = popBuffer() + data;
			// The <br> replacement must run before the general tag pattern, or those tags would be
			// removed instead of becoming newlines.
			Pattern p = Pattern.compile("<br\\s*/?>");
			Matcher m = p.matcher(data);
			data = m.replaceAll("\n");

			p = Pattern.compile("</?\\w+(\\s*\\w+=\"?[^\"]*\"?)*\\s*/?>");
			m = p.matcher(data);
			data = m.replaceAll("");
			// &times; must be replaced before the catch-all entity pattern turns it into a space.
			p = Pattern.compile("&times;");
			m = p.matcher(data);
			data = m.replaceAll("x");
			p = Pattern.compile("&\\w*;");
			m = p.matcher(data);
			data = m.replaceAll(" ");
			out.write(data.getBytes());
		} else {
			addToBuffer(data);			
		}
	}

	/**
	 * A held full chunk is written out, filtered, before the stream is flushed; close flushes too.
	 */
	public void flush() throws IOException {
		write(new byte[0], 0, 0);
		super.flush();
	}

	private void addToBuffer(String s) {
		buf.append(s);
	}

	private String popBuffer() {
		if (buf.length() == 0) {
			return "";
		}
			String pop = buf.toString();
			buf.setLength(0);		
		return pop;
	}
}
