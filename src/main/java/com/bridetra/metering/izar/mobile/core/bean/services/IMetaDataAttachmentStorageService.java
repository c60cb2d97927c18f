package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Stores attachments as files named after the attachment. Each attachment is tied to a metering
 * point, an action or a tour.
 */
public interface IMetaDataAttachmentStorageService {

    /**
     * Creates a new MetaDataAttachment with the given name and type, saves its binary
     * data into a file named with name and assigns it the given parent.
     *
     * @param parent the parent of the attachment
     * @param name the name of the attachment as well as the file the attachment data is stored under
     * @param data the binary data of the attachment
     * @return the saved MetaDataAttachment
     */
    MetaDataAttachment createAndSaveAttachment(MeteringPoint parent, String name, String description, EnumMetaDataAttachmentType type, byte[] data) throws IOException;

    /**
     * Same as the metering point variant, with the attachment assigned to a MeteringPointAction.
     */
    MetaDataAttachment createAndSaveAttachment(MeteringPointAction parent, String name, String description, EnumMetaDataAttachmentType type, byte[] data) throws IOException;

    /**
     * Creates a new MetaDataAttachment with the given name and type, saves its binary
     * data into a file named with name and assigns it the given Tour.
     *
     * @return the saved MetaDataAttachment
     */
    MetaDataAttachment createAndSaveTourAttachment(Tour parent, String name, String description, EnumMetaDataAttachmentType type, byte[] data) throws IOException;

    /**
     * Variant that takes its content from an existing File instead of a byte array.
     */
    MetaDataAttachment createAndSaveAttachment(MeteringPoint parent, String name, String description, EnumMetaDataAttachmentType type, File file) throws IOException;

    /**
     * Gets an attachment for the given MeteringPointAction.
     */
    MetaDataAttachment getAttachments(MeteringPointAction parent) throws PersistencyException;

    /**
     * The varargs limit the result to the listed attachment types.
     */
    List<MetaDataAttachment> getAttachments(MeteringPoint parent, EnumMetaDataAttachmentType... type) throws PersistencyException;

    /**
     * Tour lookup with the same varargs type filter.
     */
    List<MetaDataAttachment> getAttachments(Tour parent, EnumMetaDataAttachmentType... type) throws PersistencyException;

    /**
     * Separate lookup for attachments saved through createAndSaveTourAttachment. Its difference
     * from getAttachments(Tour, ...) is up to the implementation.
     */
    List<MetaDataAttachment> getTourAttachments(Tour tour, EnumMetaDataAttachmentType... type) throws PersistencyException;

    /**
     * Deletes all attachments of a certain type for the given {@link MeteringPointAction}.
     * @param actionid the id of the MeteringPointAction for which the attachments must be deleted
     * @param type the type of the attachment that must be deleted
     */
    void deleteAttachment(String actionid, EnumMetaDataAttachmentType type) throws PersistencyException;

    /**
     * Deletes all attachments of all types for the given {@link MeteringPointAction}.
     * @param actionid the id of the MeteringPointAction for which the attachments must be deleted
     */
    void deleteAllAttachments(String actionid) throws PersistencyException;

    /**
     * Cleans up the stored attachments.
     */
    int cleanupAttachments();

    /**
     * Returns an information object for each attachment
     *
     * @param attachmentIds the ids of the attachments to get
     * @return a list of meta data attachment or an empty list, but never null
     */
    List<MetaDataAttachment> getAttachments(List<String> attachmentIds) throws PersistencyException;

    /**
     * Reads the stored binary content of the attachment. Failures are reported as IOException.
     */
    byte[] getRawData(MetaDataAttachment attachment) throws IOException;

    /**
     * Updates the process state of a list of given {@link MetaDataAttachment} entries.
     *
     * @param attachments the attachments whose process states must be updated
     * @param processState the new process state
     */
    void updateStatus(List<MetaDataAttachment> attachments, EnumMetaDataAttachmentStatus processState) throws PersistencyException;

}
