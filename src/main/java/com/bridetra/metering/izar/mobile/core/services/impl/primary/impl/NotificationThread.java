/*
 * Runs a 500 ms producer loop that drains all interpreted readings from the notify queue and all
 * raw-frame permits from the shared semaphore into one BatchData and puts it on an internal
 * bounded queue. A companion runnable, started from run(), takes those batches and passes the
 * non-empty ones to the listener, so slow listener calls do not hold up the draining. Both loops
 * follow parent.isRunning(); the consumer keeps going after the parent stops until the batch queue
 * is empty, and then clears pollThreadRunning.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.primary.impl;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This thread is controlled by the reader of the native data connection.
 */
public final class NotificationThread implements Runnable {
	
	private static final Logger LOG = LoggerFactory.getLogger(NotificationThread.class);
	/**
	 * Used both as the producer's sleep between cycles and as the consumer's poll timeout, in
	 * milliseconds.
	 */
	private static final int WAIT = 500; 
	/**
	 * When the batch queue is full, add() throws IllegalStateException, which the producer catches
	 * and logs, so that cycle's batch is lost.
	 */
	private static final int BATCH_QUEUE_SIZE = 4096;
	/**
	 * Set by run() before its loop and cleared by the consumer when it finishes.
	 */
	private boolean pollThreadRunning;

	private final NativeReaderThread parent;
	private final BlockingQueue<? extends AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> queue; //NOSONAR
	private final Semaphore rawCounter;
	private final ITelegramValueListener listener;
	private final BlockingQueue<BatchData> batchQueue = new ArrayBlockingQueue<BatchData>(BATCH_QUEUE_SIZE);

	public NotificationThread(NativeReaderThread parent,
			BlockingQueue<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> queue,
			Semaphore rawCounter, ITelegramValueListener listener) {
		this.parent = parent;
		this.queue = queue;
		this.rawCounter = rawCounter;
		this.listener = listener;
	}

	@Override
	public void run() {
		
		final Thread batch = ThreadUtils.INSTANCE.createThread((new BatchNotificationThread()));
		batch.start();
		
		pollThreadRunning = true;
		while (parent.isRunning() && pollThreadRunning) {
			final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> values = new LinkedList<>();
			// drainTo moves every currently queued reading and returns how many it moved, so
			// countInterpreted equals values.size().
			final int countInterpreted = queue.drainTo(values);
			// Takes all permits released since the last cycle and resets the count to zero; with 5
			// frames received in the last 500 ms, countRaw is 5.
			final int countRaw = rawCounter.drainPermits();

			if (LOG.isDebugEnabled() && countRaw > 0) {
				LOG.debug("New telegrams : {} raw : {}", countInterpreted, countRaw);
			}
			
			// With no listener the drained data is simply dropped each cycle.
			if (listener != null) {
				try {
					// Batches are queued even when values is empty, but the consumer skips those,
					// so a cycle with countRaw 5 and no interpreted values reports nothing.
					batchQueue.add(new BatchData(values, countInterpreted, countRaw));
				} catch (IllegalStateException e) {
					LOG.error(e.getMessage(), e);
				}
			}
			
			// Skips the sleep once the parent has stopped, so the loop exits without an extra
			// half-second delay.
			if (parent.isRunning()) {
				try {
					Thread.sleep(WAIT);
				} catch (InterruptedException exc) {
					LOG.error(exc.getMessage(), exc);
					Thread.currentThread().interrupt();
				}
			}
		}

		LOG.info("Stopping the notification quing thread...");
	}
	
	protected final class BatchNotificationThread implements Runnable {
		
		@Override
		public void run() {
			// Continues while batches remain even after the parent stops, so already drained data
			// is still delivered.
			while ((!batchQueue.isEmpty()) || parent.isRunning()) {
				try {
					// A timed poll, so parent.isRunning() is checked again at least every 500 ms
					// when no batch arrives.
					final BatchData data = batchQueue.poll(WAIT, TimeUnit.MILLISECONDS);
					LOG.info("Batch Queue size is: " + batchQueue.size());
					if (data == null) {
						LOG.info("Could not poll data from batch queue");
						continue;
					}
					if (!data.getValues().isEmpty()) {
						listener.onNewMeteringPoint(data.getValues(), data.getCountInterpreted(), data.getCountRaw(),
								false);
					}

				} catch (InterruptedException exc) {
					LOG.error(exc.getMessage(), exc);
					Thread.currentThread().interrupt();
				}
			}
			pollThreadRunning = false;
			
			LOG.info("Stopping the notification dequeue thread...");
		}
	}

	/**
	 * Holds one producer cycle's drained readings together with the interpreted and raw counts for
	 * that cycle.
	 */
	protected static final class BatchData {
		public List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> getValues() {//NOSONAR
			return values;
		}

		private final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> values; //NOSONAR

		public int getCountInterpreted() {//NOSONAR
			return countInterpreted;
		}

		private final int countInterpreted;

		public int getCountRaw() {//NOSONAR
			return countRaw;
		}

		private final int countRaw;

		public BatchData(List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> values,
				int countInterpreted, int countRaw) {
			this.values = values;
			this.countInterpreted = countInterpreted;
			this.countRaw = countRaw;
		}

	}

}
