/*
 * Keeps a device's list of FTP/SFTP data imports as sub-entities and moves that list between three
 * forms: tertiary telegrams, an XML device description (HyTertiary), and a flat string profile
 * map. Capabilities come either from a description response telegram or from the XML capabilities.
 * These are maximum elements, delay, retries, allowed connection types and encryption, and they
 * decide which per-import fields are written out and read back. Imports point to timers and
 * servers held elsewhere under the root entity and are linked by index, so those collections must
 * already be filled or the links stay unset. When dirty, the outgoing messages are a clear
 * telegram followed by a set telegram that carries every current import.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.asn1.ti2.CONNECTION_TYPE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport.FtpControlImportsClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport.FtpControlImportsDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport.FtpControlImportsDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport.FtpControlImportsGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport.FtpControlImportsResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataimport.FtpControlImportsSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataImports;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataImportsCapapilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataImport;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmExportImportConnector;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FtpControlImportsEntity extends AbstractFtpExportsImportsEntity {

	private static final Logger LOG = LoggerFactory.getLogger(FtpControlImportsEntity.class);

	/**
	 * Specifies if the entity is supporting encryption of the import element.
	 */
	private boolean supportsEncryption = false;

	/**
	 * Registers the four import telegrams as features. The description query is the only one
	 * created with the flag set to false; the get, clear and set telegrams use true.
	 */
	protected FtpControlImportsEntity(AbstractEntityImpl<ITertiaryTelegram> impl) {
		super(impl);

		FtpControlImportsDescGetTelegram dgt = new FtpControlImportsDescGetTelegram();
		addFeature(new EntityFeature(dgt, false ));

		FtpControlImportsGetTelegram gt = new FtpControlImportsGetTelegram();
		addFeature(new EntityFeature(gt,  true));

		FtpControlImportsClearTelegram ct = new FtpControlImportsClearTelegram();
		addFeature(new EntityFeature(ct,  true));

		FtpControlImportsSetTelegram st = new FtpControlImportsSetTelegram();
		addFeature(new EntityFeature(st,  true));

	}

	/**
	 * Specifies if the entity is supporting encryption of the import job.
	 *
	 * @return true, if encryption is supported
	 */
	public boolean isSupportsEncryption() {
		return supportsEncryption;
	}

	@Override
	protected List<ITertiaryTelegram> getOwnMessageSet() {
		// Returns an empty list when nothing has changed, so an unchanged import list produces no
		// telegrams.
		final List<ITertiaryTelegram> ret = new ArrayList<ITertiaryTelegram>();

		if (isDirty()) {
			FtpControlImportsSetTelegram importsTelegram = new FtpControlImportsSetTelegram();

			for (IEntity<ITertiaryTelegram> e : getSubEntities()) {
				// The cast expects every sub-entity to be a FtpControlImportEntity. That holds for
				// all the add paths in this class, and any other type would throw
				// ClassCastException here.
				FtpControlImportEntity nextimport = (FtpControlImportEntity) e;

				// addFtpControlImport returns the slot's position inside the telegram, and the
				// setters below address that slot. The import's own device index is a separate
				// value, written into the slot on the next line.
				Integer importindex = importsTelegram.addFtpControlImport();
				importsTelegram.setIndex(importindex, nextimport.getIndex().intValue());

				// Connection fields are written only when the device supports the type, the import
				// uses it and a server is linked. Otherwise neither the server index nor the
				// connection type is set for this slot, for example for an MQTT import or an FTP
				// import with no server. FTP and SFTP servers share the same ftp index field and
				// are told apart only by the connection type.
				if (isSupportsConnectionTypeFtp()
						&& nextimport.getConnectionType() == EnumConnectionType.FTP
						&& nextimport.getFtpServer() != null) {
					importsTelegram.setFtpIndex(importindex, nextimport.getFtpServer().getIndex().intValue());

					CONNECTION_TYPE connectionType = new CONNECTION_TYPE();
					connectionType.setValue(CONNECTION_TYPE.EnumType.ftp);

					importsTelegram.setConnectionType(importindex, connectionType);
				} else if (isSupportsConnectionTypeSftp()
						&& nextimport.getConnectionType() == EnumConnectionType.SFTP
						&& nextimport.getSftpServer() != null) {
					importsTelegram.setFtpIndex(importindex, nextimport.getSftpServer().getIndex().intValue());

					CONNECTION_TYPE connectionType = new CONNECTION_TYPE();
					connectionType.setValue(CONNECTION_TYPE.EnumType.sftp);

					importsTelegram.setConnectionType(importindex, connectionType);
				}

				if (nextimport.getTimer() != null) {
					importsTelegram.setTimerIndex(importindex, nextimport.getTimer().getIndex().intValue());
				}

				// Delay and retries are sent only when the capabilities report support, so these
				// values are silently dropped for devices that lack them.
				if (isSupportsDelay()) {
					importsTelegram.setDelay(importindex, nextimport.getDelay());
				}

				if (isSupportsRetries()) {
					importsTelegram.setRetries(importindex, nextimport.getRetries());
				}

				// When encryption is supported, the status is always written, while the key and
				// init vector are written only if they are present.
				if (isSupportsEncryption()) {
					importsTelegram.setEncryptionEnabled(importindex, nextimport.getEncryptionStatus());
					if (nextimport.getEncryptionKey() != null) {
						importsTelegram.setEncryptionKey(importindex, nextimport.getEncryptionKey());
					}

					if (nextimport.getInitVector() != null) {
						importsTelegram.setEncryptionInitVector(importindex, nextimport.getInitVector());
					}
				}
			}

			// The clear telegram is queued ahead of the set telegram, so the full list in the set
			// telegram is applied after the clear.
			ret.add(new FtpControlImportsClearTelegram());
			ret.add(importsTelegram);
		}

		return ret;
	}

	@Override
	protected Map<String, String> getProfileOwn() {
		// Adds no profile entries of its own; each call returns a new empty map.
		return new HashMap<String, String>();
	}

	@Override
	public FtpControlImportEntity addNewElement() {
		final FtpControlImportEntity entity = new FtpControlImportEntity(this);
		addSubEntity(entity);
		setDirty(true);
		return entity;
	}

	@Override
	public boolean setMessageResponse(ITertiaryTelegram message) {
		boolean result = false;

		if (message instanceof FtpControlImportsDescResponseTelegram) {
			FtpControlImportsDescResponseTelegram tel = (FtpControlImportsDescResponseTelegram) message;

			setMaxElements(tel.getMaxItems());
			setSupportsDelay(tel.isSupportDelay());
			setSupportsRetries(tel.isSupportRetries());
			// Without connection type selection, FTP is assumed supported and SFTP unsupported.
			// With selection, each flag is taken from the telegram. For example, selection=false
			// with sftp=true still gives SFTP false and FTP true.
			setSupportsConnectionTypeSftp(tel.isSupportConnectionTypeSelection() && tel.isSupportConnectionTypeSftp());
			setSupportsConnectionTypeFtp(tel.isSupportConnectionTypeSelection() ? tel.isSupportConnectionTypeFtp() : true);
			// This flag gates the encryption fields read from a later data response, so the
			// description must be processed first or those fields are skipped.
			this.supportsEncryption = tel.isSupportEncryption();

			result = true;
		} else if (message instanceof FtpControlImportsResponseTelegram) {
			FtpControlImportsResponseTelegram tel = (FtpControlImportsResponseTelegram) message;

			// Adds one new sub-entity per entry and removes no existing sub-entity here.
			for (int exportindex = 0; exportindex < tel.getFtpControlImportCount(); exportindex++) {
				FtpControlImportEntity entity = new FtpControlImportEntity(this);

				entity.setIndex((long) tel.getIndex(exportindex));

				if (tel.getConnectionType(exportindex) != null) {
					// Maps by the ordinal of the telegram enum value through
					// EnumConnectionType.getByNumber, which depends on the two enumerations
					// listing their values in matching order.
					final EnumConnectionType ct = EnumConnectionType
							.getByNumber(tel.getConnectionType(exportindex).getValue().ordinal());

					entity.setConnectionType(ct);
				}

				if (tel.getDelay(exportindex) != null) {
					entity.setDelay(tel.getDelay(exportindex));
				}

				if (tel.getRetries(exportindex) != null) {
					entity.setRetries(tel.getRetries(exportindex));
				}

				// The raw timer index is resolved against the root's timer collection. If no timer
				// is found, the import is left without a timer.
				final int timerindex = tel.getTimerIndex(exportindex);
				final SchedulingTimerEntity timer = ((RootEntity) getRoot())
						.getSchedulingTimersEntity()
						.findTimerByRawIndex(timerindex);

				if (timer != null) {
					entity.setTimer(timer);
				}

				// The same index is resolved against the FTP or the SFTP server list, depending on
				// the connection type already set. Imports with no type or another type get no
				// server.
				final int ftpindex = tel.getFtpIndex(exportindex);

				if (entity.getConnectionType() == EnumConnectionType.FTP) {
					final FtpServerEntity ftpserver = ((RootEntity) getRoot())
							.getFtpServersEntity()
							.findFtpServerEntityByIndex(ftpindex);

					if (ftpserver != null) {
						entity.setFtpServer(ftpserver);
					}
				} else if (entity.getConnectionType() == EnumConnectionType.SFTP) {
					final SftpServerEntity sftpserver = ((RootEntity) getRoot())
							.getSftpServersEntity()
							.findSftpServerEntityByIndex(ftpindex);

					if (sftpserver != null) {
						entity.setSftpServer(sftpserver);
					}
				}

				// Encryption
				if (isSupportsEncryption()) {
					// Each encryption field is copied only when the telegram carries it, so absent
					// fields keep the new entity's defaults.
					if (tel.isEncryptionEnabled(exportindex) != null) {
						entity.setEncryptionStatus(tel.isEncryptionEnabled(exportindex));
					}

					if (tel.getEncryptionKey(exportindex) != null) {
						entity.setEncryptionKey(tel.getEncryptionKey(exportindex));
					}

					if (tel.getEncryptionInitVector(exportindex) != null) {
						entity.setInitVector(tel.getEncryptionInitVector(exportindex));
					}
				}


				addSubEntity(entity);
			}

			result = true;
		}
		return result;
	}

	@Override
	protected void setProfileOwn(Map<String, String> profile) {
		// The superclass handles its profile entries first, then the per-import encryption keys
		// are applied.
		super.setProfileOwn(profile);

		// Keys are built as prefix plus index. With prefix P and i=2, the presence of key "P2"
		// leads to reading "P2.Encryption", "P2.InitVector" and "P2.EncryptionKey". Only indices
		// from 0 to maxElements-1 are checked, so the maximum must be set beforehand.
		final String key = getProfileKeyPrefix();
		final int maxelements = getMaxElements();
		for (int i = 0; i < maxelements; i++) {
			String localkey = key + i;

			if (profile.containsKey(localkey)) {
				localkey += '.';

				FtpControlImportEntity entity = null;
				// This is a linear search for an existing sub-entity with the same index. The
				// profile never creates imports, so an index with no matching entity is only
				// logged.
				for (IEntity<ITertiaryTelegram> e : getSubEntities()) {
					if (((FtpControlImportEntity) e).getIndex().intValue() == i) {
						entity = (FtpControlImportEntity) e;
						break;
					}
				}

				if (entity != null) {
					entity.setIndex((long) i);

					if (isSupportsEncryption()) {
						// set encryption status
						final String enc = profile.get(localkey + "Encryption");
						// Boolean.parseBoolean gives false for null or any text other than "true"
						// (ignoring case), so a missing Encryption entry turns encryption off.
						final boolean encryption = Boolean.parseBoolean(enc);
						entity.setEncryptionStatus(encryption);

						String tmpInitVector = profile
								.get(localkey + "InitVector");
						if (tmpInitVector != null) {
							// The profile stores the init vector and the key as hex text, which is
							// converted to bytes here.
							final byte[] initVector = new HexString(tmpInitVector).getByteArray();
							entity.setInitVector(initVector);
						}

						String tmpEncryptionKey = profile
								.get(localkey + "EncryptionKey");
						if (tmpEncryptionKey != null) {
							final byte[] encryptionKey = new HexString(tmpEncryptionKey).getByteArray();
							entity.setEncryptionKey(encryptionKey);
						}
					}


				} else {
					LOG.error("No entity found for index {}", i);
				}
			}
		}
	}

	/**
	 * Returns false and changes nothing when the XML has no data-import capabilities. Capacity,
	 * delay, retries and encryption are overwritten only when the XML provides them.
	 */
	public boolean setCapabilities(HyTertiary tertiary) {
		final DmCapabilities capabilitesForTertiary = HyTertiary24Helper.INSTANCE
				.getCapabilitesForTertiary(tertiary, DmDeviceDataId.dataImports);

		boolean result = false;
		if (capabilitesForTertiary != null && capabilitesForTertiary.getDataImports() != null) {
			setFeaturesSupported(true);
			result = true;

			final DmConfigDataImportsCapapilities dataImports = capabilitesForTertiary.getDataImports();
			if (dataImports.getCapacity() != null) {
				setMaxElements(dataImports.getCapacity());
			}

			if (dataImports.getDelay() != null) {
				setSupportsDelay(dataImports.getDelay());
			}

			if (dataImports.getRetries() != null) {
				setSupportsRetries(dataImports.getRetries());
			}

			if (dataImports.getEncryption() != null) {
				supportsEncryption = dataImports.getEncryption();
			}

			if (dataImports.getFallbackConnector() != null) {
			}

			// Connector types only switch support on and never off, so a flag that is already true
			// stays true. Connector types other than the two listed are ignored.
			for (final DmExportImportConnector type : dataImports.getConnectorTypes().getType()) {
				switch (type) {
				case FTP_SERVER:
					setSupportsConnectionTypeFtp(true);
					break;

				case SFTP_SERVER:
					setSupportsConnectionTypeSftp(true);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Each XML data import becomes a new sub-entity. The primary and the optional secondary
	 * connector ids are resolved against the server list chosen by the connector type, and the
	 * secondary becomes the fallback server.
	 */
	public boolean setConfiguration(HyTertiary tertiary) {
		boolean result = false;

		final DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE
				.getDeviceConfigurationForTertiary(tertiary);

		if (deviceConfig != null && null != deviceConfig.getDataImports()) {
			final DmConfigDataImports dataImports = deviceConfig.getDataImports();

			for (final DmDataImport dataImport : dataImports.getDataImport()) {
				final FtpControlImportEntity entity = new FtpControlImportEntity(this);

				entity.setIndex((long) dataImport.getId().intValue());
				entity.setDescription(dataImport.getDescription());

				final Integer connectorIndex = dataImport.getConnectorIdPri();
				final Integer connectorIdSec = dataImport.getConnectorIdSec();

				// Connector types not handled below leave the connection type and the servers
				// unset.
				switch (dataImport.getConnectorType()) {
				case FTP_SERVER:
					entity.setConnectionType(EnumConnectionType.FTP);

					FtpServerEntity ftpserver = ((RootEntity) getRoot())
							.getFtpServersEntity().findFtpServerEntityByIndex(connectorIndex);

					if (ftpserver != null) {
						entity.setFtpServer(ftpserver);
					}

					if (connectorIdSec != null) {
						ftpserver = ((RootEntity) getRoot())
								.getFtpServersEntity().findFtpServerEntityByIndex(connectorIdSec);

						if (ftpserver != null) {
							entity.setFallbackFtpServer(ftpserver);
						}
					}

					break;

				case SFTP_SERVER:
					entity.setConnectionType(EnumConnectionType.SFTP);

					SftpServerEntity sftpserver = ((RootEntity) getRoot())
							.getSftpServersEntity().findSftpServerEntityByIndex(connectorIndex);

					if (sftpserver != null) {
						entity.setSftpServer(sftpserver);
					}

					if (connectorIdSec != null) {
						sftpserver = ((RootEntity) getRoot())
								.getSftpServersEntity().findSftpServerEntityByIndex(connectorIdSec);

						if (sftpserver != null) {
							entity.setFallbackSftpServer(sftpserver);
						}
					}

					break;

				// Both message broker kinds look up servers in the same MQTT server collection and
				// differ only in the connection type recorded.
				case MNG_MESSAGE_BROKER:
					entity.setConnectionType(EnumConnectionType.MNG_MESSAGE_BROKER);
					MqttServerEntity mqttserver = ((RootEntity) getRoot())
							.getMqttServersEntity().findMqttServerByIndex(connectorIndex);

					if (mqttserver != null) {
						entity.setMqttServer(mqttserver);
					}

					if (connectorIdSec != null) {
						mqttserver = ((RootEntity) getRoot())
								.getMqttServersEntity().findMqttServerByIndex(connectorIdSec);

						if (mqttserver != null) {
							entity.setFallbackMqttServer(mqttserver);
						}
					}
					break;

				case PROD_MESSAGE_BROKER:
					entity.setConnectionType(EnumConnectionType.PROD_MESSAGE_BROKER);
					mqttserver = ((RootEntity) getRoot())
							.getMqttServersEntity().findMqttServerByIndex(connectorIndex);

					if (mqttserver != null) {
						entity.setMqttServer(mqttserver);
					}

					if (connectorIdSec != null) {
						mqttserver = ((RootEntity) getRoot())
								.getMqttServersEntity().findMqttServerByIndex(connectorIdSec);

						if (mqttserver != null) {
							entity.setFallbackMqttServer(mqttserver);
						}
					}
					break;
				}

				entity.setDelay(dataImport.getDelay());

				// default to disabled if capability is there
				if (this.supportsEncryption) {
					entity.setEncryptionStatus(false);
				}

				if (null != dataImport.getEncryption()) {
					if (dataImport.getEncryption().getEncryptionKey() != null) {
						entity.setEncryptionKey(HexString
								.getByteArray(dataImport.getEncryption().getEncryptionKey()));
					}
					if (dataImport.getEncryption().getEncryptionIv() != null) {
						entity.setInitVector(HexString
								.getByteArray(dataImport.getEncryption().getEncryptionIv()));
					}
					entity.setEncryptionStatus(dataImport.getEncryption().getActive());
				}

				entity.setRetries(dataImport.getRetries());

				// The timer is resolved by raw index in the same way as the telegram path, and an
				// unknown id leaves it unset.
				final SchedulingTimerEntity timer = ((RootEntity) getRoot())
						.getSchedulingTimersEntity().findTimerByRawIndex(dataImport.getTimerId());
				if (timer != null) {
					entity.setTimer(timer);
				}

				addSubEntity(entity);
			}


			result = true;
		}
		return result;
	}

	@Override
	public boolean setMessageResponse2(HyTertiary tertiary) {
		// Capabilities are applied first, so the encryption flag is known when setConfiguration
		// reads it. Its result is ignored, and only the configuration result is returned.
		setCapabilities(tertiary);
		return setConfiguration(tertiary);
	}

	@Override
	protected boolean canEqual(Object other) {
		return other instanceof FtpControlImportsEntity;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof FtpControlImportsEntity)) return false;
		FtpControlImportsEntity other = (FtpControlImportsEntity) o;
		// canEqual is checked from the other side so that a subclass overriding it keeps equals
		// symmetric.
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		if (this.isSupportsEncryption() != other.isSupportsEncryption()) return false;
		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Folds the encryption flag into the superclass hash, using 79 for true and 97 for false,
		// so objects that are equal hash the same.
		result = result * 59 + (this.isSupportsEncryption() ? 79 : 97);
		return result;
	}

	@Override
	public AbstractFtpExportImportEntity createEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
		// Produces the same element type that the casts in this class expect.
		return new FtpControlImportEntity(parent);
	}
}
