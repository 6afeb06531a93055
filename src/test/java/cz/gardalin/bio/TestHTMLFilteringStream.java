package cz.gardalin.bio;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/**
 * The terminal copy of the log is the HTML with its markup stripped.
 */
public class TestHTMLFilteringStream {

	@Test
	public void testFiltersMarkup() {
		ByteArrayOutputStream terminal = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(new HTMLFilteringStream(terminal));
		out.print("<font color=\"#009900\">A</font><br>2&times;3&nbsp;end");
		out.flush();
		Assert.assertEquals("A\n2x3 end", terminal.toString());
	}

	@Test
	public void testFullChunkWrittenOnClose() {
		ByteArrayOutputStream terminal = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(new HTMLFilteringStream(terminal));
		// 8192 characters reach the filter as one full chunk, the last write before closing.
		char[] text = new char[8192];
		Arrays.fill(text, 'a');
		out.print(new String(text));
		out.close();
		Assert.assertEquals("T1", 8192, terminal.size());
	}
}
