/*
 * Keeps a device's list of data sources, each a DataSourceEntity with an index, a name, a type and
 * a list of items, and turns it to and from telegrams, a flat string profile and v2r4 HyTertiary
 * structures. Selection response telegrams add items one at a time, with several responses sharing
 * an index adding to the same entity, while description responses and capabilities only set the
 * three support flags. Edits through addNewElement, removeDataSource or setProfileOwn mark the
 * collection dirty. getOwnMessageSet then emits a clear telegram followed by one numbered set
 * telegram per item, with only the final one flagged as the last package.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection.TelegramSelectionClearTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection.TelegramSelectionDescGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection.TelegramSelectionDescResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection.TelegramSelectionGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection.TelegramSelectionResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection.TelegramSelectionSetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataSourceTypeCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataSources;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmConfigDataSourcesCapabilities;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSource;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSourceDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDataSourceDeviceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceConfiguration;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceDataId;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceTypeList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Lombok-generated equals and hashCode include the three support flags as well as the superclass
 * state.
 */
@EqualsAndHashCode(callSuper = true)
public class DataSourcesEntity extends AbstractArrayEntityImpl<DataSourceEntity, ITertiaryTelegram> {
	/**
	 * True if device supports alarming in dataSources
	 */
	private boolean alarmingSupported = false;
	/**
	 * True if device supports device-ids in dataSources
	 */
	private boolean deviceidSupported = false;
	/**
	 * True if device supports mbusmedium in dataSources
	 */
	private boolean mediumSupported = false;

	/**
	 * Construktor for datasources
	 * 
	 */
	protected DataSourcesEntity(AbstractEntityImpl<ITertiaryTelegram> parent) {
		super(parent);

		// Init as hy-Services
		TelegramSelectionDescGetTelegram descGetTelegram = new TelegramSelectionDescGetTelegram();
		// The boolean given with each feature is true for the get and set telegrams and false for
		// the description-get and clear telegrams.
		this.addFeature(new EntityFeature(descGetTelegram, false));
		TelegramSelectionGetTelegram getTelegram = new TelegramSelectionGetTelegram();
		this.addFeature(new EntityFeature(getTelegram, true));
		TelegramSelectionClearTelegram clearTelegram = new TelegramSelectionClearTelegram();
		this.addFeature(new EntityFeature(clearTelegram, false));
		TelegramSelectionSetTelegram setTelegram = new TelegramSelectionSetTelegram();
		this.addFeature(new EntityFeature(setTelegram, true));

		// Default capacity, which setCapabilities may replace with the device's reported capacity;
		// it also bounds which profile keys setProfileOwn reads.
		setMaxElements(10);
	}

	/**
	 * True if device supports alarming in dataSources
	 */
	public boolean isAlarmingSupported() {
		return alarmingSupported;
	}

	/**
	 * True if device supports device-ids in dataSources
	 */
	public boolean isDeviceidSupported() {
		return deviceidSupported;
	}

	/**
	 * True if device supports mbusmedium in dataSources
	 */
	public boolean isMediumSupported() {
		return mediumSupported;
	}

