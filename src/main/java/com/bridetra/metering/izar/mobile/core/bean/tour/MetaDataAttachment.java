package com.bridetra.metering.izar.mobile.core.bean.tour;

import java.io.File;
import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/** Represents a meta data attachment
 *
 */
@EqualsAndHashCode
@ToString
@Getter
@NoArgsConstructor
public final class MetaDataAttachment implements Serializable {

    /**
     * Keep this value fixed so that previously serialized instances can still be deserialized.
     */
    private static final long serialVersionUID = -627233496027795258L;

    /**
     * No constructor sets the id, so it stays 0 until setId is called.
     */
    @Setter
    private long                     id;
    @Setter
    private String                   reference;
    @Setter
    private String                   storageId;
    @Setter
    private EnumMetaDataAttachmentType         type;
    @Setter
    private String                   uuid;
    /**
     * This default applies to the no-argument constructor. The full constructor overwrites it with
     * whatever it is given, including null.
     */
    @Setter
    /**
     * Status of the attachment
     */
    private EnumMetaDataAttachmentStatus   status = EnumMetaDataAttachmentStatus.LOCAL;

    @Setter
    /**
     * Label of the attachment
     */
    private String                   name;

    @Setter
    /**
     * Description of the attachment
     */
    private String                   description;

    /**
     * The file is not serialized, so it is null after deserialization. Lombok also leaves
     * transient fields out of equals and hashCode.
     */
    @Setter
    /**
     * Attachment file
     */
    private transient File           attachmentFile;

    /**
     * Constructor
     *
     * @param reference
     *                the reference of the attachment
     * @param type
     *                the type of the attachment
     * @param uuid
     *                the uuid
     * @param name
     *                the label
     */
    public MetaDataAttachment(final String reference, final EnumMetaDataAttachmentType type, final String uuid, final String name) {
        this(reference, type, uuid, name, EnumMetaDataAttachmentStatus.LOCAL, null);
    }

    /**
     * Constructor
     *
     * @param reference
     *                the reference of the attachment
     * @param type
     *                the type of the attachment
     * @param uuid
     *                the uuid
     * @param name
     *                the label
     * @param status
     *                the status
     * @param description
     *                the description
     */
    public MetaDataAttachment(final String reference, final EnumMetaDataAttachmentType type, final String uuid, final String name, final EnumMetaDataAttachmentStatus status, final String description) {
        this.reference = reference;
        this.type = type;
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        // The status is stored as passed. A null status is not replaced with LOCAL here.
        this.status = status;
    }

    /**
     * Constructor
     *
     * @param reference
     *                the reference of the attachment
     * @param type
     *                the type of the attachment
     * @param uuid
     *                the uuid
     * @param name
     *                the label
     * @param status
     *                the status
     */
    public MetaDataAttachment(final String reference, final EnumMetaDataAttachmentType type, final String uuid, final String name, final EnumMetaDataAttachmentStatus status) {
        this(reference, type, uuid, name, status, null);
    }

    /**
     * Constructor
     *
     * @param reference
     *                the reference of the attachment
     * @param type
     *                the type of the attachment
     * @param uuid
     *                the uuid
     * @param name
     *                the label
     * @param description
     *                the description
     */
    public MetaDataAttachment(final String reference, final EnumMetaDataAttachmentType type, final String uuid, final String name, final String description) {
        this(reference, type, uuid, name, EnumMetaDataAttachmentStatus.LOCAL, description);
    }

}
