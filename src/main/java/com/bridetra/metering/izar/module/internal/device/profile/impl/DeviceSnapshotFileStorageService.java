/*
 * Keeps device snapshots in the file storage inherited from AbstractDeviceDataFileStorageService,
 * and finds, stores, exports, dumps, loads and prunes them. Lookup takes the parent's map from
 * device module to loaded items and runs an exact fabrication-number pass, then a looser pass on
 * manufacturer, generation, radio module type, module and cut numbers. Both passes add to one
 * insertion-ordered set. Every public method except the dump and stream-load methods throws
 * ProfileStorageInitializationException until isInitialized() is true. cleanUp prunes by count or
 * by age, as the current config selects.
 */
package com.bridetra.metering.izar.module.internal.device.profile.impl;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.DeviceProfileManagementParam;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageInitializationException;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceSnapshotStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of {@link IDeviceSnapshotStorageService} that stores device snapshots as xmi files in the file system
 */
public final class DeviceSnapshotFileStorageService extends AbstractDeviceDataFileStorageService implements IDeviceSnapshotStorageService {

	/**
	 * Base file ending; getDefaultFileEnding appends ".aes" when encryption is on.
	 */
	private static final String DEFAULT_FILE_ENDING = "devicesnapshot";

	private static final String DEFAULT_PROFILES_ROOT = "snapshots";

	private static final Logger LOG = LoggerFactory.getLogger(DeviceSnapshotFileStorageService.class);

	/**
	 * Single shared instance; the private constructor stops any others from being created.
	 */
	public static final DeviceSnapshotFileStorageService INSTANCE = new DeviceSnapshotFileStorageService();

	/**
	 * Orders snapshots oldest first, so deleteSnapshotsByCount can remove from the front of the
	 * sorted list.
	 */
	private final SnapshotCreationTimeComparator snapshotCreationTimeComparator = new SnapshotCreationTimeComparator();

	private DeviceSnapshotFileStorageService() {
	}

	/**
	 * Returns an empty list when no items are loaded for the runtime's module. Exact matches come
	 * first in the result because the set keeps insertion order. A snapshot matched by both passes
	 * appears only once.
	 */
	@Override
	public List<IDeviceSnapshot> getSuitableSnapshot(final IDeviceRuntimeData<?, ?> runtimeData)
			throws ProfileStorageException {
		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}

		// Load snapshots with same enumDevice
		List<IDeviceDataItem> sameDeviceSnapshots = getDeviceToDeviceDataItemMap().get(
				runtimeData.getStaticData().getEnumDeviceModule());
		final Set<IDeviceSnapshot> result = new LinkedHashSet<>();
		boolean matchFound = false;

		if (sameDeviceSnapshots != null && !sameDeviceSnapshots.isEmpty()) {

			matchFound = matchExact(runtimeData, sameDeviceSnapshots, result);

			// The lazy pass always runs, whatever the exact pass returned. The flag is true if
			// either pass found something.
			matchFound |= matchLazy(runtimeData, sameDeviceSnapshots, result);

		}

		if (LOG.isDebugEnabled()) {
			if (matchFound) {
				LOG.debug("Found matching snapshots");
			} else {
				LOG.debug("Did not find any matching snapshots");
			}
		}

