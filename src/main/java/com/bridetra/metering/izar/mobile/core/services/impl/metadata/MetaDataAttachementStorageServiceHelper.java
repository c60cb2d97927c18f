/*
 * Builds metadata attachments, works out where each one's file lives under a meta-data folder in
 * the install path, writes file bytes and persists attachments through MetaDataAttachmentDao.
 * createAttachment fills in storage id, name, UUID and file and creates the empty file.
 * writeFileContent later fills that file and then saves the record. getFilePath, used by
 * addAttachmentFile for attachments without a file, rebuilds the same path, so its rules and those
 * in createAttachment must stay identical.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.metadata;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MetaDataAttachmentDao;
import com.bridetra.metering.izar.mobile.core.services.impl.tour.TourServiceImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import izar.apache.commons.dbutils.DbUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class is just a helper class to share utility methods for storing metadata attachments.
 */
public final class MetaDataAttachementStorageServiceHelper {

	private static final String STORAGE_FOLDER_NAME = "/meta-data/";
	public static final MetaDataAttachementStorageServiceHelper INSTANCE = new MetaDataAttachementStorageServiceHelper();
	/**
	 * Computed once when the class is loaded, so the settings service must already be able to
	 * report the install path then.
	 */
	private static final String STORAGE_FOLDER = ServicesImpl.INSTANCE.getSettingsService().getInstallPath()
			+ STORAGE_FOLDER_NAME;
	private static final Charset UTF_8 = StandardCharsets.UTF_8;
	private static final Logger LOG = LoggerFactory.getLogger(MetaDataAttachementStorageServiceHelper.class);

	private MetaDataAttachementStorageServiceHelper() {
		// Nothing to implement here.
	}