	@Override
	public boolean setMessageResponse(ITertiaryTelegram msg) {
		// A description response only updates the support flags; no data source is created or
		// changed.
		if (msg instanceof TelegramSelectionDescResponseTelegram) {
			TelegramSelectionDescResponseTelegram descresponse = (TelegramSelectionDescResponseTelegram) msg;
			alarmingSupported = descresponse.isAlarmingSupported();
			deviceidSupported = descresponse.isDeviceIdSupported();
			mediumSupported = descresponse.isMediumSupported();
			return true;
		} else if (msg instanceof TelegramSelectionResponseTelegram) {
			// Each selection response carries a single item, so responses with the same index add
			// their items to one shared entity.
			TelegramSelectionResponseTelegram response = (TelegramSelectionResponseTelegram) msg;
			int datasourceindex = response.getIndex();
			String name = response.getName();
			DataSourceEntity dataSourceEntity = null;
			for (IEntity<ITertiaryTelegram> entity : getSubEntities()) {
				DataSourceEntity next = (DataSourceEntity) entity;
				if (next.getIndex().longValue() == datasourceindex) {
					dataSourceEntity = next;
					break;
				}
			}
			// Index, name and type are set only when the entity is first created; later responses
			// for that index keep the first name and type and only add items.
			if (dataSourceEntity == null) {
				dataSourceEntity = new DataSourceEntity(this);
				dataSourceEntity.setIndex((long) datasourceindex);
				dataSourceEntity.setName(name);
				addSubEntity(dataSourceEntity);
				if (response.getTelegramSelectionType() == EnumDataSourceType.ALL) {
					dataSourceEntity.setDataSourceType(EnumDataSourceType.ALL);
				} else if (response.getTelegramSelectionType() == EnumDataSourceType.DEVICE_ID) {
					dataSourceEntity.setDataSourceType(EnumDataSourceType.DEVICE_ID);
				} else if (response.getTelegramSelectionType() == EnumDataSourceType.DEVICE_TYPE) {
					dataSourceEntity.setDataSourceType(EnumDataSourceType.DEVICE_TYPE);
				}
			}

			Boolean alarmingEnabled = response.getAlarmingEnabled();
			// A missing alarming value counts as disabled.
			boolean alarmflag = alarmingEnabled == null ? false : alarmingEnabled.booleanValue();
			if (response.getTelegramSelectionType() == EnumDataSourceType.ALL) {
				dataSourceEntity.addItem(new DataSourceAll(alarmflag));
			} else if (response.getTelegramSelectionType() == EnumDataSourceType.DEVICE_ID) {
				byte[] deviceid = response.getDeviceIdentifier();
				byte[] alarmMaskBytes = response.getAlarmMask();
				// An empty mask becomes null, and a mask is kept only at exactly two bytes; for
				// example a three-byte mask yields an item built without any mask.
				byte[] alarmmask = (ArrayUtils.isEmpty(alarmMaskBytes)) ? null : alarmMaskBytes;
				if (alarmmask != null && alarmmask.length == 2) {
					dataSourceEntity.addItem(new DataSourceDeviceId(deviceid, Boolean.valueOf(alarmflag), alarmmask));
				} else {
					dataSourceEntity.addItem(new DataSourceDeviceId(deviceid, Boolean.valueOf(alarmflag)));
				}
			} else if (response.getTelegramSelectionType() == EnumDataSourceType.DEVICE_TYPE) {
				Boolean mbusmedium = response.isMBusMedium();
				// The Boolean from isMBusMedium is unboxed here; when it is false the item is
				// built without a medium byte.
				if (mbusmedium) {
					byte[] medium = response.getMBusMediumByte();
					dataSourceEntity.addItem(new DataSourceMedium(medium, alarmflag));
				} else {
					dataSourceEntity.addItem(new DataSourceMedium(alarmflag));
				}
			}
			return true;
		}
		// Any other telegram type is not handled here, and false reports that.
		return false;
	}

	/**
	 * Counts items, not data sources: two DEVICE_ID sources holding 3 and 2 items give 5, and
	 * sources of any other type add nothing.
	 */
	public int getSizeOfAllDeviceIDDataSources() {
		int size = 0;
		List<IEntity<ITertiaryTelegram>> subentities = getSubEntities();
		for (int i = 0; i < subentities.size(); i++) {
			DataSourceEntity dataSourceEntity = (DataSourceEntity) subentities.get(i);
			if (dataSourceEntity.getDataSourceType() == EnumDataSourceType.DEVICE_ID) {
				size += dataSourceEntity.getItems().size();
			}
		}
		return size;
	}

	@Override
	public DataSourceEntity addNewElement() {
		// The new entity gets no index here; the dirty flag makes the next message set resend the
		// whole list.
		DataSourceEntity entity = new DataSourceEntity(this);
		this.addSubEntity(entity);
		setDirty(true);
		return entity;
	}

	public List<IEntity<ITertiaryTelegram>> getDataSources() {
		// Read-only view over the live sub-entity list, so it reflects later additions and
		// removals.
		return Collections.unmodifiableList(getSubEntities());
	}

