/*
 * Adapts shared file-backed storage singletons for profiles, snapshots and logs to the profile
 * storage SPI, wrapping stored items in DeviceProfileHandle objects tagged FULL, INCREMENTAL or
 * SNAPSHOT. Write-side methods (delete, export, store, dump) branch on a handle's type and cast it
 * to DeviceProfileHandle to reach the raw profile or snapshot, so handles passed in must be
 * instances of that class. Read-side methods build handles: getAllProfiles lists every stored item
 * of the chosen types, getDeviceTypeProfiles keeps those whose device type matches the one
 * resolved through DeviceMatcherService, and getDeviceProfiles narrows that further by production
 * number. setConfig hands one parameter object to all three storage services.
 */
package com.bridetra.metering.izar.module.config.dminternal.impl.service;

import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceMetaDataFactory;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumProfileErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle.EnumProfileType;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.config.dminternal.impl.Initializer;
import com.bridetra.metering.izar.module.config.dminternal.impl.bean.DeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.impl.util.ProfileServiceUtil;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceLogStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceProfileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceSnapshotStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceLogFileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceProfileFileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.impl.DeviceSnapshotFileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.EnumDataItemType;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceStaticData;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceMetaDataFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Keeps no mutable state of its own; the four fields point at static INSTANCE objects, so every
 * instance of this class reads and writes the same storage.
 */
public class DeviceProfileStorageServiceImpl implements IDeviceProfileStorageSPI {

  private static final Logger LOG =
      LoggerFactory.getLogger(DeviceProfileStorageServiceImpl.class);

  private final IDeviceProfileStorageService profileStorageService;

  private final IDeviceSnapshotStorageService snapshotStorageService;

  private final IDeviceMetaDataFactory metaDataFactory;

  private final IDeviceLogStorageService logFileStorageService;

  public DeviceProfileStorageServiceImpl() {
    profileStorageService = DeviceProfileFileStorageService.INSTANCE;
    snapshotStorageService = DeviceSnapshotFileStorageService.INSTANCE;
    metaDataFactory = DeviceMetaDataFactory.INSTANCE;
    logFileStorageService = DeviceLogFileStorageService.INSTANCE;
    // Device configuration initialization runs on every construction, after the storage fields
    // have been assigned.
    Initializer.INSTANCE.initDeviceConfig();
  }

  @Override
  public void deleteLogs(final List<File> logs) throws ProfileStorageException {
    logFileStorageService.deleteLogFiles(logs);
  }

  @Override
  public void deleteProfiles(final IDeviceProfileHandle... profiles)
      throws ProfileStorageException {
    // The array is wrapped as a fixed-size list view, so an empty call deletes nothing.
    deleteProfiles(Arrays.asList(profiles));
  }

  @Override
  public void deleteProfiles(final List<IDeviceProfileHandle> profiles)
      throws ProfileStorageException {

    // Handles are processed in list order; an exception from a storage service stops the loop, and
    // deletions already done are not undone.
    for (final IDeviceProfileHandle p : profiles) {

      // Snapshots are deleted without any system-provided check; only profiles are tested for that
      // flag.
      if (p.getType() == EnumProfileType.SNAPSHOT) {
        snapshotStorageService.deleteSnapshot(((DeviceProfileHandle) p).getRawSnapshot());
      } else if (((DeviceProfileHandle) p).getRawProfile().isSystemProvided()) {
        // A system profile is skipped with only a log warning, so the caller gets no exception and
        // the remaining handles are still processed.
        LOG.warn("Skipping system profile {} for deletion", p.getName());
      } else {
        profileStorageService.deleteProfile(((DeviceProfileHandle) p).getRawProfile());
      }
    }

  }

