package com.bridetra.metering.izar.module.internal.device.profile.impl;

import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceLogStorageService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The {@link DeviceLogFileStorageService} handles the storage of device log data files.
 */
public final class DeviceLogFileStorageService extends AbstractDeviceDataFileStorageService implements IDeviceLogStorageService {

	/** The default file location */
	private static final String DEFAULT_LOGS_ROOT = "logData";

	/** the default file ending for log data files */
	private static final String DEFAULT_FILE_ENDING = "aes";

	private static final Logger LOG = LoggerFactory.getLogger(DeviceLogFileStorageService.class);

	/** the singleton instance */
	public static final DeviceLogFileStorageService INSTANCE = new DeviceLogFileStorageService();

	/** the {@link LogFileCreationTimeComparator} for sorting {@link File}s by last modified time */
	private final LogFileCreationTimeComparator logFileCreationTimeComparator = new LogFileCreationTimeComparator();

	private DeviceLogFileStorageService() {
	}

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceLogStorageService#getAllLogs()
	 */
	@Override
	public List<File> getAllLogs() {
		File rootFile = new File(getFileRoot());
		// Only the name suffix is checked, without a dot, so any name ending in "aes" matches.
		// Directories are removed below.
		File[] files = rootFile.listFiles((dir, name) -> name.endsWith(DEFAULT_FILE_ENDING));

		List<File> allLogs = new ArrayList<>();
		// listFiles returns null if the root folder does not exist or cannot be read
		if (files == null) {
			return allLogs;
		}
		for (File file : files) {
			if (file.isFile()) {
				allLogs.add(file);
			}
		}
		return allLogs;
	}

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceLogStorageService#deleteLogFiles(java.util.List)
	 */
	@Override
	public void deleteLogFiles(final List<File> logFiles) {
		for (File logfile : logFiles) {
			// A missing or non-file path is logged and skipped, and the remaining files are still
			// processed.
			if (!logfile.exists() || !logfile.isFile()) {
				if (!logfile.exists()) {
					LOG.error("Could not delete non existing log data file {}", logfile.getAbsolutePath());
				} else {
					LOG.error("Could not delete profile in non-file path {}", logfile.getAbsolutePath());
				}
			} else {
				boolean delete = logfile.delete();
				if (delete) {
					LOG.info("Deleted log data file {}", logfile.getAbsolutePath());
				} else {
					LOG.error("Error deleting log data file {}", logfile.getAbsolutePath());
				}
			}
		}
	}

	@Override
	protected String getDefaultRootFolder() {
		return DEFAULT_LOGS_ROOT;
	}

	@Override
	protected String getDefaultFileEnding() {
		return DEFAULT_FILE_ENDING;
	}

	@Override
	protected EClass getObjectClass() {
		return null;
	}

	@Override
	protected int cleanUp() {
		int deletedItems = 0;
		try {
			// Both strategies return their total only at the end, so an exception part way through
			// yields 0 even if some files were already deleted.
			switch (getCurrentConfig().getLogDeletionMode()) {
			case BY_MAX_COUNT:
				deletedItems = deleteLogsByMaxCount(getCurrentConfig(), deletedItems);
				break;
			case BY_TIME:
				deletedItems = deleteLogsByTime(getCurrentConfig(), deletedItems);
				break;
			default:
				// nothing to do
			}
		} catch (Exception ex) {
			LOG.error("Cleanup interrupted by exception", ex);
		}
		return deletedItems;
	}

	/**
	 * Delete log files based on a max count in the storage root.
	 * 
	 * @param config the {@link DeviceProfileManagementParam}.
	 * @param deletedItems the number of already deleted items. The result will be this count plus the new count.
	 * @return the number of deleted items.
	 */
	private int deleteLogsByMaxCount(final DeviceProfileManagementParam config, final int deletedItems) {
		int maxCount = config.getLogDeletionValue();
		int resultDeletedItems = deletedItems;
		List<File> logFiles = this.getAllLogs();
		// Files are sorted oldest first and the surplus at the front is deleted. For example, 12
		// files with a maximum of 10 delete the 2 oldest. The count includes deletions that
		// failed.
		if (logFiles.size() > maxCount) {
			Collections.sort(logFiles, this.logFileCreationTimeComparator);
			List<File> deleteLogFiles = logFiles.subList(0, logFiles.size() - maxCount);
			this.deleteLogFiles(deleteLogFiles);
			resultDeletedItems += deleteLogFiles.size();
		}
		return resultDeletedItems;
	}

	/**
	 * Delete log files based on the max age of log files in the storage root.
	 * 
	 * @param config the {@link DeviceProfileManagementParam}.
	 * @param deletedItems the number of already deleted items. The result will be this count plus the new count.
	 * @return the number of deleted items.
	 */
	private int deleteLogsByTime(final DeviceProfileManagementParam config, final int deletedItems) {
		int maxAgeDays = config.getLogDeletionValue();
		int resultDeletedItems = deletedItems;
		// Both times are truncated to whole UTC days since the epoch, so age counts calendar-day
		// boundaries. A file from late yesterday has an age of 1. 86,400,000 ms per day still fits
		// in an int.
		long nowDays = System.currentTimeMillis() / (1_000 * 60 * 60 * 24);
		List<File> logFiles = this.getAllLogs();
		for (File logFile : logFiles) {
			long logFileCreationAgeDays = logFile.lastModified() / (1_000 * 60 * 60 * 24);
			long diff = nowDays - logFileCreationAgeDays;

			// Files are kept up to exactly maxAgeDays; with 30, a 30-day-old file stays and a
			// 31-day-old one goes. Every attempt is counted, even a failed delete.
			if (diff > maxAgeDays) {
				this.deleteLogFiles(Collections.singletonList(logFile));
				resultDeletedItems++;
			}
		}
		return resultDeletedItems;
	}

	@Override
	public String getLogStoragePath() {
		return StringUtils.join(getFileRoot(), File.separator, getDefaultRootFolder());
	}

	/**
	 * {@link LogFileCreationTimeComparator} compares two {@link File}s by last modified time.
	 * 
	 */
	private static class LogFileCreationTimeComparator implements Comparator<File>, Serializable {

		private static final long serialVersionUID = -4697240494832525094L;

		@Override
		public int compare(final File o1, final File o2) {
			// Ascending order puts the oldest file first. A file whose time cannot be read returns
			// 0 and sorts first.
			return Long.compare(o1.lastModified(), o2.lastModified());
		}
	}

}
