/*
 * Process-wide registry of running map downloads keyed by file name, which fans their results out
 * to listeners. addDownload starts at most one OfflineDownloadThread per name. The thread calls
 * notifyThreadEnd when it finishes normally, which drops the entry and calls each listener
 * according to the status. stopAll stops every thread and empties the registry.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumDownloadStatus;

import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OfflineDownloadUtils {

	private static final Logger LOG = LoggerFactory.getLogger(OfflineDownloadUtils.class);

	public static final OfflineDownloadUtils INSTANCE = new OfflineDownloadUtils();

	/**
	 * A name stays here from addDownload until notifyThreadEnd or stopAll removes it.
	 */
	private final Map<String, OfflineDownloadThread> threads = new ConcurrentHashMap<String, OfflineDownloadThread>();
	private final Set<IDownloadListener> listeners = new HashSet<IDownloadListener>();

	private OfflineDownloadUtils() {

	}

	public Map<String, OfflineDownloadThread> getThreads() {
		return threads;
	}

	public Set<IDownloadListener> getListeners() {
		return listeners;
	}

	/**
	 * While a download for fileName is registered, that thread is returned and the new url and
	 * forceDownload are ignored.
	 */
	public OfflineDownloadThread addDownload(final String fileName, final URL url, boolean forceDownload) {
		OfflineDownloadThread thread = threads.get(fileName);

		if (thread == null) {
			thread = new OfflineDownloadThread(url, fileName, forceDownload);
			ThreadUtils.INSTANCE.createThread(thread).start();
			threads.put(fileName, thread);
		}
		return thread;
	}

	public void addListener(IDownloadListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * The entry is removed before callbacks, so a listener can start a fresh download for the same
	 * name. NONE, left when no attempt ran, is reported as a failure. Each listener's exception is
	 * logged so the remaining listeners are still called.
	 */
	protected void notifyThreadEnd(String fileName, EnumDownloadStatus status) {
		threads.remove(fileName);
		for (IDownloadListener listener : listeners) {
			try {
				switch (status) {
				case SUCCESS:
					listener.onSuccess(fileName);
					break;
				case FAILURE:
					listener.onFailure(fileName);
					break;
				case NOTHING_TO_UPDATE:
					listener.onNoUpdateAvailable(fileName);
					break;
				default:
					listener.onFailure(fileName);
					break;
				}
			} catch (Exception exc) {
				LOG.error(exc.getMessage(), exc);
			}
		}
	}

	public void removeListener(IDownloadListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	/**
	 * Stopped threads skip notifyThreadEnd, so the map is cleared here and listeners receive no
	 * callback.
	 */
	public void stopAll() {
		for (Map.Entry<String, OfflineDownloadThread> t : threads.entrySet()) {
			t.getValue().stop();
		}
		threads.clear();
	}

	public interface IDownloadListener {
		/**
		 * performs after a successful download
		 */
		void onSuccess(String fileName);

		/**
		 * performs after a not successful download
		 */
		void onFailure(String fileName);

		/**
		 * performs when there is no newer version of the file
		 */
		void onNoUpdateAvailable(String fileName);
	}
}