	@Override
	protected List<ITertiaryTelegram> getOwnMessageSet() {
		List<ITertiaryTelegram> ret = new ArrayList<>();

		// When nothing changed the result is an empty list and no telegram is sent.
		if (isDirty()) {
			// The clear telegram comes first so the device list is replaced as a whole by the
			// following set telegrams.
			TelegramSelectionClearTelegram cleartelegram = new TelegramSelectionClearTelegram();
			ret.add(cleartelegram);
			// Package numbers run across all data sources without restarting: sources with 2 and 1
			// items produce packages 0, 1 and 2.
			long packagecount = 0;
			TelegramSelectionSetTelegram lasttelegram = null;
			for (IEntity<ITertiaryTelegram> datasourceRaw : getSubEntities()) {
				DataSourceEntity nextdatasource = (DataSourceEntity) datasourceRaw;
				int index = nextdatasource.getIndex().intValue();
				String name = nextdatasource.getName();
				for (AbstractDataSourceItem next : nextdatasource.getItems()) {
					TelegramSelectionSetTelegram settelegram = new TelegramSelectionSetTelegram();
					lasttelegram = settelegram;
					settelegram.setIndex(index);
					settelegram.setPackageNumber(packagecount++);
					// Every telegram starts as not last, because the final item is only known once
					// the loops finish.
					settelegram.setLastPackage(false);
					// Null or empty names are left out of the telegram.
					if (name != null && name.length() > 0) {
						settelegram.setName(name);
					}
					settelegram.setAlarmingEnabled(Boolean.valueOf(next.isAlarmFlag()));
					switch (nextdatasource.getDataSourceType()) {
					case ALL: {
						settelegram.setTelegramSelectionType(EnumDataSourceType.ALL);
						break;
					}
					case DEVICE_ID: {
						byte[] deviceid = ((DataSourceDeviceId) next).getDeviceId();
						byte[] alarmmask = ((DataSourceDeviceId) next).getAlarmMask();
						settelegram.setTelegramSelectionType(EnumDataSourceType.DEVICE_ID);
						settelegram.setDeviceIdentifier(deviceid);
						// The alarm mask is sent only when alarming is enabled for that item.
						if (settelegram.getAlarmingEnabled() && alarmmask != null) {
							settelegram.setAlarmMask(alarmmask);
						}
						break;
					}
					case DEVICE_TYPE: {
						settelegram.setTelegramSelectionType(EnumDataSourceType.DEVICE_TYPE);
						byte[] mediumbyte = ((DataSourceMedium) next).getMedium();
						if (mediumbyte == null) {
							settelegram.setMBusMediumByte(null);
						} else {
							settelegram.setMBusMediumByte(mediumbyte);
						}
						break;
					}
					default:
						break;
					}
					ret.add(settelegram);
				}
			}
			// With no items at all, only the clear telegram is returned.
			if (lasttelegram != null) {
				lasttelegram.setLastPackage(true);
			}
		}
		return ret;
	}

	public DataSourceEntity findDataSourceByIndex(Long index) {
		// The Long argument is unboxed for the comparison, so it must not be null.
		long searchindex = index;
		DataSourceEntity next;
		for (IEntity<ITertiaryTelegram> entity : getSubEntities()) {
			next = (DataSourceEntity) entity;
			if (next.getIndex().longValue() == searchindex) {
				return next;
			}
		}
		return null;
	}

	public void removeDataSource(DataSourceEntity entity) {
		DataSourceEntity datasource = entity;
		this.removeSubEntity(datasource.getIndex().intValue());
		// Marking dirty makes the next message set clear the device list and resend the remaining
		// data sources.
		setDirty(true);
	}

	/**
	 * @see com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl#getProfileOwn()
	 */
	@Override
	protected Map<String, String> getProfileOwn() {
		// Contributes no keys of its own; a fresh empty map is returned on each call.
		return new HashMap<String, String>();
	}