  @Override
  public void exportProfile(final IDeviceProfileHandle handle, final File exportFile)
      throws ProfileStorageException {

    // The handle type decides which service writes the export file and which raw object is read
    // from the handle.
    if (handle.getType() == EnumProfileType.SNAPSHOT) {
      snapshotStorageService.exportSnapshot(((DeviceProfileHandle) handle).getRawSnapshot(), exportFile);
    } else {
      profileStorageService.exportProfile(((DeviceProfileHandle) handle).getRawProfile(), exportFile);
    }
  }

  @Override
  public List<IDeviceProfileHandle> getAllProfiles(final EnumProfileType... profileTypes) {
    final List<IDeviceProfileHandle> result = new ArrayList<>(30);
    final List<EnumProfileType> types = new ArrayList<>(profileTypes.length);
    IDeviceProfileHandle p;

    // No arguments means every profile type. getDeviceTypeProfiles behaves differently: there an
    // empty type list returns nothing.
    if (profileTypes.length == 0) {
      types.addAll(Arrays.asList(EnumProfileType.values()));
    } else {
      types.addAll(Arrays.asList(profileTypes));
    }

    final List<IDeviceProfile> profiles = profileStorageService.getAllProfiles();

    if (types.contains(EnumProfileType.FULL) || types.contains(EnumProfileType.INCREMENTAL)) {

      for (final IDeviceProfile profile : profiles) {
        final EnumDataItemType type = profile.getEnumType();
        final EnumProfileType profileType;

        // Any item type other than CHANGE_PROFILE maps to FULL here, but the check below admits
        // only FULL_PROFILE for FULL. Example: with types [FULL], a CHANGE_PROFILE item maps to
        // INCREMENTAL and fails both tests; a FULL_PROFILE item passes the first test.
        if (type == EnumDataItemType.CHANGE_PROFILE) {
          profileType = EnumProfileType.INCREMENTAL;
        } else {
          profileType = EnumProfileType.FULL;
        }

        if ((types.contains(EnumProfileType.FULL) && type == EnumDataItemType.FULL_PROFILE)
            || (types.contains(EnumProfileType.INCREMENTAL) && type == EnumDataItemType.CHANGE_PROFILE)) {

          // Handles built here carry the identification derived from the stored item itself,
          // unlike getDeviceTypeProfiles.
          final IDeviceIdentification identification = ProfileServiceUtil.INSTANCE.createDeviceIdentification(profile);
          p = new DeviceProfileHandle(profile, profileType, identification);
          result.add(p);
        }
      }
    }

    if (types.contains(EnumProfileType.SNAPSHOT)) {
      final List<IDeviceSnapshot> snapshots = snapshotStorageService.getAllSnapshot();

      for (final IDeviceSnapshot snapshot : snapshots) {
        final IDeviceIdentification identification = ProfileServiceUtil.INSTANCE.createDeviceIdentification(snapshot);
        p = new DeviceProfileHandle(snapshot, EnumProfileType.SNAPSHOT, identification);
        result.add(p);
      }
    }

    return result;
  }

  @Override
  public List<IDeviceProfileHandle> getDeviceProfiles(
      final IDeviceIdentification requestedDeviceIdentification, final EnumProfileType... profileTypes) {

    // Handles from getDeviceTypeProfiles carry the requested identification, not the stored item's
    // own, so the production number below is read from the stored item.
    final List<IDeviceProfileHandle> typeHandles = getDeviceTypeProfiles(requestedDeviceIdentification, profileTypes);

    // The result keeps the order of the type-filtered list and can only be the same size or
    // smaller.
    final List<IDeviceProfileHandle> result = new ArrayList<>(typeHandles.size());

    // StringUtils.equals is null-safe: if both production numbers are null the handle is kept, and
    // if only one is null it is dropped.
    final String requestedProductionNumber = requestedDeviceIdentification.get(EnumDeviceDataKey.PRODUCTION_NUMBER);

    for (final IDeviceProfileHandle handle : typeHandles) {
      // getRawDataItem covers both profiles and snapshots, so one path reads the production number
      // for every handle type.
      final String deviceProductionNumber = ProfileServiceUtil.INSTANCE
          .createDeviceIdentification(((DeviceProfileHandle) handle).getRawDataItem())
          .get(EnumDeviceDataKey.PRODUCTION_NUMBER);

      if (StringUtils.equals(requestedProductionNumber, deviceProductionNumber)) {
        result.add(handle);
      }
    }

    return result;
  }

