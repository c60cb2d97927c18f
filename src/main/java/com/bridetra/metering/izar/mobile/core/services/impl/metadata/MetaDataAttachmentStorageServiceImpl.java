/*
 * Stores and retrieves metadata attachments, each kept as a file on disk plus a database row that
 * ties it to a reference string: a meter serial number, a tour id rendered as text, or an action's
 * job UUID. Each operation opens its own connection from DatabaseManager, runs
 * MetaDataAttachmentDao queries, and passes the loaded rows through the helper's addAttachmentFile
 * before returning them. Creation builds the attachment through the helper, writes or copies the
 * content first and inserts the row second. Deletion reads rows before removing them so their
 * files can still be located, while cleanupAttachments works the other way round, dropping rows
 * whose files are gone.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.metadata;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.IMetaDataAttachmentStorageService;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.MetaDataAttachmentDao;

import izar.apache.commons.dbutils.DbUtils;
import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of IMetaDataAttachmentStorageService.
 */
public final class MetaDataAttachmentStorageServiceImpl implements IMetaDataAttachmentStorageService {

    private static final Logger LOG = LoggerFactory.getLogger(MetaDataAttachmentStorageServiceImpl.class);

    /**
     * Constant for the singleton instance of MetaDataAttachmentStorageServiceImpl.
     */
    public static final MetaDataAttachmentStorageServiceImpl INSTANCE = new MetaDataAttachmentStorageServiceImpl();

    /**
     * Private so that INSTANCE is the only instance; the class keeps no per-instance state, so all
     * callers share it.
     */
    private MetaDataAttachmentStorageServiceImpl() {
    }

    @Override
    public List<MetaDataAttachment> getAttachments(MeteringPoint meteringPoint,
            EnumMetaDataAttachmentType... attachmentFilter) throws PersistencyException {
        // The meter serial number derived by the helper is the reference under which attachments
        // of this metering point are stored, matching what createAndSaveAttachment(MeteringPoint,
        // ...) writes.
        final String searchSerialNumber = MetaDataAttachementStorageServiceHelper.INSTANCE
                .getMeterSerialNumber(meteringPoint);

        // The connection is closed by try-with-resources; any SQLException from opening or
        // querying is rethrown as a PersistencyException with SQL_ERR_SELECT.
        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            final List<MetaDataAttachment> attachments = MetaDataAttachmentDao.INSTANCE.findByReference(conn,
                    searchSerialNumber, attachmentFilter);
            return MetaDataAttachementStorageServiceHelper.INSTANCE.addAttachmentFile(attachments);
        } catch (SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
    }

    @Override
    public List<MetaDataAttachment> getAttachments(Tour tour, EnumMetaDataAttachmentType... attachmentFilter)
            throws PersistencyException {
        final long tourId = tour.getId();

        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            final List<MetaDataAttachment> attachments = new ArrayList<>();
            // Two queries are combined: rows linked through the tour id column, then rows whose
            // reference is the tour id as text (tour id 42 gives reference "42", as
            // createAndSaveTourAttachment stores it). The results are appended without removing
            // entries that both queries return.
            attachments.addAll(MetaDataAttachmentDao.INSTANCE.findByTour(conn, tourId, attachmentFilter));
            attachments.addAll(MetaDataAttachmentDao.INSTANCE.findByReference(conn, Long.toString(tour.getId()),
                    attachmentFilter));
            return MetaDataAttachementStorageServiceHelper.INSTANCE.addAttachmentFile(attachments);
        } catch (SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
    }

    @Override
    public List<MetaDataAttachment> getAttachments(final List<String> uuidList) throws PersistencyException {
        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            // Looks up rows by their UUIDs; the helper then attaches the file information before
            // the list is returned.
            final List<MetaDataAttachment> attachments = MetaDataAttachmentDao.INSTANCE.findByUuidList(conn, uuidList);
            return MetaDataAttachementStorageServiceHelper.INSTANCE.addAttachmentFile(attachments);
        } catch (SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
    }