	/**
	 * @see com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractEntityImpl#setProfileOwn(java.util.Map)
	 */
	@Override
	protected void setProfileOwn(Map<String, String> profile) {
		// Existing data is dropped first, and the dirty flag makes the loaded profile go to the
		// device on the next message set.
		clearData();
		setDirty(true);
		String localkey;
		String key = getProfileKeyPrefix();
		int maxelements = getMaxElements();
		// Data source i is present when key prefix+i exists, and its fields use prefix+i+".name",
		// prefix+i+".type" and item keys such as prefix+i+".0.deviceid"; indices at or above the
		// maximum are never read.
		for (int i = 0; i < maxelements; i++) {
			localkey = key + Integer.toString(i);
			if (profile.containsKey(localkey)) {
				localkey = localkey + '.';
			} else {
				continue;
			}
			byte[] hexmedium;
			DataSourceEntity datasource = new DataSourceEntity(this);
			datasource.setIndex((long) i);

			String name = null;
			name = profile.get(localkey + "name");
			if (name != null) {
				datasource.setName(name);
			}
			// The stored type string must be the exact name of an enum constant.
			EnumDataSourceType type = EnumDataSourceType.valueOf(profile.get(localkey + "type"));
			if (type != null) {
				datasource.setDataSourceType(type);
				switch (type) {
				case ALL: {
					// An ALL data source reads only item 0, since it holds a single item.
					String itemkey = localkey + 0 + '.';
					String salarmflag = profile.get(itemkey + "alarmflag");
					boolean alarmflag = salarmflag == null ? false : BooleanUtils.toBoolean(salarmflag);
					datasource.addItem(new DataSourceAll(alarmflag));
					break;
				}
				case DEVICE_ID: {
					String itemkey;
					// Items are read from 0 upward until the first missing deviceid key, so with
					// items 0, 1 and 3 stored only 0 and 1 are loaded.
					for (int j = 0; profile.containsKey(localkey + j + '.' + "deviceid"); j++) {
						itemkey = localkey + j + '.';
						String deviceidBase64 = profile.get(itemkey + "deviceid");
						byte[] deviceid;
						// Device ids and alarm masks are stored in the profile as Base64 text.
						deviceid = Base64.decode(deviceidBase64);
						String salarmflag = profile.get(itemkey + "alarmflag");
						boolean alarmflag = salarmflag == null ? false : BooleanUtils.toBoolean(salarmflag);
						byte[] alarmmask = null;
						String alarmmaskBase64 = profile.get(itemkey + "alarmmask");
						if (alarmmaskBase64 != null) {
							alarmmask = Base64.decode(alarmmaskBase64);
						}
						if (alarmmask != null) {
							datasource.addItem(new DataSourceDeviceId(deviceid, Boolean.valueOf(alarmflag), alarmmask));
						} else {
							datasource.addItem(new DataSourceDeviceId(deviceid, Boolean.valueOf(alarmflag)));
						}
					}
					break;
				}
				case DEVICE_TYPE: {
					String itemkey;
					for (int j = 0; profile.containsKey(localkey + j + '.' + "medium"); j++) {
						itemkey = localkey + j + '.';
						String mediumBase64 = profile.get(itemkey + "medium");
						hexmedium = null;
						// The literal "no-mbus" marks an item with no medium byte; any other value
						// is decoded as Base64.
						if (!mediumBase64.equals("no-mbus")) {
							hexmedium = Base64.decode(mediumBase64);
						}
						String salarmflag = profile.get(itemkey + "alarmflag");
						boolean alarmflag = salarmflag == null ? false : BooleanUtils.toBoolean(salarmflag);
						if (hexmedium != null) {
							datasource.addItem(new DataSourceMedium(hexmedium, alarmflag));
						} else {
							datasource.addItem(new DataSourceMedium(alarmflag));
						}
					}
					break;
				}
				default:
					break;
				}
			}
			// The data source is added with index i whatever the type switch produced.
			this.addSubEntity(datasource);
		}
	}

	/* v2r4 start */
	public boolean setCapabilities(HyTertiary tertiary) {
		// Looks up the capabilities the tertiary structure gives for the data-sources data id.
		DmCapabilities capabilitesForTertiary = HyTertiary24Helper.INSTANCE.getCapabilitesForTertiary(tertiary,
				DmDeviceDataId.dataSources);
		// Without data-source capabilities nothing is changed and false is returned.
		if (capabilitesForTertiary == null || capabilitesForTertiary.getDataSources() == null) {
			return false;
		}
		
		this.setFeaturesSupported(true);
		
		DmConfigDataSourcesCapabilities dataSources = capabilitesForTertiary.getDataSources();
		// The capacity replaces the current maximum only when the device reports one.
		if(dataSources.getCapacity() != null)
			this.setMaxElements(dataSources.getCapacity());
		
		List<DmConfigDataSourceTypeCapabilities> types = dataSources.getTypes().getType();
		// Each type entry sets at most one flag, checked in order: ALL with an alarming value,
		// then device, then device type. The device-id and medium flags are only ever set to true
		// here, while alarming takes the reported value, which may be false.
		for (DmConfigDataSourceTypeCapabilities type : types) {
			if (type.getAll() != null && type.getAll().getAlarming() != null) {
				this.alarmingSupported = type.getAll().getAlarming();
			} else if (type.getDevice() != null) {
				this.deviceidSupported = true;
			} else if (type.getDeviceType() != null) {
				this.mediumSupported = true;
			}
		}

		return true;
	}

