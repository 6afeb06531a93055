/*
 * Shows program output as HTML in a read-only editor pane. Text printed to out or err reaches a
 * ColoredStream. The stream decodes the bytes, wraps err text in a red span and appends the result
 * at the end of the document through the HTML editor kit. Each stream keeps its own buffer of
 * held-back chunks, so long output appears as one insertion once a shorter chunk or a flush
 * arrives. clear replaces the whole document with an empty body.
 */
package cz.gardalin.bio.gui.console;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JEditorPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class HTMLConsole extends JEditorPane {
	private static final long serialVersionUID = 1L;
	private StyleSheet style;
	public final PrintStream out;
	public final PrintStream err;

	public HTMLConsole() throws IOException {
		super("text/html", "");

		setEditable(false);

		// Only colors other than black get a span, so out text goes in bare and takes the
		// document's default color.
		out = new PrintStream(new ColoredStream(this, "black"));
		err = new PrintStream(new ColoredStream(this, "red"));

		HTMLDocument doc = (HTMLDocument) this.getDocument();
		style = doc.getStyleSheet();
		// The style sheet belongs to the document made for the text/html content type, so these
		// rules also style all HTML inserted later.
		style.addRule("TABLE{cell-padding:0; cell-spacing:0} " + ".bordered{border-width:1px;border-color:#999999} "
				+ "th{font-weight:bold}");
		style.addRule("TD.redcell{background-color:#FFEEEE;} "
				+ "TD.greenCell{background-color:#EEFFEE}");
	}

	private void setContent(String content) {
		this.setText(new StringBuilder(header).append(content).append(footer)
				.toString());
	}

	private void addContent(String content) {
		HTMLEditorKit kit = (HTMLEditorKit) getEditorKit();
		HTMLDocument doc = (HTMLDocument) getDocument();
		try {
			// The end position sits one past the document length, so this offset appends after all
			// earlier output. Zero pop and push depths insert the fragment without generating
			// closing or opening tags around it.
			kit.insertHTML(doc, doc.getEndPosition().getOffset() - 1, content,
					0, 0, null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void clear() {
		setContent("");
	}

	private void textAvailable(String text) {
		addContent(text);
	}

	public class ColoredStream extends FilterOutputStream {
		HTMLConsole console;
		String colorName;
		FileOutputStream fos;
		StringBuffer buf;

		public ColoredStream(HTMLConsole console, String colorName) {
			super(new ByteArrayOutputStream());
			this.console = console;
			this.colorName = colorName;
			buf = new StringBuffer();
		}

		@Override
		public void write(byte[] bytes, int offset, int length)
				throws IOException {
			String data = new String(bytes, offset, length);

			if (!colorName.equals("black"))
				data = new StringBuilder("<span color=").append(colorName)
						.append(">").append(data).append("</span>").toString();

			// a full 8192-byte chunk is held back until the rest of the output arrives or the
			// stream is flushed
			if (length != 8192)
				console.textAvailable(new StringBuilder(popBuffer()).append(
						data).toString());
			else
				addToBuffer(data);
		}

		/**
		 * The held-back chunks are shown when the stream is flushed.
		 */
		@Override
		public void flush() {
			if (buf.length() != 0)
				console.textAvailable(popBuffer());
		}

		private void addToBuffer(String text) {
			buf.append(text);
		}

		/**
		 * Empties the buffer as it returns it, so held-back text is shown only once. An empty
		 * buffer gives an empty prefix for the next write.
		 */
		private String popBuffer() {
			if (buf.length() == 0)
				return "";

			String pop = buf.toString();
			buf.setLength(0);
			return pop;
		}
	}

	protected static final String header = "<html><head></head><body>";
	protected static final String footer = "</body></html>";
}
