/*
 * Describes one FTP control import entry: it keeps optional encryption settings and fallback
 * server references, and turns its own state into a flat string map of profile keys. getProfileOwn
 * writes a key only when the parent FtpControlImportsEntity reports support for that feature and
 * the value is present. Each setter also marks the entity dirty.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Datamodel for FtpControlImport entities.
 *
 * @see AbstractFtpExportImportEntity
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public final class FtpControlImportEntity extends AbstractFtpExportImportEntity {

    /**
     * Key suffixes that getProfileOwn appends after the entry prefix, for example prefix plus
     * index plus ".Encryption".
     */
    public static final String ENCRYPTION_STRING = "Encryption";
    public static final String ENCRYPTION_KEY_STRING = "EncryptionKey";
    public static final String INIT_VECTOR_STRING = "InitVector";

    /**
     * Boxed Boolean so that null can mean "never set"; in that case no Encryption key is written.
     */
    private Boolean encryptionStatus;
    private byte[] encryptionKey;
    private byte[] initVector;
    /**
     * The fallback server references are only stored here; getProfileOwn writes no key for them.
     */
    private FtpServerEntity fallbackFtpServer;
    private SftpServerEntity fallbackSftpServer;
    private MqttServerEntity fallbackMqttServer;

    /**
     * Constructor for FtpControlImportEntity.
     *
     * @param parent the parent of this entity
     */
    public FtpControlImportEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary payload) {
        // Returns false for every payload without reading it.
        return false;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // The cast requires the parent to be a FtpControlImportsEntity; any other parent type
        // throws ClassCastException.
        final FtpControlImportsEntity parent = (FtpControlImportsEntity) super.getParent();
        final Map<String, String> ret = new HashMap<>();
        // If the parent is unsupported, the method returns an empty map.
        if (parent.isSupported()) {

            // The entry key maps to its own index; with index 3, the key ends in "3" and maps to
            // "3". Later keys add ".Delay", ".Retries" and so on after it.
            String key = getProfileKeyPrefix(parent) + super.getIndex();
            ret.put(key, super.getIndex().toString());
            key += '.';

            if (parent.isSupportsDelay()) {
                ret.put(key + "Delay", Integer.toString(super.getDelay()));
            }
            if (parent.isSupportsRetries()) {
                ret.put(key + "Retries", Integer.toString(super.getRetries()));
            }

            if (super.getConnectionType() != null) {
                ret.put(key + "ConnectionType", super.getConnectionType().name());
            }

            // At most one server key is written, chosen by the connection type; for any other
            // type, or a null server, neither FtpServer nor SftpServer appears.
            if (parent.isSupportsConnectionTypeFtp() && super.getConnectionType() == EnumConnectionType.FTP
                    && super.getFtpServer() != null) {
                ret.put(key + "FtpServer", super.getFtpServer().getIndex().toString());
            } else if (parent.isSupportsConnectionTypeSftp() && super.getConnectionType() == EnumConnectionType.SFTP
                    && super.getSftpServer() != null) {
                ret.put(key + "SftpServer", super.getSftpServer().getIndex().toString());
            }

            if (super.getTimer() != null) {
                ret.put(key + "Timer", super.getTimer().getIndex().toString());
            }
            if (parent.isSupportsEncryption()) {
                if (this.encryptionStatus != null) {
                    ret.put(key + ENCRYPTION_STRING, getEncryptionStatus().toString());
                }
                if (this.encryptionKey != null) {
                    // The key and init vector bytes are written in their HexString text form.
                    ret.put(key + ENCRYPTION_KEY_STRING, new HexString(getEncryptionKey()).toString());
                }
                if (this.initVector != null) {
                    ret.put(key + INIT_VECTOR_STRING, new HexString(getInitVector()).toString());
                }
            }
        }
        return ret;
    }

    /**
     * Optional: encryption key.
     *
     * @param encryptionKey as byte[]
     */
    public void setEncryptionKey(final byte[] encryptionKey) {
        // Stores a copy so later changes to the caller's array don't alter this entity; a null
        // argument throws NullPointerException, so this setter can't clear the key.
        this.encryptionKey = encryptionKey.clone();
        // The dirty flag records that the entity changed after it was built.
        super.setDirty(true);
    }

    /**
     * Optional: init vector.
     *
     * @param initVector as byte[]
     */
    public final void setInitVector(final byte[] initVector) {
        this.initVector = initVector.clone();
        super.setDirty(true);
    }

    /**
     * Optional: encryption status: true or false.
     *
     * @param encryptionStatus as boolean
     */
    public void setEncryptionStatus(final boolean encryptionStatus) {
        // The parameter is a primitive boolean, so once a status is set it can't go back to null
        // through this setter.
        this.encryptionStatus = encryptionStatus;
        super.setDirty(true);
    }

    /**
     * Optional: set the reference to the fallback ftp entity.
     *
     * @param ftpserver as {@link FtpServerEntity}
     */
    public void setFallbackFtpServer(final FtpServerEntity ftpserver) {
        this.fallbackFtpServer = ftpserver;
        super.setDirty(true);
    }

    /**
     * Optional: set the reference to the fallback sftp entity.
     *
     * @param sftpserver as {@link SftpServerEntity}
     */
    public void setFallbackSftpServer(final SftpServerEntity sftpserver) {
        this.fallbackSftpServer = sftpserver;
        super.setDirty(true);
    }

    /**
     * Optional: set the reference to the fallback Mqtt entity.
     *
     * @param mqttserver as {@link MqttServerEntity}
     */
    public void setFallbackMqttServer(final MqttServerEntity mqttserver) {
        this.fallbackMqttServer = mqttserver;
        super.setDirty(true);
    }
}
