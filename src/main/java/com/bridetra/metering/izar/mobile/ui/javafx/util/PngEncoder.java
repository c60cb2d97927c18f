/*
 * Writes a JavaFX image as a PNG stream of 8-bit RGBA pixels. encode emits the signature and then
 * the IHDR, IDAT and IEND chunks, in that order, through one CheckedOutputStream that feeds a
 * shared CRC32. Each chunk writer resets the checksum after its length field, so the CRC covers
 * only the chunk type and data.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Checksum;
import java.util.zip.DeflaterOutputStream;

import javafx.scene.image.Image;
import javafx.scene.image.PixelReader;

/**
 * A JavaFX image to PNG encoder (8 bit RGBA). Limitations:
 * 
 * <br>
 * 1) no interlacing<br>
 * 2) no filters<br>
 * 
 */
public class PngEncoder {

	private static final byte[] PNG_MAGIC = { (byte) 0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a };

	private static final byte[] IHDR = { 73, 72, 68, 82 };
	private static final byte[] IDAT = { 73, 68, 65, 84 };
	private static final byte[] IEND = { 73, 69, 78, 68 };

	private static final byte BIT_DEPTH = 8;
	private static final byte COLOR_TYPE_RGBA = 6;

	private final Image image;
	private final int width;
	private final int height;
	private final PixelReader raster;

	/**
	 * Big-endian, the byte order PNG uses for multi-byte integers.
	 */
	private static void writeInt(OutputStream out, int i) throws IOException {
		byte[] buf = new byte[4];
		buf[0] = (byte) (i >> 24);
		buf[1] = (byte) ((i >> 16) & 0xff);
		buf[2] = (byte) ((i >> 8) & 0xff);
		buf[3] = (byte) (i & 0xff);
		out.write(buf);
	}

	public PngEncoder(Image image) {
		this.image = image;
		width = (int) this.image.getWidth();
		height = (int) this.image.getHeight();
		raster = this.image.getPixelReader();
	}

	public void encode(OutputStream output) throws IOException {
		// Concurrent calls on one encoder run one after another. The stream is only flushed, so
		// closing it is up to the caller.
		synchronized (this) {
			Checksum crc = new CRC32();
			OutputStream out = new CheckedOutputStream(output, crc);
			out.write(PNG_MAGIC);
			writeIhdrChunk(out, crc);
			writeIdatChunks(out, crc);
			writeIendChunk(out, crc);
			out.flush();
		}
	}

	/**
	 * The whole image goes into one IDAT chunk, buffered in memory because the chunk length must
	 * precede the data. Each row starts with filter byte 0 followed by 4 bytes per pixel, so a
	 * 10-pixel row is 41 bytes before deflation.
	 */
	private void writeIdatChunks(OutputStream out, Checksum crc) throws IOException {
		ByteArrayOutputStream imgBuf = new ByteArrayOutputStream();
		DeflaterOutputStream defOut = new DeflaterOutputStream(imgBuf);
		int argb;
		byte[] pixelData;
		for (int y = 0; y < height; y++) {
			defOut.write(0);
			for (int x = 0; x < width; x++) {
				argb = raster.getArgb(x, y);
				pixelData = new byte[4];
				// ARGB is reordered to R, G, B, A, so 0x80FF0000 becomes FF 00 00 80.
				pixelData[0] = (byte) (argb >> 16);
				pixelData[1] = (byte) (argb >> 8);
				pixelData[2] = (byte) (argb);
				pixelData[3] = (byte) (argb >> 24);
				defOut.write(pixelData);
			}
		}
		defOut.finish();
		imgBuf.close();

		writeInt(out, imgBuf.size());
		crc.reset();
		out.write(IDAT);
		imgBuf.writeTo(out);
		writeInt(out, (int) crc.getValue());
	}

	private void writeIendChunk(OutputStream out, Checksum crc) throws IOException {
		// IEND has no data, so its CRC covers only the type bytes.
		writeInt(out, 0);
		crc.reset();
		out.write(IEND);
		writeInt(out, (int) crc.getValue());
	}

	private void writeIhdrChunk(OutputStream out, Checksum crc) throws IOException {
		// 13 is the IHDR data size: 4 bytes each for width and height, plus five single bytes.
		writeInt(out, 13);
		crc.reset();
		out.write(IHDR);
		writeInt(out, width);
		writeInt(out, height);
		out.write(BIT_DEPTH);
		out.write(COLOR_TYPE_RGBA);
		out.write(0); // 0: deflate/inflate compression method
		out.write(0); // 0: filter method
		out.write(0); // 0: no interlacing
		writeInt(out, (int) crc.getValue());
	}

}