  @Override
  public List<IDeviceProfileHandle> getDeviceTypeProfiles(
      final IDeviceIdentification requestedDeviceIdentification, final EnumProfileType... profileTypes) {

    final List<IDeviceProfileHandle> result = new ArrayList<>(30);

    IDeviceProfileHandle handle;
    // The device type key must be the name of an EnumDeviceModule constant. An unknown name throws
    // IllegalArgumentException, handled by the catch below; a null key makes valueOf throw
    // NullPointerException, which this method does not catch.
    final String deviceKey = requestedDeviceIdentification.get(EnumDeviceDataKey.DEVICE_TYPE_KEY);

    try {
      final EnumDeviceModule module = EnumDeviceModule.valueOf(deviceKey);
      final IDeviceStaticData requestedStaticData = DeviceMatcherService.INSTANCE
          .searchDeviceProperties(requestedDeviceIdentification);
      // If the requested device cannot be resolved to static data, nothing can be compared, so an
      // empty list is returned before any storage access.
      if (requestedStaticData == null) {
        LOG.debug("Device properties not found for {}", deviceKey);
        return result;
      }
      final String deviceTypeKey = requestedStaticData.getDeviceKey();

      // Unlike getAllProfiles, an empty type list is not widened, so neither branch below runs and
      // the result is empty.
      final List<EnumProfileType> types = Arrays.asList(profileTypes);

      if (types.contains(EnumProfileType.FULL) || types.contains(EnumProfileType.INCREMENTAL)) {
        // Storage preselects profiles by module; each candidate is then resolved to its own static
        // data and matched on the device key string.
        final List<IDeviceProfile> profiles = profileStorageService.getSuitableProfile(module);

        for (final IDeviceProfile profile : profiles) {
          final IDeviceIdentification profileIdentification = ProfileServiceUtil.INSTANCE
              .createDeviceIdentification(profile);

          final IDeviceStaticData staticData = DeviceMatcherService.INSTANCE
              .searchDeviceProperties(profileIdentification);

          // Profiles match on device key alone, while snapshots below must have static data equal
          // to the requested one. A profile whose identification cannot be resolved is skipped.
          if (staticData != null && staticData.getDeviceKey().equals(deviceTypeKey)) {
            EnumProfileType type;

            if (profile.getEnumType() == EnumDataItemType.CHANGE_PROFILE) {
              type = EnumProfileType.INCREMENTAL;
            } else {
              type = EnumProfileType.FULL;
            }

            // The handle carries the requested identification, not the profile's own, so callers
            // see the device they asked about.
            handle =
                new DeviceProfileHandle(profile, type, requestedDeviceIdentification);

            LOG.debug("Adding profile {} for device type {}", profile.getProfileName(), deviceTypeKey);

            result.add(handle);
          } else {
            LOG.debug(
                "Profile {} not added because device type {} not matching {}", profile.getProfileName(), staticData,
                requestedStaticData);
          }
        }
      }

      if (types.contains(EnumProfileType.SNAPSHOT)) {
        // The runtime data is built only from the requested identification, with null as the first
        // argument, and is used by the snapshot store to preselect candidates.
        final IDeviceRuntimeData<?, ?> runtimeData = metaDataFactory.createDeviceRuntimeData(null,
            requestedDeviceIdentification);
        final List<IDeviceSnapshot> snapshots = snapshotStorageService.getSuitableSnapshot(runtimeData);

        for (final IDeviceSnapshot snapshot : snapshots) {
          final IDeviceIdentification profileIdentification = ProfileServiceUtil.INSTANCE
              .createDeviceIdentification(snapshot);

          final IDeviceStaticData staticData = DeviceMatcherService.INSTANCE
              .searchDeviceProperties(profileIdentification);

          if (staticData != null && staticData.equals(requestedStaticData)) {
            handle =
                new DeviceProfileHandle(snapshot, EnumProfileType.SNAPSHOT,
                    requestedDeviceIdentification);
            LOG.debug("Adding snapshot from date {} for device type {}", snapshot.getCreationTimeMillis(), deviceTypeKey);
            result.add(handle);
          } else {
            LOG.debug(
                "Snapshot from date {} not added because device type {} not matching {}", snapshot
                    .getCreationTimeMillis(), staticData, requestedStaticData);
          }
        }
      }
    } catch (final IllegalArgumentException ia) {
      // Any IllegalArgumentException from this block lands here, not only an unknown module name.
      // Handles added before the exception stay in the returned list.
      LOG.error("Unknown device module {}", deviceKey, ia);
    } catch (final ProfileStorageException ee) {
      // A storage failure is logged and swallowed; the caller receives whatever handles were
      // collected before it occurred.
      LOG.error("Failed to load snapshots", ee);
    }

    return result;
  }

