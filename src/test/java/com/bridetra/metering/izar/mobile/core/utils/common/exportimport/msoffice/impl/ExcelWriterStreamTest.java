package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice.impl;

import static org.junit.Assert.assertThrows;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class ExcelWriterStreamTest {

	/** A header line that the target refuses is reported to the caller instead of being dropped unseen. */
	@Test
	public void refusedHeaderLineIsReported() throws Exception {
		final boolean[] full = {false};
		final OutputStream target = new OutputStream() {
			@Override
			public void write(final int b) throws IOException {
				if (full[0]) {
					throw new IOException("No space left on device");
				}
			}
		};
		ExcelWriterStream.INSTANCE.open(target, "log");
		full[0] = true;
		// long enough to pass the buffers of the text writer and of the compression
		final String title = new Random(1).ints(200_000, 'a', 'z' + 1)
				.collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
		assertThrows(IOException.class, () -> ExcelWriterStream.INSTANCE.addHeadlineRow(List.of(title)));
	}
}
