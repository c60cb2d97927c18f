/*
 * Keeps the device's list of package exports as a parent entity whose sub-entities are the
 * individual export entries, and tracks which export features the device supports. Capability
 * flags come from a description response telegram or from the capabilities section of an XML
 * tertiary document. Entries come from a list response telegram, from the XML device configuration
 * or from a saved profile, and each entry resolves its timer, servers and sources by index through
 * the root entity. When dirty, the entity sends a clear telegram followed by one set telegram that
 * carries every entry. One 16-byte encryption key is shared by all entries; it is generated on
 * demand, stored in the profile as Base64 and sent with each entry.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFtpPackageType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport.FtpPackageExportsClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport.FtpPackageExportsDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport.FtpPackageExportsDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport.FtpPackageExportsGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport.FtpPackageExportsResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport.FtpPackageExportsSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataExports;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataExportsCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataExport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportImportConnector;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportImportConnectors;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportTypes;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportVersions;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entity that implements a FTP Package Export configuration.
 */
@EqualsAndHashCode(callSuper = true)
public class FtpPackageExportsEntity extends AbstractFtpExportsImportsEntity {

    /**
     * Used only to report a profile index that has no matching sub-entity.
     */
    private static final Logger LOG = LoggerFactory.getLogger(FtpPackageExportsEntity.class);

    /**
     * One generator is shared by every instance and used only to create encryption keys.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Appended to the profile key prefix to form the key under which the Base64 encryption key is
     * saved and read back.
     */
    protected static final String encryptionKeyString = "EncryptionKey";
    
    /**
     * Starts true; only a description response telegram can turn it off, because setCapabilities
     * only ever sets it to true.
     */
    private boolean supportsDiagnosticDatapackage = true;

    /**
     * Starts true; a description response or the fallback connector value in the XML capabilities
     * can turn it off.
     */
    private boolean supportsFallbackIndex = true;
    
    /**
     * Starts true and, like the diagnostic flag, can only be cleared by a description response
     * telegram.
     */
    private boolean supportsmeterdatapackage = true;

    /**
     * Starts false; a description response carrying a value or a compression element in the XML
     * capabilities enables it.
     */
    private boolean supportsCompression = false;

    /**
     * Starts false; when true, every entry sent carries the shared key, and entries read from a
     * list response pick up their encryption status.
     */
    private boolean supportsEncryption = false;

    /**
     * Set only from the DmExportType.ELP value in the XML capabilities; the telegram path leaves
     * it unchanged.
     */
    private boolean supportsElp = false; 

    /**
     * List of versions as defined in <Version>1.0</Version>
     */
    private final List<String> supportedExportVersions;