  @Override
  public IDeviceProfileHandle importProfile(final File importFile) throws ProfileStorageException {
    final IDeviceProfile profile = profileStorageService.importProfile(importFile);
    final EnumProfileType profileType;

    // Only full and change profiles become handles; any other item type makes the import fail with
    // CANNOT_IMPORT_SNAPSHOT.
    switch (profile.getEnumType()) {
      case FULL_PROFILE :
        profileType = EnumProfileType.FULL;
        break;
      case CHANGE_PROFILE :
        profileType = EnumProfileType.INCREMENTAL;
        break;
      default :
        throw new ProfileStorageException(EnumProfileErrorMessage.CANNOT_IMPORT_SNAPSHOT);
    }

    final IDeviceIdentification identification = ProfileServiceUtil.INSTANCE.createDeviceIdentification(profile);

    return new DeviceProfileHandle(profile, profileType, identification);
  }

  @Override
  public void storeProfiles(final IDeviceProfileHandle... profiles) throws ProfileStorageException {
    storeProfiles(Arrays.asList(profiles));
  }

  @Override
  public void storeProfiles(final List<IDeviceProfileHandle> profiles) throws ProfileStorageException {

    // Stores in list order; the first failing item stops the loop, and items already stored stay
    // stored.
    for (final IDeviceProfileHandle p : profiles) {

      if (p.getType() == EnumProfileType.SNAPSHOT) {
        snapshotStorageService.storeSnapshot(((DeviceProfileHandle) p).getRawSnapshot());
      } else {
        profileStorageService.storeProfile(((DeviceProfileHandle) p).getRawProfile());
      }
    }
  }

  @Override
  public void setConfig(final DeviceProfileManagementParam param) {
    // The same parameter object configures the snapshot, profile and log services, in that order.
    snapshotStorageService.initialize(param);
    profileStorageService.initialize(param);
    logFileStorageService.initialize(param);
  }

  @Override
  public String dumpXmiString(final IDeviceProfileHandle profile) throws ProfileStorageException {
    // Returns the XMI text produced by whichever service owns the handle's type.
    if (profile.getType() == EnumProfileType.SNAPSHOT) {
      return snapshotStorageService.dumpSnapshotXmi(((DeviceProfileHandle) profile).getRawSnapshot());
    } else {
      return profileStorageService.dumpProfileXmi(((DeviceProfileHandle) profile).getRawProfile());
    }
  }

  @Override
  public List<File> getAllLogs() {
    // The log list comes straight from the log storage service with no filtering here.
    return logFileStorageService.getAllLogs();
  }
}