		return new ArrayList<IDeviceSnapshot>(result);
	}

	/**
	 * Matches only when both fabrication numbers are non-blank and equal, so two blank numbers
	 * never count as a match. Each item is cast to IDeviceSnapshot, so the list must hold only
	 * snapshots.
	 */
	private static boolean matchExact(final IDeviceRuntimeData<?, ?> runtimeData,
			final List<IDeviceDataItem> allSnapshots, final Set<IDeviceSnapshot> result) {

		boolean matchFound = false;
		for (final IDeviceDataItem item : allSnapshots) {
			final IDeviceSnapshot snapshot = (IDeviceSnapshot) item;

			final String fabricationNumberExpected = runtimeData.getDeviceFabricationNumber();
			final String fabricationNumberSnapshot = snapshot.getDeviceFabricationNumber();
			final boolean match = checkNotBlank(fabricationNumberExpected, fabricationNumberSnapshot)
					&& StringUtils.equals(fabricationNumberExpected, fabricationNumberSnapshot);
			if (match) {
				result.add((IDeviceSnapshot) item);
				matchFound = true;
			}
			if (LOG.isDebugEnabled()) {
				LOG.debug("Match exact {} == {} ==> {}", fabricationNumberExpected, fabricationNumberSnapshot, match);
			}
		}

		return matchFound;
	}

	/**
	 * A snapshot must pass a chain of checks, each running only if the previous ones passed:
	 * manufacturer, then optional generation and radio module type, then module name, then a
	 * module-specific number rule.
	 */
	private static boolean matchLazy(final IDeviceRuntimeData<?, ?> runtimeData, final List<IDeviceDataItem> allSnapshots,
			final Set<IDeviceSnapshot> result) {

		boolean matchFound = false;
		for (final IDeviceDataItem item : allSnapshots) {
			final IDeviceSnapshot snapshot = (IDeviceSnapshot) item;

			final String fabricationNumberRuntime = runtimeData.getDeviceFabricationNumber();
			final String fabricationNumberSnapshot = snapshot.getDeviceFabricationNumber();

			// The runtime manufacturer is compared through its toString() against the snapshot's
			// stored string.
			boolean match = StringUtils.equals(runtimeData.getStaticData().getManufacturer().toString(), snapshot.getDeviceManufacturer());

			// Checked only when both sides carry a value, so a missing generation on either side
			// does not reject. Only the low byte of the runtime value is formatted and compared.
			if (match && runtimeData.getStaticData().getGeneration() != null
					&& StringUtils.isNotBlank(snapshot.getDeviceGeneration())) {
				match = StringUtils.equals(HexString.getString(runtimeData.getStaticData().getGeneration().intValue() & 0xFF),
						snapshot.getDeviceGeneration());
			}

			// Same rule as generation: skipped unless both sides have a value, and only the
			// runtime's low byte is compared.
			if (match && runtimeData.getStaticData().getRadioModuleType() != null
					&& StringUtils.isNotBlank(snapshot.getDeviceRadioModuleType())) {
				match = StringUtils.equals(HexString.getString(runtimeData.getStaticData().getRadioModuleType().intValue() & 0xFF),
						snapshot.getDeviceRadioModuleType());
			}

			final EnumDeviceModule runtimeEnumDeviceModule = runtimeData.getStaticData().getEnumDeviceModule();

			if (match) {
				match = StringUtils.equals(runtimeEnumDeviceModule.name(), snapshot.getEnumDeviceModule());
			}

			if (match) {

				// HYDRUS always takes this branch; SHARKY_775 takes it only when both fabrication
				// numbers are present.
				if (runtimeEnumDeviceModule == EnumDeviceModule.HYDRUS
						|| (runtimeEnumDeviceModule == EnumDeviceModule.SHARKY_775 && checkNotBlank(fabricationNumberRuntime,
								fabricationNumberSnapshot))) {
					match = checkNotBlank(fabricationNumberRuntime, fabricationNumberSnapshot);

					if (match) {

						// Two 16-character numbers are rejected here. Any other length pair goes
						// on to the cut comparison. Example: runtime "ABCDEFGH12345678" and
						// snapshot "12345678" pass here, the runtime is cut to "12345678", and
						// they match.
						match = StringUtils.length(fabricationNumberSnapshot) != 16
								|| StringUtils.length(fabricationNumberRuntime) != 16;
						if (match) {
							match = matchCutFabricationNumber(fabricationNumberRuntime, fabricationNumberSnapshot);
						}
					}

				} else if (runtimeEnumDeviceModule == EnumDeviceModule.AERIUS
							|| runtimeEnumDeviceModule == EnumDeviceModule.SHARKY_775) {
					final boolean filled = checkNotBlank(fabricationNumberRuntime, fabricationNumberSnapshot);
					if (filled) {
						match = false;
					} else {
						final String serialNumberRuntime = runtimeData.getDeviceSerialNumber();
						final String serialNumberSnapshot = snapshot.getDeviceSerialNumber();
						match = checkNotBlank(serialNumberSnapshot, serialNumberRuntime);
						if (match) {
							match = matchCutFabricationNumber(serialNumberSnapshot, serialNumberRuntime);
						}
						else {
							match = false;
						}
					}
				} else {
					// Modules other than HYDRUS, SHARKY_775 and AERIUS never match lazily.
					match = false;
				}
			}

			if (match) {
				matchFound = true;
				result.add(snapshot);
			}

			if (LOG.isDebugEnabled()) {
				LOG.debug("Match lazy ({}, {})==({}, {}) ==> {}", fabricationNumberRuntime, runtimeData.getDeviceSerialNumber(),
						fabricationNumberSnapshot, snapshot.getDeviceSerialNumber(), match);

			}
		}

		return matchFound;

	}


	/**
	 * True only if neither value is null, empty or whitespace-only.
	 */
	private static boolean checkNotBlank(final String fabricationNumber1, final String fabricationNumber2) {
		return !StringUtils.isAnyBlank(fabricationNumber1, fabricationNumber2);
	}

	/**
	 * A 16-character value is reduced to its last 8 characters; any other length is compared
	 * whole. Example: "ABCDEFGH12345678" becomes "12345678". Both arguments must be non-null
	 * because length() is called directly. The callers ensure this by checking checkNotBlank
	 * first.
	 */
	private static boolean matchCutFabricationNumber(final String fabricationNumber1, final String fabricationNumber2) {
		final String fabricationNumber1Cut = fabricationNumber1.length() == 16 ? StringUtils.substring(fabricationNumber1, 8)
				: fabricationNumber1;
		final String fabricationNumber2Cut = fabricationNumber2.length() == 16 ? StringUtils.substring(fabricationNumber2, 8)
				: fabricationNumber2;
		final boolean result = StringUtils.equals(fabricationNumber1Cut, fabricationNumber2Cut);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Match cut {} == {} ===> {} == {} ====> {}", fabricationNumber1, fabricationNumber2, fabricationNumber1Cut,
					fabricationNumber2Cut, result);
		}

		return result;

	}

	/**
	 * Builds a new list of the snapshot-typed keys in the parent's item-to-resource map. Its order
	 * follows that key set, and callers may sort or iterate it freely.
	 */
	@Override
	public List<IDeviceSnapshot> getAllSnapshot() {
		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}

		final List<IDeviceSnapshot> result = new ArrayList<>();
		final Set<IDeviceDataItem> allItems = getDeviceDataItemToResourceMap().keySet();
		for (final IDeviceDataItem item : allItems) {
			if (item instanceof IDeviceSnapshot) {
				result.add((IDeviceSnapshot) item);
			}
		}

		return result;
	}

	@Override
	public void storeSnapshot(final IDeviceSnapshot snapshot) throws ProfileStorageException {
		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}

		// Builds "file:/" + absolute root + separator + lower-cased module + "_" + fabrication
		// number + "_" + creation millis. Example: module "HYDRUS", number "12345678", millis 1000
		// give ".../hydrus_12345678_1000".
		final File rootFile = new File(getFileRoot());
		final String path = StringUtils.join("file:/", rootFile.getAbsolutePath(), File.separator,
				StringUtils.lowerCase(snapshot.getEnumDeviceModule()), "_", snapshot.getDeviceFabricationNumber(), "_",
				snapshot.getCreationTimeMillis());

		super.storeDeviceDataItem(snapshot, path, false);
	}

	@Override
	public String dumpSnapshotXmi(final IDeviceSnapshot snapshot) {
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		super.dumpDeviceDataItem(snapshot, outputStream);
		String s;
		try {
			// Decodes the dumped bytes as UTF-8. If that charset were unavailable, the error is
			// logged and an empty string is returned.
			s = outputStream.toString("UTF-8");
		} catch (final UnsupportedEncodingException e) {
			LOG.error("Could not serialize bytes to String", e);
			s = "";
		}

		return s;
	}

	@Override
	public void dumpSnapshotXmiStream(final IDeviceSnapshot snapshot, final OutputStream stream) {
		super.dumpDeviceDataItem(snapshot, stream);
	}

	@Override
	public IDeviceSnapshot loadSnapshotXmiStream(final InputStream stream, final boolean encrypted) {
		// Whatever the parent loads must be a snapshot, or the cast throws ClassCastException.
		return (IDeviceSnapshot) super.loadDeviceDataItemFromStream(stream, encrypted);
	}

	@Override
	public void deleteSnapshot(final IDeviceSnapshot snapshot) throws ProfileStorageException {
		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}
		super.deleteDeviceDataItem(snapshot);
	}

	@Override
	public void exportSnapshot(final IDeviceSnapshot snapshot, final File file) throws ProfileStorageException {
		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}

		File realFile = file;
		// For a directory, the file name is built inside it from the module name as stored (not
		// lower-cased, unlike storeSnapshot), the fabrication number and the creation millis. Any
		// other path is used as given.
		if (realFile.isDirectory()) {
			final String s = StringBuilder.class
					.cast(new StringBuilder(realFile.getAbsolutePath()).append("/").append(snapshot.getEnumDeviceModule()).append("_")
							.append(snapshot.getDeviceFabricationNumber()).append("_").append(snapshot.getCreationTimeMillis())).toString();

			realFile = new File(s);
		}

		final String path = StringUtils.join("file:/", realFile.getAbsolutePath());

		super.storeDeviceDataItem(snapshot, path, true);
	}

	@Override
	protected String getDefaultRootFolder() {
		return DEFAULT_PROFILES_ROOT;
	}

	@Override
	protected String getDefaultFileEnding() {
		return isUseEncryption() ? DEFAULT_FILE_ENDING + ".aes" : DEFAULT_FILE_ENDING;
	}

	@Override
	protected EClass getObjectClass() {
		return ProfileModel_2_0_0PackageImpl.eINSTANCE.getDeviceSnapshot();
	}

	@Override
	protected int cleanUp() {
		int deletedItems = 0;
		try {
			// Only BY_MAX_COUNT and BY_TIME delete anything; other modes return 0. Because
			// deletedItems is assigned only when a helper returns, an exception in a helper makes
			// this return 0.
			switch (super.getCurrentConfig().getSnapshotDeletionMode()) {
			case BY_MAX_COUNT:
				deletedItems = deleteSnapshotsByCount(super.getCurrentConfig(), deletedItems);
				break;
			case BY_TIME:
				deletedItems = deleteSnapshotsByTime(super.getCurrentConfig(), deletedItems);
				break;
			default:
				break;
			}
		} catch (final ProfileStorageException ex) {
			LOG.error("Cleanup interrupted by exception", ex);
		}

		return deletedItems;
	}

	private int deleteSnapshotsByCount(final DeviceProfileManagementParam parameter, final int deletedItems)
			throws ProfileStorageException {
		// Example: 10 snapshots and maxCount 7 sort oldest first, and subList(0, 3) deletes the
		// three oldest. With size at or below maxCount, nothing is deleted.
		final int maxCount = parameter.getSnapshotDeletionValue();
		int resultDeletedItems = deletedItems;
		final List<IDeviceSnapshot> snapshots = getAllSnapshot();
		if (snapshots.size() > maxCount) {
			Collections.sort(snapshots, snapshotCreationTimeComparator);
			final List<IDeviceSnapshot> deleteSnapshots = snapshots.subList(0, snapshots.size() - maxCount);
			for (final IDeviceSnapshot snapshot : deleteSnapshots) {
				deleteSnapshot(snapshot);
				resultDeletedItems++;
			}
		}
		return resultDeletedItems;
	}

	private int deleteSnapshotsByTime(final DeviceProfileManagementParam parameter, final int deletedItems)
			throws ProfileStorageException {
		final int maxAgeDays = parameter.getSnapshotDeletionValue();
		int resultDeletedItems = deletedItems;
		// 86400000 milliseconds per day
		final long nowDays = System.currentTimeMillis() / 86400000L;
		// Iterates a freshly built list, so deleting from storage does not change the list being
		// walked.
		for (final IDeviceSnapshot snapshot : getAllSnapshot()) {
			final long snapshotCreationDay = snapshot.getCreationTimeMillis() / 86400000L;
			final long snapshotAge = nowDays - snapshotCreationDay;
			if (snapshotAge > maxAgeDays) {
				deleteSnapshot(snapshot);
				resultDeletedItems++;
			}
		}
		return resultDeletedItems;

	}

	/**
	 * Ascending by creation time. Long.compare avoids the overflow that subtracting two
	 * millisecond values could cause.
	 */
	private static class SnapshotCreationTimeComparator implements Comparator<IDeviceSnapshot>, Serializable {
		private static final long serialVersionUID = -7054087903590433319L;

		@Override
		public int compare(final IDeviceSnapshot o1, final IDeviceSnapshot o2) {
			return Long.compare(o1.getCreationTimeMillis(), o2.getCreationTimeMillis());
		}

	}

}