    @Override
    public byte[] getRawData(MetaDataAttachment attachment) throws IOException {
        final File attachmentFile = attachment.getAttachmentFile();
        // Each check throws FileNotFoundException with its own message: a null file, a missing
        // path or a directory, and an unreadable file are kept apart in the message text.
        if (attachmentFile == null) {
            throw new FileNotFoundException("File is null");
        }
        if (!attachmentFile.exists() || !attachmentFile.isFile()) {
            throw new FileNotFoundException(attachmentFile.getAbsolutePath());
        }
        if (!attachmentFile.canRead()) {
            throw new FileNotFoundException("File exists, but is not readable: " + attachmentFile.getAbsolutePath());
        }
        // The whole file is read into one array, so memory use grows with the attachment size.
        return FileUtils.readFileToByteArray(attachmentFile);
    }

    @Override
    public MetaDataAttachment createAndSaveAttachment(final MeteringPoint meteringPoint, final String fileName,
            final String description, final EnumMetaDataAttachmentType type,
            final byte[] data) throws IOException {
        // The same serial-number reference is used by getAttachments(MeteringPoint), so an
        // attachment saved here is found there.
        final String serialNumber = MetaDataAttachementStorageServiceHelper.INSTANCE.getMeterSerialNumber(meteringPoint);
        final MetaDataAttachment attachment = MetaDataAttachementStorageServiceHelper.INSTANCE.createAttachment(
                serialNumber, meteringPoint.getMeterStorageId(), fileName, description, type);
        // Content is written before the row is inserted; a PersistencyException from the insert is
        // wrapped in an IOException so the method keeps its single declared exception type.
        MetaDataAttachementStorageServiceHelper.INSTANCE.writeFileContent(data, attachment);

        try {
            MetaDataAttachementStorageServiceHelper.INSTANCE.saveAttachmentInDatabase(attachment);
        } catch (PersistencyException e) {
            throw new IOException(e);
        }
        return attachment;
    }

    @Override
    public MetaDataAttachment createAndSaveAttachment(final MeteringPoint meteringPoint,
            final String fileName, final String description,
            final EnumMetaDataAttachmentType type, final File externalFile) throws IOException {
        final String serialNumber = MetaDataAttachementStorageServiceHelper.INSTANCE.getMeterSerialNumber(meteringPoint);
        final MetaDataAttachment attachment = MetaDataAttachementStorageServiceHelper.INSTANCE.createAttachment(
                serialNumber, meteringPoint.getMeterStorageId(), fileName, description, type);

        // The source is opened read-only and the destination file from the new attachment in
        // read-write mode; all four resources are closed in reverse order even if the copy fails.
        try (final RandomAccessFile externalRaf = new RandomAccessFile(externalFile, "r");
                final RandomAccessFile destRaf = new RandomAccessFile(attachment.getAttachmentFile(), "rw");
                final FileChannel source = externalRaf.getChannel();
                final FileChannel destination = destRaf.getChannel();) {
            // Copies from position 0 for the source's current size by channel transfer, without
            // going through a byte array in memory.
            source.transferTo(0, source.size(), destination);
        }
        try {
            // The row is inserted only after the copy block completes; an IOException from the
            // copy leaves the method before any database write.
            MetaDataAttachementStorageServiceHelper.INSTANCE.saveAttachmentInDatabase(attachment);
        } catch (PersistencyException e) {
            throw new IOException(e);
        }
        return attachment;
    }

    @Override
    public int cleanupAttachments() {
        // If reading fails the error is only logged and this list stays empty, so no rows are
        // deleted and the method returns 0.
        final List<MetaDataAttachment> attachments = new ArrayList<>(10);
        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            attachments.addAll(MetaDataAttachmentDao.INSTANCE.findAll(conn));
        } catch (PersistencyException | SQLException e) {
            LOG.error("Could not read meta data attachments from database", e);
        }

        final List<MetaDataAttachment> orphanedAttachmens = new ArrayList<>(10);
        for (MetaDataAttachment attachment : attachments) {
            // A row counts as orphaned when its path does not exist or exists but is not a regular
            // file, for example a directory of the same name.
            final File file = new File(MetaDataAttachementStorageServiceHelper.INSTANCE.getFilePath(attachment));
            if (!file.exists()) {
                LOG.info("Meta data file does no longer exist: {}", file.getAbsolutePath());
                orphanedAttachmens.add(attachment);
            } else if (!file.isFile()) {
                LOG.info("Meta data file is not a file: {}", file.getAbsolutePath());
                orphanedAttachmens.add(attachment);
            }
        }

