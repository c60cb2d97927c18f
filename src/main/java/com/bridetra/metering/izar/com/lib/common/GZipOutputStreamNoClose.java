package com.bridetra.metering.izar.com.lib.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP output stream which does NOT close its slave channel on close operation
 */
public final class GZipOutputStreamNoClose extends GZIPOutputStream {

	/**
	 * Makes repeated close calls no-ops.
	 */
	private boolean closed;
			
	public GZipOutputStreamNoClose(final OutputStream os) throws IOException {
		super(os);
		def.setLevel(Deflater.BEST_COMPRESSION);
	}
	
	@Override
	public void close() throws IOException {
		if (!closed) {
			// Writes the remaining data and the trailer, then frees the deflater. The wrapped
			// stream is only flushed and stays open for its owner.
			finish();
			def.end(); // Free the compression engine
			out.flush(); // do not close
			closed = true;
		}
	}
	
}
