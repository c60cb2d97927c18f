package com.bridetra.metering.izar.module.osintegration.io;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Buffers received data chunks in a queue and hands them out to a reader.
 */
@Keep
public final class ThreadedBuffer {

	private static final Logger LOG = LoggerFactory.getLogger(ThreadedBuffer.class);

	private final BlockingQueue<byte[]> queue;
	private byte[] currentData;
	private int currentIndx;
	private int currentSize;

	private boolean running;

	/**
	 * constructor
	 */
	public ThreadedBuffer() {
		// Holds up to 500 chunks; when full, manageReceivedData drops the new chunk and only logs
		// it.
		queue = new ArrayBlockingQueue<>(500);

		// With currentIndx at 0, a size of -1 makes the first read go to the queue.
		currentSize = -1;

		running = true;
	}

	/**
	 * @return true if running.
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * close method.
	 */
	public void closeInputStream() {
		running = false;
	}

	public void manageReceivedData(byte[] buffer, final int offset, final int len) {
		if (len > 0) {
			// Copied so the caller may reuse its buffer as soon as this returns.
			byte[] data = new byte[len];
			System.arraycopy(buffer, offset, data, 0, len);
			// offer never blocks; a full queue loses this chunk.
			boolean added = queue.offer(data);
			if (!added) {
				LOG.error("No free space in the queue");
			}
		}
	}

	/**
	 * Read next byte of the stored data.
	 * 
	 * @return read byte or -1 if stream closed.
	 */
	public int readNext() {
		if (currentIndx < currentSize) {
			return currentData[currentIndx++] & 0xFF;
		} else {
			currentSize = 0;
			// Polls in one-second steps so closeInputStream() is noticed within about a second; an
			// empty poll leaves currentSize 0 and loops again.
			while (running && currentSize <= 0) {
				try {
					currentData = queue.poll(1L, TimeUnit.SECONDS);
					currentSize = currentData == null ? 0 : currentData.length;
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
					return -1;
				}
			}
			// Once closed, -1 is returned regardless of what is still queued.
			if (running) {
				currentIndx = 0;
				return currentData[currentIndx++] & 0xFF;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Read next byte of the stored data.
	 * 
	 * @param timeout in milliseconds
	 * @return read byte or -1 if stream closed or timed out.
	 */
	public int readNext(final long timeout) {
		if (currentIndx < currentSize) {
			return currentData[currentIndx++] & 0xFF;
		} else {
			currentSize = 0;
			if (running) {
				try {
					// A single poll with the whole timeout; a timeout or a closed buffer gives -1.
					currentData = queue.poll(timeout, TimeUnit.MILLISECONDS);
					currentSize = currentData == null ? 0 : currentData.length;
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
				}
			}
			if (currentSize > 0) {
				currentIndx = 0;
				return currentData[currentIndx++] & 0xFF;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Read the next bytes of the stored data.
	 * 
	 * @param buffer to fill-out
	 * @param offset of the buffer
	 * @param size of buffer
	 * @return number of bytes read, 0 if stream closed.
	 */
	public int readNext(final byte[] buffer, int offset, int size) {
		int result;
		if (currentIndx < currentSize) {
			// Copies at most the rest of the current chunk, e.g. 3 bytes left and size 10 copies
			// 3, and the recursion below fetches the other 7.
			int len = Math.min(size, currentSize - currentIndx);
			System.arraycopy(currentData, currentIndx, buffer, offset, len);
			currentIndx += len;
			offset += len;
			size -= len;
			result = len;
		} else {
			currentSize = 0;
			while (running && currentSize <= 0) {
				try {
					currentData = queue.poll(1L, TimeUnit.SECONDS);
					currentSize = currentData == null ? 0 : currentData.length;
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
					return 0;
				}
			}
			if (!running) {
				return 0;
			}
			currentIndx = 0;
			int len = Math.min(size, currentSize - currentIndx);
			System.arraycopy(currentData, currentIndx, buffer, offset, len);
			currentIndx += len;
			offset += len;
			size -= len;
			result = len;
		}
		if (size > 0) {
			// Recurses until size bytes are filled or the buffer is closed, blocking meanwhile.
			result += readNext(buffer, offset, size);
		}
		return result;
	}

	/**
	 * Read the next bytes of the stored data.
	 * 
	 * @param buffer to fill-out
	 * @param offset of the buffer
	 * @param size of buffer
	 * @param timeout in milliseconds
	 * @return number of bytes read before the timeout elapsed.
	 */
	public int readNext(final byte[] buffer, int offset, int size, final long timeout) {
		long t1 = System.currentTimeMillis();
		int result = 0;
		if (currentIndx < currentSize) {
			int len = Math.min(size, currentSize - currentIndx);
			System.arraycopy(currentData, currentIndx, buffer, offset, len);
			currentIndx += len;
			offset += len;
			size -= len;
			result += len;
		} else {
			currentSize = 0;
			if (running) {
				try {
					currentData = queue.poll(timeout, TimeUnit.MILLISECONDS);
					currentSize = currentData == null ? 0 : currentData.length;
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
				}
				if (currentSize <= 0) {
					// A timed-out poll ends this call with 0; bytes already copied by an outer
					// recursive call are still counted there.
					return 0;
				}
				currentIndx = 0;
				int len = Math.min(size, currentSize);
				System.arraycopy(currentData, currentIndx, buffer, offset, len);
				currentIndx += len;
				offset += len;
				size -= len;
				result += len;
			}
		}

		// The budget shrinks by the time spent, e.g. timeout 1000 with 300 ms used leaves 700 for
		// the next chunk.
		long remainintTimeout = timeout - (System.currentTimeMillis() - t1);
		if (size > 0 && remainintTimeout > 0 && running) {
			result += readNext(buffer, offset, size, remainintTimeout);
		}
		return result;
	}

	/**
	 * Drain the queue.
	 * 
	 * @return the drained data as byte array.
	 */
	public byte[] drain() {
		HexString d = new HexString(new byte[0]);
		// Takes the unread rest of the current chunk first, then every queued chunk in order; the
		// result is empty when nothing is pending.
		if (currentIndx < currentSize) {
			int len = currentSize - currentIndx;
			d.append(new HexString(currentData, currentIndx, len));
			currentIndx = currentSize;
		}
		List<byte[]> drain = new LinkedList<>();
		queue.drainTo(drain);
		for (byte[] bytes : drain) {
			d.append(bytes);
		}
		return d.getByteArray();
	}
	
	/**
	 * Clear the queue.
	 */
	public void clear() {
		// Only the queue is cleared; unread bytes of the current chunk are still handed out.
		queue.clear();
	}
}