	/**
	 * Add a file attached file to the metadata object.
	 *
	 * @param result List of Metadata object to which we want to add the file object.
	 * @return Metadata object with filing set if it not already set.
	 */
	public List<MetaDataAttachment> addAttachmentFile(final List<MetaDataAttachment> result) {
		// add the file object to the different instances of the metadata.
		for (final MetaDataAttachment attachment : result) {
			// Only attachments without a file get one, and existing File objects are kept. The
			// caller's elements are changed in place and the returned list is an unmodifiable view
			// of that same list.
			if (attachment.getAttachmentFile() == null) {
				final String filePath = INSTANCE.getFilePath(attachment);
				final File attachmentFile = new File(filePath);
				attachment.setAttachmentFile(attachmentFile);
			}
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * Get the metadata attachment file path.
	 *
	 * @param attachment Attachment for which we want the file path
	 * @return Meta data attachment file path.
	 */
	public String getFilePath(final MetaDataAttachment attachment) {
		final String path;
		// Example: a GPX attachment with UUID abc maps to STORAGE_FOLDER + abc.gpx.zip; any other
		// type with reference 42 maps to STORAGE_FOLDER + 42 + separator + its UUID.
		if (EnumMetaDataAttachmentType.GPS_TRACK_GPX == attachment.getType()) {
			path = STORAGE_FOLDER + attachment.getUuid() + ".gpx.zip";
		} else {
			path = STORAGE_FOLDER + attachment.getReference() + File.separatorChar + attachment.getUuid();
		}
		return path;
	}

	/**
	 * Util method to return the serial number of the meter.
	 *
	 * @param point {@link MeteringPoint} instance for which we want to serial number.
	 * @return serial number of the meter associated to the specified metering point.
	 */
	public String getMeterSerialNumber(final MeteringPoint point) {
		if (point == null) {
			throw new IllegalArgumentException("MeteringPoint object is null.");
		}
		// Returns the meter device id unchanged. A null point, or an id that is null, empty or
		// whitespace only, throws IllegalArgumentException.
		final String id = point.getMeterDeviceId();
		if (StringUtils.isBlank(id)) {
			throw new IllegalArgumentException("MeteringPoints needs to have valid MeterDeviceId set.");
		} else {
			return id;
		}
	}

	/**
	 * Save the attachment information in database.
	 *
	 * @param attachment {@link MetaDataAttachment} instance to persist.
	 * @throws PersistencyException
	 */
	public void saveAttachmentInDatabase(final MetaDataAttachment attachment) throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			MetaDataAttachmentDao.INSTANCE.save(conn, attachment);
		} catch (final SQLException e) {
			throw new PersistencyException(e, EnumPersistencyErr.INIT_DB_ERROR);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	/**
	 * Save all the attachment information in database.
	 *
	 * @param attachmentList {@link List} of {@link MetaDataAttachment} instance to persist.
	 * @throws PersistencyException
	 */
	public void saveAttachmentListInDatabase(final List<MetaDataAttachment> attachmentList)
			throws PersistencyException {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			// All attachments share one connection. If a save throws, the loop stops and the
			// finally block still commits and closes, so records saved before the failure are
			// kept.
			for (final MetaDataAttachment attachment : attachmentList) {
				MetaDataAttachmentDao.INSTANCE.save(conn, attachment);
			}
		} catch (final SQLException e) {
			throw new PersistencyException(e, EnumPersistencyErr.INIT_DB_ERROR);
		} finally {
			DbUtils.commitAndCloseQuietly(conn);
		}
	}

	/**
	 * Write the data into a new file.
	 *
	 * @param rawData Data to write in the file.
	 * @param attachment metadata attachment for which to write the data file.
	 * @throws IOException
	 */
	public void writeFileContent(final byte[] rawData, final MetaDataAttachment attachment) throws IOException {
		// The attachment must already carry a file, as set by createAttachment or
		// addAttachmentFile. Any earlier content is replaced. The bytes are written before the
		// database save, so a failed save leaves the file on disk and surfaces as an IOException
		// wrapping the PersistencyException.
		try (FileOutputStream fileOutputStream = new FileOutputStream(attachment.getAttachmentFile())) {
			fileOutputStream.write(rawData);
		}
		try {
			INSTANCE.saveAttachmentInDatabase(attachment);
		} catch (final PersistencyException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Create a new attachment and its storage file.
	 *
	 * @return the created attachment.
	 */
	public MetaDataAttachment createAttachment(final String reference, final String storageId, final String fileNameValue,
			final String deviceDescription, final EnumMetaDataAttachmentType type) {
		final MetaDataAttachment attachment = new MetaDataAttachment();
		attachment.setReference(reference);
		attachment.setType(type);
		// Type and storage id must be set before setName, because the name is built from both.
		setStorageId(storageId, attachment);
		setName(fileNameValue, attachment);
		if (StringUtils.isNotBlank(deviceDescription)) {
			attachment.setDescription(deviceDescription);
		}

		// Bytes from which the UUID of non-GPX attachments is derived
		final HexString bytes = new HexString(new byte[0]);
		// Null parts add no bytes. The storage id is never null here, because setStorageId turns
		// null into an empty string.
		bytes.append(attachment.getName() == null ? new byte[0] : attachment.getName().getBytes(UTF_8));
		bytes.append(attachment.getReference() == null ? new byte[0] : attachment.getReference().getBytes(UTF_8));
		bytes.append(attachment.getStorageId() == null ? new byte[0] : attachment.getStorageId().getBytes(UTF_8));
		// The current time makes two calls with the same name, reference and storage id yield
		// different UUIDs, unless they fall in the same millisecond.
		bytes.append(Long.toString(System.currentTimeMillis()).getBytes(UTF_8));

		final String attachmentFilePath;
		if (EnumMetaDataAttachmentType.GPS_TRACK_GPX == attachment.getType()) {
			// GPX attachments take the given file name as their UUID, so the same name always maps
			// to the same file. Other types get a name-based UUID from the bytes above and sit in
			// a subfolder named after the reference.
			attachment.setUuid(fileNameValue);
			attachmentFilePath = STORAGE_FOLDER + attachment.getUuid() + ".gpx.zip";
		} else {
			attachment.setUuid(UUID.nameUUIDFromBytes(bytes.getByteArray()).toString());
			attachmentFilePath = STORAGE_FOLDER + reference + File.separatorChar + attachment.getUuid();
		}

		final File attachmentFile = new File(attachmentFilePath);
		// A failed file creation is only logged. The attachment is still returned with its file
		// set, and nothing is saved to the database here.
		final boolean createFlag = ServicesImpl.INSTANCE.getFileUtils().createFile(attachmentFile);
		if (!createFlag == true) {
			LOG.warn("Cannot create file {}.", attachmentFilePath);
		}
		attachment.setAttachmentFile(attachmentFile);
		return attachment;
	}

	private static void setName(final String fileNameValue, final MetaDataAttachment attachment) {
		final StringBuilder attachmentNameBuilder = new StringBuilder();
		final boolean isTour = EnumMetaDataAttachmentType.GPS_TRACK_GPX == attachment.getType();
		if (isTour) {
			attachmentNameBuilder.append("Tour.");
		} else {
			attachmentNameBuilder.append("Device.");
		}
		if (StringUtils.equalsAnyIgnoreCase(attachment.getStorageId(), null, "", "0")) {
			if (isTour) {
				attachmentNameBuilder.append("tourName://");
				try {
					final Tour tour = TourServiceImpl.INSTANCE
							.getTourById(Long.parseLong(attachment.getReference()), false, false);
					attachmentNameBuilder.append(tour.getTourName());
				} catch (NumberFormatException | PersistencyException e) {
					LOG.error("Could not load Tour!", e);
				}
			} else {
				attachmentNameBuilder.append("deviceId://");
				attachmentNameBuilder.append(attachment.getReference());
			}
		} else {
			attachmentNameBuilder.append("storageId://").append(attachment.getStorageId());
		}
		attachmentNameBuilder.append(';').append(fileNameValue);
		attachment.setName(attachmentNameBuilder.toString());
	}

	private static void setStorageId(final String storageIdValue, final MetaDataAttachment attachment) {
		// Null becomes an empty string, so the storage id is never null afterwards.
		if (storageIdValue == null) {
			attachment.setStorageId("");
		} else {
			attachment.setStorageId(storageIdValue);
		}
	}

}