    /** 
     * encryption key for the export of the package 
     */
    private byte[] encryptionKey;

    
    /**
     * Instantiates a new ftp package exports entity.
     *
     * @param parent the parent
     */
    protected FtpPackageExportsEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);

        // Starts empty; setCapabilities appends each version string it finds.
        supportedExportVersions = new ArrayList<String>();

        // Four telegram features are registered. The description query gets the flag value false,
        // while the get, clear and set list operations all get the value true.
        final FtpPackageExportsDescGetTelegram get = new FtpPackageExportsDescGetTelegram();
        addFeature(new EntityFeature(get, false));

        final FtpPackageExportsGetTelegram getlist = new FtpPackageExportsGetTelegram();
        addFeature(new EntityFeature(getlist, true));
        
         final FtpPackageExportsClearTelegram clearlist = new FtpPackageExportsClearTelegram();
         addFeature(new EntityFeature(clearlist, true));
        
        final FtpPackageExportsSetTelegram setList = new FtpPackageExportsSetTelegram();
        addFeature(new EntityFeature(setList, true));
    }

    /* Package Export Configuration */
    /**
     * Get the supportsDiagnosticDatapackage.
     * 
     * @return Returns the supportsDiagnosticDatapackage.
     */
    public boolean isSupportsDiagnosticDatapackage() {
        return supportsDiagnosticDatapackage;
    }
   
    /**
     * Get the getSupportsFallbackIndex.
     * 
     * @return Returns the getSupportsFallbackIndex.
     */
    public boolean isSupportsFallbackIndex() {
    	return supportsFallbackIndex;
    }

    /**
     * Get the supportsmeterdatapackage.
     * 
     * @return Returns the supportsmeterdatapackage.
     */
    public boolean isSupportsmeterdatapackage() {
        return supportsmeterdatapackage;
    }

    /**
     * Get the supportsCompression.
     * 
     * @return Returns the supportsCompression.
     */
    public boolean isSupportsCompression() {
        return supportsCompression;
    }

    /**
     * Get the supportsEncryption.
     * 
     * @return Returns the supportsEncryption.
     */
    public boolean isSupportsEncryption() {
        return supportsEncryption;
    }
    
    /**
     * Get the supportsELP.
     * 
     * @return Returns if ELP is supported.
     */
    public boolean isSupportsElp() {
    	return supportsElp;
    }

    /**
     * Get the supportedExportVersions.
     * 
     * @return Returns the supportedExportVersions.
     */
    public List<String> getSupportedExportVersions() {
        // Returns the backing list itself, so callers see versions added later and any change they
        // make alters this entity.
        return supportedExportVersions;
    }

    /**
     * Get the encryptionKey.
     * 
     * @return Returns the encryptionKey.
     */
    public byte[] getEncryptionKey() {
       // Returns the stored array reference, so changing the returned bytes changes the key held
       // here.
       return encryptionKey;
    }


    @Override
    protected List<ITertiaryTelegram> getOwnMessageSet() {
        // Returns an empty list when the entity is not dirty, so nothing is sent for an unchanged
        // configuration.
        final List<ITertiaryTelegram> ret = new ArrayList<ITertiaryTelegram>();

        if (isDirty()) {

            final FtpPackageExportsSetTelegram exportstelegram = new FtpPackageExportsSetTelegram();

            // Every sub-entity must be a FtpPackageExportEntity; any other type makes the cast
            // throw ClassCastException.
            for (final IEntity<ITertiaryTelegram> entity : getSubEntities()) {

                final FtpPackageExportEntity nextexport = (FtpPackageExportEntity) entity;

                // The returned value is the entry's slot in the telegram, counted from 0 in loop
                // order. It is separate from the device index written next. For example, the first
                // sub-entity takes slot 0 but can carry index 3.
                final Integer exportindex = exportstelegram.addFtpPackageExport();

                exportstelegram.setIndex(exportindex, nextexport.getIndex().intValue());

                // Only one server field exists for the primary connection. FTP and SFTP both write
                // into it, and the connection type sent alongside tells them apart. An entry has
                // one connection type, so at most one of these two blocks runs.
                if (isSupportsConnectionTypeFtp() && nextexport.getConnectionType() == EnumConnectionType.FTP
								&& nextexport.getFtpServer() != null) {
                	exportstelegram.setFtpIndex(exportindex, nextexport.getFtpServer().getIndex().intValue());
                    final CONNECTION_TYPE connectionType = new CONNECTION_TYPE();
                    connectionType.setValue(CONNECTION_TYPE.EnumType.ftp);
					exportstelegram.setConnectionType(exportindex, connectionType);
                }
                if (isSupportsConnectionTypeSftp() && nextexport.getConnectionType() == EnumConnectionType.SFTP
								&& nextexport.getSftpServer() != null) {
                	exportstelegram.setFtpIndex(exportindex, nextexport.getSftpServer().getIndex().intValue());
                    final CONNECTION_TYPE connectionType = new CONNECTION_TYPE();
                    connectionType.setValue(CONNECTION_TYPE.EnumType.sftp);
					exportstelegram.setConnectionType(exportindex, connectionType);
                }
                // The fallback also uses one shared field for FTP and SFTP, chosen by the entry's
                // connection type and whether that type is supported.
                if (isSupportsConnectionTypeFtp() && nextexport.getConnectionType() == EnumConnectionType.FTP
								&& nextexport.getFallbackFtp() != null) {
                    exportstelegram.setFtpFallbackIndex(exportindex, nextexport.getFallbackFtp().getIndex().intValue());
                }
                if (isSupportsConnectionTypeSftp() && nextexport.getConnectionType() == EnumConnectionType.SFTP
								&& nextexport.getFallbackSftp() != null) {
                    exportstelegram.setFtpFallbackIndex(exportindex, nextexport.getFallbackSftp().getIndex().intValue());
                }

                // The timer is optional; an entry without one is sent with no timer index.
                if (nextexport.getTimer() != null) {
                    exportstelegram.setTimerIndex(exportindex, nextexport.getTimer().getIndex().intValue());
                }

                // When delay or retries are supported, every entry must hold a value, since the
                // value is unboxed with intValue().
                if (isSupportsDelay()) {
                    exportstelegram.setDelay(exportindex, nextexport.getDelay().intValue());
                }
                if (isSupportsRetries()) {
                    exportstelegram.setRetries(exportindex, nextexport.getRetries().intValue());
                }

                // Sends the raw package type value held by the enum constant.
                if (nextexport.getPackageType() != null) {
                    exportstelegram.setPackageTyp(exportindex, nextexport.getPackageType().getPackageType());
                }

                // Support for data sources is decided by the root's data sources entity, not by a
                // flag kept here.
                if (isSupportsDataSources()) {
                    final DataSourceEntity dataSource = nextexport.getDataSource();
                    if (dataSource != null) {
                        exportstelegram.setDataSourceIndex(exportindex, dataSource.getIndex().intValue());
                    }
                }
                // A status is sent only when the device supports the feature and the entry has a
                // value. Otherwise the field is left out of the telegram.
                if (this.supportsCompression && nextexport.getCompressionStatus() != null) {
                    exportstelegram.setCompressionStatus(exportindex, nextexport.getCompressionStatus());
                }
                if (this.supportsEncryption && nextexport.getEncryptionStatus() != null) {
                    exportstelegram.setEncryptionStatus(exportindex, nextexport.getEncryptionStatus());
                }
                // When encryption is supported, every entry gets the same shared key. The first
                // entry creates the key if none exists yet. The key is kept in the field, so the
                // next profile save stores it and the next message set reuses it.
                if (isSupportsEncryption()) {
                    if (this.encryptionKey == null) {
                        /* generate a new key */
                        this.encryptionKey = generateEncryptionKey();
                        exportstelegram.setEncryptionKey(exportindex, this.encryptionKey);
                    } else {
                        exportstelegram.setEncryptionKey(exportindex, this.encryptionKey);
                    }   
                }
            }

            // The clear telegram comes first so the device empties its list before the set
            // telegram writes the new one. A dirty entity with no sub-entities therefore sends a
            // clear and an empty set.
            ret.add(new FtpPackageExportsClearTelegram());
            ret.add(exportstelegram);
        }

        return ret;
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        // Stores only the shared key, under prefix + "EncryptionKey". The map is empty unless the
        // entity is supported, encryption is supported and a key exists.
        final Map<String, String> ret = new HashMap<String, String>();

        if (isSupported() && this.supportsEncryption && this.encryptionKey != null) {
            // Set encryption key here
            String encryptionKeyBase64 = Base64
                .encode(this.encryptionKey);
            ret.put(getProfileKeyPrefix() + encryptionKeyString, encryptionKeyBase64);
        }

        return ret;
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        // The superclass runs first. The loop below then only updates sub-entities that already
        // exist and logs an error for any saved index without one.
        super.setProfileOwn(profile);

        final String key = getProfileKeyPrefix();
        final int maxelements = getMaxElements();

        // A saved key replaces the current key. When the profile has no key, the current key is
        // kept.
        String encryptionKeyBase64 = profile.get(key + encryptionKeyString);
        if (encryptionKeyBase64 != null) {
            this.encryptionKey = Base64
                .decode(encryptionKeyBase64);
        }

        // Indexes are probed from 0 up to getMaxElements() - 1, so saved entries at or above that
        // limit are ignored. With prefix P and i = 2, the presence key is P2 and the field keys
        // look like P2.PackageType.
        for (int i = 0; i < maxelements; i++) {
            String localkey = key + i;

            if (profile.containsKey(localkey)) {
                localkey += '.';

                // search for entity with specified index...
                FtpPackageExportEntity entity = null;
                // Finds the sub-entity by its device index, not by its position in the list.
                for (final IEntity<ITertiaryTelegram> item : getSubEntities()) {

                    final FtpPackageExportEntity localitem = (FtpPackageExportEntity) item;
                    if (localitem.getIndex().intValue() == i) {
                        entity = localitem;
                        break;
                    }
                }

                if (entity == null) {
                    LOG.error("No entity found for index {}", i);
                } else {

                    entity.setIndex((long) i);

                    // The fallback is read only when supported. SFTP entries look it up among SFTP
                    // servers; any other connection type uses the FTP server list. A non-numeric
                    // value makes parseInt throw NumberFormatException.
                    if (isSupportsFallbackIndex()) {

                    	String fallbackstring = profile.get(localkey + "FallbackFtp");

                        if (fallbackstring != null) {
                        	int fallbackid = Integer.parseInt(fallbackstring);
                            if (entity.getConnectionType() == EnumConnectionType.SFTP) {
                                entity.setFallbackSftp(((RootEntity) getRoot()).getSftpServersEntity()
                                        .findSftpServerEntityByIndex(fallbackid));
                            } else {
                                FtpServerEntity fallbackftpserver = ((RootEntity) getRoot()).getFtpServersEntity()
                                        .findFtpServerEntityByIndex(fallbackid);
                                entity.setFallbackFtp(fallbackftpserver);
                            }
                        }
                    }

                    // The PackageType value must be the name of an EnumFtpPackageType constant,
                    // since it is passed straight to valueOf.
                    String packageTypeString = profile.get(localkey + "PackageType");
                    EnumFtpPackageType packageType = EnumFtpPackageType.valueOf(packageTypeString);
                    entity.setPackageType(packageType);

                    String dataSourceIndex = profile.get(localkey + "DataSource");
                    String eventSourceIndex = profile.get(localkey + "EventSource");

                    // A data source wins over an event source; the EventSource key is consulted
                    // only when no DataSource key is saved. An index that resolves to nothing
                    // leaves the entry unchanged.
                    if (dataSourceIndex != null) {
                        DataSourceEntity datasource = ((RootEntity) getRoot()).getDataSourcesEntity().findDataSourceByIndex(Long.valueOf(dataSourceIndex));
                        if (datasource != null) {
                            entity.setDataSource(datasource);
                        }
                    } else if (eventSourceIndex !=null) {
                        EventSourceEntity eventSource = ((RootEntity) getRoot()).getEventSourcesEntity().findEventSourceByIndex(Long.valueOf(eventSourceIndex));
                        if (eventSource != null) {
                            entity.setEventSource(eventSource);
                        }
                    }
                }
            }
        }
    }

    @Override
    public FtpPackageExportEntity addNewElement() {

        // Creates the shared key before the first new entry when encryption is supported, so the
        // entry can be sent right away with a key.
        if(this.encryptionKey == null && this.supportsEncryption) {
            this.encryptionKey = generateEncryptionKey();
        }

        final FtpPackageExportEntity entity = new FtpPackageExportEntity(this);
        addSubEntity(entity);
        // Marks the whole list dirty; the next message set rebuilds and resends every entry, not
        // just the new one.
        setDirty(true);

        return entity;
    }

    protected final boolean isSupportsDataSources() {
        // Asks the root's data sources entity, so this depends on that entity having its own
        // support state loaded.
        return ((RootEntity) getRoot()).getDataSourcesEntity().isSupported();
    }

    private static byte[] generateEncryptionKey() {
        // Makes a 16-byte (128-bit) key filled by the shared SecureRandom.
        final byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    /**
     * Set the encryptionKey
     * 
     * @param encryptionKey the encryptionKey to set.
     */
    public void setEncryptionKey(final byte[] encryptionKey) {
        // Stores a clone, so later changes to the caller's array do not affect the key; null
        // clears the key. Marks the entity dirty even when the new key equals the old one.
        this.encryptionKey = (encryptionKey == null) ? null : encryptionKey.clone(); 
        setDirty(true);
    }


    @Override
    public boolean setMessageResponse(final ITertiaryTelegram telegram) {
        // Handles two telegram types and returns false for any other, leaving state untouched.
        boolean ret;

        if (telegram instanceof FtpPackageExportsDescResponseTelegram) {

            final FtpPackageExportsDescResponseTelegram tel = (FtpPackageExportsDescResponseTelegram) telegram;
            setMaxElements(tel.getMaxItems());
            setSupportsDelay(tel.isSupportsDelay());
            setSupportsRetries(tel.isSupportsRetries());

            // SFTP is enabled only when the device supports connection type selection and SFTP.
            // FTP is assumed when selection is not supported. For example, selection false gives
            // FTP true and SFTP false; selection true with FTP false and SFTP true gives FTP false
            // and SFTP true.
            setSupportsConnectionTypeSftp(tel.isSupportConnectionTypeSelection() && tel.isSupportConnectionTypeSftp());
            setSupportsConnectionTypeFtp(tel.isSupportConnectionTypeSelection() ? tel.isSupportConnectionTypeFtp() : true);

            this.supportsFallbackIndex = tel.isSupportsFallbackIndex();
            this.supportsDiagnosticDatapackage = tel.getSupportsDiagnosticDataPackage();
            this.supportsmeterdatapackage = tel.getSupportsMeterDataPackage();  

            // Compression and encryption are overwritten only when the telegram carries a value;
            // otherwise the previous flag, false by default, is kept.
            if (tel.getSupportsCompression() != null) {
                this.supportsCompression = tel.getSupportsCompression();
            }

            if (tel.getSupportsEncryption() != null) {
                this.supportsEncryption = tel.getSupportsEncryption();
            }

            ret = true;
        } else if (telegram instanceof FtpPackageExportsResponseTelegram) {

            // Each item becomes a new sub-entity that is appended; sub-entities already present
            // are not removed here.
            final FtpPackageExportsResponseTelegram tel = (FtpPackageExportsResponseTelegram) telegram;

            for (int exportindex = 0; exportindex < tel.getFtpPackageExportCount(); exportindex++) {

                final FtpPackageExportEntity entity = new FtpPackageExportEntity(this);

                entity.setIndex((long) tel.getIndex(exportindex));

                if (tel.getConnectionType(exportindex) != null) {
                    // EnumConnectionType.getByNumber is given the ASN.1 enum's ordinal, so the two
                    // enums must agree on the position of each connection type.
                    entity.setConnectionType(EnumConnectionType.getByNumber(tel.getConnectionType(exportindex).getValue().ordinal()));
                }
                
                if (tel.getDelay(exportindex) != null) {
                    entity.setDelay(tel.getDelay(exportindex).intValue());
                }

                if (tel.getRetries(exportindex) != null) {
                    entity.setRetries(tel.getRetries(exportindex).intValue());
                }

                // An item without a package type is treated as meter data.
                if (tel.getPackageType(exportindex) != null) {
                    entity.setPackageType(EnumFtpPackageType.fromRawType(tel.getPackageType(exportindex)));
                } else {
                    entity.setPackageType(EnumFtpPackageType.METER_DATA); //default if none set!
                }

                // Add timer and servers
                final int timerindex = tel.getTimerIndex(exportindex);
                final SchedulingTimerEntity timer = ((RootEntity) getRoot()).getSchedulingTimersEntity()
                        .findTimerByRawIndex(timerindex);
                if (timer != null) {
                    entity.setTimer(timer);
                }
                // The same index means an FTP or an SFTP server depending on the connection type.
                // An entry with no connection type, or any other type, gets no primary server.
                final int ftpindex = tel.getFtpIndex(exportindex);

                if (entity.getConnectionType() == EnumConnectionType.FTP) {
                    final FtpServerEntity ftpserver = ((RootEntity) getRoot()).getFtpServersEntity()
                            .findFtpServerEntityByIndex(ftpindex);
                    if (ftpserver != null) {
	                    entity.setFtpServer(ftpserver);
                    }
                } else if (entity.getConnectionType() == EnumConnectionType.SFTP) {
                    final SftpServerEntity sftpserver = ((RootEntity) getRoot()).getSftpServersEntity()
                            .findSftpServerEntityByIndex(ftpindex);
                    if (sftpserver != null) {
                      	entity.setSftpServer(sftpserver);
                    }
                }

                // Only FTP entries look up the fallback among FTP servers. Every other connection
                // type, including none, is looked up among SFTP servers.
                final Integer fallbackindex = tel.getFtpFallbackIndex(exportindex);
                if (fallbackindex != null) {
                    if (entity.getConnectionType() == EnumConnectionType.FTP) {
                        final FtpServerEntity fallbackserver = ((RootEntity) getRoot()).getFtpServersEntity()
                                .findFtpServerEntityByIndex(fallbackindex);
                        if (fallbackserver != null) {
	                        entity.setFallbackFtp(fallbackserver);
                        }
                    } else {
                        final SftpServerEntity fallbackserver = ((RootEntity) getRoot()).getSftpServersEntity()
                                .findSftpServerEntityByIndex(fallbackindex);
                        if (fallbackserver != null) {
	                        entity.setFallbackSftp(fallbackserver);
                        }
                    }
                }
                
         
                final Integer datasourceindex = tel.getDataSourceIndex(exportindex);
                if (datasourceindex != null) {
                    final DataSourceEntity datasource = ((RootEntity) getRoot()).getDataSourcesEntity()
                            .findDataSourceByIndex((long) datasourceindex.intValue());
                    if (datasource != null) {
                        entity.setDataSource(datasource);
                    }
                }

                // Statuses are read only when the matching capability flag is already set, so the
                // description response must be processed before the list response for them to
                // apply.
                if (this.isSupportsCompression()) {
                    final Boolean compressionStatus = tel.getCompressionStatus(exportindex);
                    if (compressionStatus != null) {
                        entity.setCompressionStatus(compressionStatus);
                    }
                }

                if (this.isSupportsEncryption()) {
                    final Boolean encryptionStatus = tel.getEncryptionStatus(exportindex);
                    if (encryptionStatus != null) {
                        entity.setEncryptionStatus(encryptionStatus);
                    }
                    // The telegram's key replaces the shared key by direct assignment, without
                    // cloning and without marking the entity dirty. With several entries, the last
                    // one carrying a key wins.
                    if(tel.getEncryptionKey(exportindex) != null) {
                        this.encryptionKey = tel.getEncryptionKey(exportindex);
                    }
                }
                addSubEntity(entity);
            }

            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Scans every sub-entity and returns those whose data source has the given index. The result
     * is empty, never null, when none match; entries without a data source are skipped.
     */
    public List<FtpPackageExportEntity> findPackageExportByDataSource(final int datasourceIndex) {
        final List<FtpPackageExportEntity> ret = new ArrayList<>();
        
        for (final IEntity<ITertiaryTelegram> entity : this.getSubEntities()) {
            final FtpPackageExportEntity ftpPackageExportEntity = (FtpPackageExportEntity)entity;
            if(ftpPackageExportEntity.getDataSource() != null
                    && ftpPackageExportEntity.getDataSource().getIndex() == datasourceIndex) {
                ret.add(ftpPackageExportEntity);
            }
        }

        return ret;
    }
    
    /**
     * Returns true only when the document has a capabilities section with data exports. In that
     * case features are marked supported and each flag is updated from what is present.
     */
    public boolean setCapabilities(final HyTertiary tertiary) {
        boolean ret = false;
        
        //set capabilities        
        final DmCapabilities capabilites = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary, DmDeviceDataId.dataExports);
        if (capabilites != null && capabilites.getDataExports() != null) {
            ret = true;
            setFeaturesSupported(true);
            
            final DmConfigDataExportsCapabilities dataExports = capabilites.getDataExports();
            
            // Capacity is optional; without it the previous maximum element count stays.
            if(dataExports.getCapacity() != null)
                this.setMaxElements(dataExports.getCapacity());
            
            //check exportTypes...
            final DmExportTypes exportTypes = dataExports.getExportTypes();
            // Export types can only switch flags on, never off. Types other than DDP, MDP and ELP
            // are ignored, so diagnostic and meter support keep their true defaults even when
            // absent.
            for(final DmExportType type : exportTypes.getType()) {
                switch (type) {
                case DDP:
                    this.supportsDiagnosticDatapackage = true;
                    break;
                case MDP:
                    this.supportsmeterdatapackage = true;
                    break;
                case ELP:
                    this.supportsElp = true;
                    break;
                default:
                    // no action
                }               
            }
            
            //check exportversions...
            final DmExportVersions exportVersions = dataExports.getExportVersions();
            // Versions are appended, so calling this twice adds the same versions twice.
            for(final String exportVal : exportVersions.getVersion()) {
                this.supportedExportVersions.add(exportVal);
            }
            
            //check fallbackConnectorId....
            if(dataExports.getFallbackConnector() != null)
                this.supportsFallbackIndex = dataExports.getFallbackConnector();

            //check connection type
            final DmExportImportConnectors connectorTypes = dataExports.getConnectorTypes();
            // Connector types also only switch support on; message broker connectors set no flag
            // here.
            for(final DmExportImportConnector conn : connectorTypes.getType()) {
                switch (conn) {
                case FTP_SERVER:
                    this.setSupportsConnectionTypeFtp(true);
                    break;
                case SFTP_SERVER:
                    this.setSupportsConnectionTypeSftp(true);
                    break;
                default:
                    // no action
                }
            }

            // check retries
            if (dataExports.getRetries() != null) {
                this.setSupportsRetries(dataExports.getRetries());
            }

            // check delay
            if (dataExports.getDelay() != null) {
                this.setSupportsDelay(dataExports.getDelay());
            }

            // check compression
            if (dataExports.getCompression() != null) {
                // The presence of a compression element alone enables support, whatever it
                // contains; encryption below works the same way.
                this.supportsCompression = true;
            }

            // check encryption
            if (dataExports.getEncryption() != null) {
                this.supportsEncryption = true;
            }
        }
             
        return ret;
    }

    public boolean setConfiguration(final HyTertiary tertiary) {
        // Returns true whenever the configuration has a data exports section, even an empty one.
        // Each DmDataExport becomes a new sub-entity added to the existing ones.
        boolean ret = false;

        final DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);
        if (deviceConfig != null) {
            if (null != deviceConfig.getDataExports()) {

                final DmConfigDataExports dataExports = deviceConfig.getDataExports();

                final List<DmDataExport> dataExportList = dataExports.getDataExport();

                for (final DmDataExport dataExport : dataExportList) {
                    final FtpPackageExportEntity entity = new FtpPackageExportEntity(this);

                    // check id
                    entity.setIndex((long) dataExport.getId().intValue());

                    // check delay
                    entity.setDelay(dataExport.getDelay());

                    // check Retries
                    entity.setRetries(dataExport.getRetries());

                    // check description
                    entity.setDescription(dataExport.getDescription());

                    // check export version
                    entity.setExportVersion(dataExport.getExportVersion());
                    
                    // check PackageType
                    switch (dataExport.getExportType()) {
                    case DDP:
                        entity.setPackageType(EnumFtpPackageType.DIAG_DATA);
                        break;
                    case MDP:
                        entity.setPackageType(EnumFtpPackageType.METER_DATA);
                        break;
					case ELP:
                        entity.setPackageType(EnumFtpPackageType.EVENT_LOG);
						break;
					case ADP:
						entity.setPackageType(EnumFtpPackageType.ALARM_DATA);
						break;
                    default:
                        break;
                    }

                    // check timerId
                    SchedulingTimerEntity timer = ((RootEntity) getRoot()).getSchedulingTimersEntity().findTimerByRawIndex(dataExport.getTimerId());
                    if(timer == null) {
                        timer = ((RootEntity) getRoot()).getSchedulingTimersEntity().findTimerByRawIndex(dataExport.getTimerId());
                    }
                    if (timer != null) {
                        entity.setTimer(timer);
                    }
                    
                    // check connectionType
                    switch(dataExport.getConnectorType()) {
                    case FTP_SERVER:
                        entity.setConnectionType(EnumConnectionType.FTP);
                        break;
                    case SFTP_SERVER:
                        entity.setConnectionType(EnumConnectionType.SFTP);
                        break;
					case MNG_MESSAGE_BROKER:
						entity.setConnectionType(EnumConnectionType.MNG_MESSAGE_BROKER);
					    break;
					case PROD_MESSAGE_BROKER:
						entity.setConnectionType(EnumConnectionType.PROD_MESSAGE_BROKER);
					    break;
                    default:
                        // error
                        break;
                    }
                    
                    // check connectionIndex
                    final Integer connectorIndexPri = dataExport.getConnectorIdPri();
                    if(null != connectorIndexPri) {
                        switch(dataExport.getConnectorType()) {
                        case FTP_SERVER:
                            FtpServerEntity ftpserver = ((RootEntity) getRoot()).getFtpServersEntity().findFtpServerEntityByIndex(connectorIndexPri);
                            if(null == ftpserver) {
                                ftpserver = ((RootEntity) getRoot()).getFtpServersEntity().findFtpServerEntityByIndex(connectorIndexPri);
                            }
                            if(null != ftpserver) {
                                entity.setFtpServer(ftpserver);
                            }
                            break;
                        case SFTP_SERVER:
                            SftpServerEntity sftpserver = ((RootEntity) getRoot()).getSftpServersEntity().findSftpServerEntityByIndex(connectorIndexPri);
                            if(null == sftpserver) {
                                sftpserver = ((RootEntity) getRoot()).getSftpServersEntity().findSftpServerEntityByIndex(connectorIndexPri);
                            }
                            if(null != sftpserver) {
                                entity.setSftpServer(sftpserver);
                            }
                            break;
						case MNG_MESSAGE_BROKER:
						case PROD_MESSAGE_BROKER:
							MqttServerEntity mqttServerEntity = ((RootEntity) getRoot()).getMqttServersEntity().findMqttServerByIndex(connectorIndexPri);
							if(null == mqttServerEntity) {
								mqttServerEntity = ((RootEntity) getRoot()).getMqttServersEntity().findMqttServerByIndex(connectorIndexPri);
							}
							if(null != mqttServerEntity) {
								entity.setMqttServer(mqttServerEntity);
							}
							break;
                        default:
                            // error
                            break;
                        }
                    }
                    
                    // The secondary connector id becomes the fallback server, resolved from the
                    // same list as the primary.
                    final Integer connectorIndexSec = dataExport.getConnectorIdSec();
                    if(null != connectorIndexSec) {
                        switch(dataExport.getConnectorType()) {
                        case FTP_SERVER:
                            FtpServerEntity ftpserver = ((RootEntity) getRoot()).getFtpServersEntity().findFtpServerEntityByIndex(connectorIndexSec);
                            if(null != ftpserver) {
                                entity.setFallbackFtp(ftpserver);
                            }
                            break;
                        case SFTP_SERVER:
                            SftpServerEntity sftpserver = ((RootEntity) getRoot()).getSftpServersEntity().findSftpServerEntityByIndex(connectorIndexSec);
                            if(null != sftpserver) {
                                entity.setFallbackSftp(sftpserver);
                            }
                            break;
						case MNG_MESSAGE_BROKER:
						case PROD_MESSAGE_BROKER:
							MqttServerEntity mqttserver = ((RootEntity) getRoot()).getMqttServersEntity().findMqttServerByIndex(connectorIndexSec);
							if(null != mqttserver) {
								entity.setFallbackMqtt(mqttserver);
							}
							break;
                        default:
                            // error
                            break;
                        }
                    }
                    // check exportType
                    final Integer datasourceindex = dataExport.getSourceId();
                    if (datasourceindex != null) {
                    	if (dataExport.getExportType() == DmExportType.ELP) {
	                        final EventSourceEntity eventSource = ((RootEntity) getRoot()).getEventSourcesEntity()
	                                .findEventSourceByIndex((long) datasourceindex.intValue());
	                        if (eventSource != null) {
	                            entity.setEventSource(eventSource);
	                        }
                        } else {
	                        final DataSourceEntity datasource = ((RootEntity) getRoot()).getDataSourcesEntity()
	                                .findDataSourceByIndex((long) datasourceindex.intValue());
	                        if (datasource != null) {
	                            entity.setDataSource(datasource);
	                        }
                        }
                    }        
                    
                    // set compression status
                    if (null != dataExport.getCompression()) {
                        entity.setCompressionStatus(dataExport.getCompression().getActive());
                    }
                    
                    // get encryption key
                    if (null != dataExport.getEncryption()) {
                        entity.setEncryptionStatus(dataExport.getEncryption().getActive());
                        if(dataExport.getEncryption() != null && dataExport.getEncryption().getEncryptionKey() != null) {
                            // The hex key goes through setEncryptionKey, which stores a copy and
                            // marks the entity dirty. The last export carrying a key sets the
                            // shared key for all entries.
                            this.setEncryptionKey(HexString.getByteArray(dataExport.getEncryption().getEncryptionKey()));           
                        }
                    }

                    //adding subentity at the end
                    addSubEntity(entity);
                }
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public boolean setMessageResponse2(final HyTertiary tertiary) {

        // Capabilities are loaded first so the flags are set before entries are read. Their result
        // is ignored, and the return value reports only whether configuration was found.
        setCapabilities(tertiary);
                
        return setConfiguration(tertiary);

    }

    @Override
    public AbstractFtpExportImportEntity createEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        // Creates a package export entry bound to the given parent; unlike addNewElement, it
        // neither adds the entry nor marks anything dirty.
        return new FtpPackageExportEntity(parent);
    }

}