        int deletionCounter = 0;
        Connection conn = null;
        // All deletions share one connection. If the third of five deletions fails, the loop stops
        // with the counter at 2, and the finally block still commits and closes, so those two
        // deletions stay and 2 is returned.
        try {
            conn = DatabaseManager.INSTANCE.getConnection();
            for (MetaDataAttachment orphanedAttachmen : orphanedAttachmens) {
                MetaDataAttachmentDao.INSTANCE.delete(conn, orphanedAttachmen);
                deletionCounter++;
            }
        } catch (SQLException | PersistencyException e) {
            LOG.error("Error on deleting meta data items", e);
        } finally {
            // The summary is logged in finally, so it reports the count even when an exception
            // ended the loop early.
            DbUtils.commitAndCloseQuietly(conn);

            if (deletionCounter > 0) {
                LOG.info("Deleted {} orphaned meta data attachments from database", deletionCounter);
            } else {
                LOG.info("No orphaned meta data found to delete");
            }
        }

        return deletionCounter;
    }

    @Override
    public void updateStatus(List<MetaDataAttachment> attachmentList, EnumMetaDataAttachmentStatus newStatus)
            throws PersistencyException {
        // check input parameters
        if ((attachmentList == null) || (attachmentList.isEmpty()) || (newStatus == null)) {
            // Bad input is only logged; the method returns without throwing and nothing is saved.
            LOG.error("Wrong input");
            return;
        }

        // create attachment, which have not record in database
        for (MetaDataAttachment attachment : attachmentList) {
            MetaDataAttachment searchResult = null;
            // Each attachment gets its own connection and lookup by primary key. On an
            // SQLException the method throws before the save below, but entries handled earlier
            // already carry the new status in memory.
            try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
                searchResult = MetaDataAttachmentDao.INSTANCE.findByPrimaryKey(conn, attachment.getId());
            } catch (SQLException e) {
                LOG.error("Could not search for attachment {}", attachment);
                throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
            }

            // set status
            if (searchResult == null) {
                // An id of 0 is set when no row exists with that id, so that the save step handles
                // this attachment as one without a database record.
                attachment.setId(0);
            }
            attachment.setStatus(newStatus);
        }

        // write attachment into database
        MetaDataAttachementStorageServiceHelper.INSTANCE.saveAttachmentListInDatabase(attachmentList);
    }

    @Override
    public MetaDataAttachment createAndSaveAttachment(MeteringPointAction action, String fileName,
            String description, EnumMetaDataAttachmentType type, byte[] data) throws IOException {
        // For actions the job UUID is the reference and the storage id is an empty string;
        // getAttachments(MeteringPointAction) searches by the same UUID.
        final MetaDataAttachment attachment = MetaDataAttachementStorageServiceHelper.INSTANCE.createAttachment(
                action.getJobUuid(), "", fileName, description, type);
        MetaDataAttachementStorageServiceHelper.INSTANCE.writeFileContent(data, attachment);

        try {
            MetaDataAttachementStorageServiceHelper.INSTANCE.saveAttachmentInDatabase(attachment);
        } catch (PersistencyException e) {
            throw new IOException(e);
        }
        return attachment;
    }

    @Override
    public MetaDataAttachment getAttachments(MeteringPointAction meteringPointAction) throws PersistencyException {
        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            // The lookup has no type filter, so every attachment type under this job UUID is
            // considered.
            List<MetaDataAttachment> attachments = MetaDataAttachmentDao.INSTANCE.findByReference(conn,
                    meteringPointAction.getJobUuid());

            attachments = MetaDataAttachementStorageServiceHelper.INSTANCE.addAttachmentFile(attachments);

            // only the first attachment is returned
            if (!attachments.isEmpty()) {
                // Only the first entry is returned, in whatever order the query produced; others
                // under the same UUID are ignored.
                return attachments.get(0);
            } else {
                return null;
            }
        } catch (SQLException e) {
            // An SQL error is logged and null is returned, so callers get null both when nothing
            // is stored and when the lookup failed.
            LOG.error("Cannot load attachment for action={}.", meteringPointAction, e);
        }

        return null;
    }

    @Override
    public MetaDataAttachment createAndSaveTourAttachment(Tour tour, final String fileName,
            final String description, final EnumMetaDataAttachmentType type, final byte[] data) throws IOException {
        // The reference is the tour's numeric id as text while the second value comes from
        // getTourId; getTourAttachments and getAttachments(Tour) search by the same text
        // reference.
        final MetaDataAttachment attachment = MetaDataAttachementStorageServiceHelper.INSTANCE.createAttachment(
                Long.toString(tour.getId()), tour.getTourId(), fileName, description, type);
        // With null data no file is written, but the database row is still inserted.
        if (data != null) {
            MetaDataAttachementStorageServiceHelper.INSTANCE.writeFileContent(data, attachment);
        }

        try {
            MetaDataAttachementStorageServiceHelper.INSTANCE.saveAttachmentInDatabase(attachment);
        } catch (PersistencyException e) {
            throw new IOException(e);
        }

        return attachment;
    }

    @Override
    public List<MetaDataAttachment> getTourAttachments(Tour tour, EnumMetaDataAttachmentType... attachmentFilter)
            throws PersistencyException {
        List<MetaDataAttachment> attachments;

        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            // search only for attachments which are connected with tour
            attachments = MetaDataAttachmentDao.INSTANCE.findByReference(conn, Long.toString(tour.getId()),
                    attachmentFilter);

            attachments = MetaDataAttachementStorageServiceHelper.INSTANCE.addAttachmentFile(attachments);
        } catch (SQLException e) {
            LOG.error("Cannot load attachment for tour={}.", tour, e);
            // On an SQL error the failure is logged and an empty, unmodifiable list is returned
            // instead of throwing.
            attachments = Collections.emptyList();
        }

        return attachments;
    }

    @Override
    public void deleteAttachment(final String reference, final EnumMetaDataAttachmentType type)
            throws PersistencyException {
        final List<MetaDataAttachment> attachments = new ArrayList<>();

        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            // Rows are read before the delete so their file locations are still known after the
            // rows are gone.
            attachments.addAll(MetaDataAttachmentDao.INSTANCE.findByReference(conn, reference, type));

            MetaDataAttachmentDao.INSTANCE.deleteByReferenceAndType(conn, reference, type);

            // The commit is explicit; if it is not reached, the SQLException is logged and the
            // method continues.
            DbUtils.commitAndCloseQuietly(conn);
        } catch (SQLException e) {
            LOG.error("Cannot delete reference={}, type={}.", reference, type, e);
        }

        // The returned list is not kept; the loop below reads getAttachmentFile from the entries
        // already in attachments.
        MetaDataAttachementStorageServiceHelper.INSTANCE.addAttachmentFile(attachments);

        for (MetaDataAttachment metaDataAttachment : attachments) {
            // Files are deleted after the database step, for whatever rows were read, including
            // when that step failed after the lookup; deleteQuietly reports no error for files
            // that cannot be removed.
            FileUtils.deleteQuietly(metaDataAttachment.getAttachmentFile());
        }
    }

    @Override
    public void deleteAllAttachments(final String reference) throws PersistencyException {
        final List<MetaDataAttachment> attachments = new ArrayList<>();

        try (final Connection conn = DatabaseManager.INSTANCE.getConnection()) {
            // Every type under the reference is fetched, and each entry triggers a delete by
            // reference and its own type, so several entries of one type repeat the same delete.
            attachments.addAll(MetaDataAttachmentDao.INSTANCE.findByReference(conn, reference));
            MetaDataAttachementStorageServiceHelper.INSTANCE.addAttachmentFile(attachments);

            for (MetaDataAttachment metaDataAttachment : attachments) {
                MetaDataAttachmentDao.INSTANCE.deleteByReferenceAndType(conn, reference,
                        metaDataAttachment.getType());
                // Each file is removed right after its row delete, before the commit at the end of
                // the block.
                FileUtils.deleteQuietly(metaDataAttachment.getAttachmentFile());
            }

            // Committed only after all rows and files are processed; an SQLException skips the
            // commit and is only logged, not rethrown.
            DbUtils.commitAndCloseQuietly(conn);
        } catch (SQLException e) {
            LOG.error("Cannot delete reference={}.", reference, e);
        }
    }

}