	public boolean setConfiguration(HyTertiary tertiary) {
		DmDeviceConfiguration deviceConfig = HyTertiary24Helper.INSTANCE.getDeviceConfigurationForTertiary(tertiary);

		if (deviceConfig != null && null != deviceConfig.getDataSources()) {
			DmConfigDataSources configDataSources = deviceConfig.getDataSources();
			List<DmDataSource> dataSource = configDataSources.getDataSource();
			// Each configured data source is matched by id to an existing entity, or a new entity
			// is created and added.
			for (DmDataSource configDataSource : dataSource) {

				DataSourceEntity dataSourceEntity = null;
				for (Iterator<IEntity<ITertiaryTelegram>> iterator = this.getSubEntities().iterator(); iterator.hasNext();) {
					IEntity<ITertiaryTelegram> it = iterator.next();
					// Sub-entities that are not DataSourceEntity are skipped by the search.
					if (!(it instanceof DataSourceEntity))
						continue;
					DataSourceEntity next=(DataSourceEntity)it;
					if (next.getIndex().longValue() == configDataSource.getId().intValue()) {
						dataSourceEntity = next;
						break;
					}
				}

				if (null == dataSourceEntity) {
					dataSourceEntity = new DataSourceEntity(this);
					dataSourceEntity.setIndex((long) configDataSource.getId().intValue());
					this.addSubEntity(dataSourceEntity);					
				} 
				// The ALL, device and device-type parts are checked independently. If several are
				// present, the type ends up as the last one set and all their items are added, and
				// items are always appended to any the entity already holds.
				if (null != configDataSource.getAll()) {
					dataSourceEntity.setDataSourceType(EnumDataSourceType.ALL);
					Boolean alarmingString = configDataSource.getAll().getAlarming();
					boolean alarmflag = false;
					if (alarmingString != null)
						alarmflag = alarmingString.booleanValue();
					DataSourceAll dsa = new DataSourceAll(alarmflag);
					dataSourceEntity.addItem(dsa);
				}
				if(null != configDataSource.getDevice()){
					dataSourceEntity.setDataSourceType(EnumDataSourceType.DEVICE_ID);
					DmDataSourceDevice device = configDataSource.getDevice();
					DmDeviceList dl = device.getDeviceList();
					List<DmDevice> dmDevices = dl.getDevice();
					for (DmDevice dmDevice : dmDevices) {
						Boolean alarmingString = dmDevice.getAlarming();
						boolean alarmflag = false;
						if (alarmingString != null)
							alarmflag = alarmingString.booleanValue();
						String deviceId = dmDevice.getDeviceId();
						// Device ids arrive as hex strings and become byte arrays; this path never
						// sets an alarm mask.
						byte[] byteArray = new HexString(deviceId).getByteArray();
						DataSourceDeviceId dsd = new DataSourceDeviceId(byteArray, Boolean.valueOf(alarmflag));
						dataSourceEntity.addItem(dsd);
					}
				}
				if(null != configDataSource.getDeviceType()){
					dataSourceEntity.setDataSourceType(EnumDataSourceType.DEVICE_TYPE);
				
				   dataSourceEntity.setDataSourceType(EnumDataSourceType.DEVICE_TYPE);
					DmDataSourceDeviceType type = configDataSource.getDeviceType();
					// One alarm flag from the device-type element applies to every medium item
					// below it.
					Boolean alarmingString = type.getAlarming();
					boolean alarmflag = false;
					if (alarmingString != null)
						alarmflag = alarmingString.booleanValue();
						
					DmDeviceTypeList list = type.getDeviceTypeList();
					List<DmDeviceType> deviceTypes = list.getDeviceType();
					for (DmDeviceType deviceType : deviceTypes) {
						// An empty device type id gives an item without a medium byte.
						if(StringUtils.isEmpty(deviceType.getDeviceTypeId())){
							dataSourceEntity.addItem(new DataSourceMedium(alarmflag));
						}else{
						byte[] medium = HexString.getByteArray(deviceType.getDeviceTypeId()); 
						dataSourceEntity.addItem(new DataSourceMedium(medium, alarmflag));
					}}
				}
				dataSourceEntity.setName(configDataSource.getDescription());
				String name = configDataSource.getDescription();
				// Without a description the name becomes the index in decimal, for example "4".
				if (null == name)
					name = "" + dataSourceEntity.getIndex();
				dataSourceEntity.setName(name);

			}
			// True whenever the configuration has a data-sources element, even if its list is
			// empty.
			return true;
		}

		return false;
	}

	@Override
	public boolean setMessageResponse2(HyTertiary tertiary) {
		// The result of setCapabilities is not used; the return value reflects only whether a
		// configuration was applied.
		setCapabilities(tertiary);
		return setConfiguration(tertiary);
	}
	/* v2r4 ende */
}
