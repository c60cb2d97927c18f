/*
 * Rebuilds the list of export/import entries from a flat string profile map. setProfileOwn drops
 * the current entries, probes indices from 0 up to getMaxElements(), and, for each index whose key
 * is present, gets a new entry from the subclass factory createEntity. It then fills in the
 * connection type, delay, retries, a server reference and a timer, and adds the entry. Server and
 * timer references are looked up by index in the RootEntity collections, so they resolve only
 * against what those collections hold at that moment. The support flags, which only subclasses can
 * change, decide which keys are read and which connection type is the default.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import java.util.Map;

/**
 * Object representation for IZAR FTP/SFTP exports-imports attributes.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
public abstract class AbstractFtpExportsImportsEntity extends AbstractArrayEntityImpl<AbstractFtpExportImportEntity, ITertiaryTelegram> {


    /**
     * When these flags are true, the Delay and Retries keys are mandatory and must be numeric,
     * because Integer.parseInt throws NumberFormatException on a missing (null) or non-numeric
     * value.
     */
    private boolean supportsDelay = true;
    private boolean supportsRetries = true;

    /**
     * Decides the fallback when an entry has no ConnectionType key: FTP if true, otherwise a null
     * type.
     */
    private boolean supportsConnectionTypeFtp = true;
    private boolean supportsConnectionTypeSftp = false;


    protected void setSupportsConnectionTypeFtp(boolean supportsConnectionTypeFtp) {
        this.supportsConnectionTypeFtp = supportsConnectionTypeFtp;
    }

    protected void setSupportsConnectionTypeSftp(boolean supportsConnectionTypeSftp) {
        this.supportsConnectionTypeSftp = supportsConnectionTypeSftp;
    }

    protected void setSupportsDelay(boolean supportsDelay) {
        this.supportsDelay = supportsDelay;
    }

    protected void setSupportsRetries(boolean supportsRetries) {
        this.supportsRetries = supportsRetries;
    }


    protected AbstractFtpExportsImportsEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    protected void setProfileOwn(Map<String, String> profile) {

        // Clearing first makes the profile replace the list entirely, and the entity is marked
        // dirty even when no index matches.
        clearData();
        setDirty(true);

        String key = getProfileKeyPrefix();
        // Example: with three max elements the keys "<prefix>0" to "<prefix>2" are probed; if only
        // "<prefix>1" exists, one entity with index 1 is built from keys like "<prefix>1.Delay".
        for (int i = 0, maxelements = getMaxElements(); i < maxelements; i++) {
            String localkey = key + i;
            if (profile.containsKey(localkey)) { // an entity is only created for indices present in the profile

                localkey = localkey + '.';
                AbstractFtpExportImportEntity entity = createEntity(this);

                entity.setIndex((long) i);

                String connectionTypeString = localkey + "ConnectionType";
                if (profile.containsKey(connectionTypeString)) {
                    // valueOf needs an exact enum constant name and throws
                    // IllegalArgumentException otherwise.
                    entity.setConnectionType(EnumConnectionType.valueOf(profile.get(connectionTypeString)));
                } else {
                    if (this.isSupportsConnectionTypeFtp()) {
                        entity.setConnectionType(EnumConnectionType.FTP);
                    } else {
                        entity.setConnectionType(null);
                    }
                }

                if (isSupportsDelay()) {
                    entity.setDelay(Integer.parseInt(profile.get(localkey + "Delay")));
                }
                if (isSupportsRetries()) {
                    entity.setRetries(Integer.parseInt(profile.get(localkey + "Retries")));
                }


                // The server reference is chosen by connection type, and any type other than SFTP
                // or FTP, including null, takes the last branch. A missing key leaves the server
                // unset.
                if (entity.getConnectionType() == EnumConnectionType.SFTP) {
                    String sftpServerIndex = profile.get(localkey + "SftpServer");
                    if (sftpServerIndex != null) {
                        SftpServerEntity sftpserver = ((RootEntity) getRoot()).getSftpServersEntity().findSftpServerEntityByIndex(Integer.parseInt(sftpServerIndex));
                        entity.setSftpServer(sftpserver);
                    }
                } else if (entity.getConnectionType() == EnumConnectionType.FTP) {
                    String ftpServerIndex = profile.get(localkey + "FtpServer");
                    if (ftpServerIndex != null) {
                        FtpServerEntity ftpserver = ((RootEntity) getRoot()).getFtpServersEntity().findFtpServerEntityByIndex(Integer.parseInt(ftpServerIndex));
                        entity.setFtpServer(ftpserver);
                    }
                } else {
                    String mqttServerIndex = profile.get(localkey + "SftpServer");
                    if (mqttServerIndex != null) {
                        MqttServerEntity mqttServer = ((RootEntity) getRoot()).getMqttServersEntity().findMqttServerByIndex(Integer.parseInt(mqttServerIndex));
                        entity.setMqttServer(mqttServer);
                    }
                }

                // The timer is optional and is resolved by raw index, unlike the servers.
                String schedulerIndex = profile.get(localkey + "Timer");
                if (schedulerIndex != null) {
                    SchedulingTimerEntity timer = ((RootEntity) getRoot()).getSchedulingTimersEntity().findTimerByRawIndex(Integer.parseInt(schedulerIndex));
                    entity.setTimer(timer);
                }

                // The entity is added only after all its fields are set, so a parse failure above
                // leaves the list without it.
                addSubEntity(entity);
                setDirty(true);
            }
        }
    }

    /**
     * Subclasses supply the concrete entry type; setProfileOwn passes this collection as the
     * parent.
     */
    public abstract AbstractFtpExportImportEntity createEntity(AbstractEntityImpl<ITertiaryTelegram> parent);
}
