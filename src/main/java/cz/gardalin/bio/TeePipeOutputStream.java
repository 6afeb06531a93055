/*
 * Duplicates each write into two streams, src first and then dst, and passes flush and close to
 * both in that same order.
 */
package cz.gardalin.bio;

import java.io.IOException;
import java.io.OutputStream;

public class TeePipeOutputStream extends OutputStream {

	private OutputStream src;
	private OutputStream dst;

	public TeePipeOutputStream(OutputStream src, OutputStream dst) {
		this.src = src;
		this.dst = dst;
	}

	@Override
	public void write(int b) throws IOException {
		src.write(b);
		dst.write(b);
		// Single-byte writes flush both streams at once, while array writes leave flushing to the
		// caller.
		src.flush();
		dst.flush();
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		src.write(b, off, len);
		dst.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		src.flush();
		dst.flush();
	}

	@Override
	public void close() throws IOException {
		src.close();
		dst.close();
	}

}
