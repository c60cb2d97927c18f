/*
 * Downloads one map file over HTTP into a temporary "<name>.download" file in the install path's
 * "map" directory, then copies or moves it onto the target file. run() prepares both files, calls
 * performDownload in a bounded attempt loop, and reports the final status to
 * OfflineDownloadUtils.notifyThreadEnd. The running flag is shared by run, the read loop in
 * performDownload and stop(), and clearing it ends both loops. Byte counts are passed to
 * updateProgress through Platform.runLater, so downloaded and the progress property change on the
 * JavaFX application thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.IProxyService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumNetworkZone;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.maps.bean.EnumDownloadStatus;

import izar.apache.commons.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OfflineDownloadThread implements Runnable {

	private static final Logger LOG = LoggerFactory.getLogger(OfflineDownloadThread.class);
	/**
	 * One read buffer of 1 MiB; LOG_INTERVAL equals it, so updateProgress writes at most one debug
	 * line per MiB received.
	 */
	private static final int BUFFERSIZE = 1024 * 1024;
	private static final long LOG_INTERVAL = BUFFERSIZE;
	/**
	 * With a limit of 1, run makes exactly one attempt, passing retry 1 to performDownload and so
	 * to the proxy choice.
	 */
	private static final int MAX_RETRY = 1;

	private final URL url;
	private final String fileName;
	/**
	 * Holds downloaded / fileSize in 0..1, or -1 when the server sent no length.
	 */
	private final DoubleProperty progress = new SimpleDoubleProperty(0);
	private long downloaded;
	private long fileSize;
	private long lastLogSize;
	private boolean running;
	private boolean forceDownload = false;
	private boolean manualStop;

	public long getDownloaded() {
		return downloaded;
	}

	public long getFileSize() {
		return fileSize;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isManualStop() {
		return manualStop;
	}

	public String getFileName() {
		return fileName;
	}

	protected OfflineDownloadThread(URL url, String fileName, boolean forceDownload) {
		this.url = url;
		this.fileName = fileName;
		this.forceDownload = forceDownload;
	}

	public DoubleProperty getProgress() {
		return progress;
	}

	/**
	 * Returns FAILURE when no connection opens, when the server sends no Last-Modified, or when
	 * any exception escapes the transfer. Returns NOTHING_TO_UPDATE when the remote time is not
	 * newer than downloadTime. Returns SUCCESS only after end of stream and placement on destFile.
	 * If stop() clears running mid-transfer, the loop exits with status still FAILURE.
	 */
	public EnumDownloadStatus performDownload(File destFile, File outputFile, int retry, long downloadTime) {
		EnumDownloadStatus status = EnumDownloadStatus.FAILURE;

		IProxyService proxyService = ServicesImpl.INSTANCE.getProxyService();
		// The proxy is chosen per attempt number for the internet zone, and the same proxy's type
		// is reported on success.
		Proxy byPass = proxyService.getProxy(EnumNetworkZone.INTERNET, retry);

		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection(byPass);

		} catch (IOException exc) {
			LOG.error("Cannot open url.", exc);
		}

		if (conn == null) {
			status = EnumDownloadStatus.FAILURE;
		} else {
			// getContentLength gives -1 when the length is unknown, which makes updateProgress
			// publish -1.
			fileSize = conn.getContentLength();

			lastLogSize = 0;
			downloaded = 0;

			// check if file was changed
			long changed = conn.getLastModified();
			// A value of 0 means no Last-Modified header, which counts as failure. With
			// downloadTime 0, any real timestamp downloads.
			if (changed == 0) {
				status = EnumDownloadStatus.FAILURE;
			} else if (changed > downloadTime) {
				
				// download the file
				try (BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
						BufferedOutputStream bout = new BufferedOutputStream(
								ServicesImpl.INSTANCE.getFileUtils().getOutputStream(outputFile, null))) {

					byte[] data = new byte[BUFFERSIZE];

					int len = 0;

					while (running) {
						len = in.read(data);

						if (len >= 0) {
							// Copies len into an effectively final local for the lambda, because
							// len is reassigned on each read.
							int line = len;
							Platform.runLater(() -> updateProgress(line));
							bout.write(data, 0, len);
						} else {
							// End of stream: leave the loop after this pass and tell the proxy
							// service that this proxy type worked.
							running = false;

							proxyService.notifySuccess(EnumNetworkZone.INTERNET, byPass.type());

							// Flush and close before copying, so the temporary file is complete;
							// try-with-resources closes it again afterwards.
							bout.flush();
							bout.close();

							// An existing target is overwritten by copying, then the temporary
							// file is removed. If the copy throws, the temporary file is deleted
							// and the error rethrown to the catch below, leaving status FAILURE.
							if (destFile.exists()) {
								try {
									FileUtils.copyFile(outputFile, destFile);
								} catch (Throwable copyExc) {
									if(!outputFile.delete()) {
										LOG.warn("Cannot delete file {}.", outputFile.getAbsoluteFile());
									}
									throw copyExc;
								}

								
								if(!outputFile.delete()) {
									LOG.warn("Cannot delete file {}.", outputFile.getAbsoluteFile());
								}
								
								status = EnumDownloadStatus.SUCCESS;
							} else {
								FileUtils.moveFile(outputFile, destFile);
								status = EnumDownloadStatus.SUCCESS;
							}
						}
					}
				} catch (Exception exc) {
					LOG.warn("error while downloading {}", fileName, exc);
				}
			} else {
				// return do not anything
				status = EnumDownloadStatus.NOTHING_TO_UPDATE;
			}
		}
		return status;
	}

	@Override
	public void run() {
		// manualStop is reset so only a stop() during this run suppresses the end notification.
		running = true;
		manualStop = false;

		try {
			String installDir = ServicesImpl.INSTANCE.getSettingsService().getInstallPath();
			String mapPath = installDir + File.separatorChar + "map";
			File dir = new File(mapPath);

			String fileNameTmp = fileName + ".download";
			File outPutFile = new File(dir, fileNameTmp);
			
			// A false result is only logged; the download goes ahead whenever the temporary file
			// exists afterwards.
			boolean fileCreated = ServicesImpl.INSTANCE.getFileUtils().createFile(outPutFile);
			if(!fileCreated) {
				LOG.info("Cannot create file, because it still exist. ");
			}
			
			if (outPutFile.exists()) {
				String destFileName = fileName;

				File destFile = new File(dir, destFileName);
				int retry = 0;
				EnumDownloadStatus status = EnumDownloadStatus.NONE;
				long downloadTime = 0L;
				// The target's modification time becomes the threshold. For example, target time T
				// and remote time T give NOTHING_TO_UPDATE. Forcing, or having no target, leaves
				// 0.
				if (!forceDownload && destFile.exists()) {
					downloadTime = destFile.lastModified();
				}

				// Only NONE (before any attempt) and FAILURE lead to another attempt, within
				// MAX_RETRY.
				while (running && (status == EnumDownloadStatus.NONE || status == EnumDownloadStatus.FAILURE)) {
					if (retry >= MAX_RETRY) {
						break;
					}
					retry++;

					status = performDownload(destFile, outPutFile, retry, downloadTime);

					if (status == EnumDownloadStatus.SUCCESS) {
						LOG.info("Download successful for {}.", fileName);
					} else if (status == EnumDownloadStatus.NOTHING_TO_UPDATE) {
						// file is not changed
						if(destFile.exists()) {
							// The existing target stays current, so the empty or stale temporary
							// file is discarded.
							FileUtils.deleteQuietly(outPutFile);
						}
					}
				}

				// After stop(), listeners are not told and the registry entry is not removed here.
				if (!manualStop) {
					OfflineDownloadUtils.INSTANCE.notifyThreadEnd(fileName, status);
				}
			}else {
				LOG.error("Cannot do download. Because file not exist.");
			}
		} catch (Exception exc) {
			LOG.error("Cannot do download.", exc);
		}

		running = false;
	}

	/**
	 * The read loop notices the cleared flag only after its current read returns.
	 */
	public void stop() {
		manualStop = true;
		running = false;
	}

	/**
	 * Example: fileSize 4 MiB and two 1 MiB chunks give downloaded 2 MiB and progress 0.5.
	 * lastLogSize advances by one interval per debug line, so smaller chunks log only when a MiB
	 * boundary is crossed.
	 */
	private void updateProgress(long len) {
		downloaded += len;

		if (LOG.isDebugEnabled()) {
			if (lastLogSize + LOG_INTERVAL <= downloaded) {
				if (fileSize > 0) {
					LOG.debug("Download of {} {}/{}.", url, Long.toString(downloaded), Long.toString(fileSize));
				} else {
					LOG.debug("Download of {} {}.", url, Long.toString(downloaded));
				}
				lastLogSize += LOG_INTERVAL;
			}
		}
		if (fileSize > 0) {
			progress.set((double) downloaded / (double) fileSize);
		} else {
			progress.set(-1); // means "unknown"
		}
	}
}
