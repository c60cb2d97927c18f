/*
 * Keeps device profiles as model files under a root folder, using the storage helpers and the two
 * maps kept by the parent class. Every public operation except export and the XMI dump first
 * checks that the storage is initialized, and throws ProfileStorageInitializationException if it
 * is not. Lookups read the parent's module-to-item map or its item-to-resource map. Storing builds
 * a file URI from the root folder, the lower-cased module, the profile name and the creation time.
 * Import loads a file, rejects it if it matches an existing profile on name, module and creation
 * time, and otherwise stores it.
 */
package com.bridetra.metering.izar.module.internal.device.profile.impl;

import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumProfileErrorMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageInitializationException;
import com.bridetra.metering.izar.module.internal.device.profile.iface.IDeviceProfileStorageService;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Encapsulates the file storage handling for device profiles.
 * 
 */
@SuppressWarnings("restriction")
public final class DeviceProfileFileStorageService extends AbstractDeviceDataFileStorageService implements IDeviceProfileStorageService {

	/** The default root folder for profiles */
	private static final String 				DEFAULT_PROFILES_ROOT = "profiles";
	/** The prefix for internal referencing local files. */
	private static final String 				FILE_PREFIX = "file:/";
	private static final String 				DEFAULT_FILE_ENDING = "deviceprofile";

	/** Logging facility */
	private static final Logger                    LOG = LoggerFactory.getLogger(DeviceProfileFileStorageService.class);

	/**
	 * Import compares these three attributes to detect a duplicate. A profile matches an existing
	 * one only if all three values are non-null and equal.
	 */
	private static final EAttribute[] EQUALITY_ATTRIBUTES = new EAttribute[] {
		ProfileModel_2_0_0PackageImpl.eINSTANCE.getDeviceProfile_ProfileName(),
		ProfileModel_2_0_0PackageImpl.eINSTANCE.getDeviceDataItem_EnumDeviceModule(),
		ProfileModel_2_0_0PackageImpl.eINSTANCE.getDeviceDataItem_CreationTimeMillis()
	};

	/**
	 * The singleton.
	 */
	public static final DeviceProfileFileStorageService INSTANCE = new DeviceProfileFileStorageService();

	/**
	 * The private constructor keeps creation inside the class, so callers use INSTANCE.
	 */
	private DeviceProfileFileStorageService() {

	}

	@Override
	protected String getDefaultRootFolder() {
		return DEFAULT_PROFILES_ROOT;
	}

	@Override
	protected String getDefaultFileEnding() {
		// With encryption on, the ending becomes "deviceprofile.aes", and the same ending is
		// passed to the resource set used by import.
		return isUseEncryption() ? DEFAULT_FILE_ENDING + ".aes" : DEFAULT_FILE_ENDING;
	}

	@Override
	protected EClass getObjectClass() {
		return ProfileModel_2_0_0PackageImpl.eINSTANCE.getDeviceProfile();
	}


	/**
	 * Gets all suitable profiles for a device module.
	 * @param module the device module
	 * @return a suitable list of device profiles for the given module
	 * @throws ProfileStorageInitializationException
	 */
	@Override
	public List<IDeviceProfile> getSuitableProfile(EnumDeviceModule module) {

		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}
		// The map gives null for a module with no profiles, which ends up as an empty list rather
		// than null.
		final List<IDeviceDataItem> dataItems = getDeviceToDeviceDataItemMap().get(module);
		final List<IDeviceProfile> result = new ArrayList<IDeviceProfile>();
		if (dataItems != null) {
			for (final IDeviceDataItem item : dataItems) {
				// The cast requires every item stored under a module to be a profile; any other
				// item type throws ClassCastException here.
				result.add((IDeviceProfile)item);
			}
		}
		return result;
	}

	/**
	 * Adds a profile to the storage.
	 */
	@Override
	public void storeProfile(IDeviceProfile profile) throws ProfileStorageException {

		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}

		File rootFile = new File(getFileRoot());

		String path = StringUtils.join(new Serializable[] { 
				FILE_PREFIX,
				rootFile.getAbsolutePath(), 
				File.separator,
				StringUtils.lowerCase(profile.getEnumDeviceModule()),
				"_",
				profile.getProfileName(),
				"_",
				profile.getCreationTimeMillis()
		});

		super.storeDeviceDataItem(profile, path, false);
	}


	/**
	 * Deletes a profile from the storage.
	 */
	@Override
	public void deleteProfile(IDeviceProfile profile) throws ProfileStorageException {
		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}
		super.deleteDeviceDataItem(profile);
	}


	/**
	 * Gets all profiles in the storage.
	 */
	@Override
	public List<IDeviceProfile> getAllProfiles() {

		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}
		List<IDeviceProfile> result = new ArrayList<IDeviceProfile>();
		// The item-to-resource map can hold other item types, so the instanceof filter keeps only
		// profiles.
		Set<IDeviceDataItem> allItems = getDeviceDataItemToResourceMap().keySet();
		for(IDeviceDataItem item : allItems){
			if(item instanceof IDeviceProfile){
				result.add((IDeviceProfile)item);
			}
		}
		return result;
	}


	@Override
	public IDeviceProfile importProfile(File file) throws ProfileStorageException {
		if (!isInitialized()) {
			throw new ProfileStorageInitializationException();
		}

		IDeviceProfile deviceProfile = null;
		if (file != null) {
			final String path = StringUtils.join(new String[] { 
					FILE_PREFIX,
					file.getAbsolutePath()
			});
			Resource resource = null;
			LOG.info("Try to load profile from given path {}: ", path);
			URI uri = URI.createURI(path);
			LOG.info("URI is {}",uri);

			// Try new algorithm...
			try {
				// This loads through a resource set built for the current encryption setting and
				// file ending. Any exception sends control to the fallback below.
				resource = createResourceSet(isUseEncryption(), getDefaultFileEnding()).getResource(uri, true);
				LOG.info("Resource loaded: {}",resource);
			} catch (Exception ex) {
				// On Android the failure is only logged, which leaves resource null, so the check
				// below throws IMPORT_FAILED.
				LOG.info("Loading failed", ex);

				// Try old algorithm, but not on Android!
				if(!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()){
					LOG.info("Try again with old algorithm.");
					try {
						// If this fallback also fails, its exception propagates to the caller
						// unchanged.
						resource = createResourceSetOld().getResource(uri, true);
					} catch (Exception e2) {
						LOG.error(e2.getMessage(), e2);						
						throw e2;
					}				
				}else{
					LOG.info("This is Android. Did not try old algorithm");
				}
			}

			if (resource == null) {
				LOG.error("No resource loaded for path: {}", uri);
				throw new ProfileStorageException(EnumProfileErrorMessage.IMPORT_FAILED);
			}
			// Unloading and then loading with null options reads the contents again. An
			// IOException from the reload becomes IMPORT_FAILED.
			resource.unload();
			try {
				resource.load(null);
			} catch (IOException e) {
				throw new ProfileStorageException(EnumProfileErrorMessage.IMPORT_FAILED , e);
			}

			// Only objects of the profile EClass are taken. If several match, the last one wins,
			// and a file with none returns null without storing anything.
			for(EObject profileObject : resource.getContents()) {
				if (profileObject.eClass().equals(getObjectClass())) {
					deviceProfile = (IDeviceProfile) profileObject;
					EnumDeviceModule deviceModule = EnumDeviceModule.valueOf(deviceProfile.getEnumDeviceModule());
					if(deviceModule == null){
						LOG.error("No suitable device type found for device data item with device type {}", deviceProfile.getEnumDeviceModule());
					}
				}
			}

			if(deviceProfile != null){
				// Candidates for a duplicate are the existing profiles of the same module.
				List<IDeviceProfile> l = getSuitableProfile(EnumDeviceModule.valueOf(deviceProfile.getEnumDeviceModule()));
				for(IDeviceProfile existingProfile : l){
					boolean isEqual = true;
					// The loop stops at the first differing attribute. Because null never counts
					// as equal, a profile with a null name or time never matches an existing one.
					for(EAttribute attribute : EQUALITY_ATTRIBUTES){
						Object value1 = deviceProfile.eGet(attribute);
						Object value2 = existingProfile.eGet(attribute);
						isEqual = checkEqual(value1, value2);
						if(!isEqual){
							break;
						}
					}
					if(isEqual){
						throw new ProfileStorageException(EnumProfileErrorMessage.ALREADY_EXISTS);
					}
				}

				// The imported profile goes through storeProfile, so it gets the same generated
				// path as any stored profile.
				storeProfile(deviceProfile);
			}
		}

		return deviceProfile;
	}

	/**
	 * This is a null-aware equality in which two nulls are treated as different, not equal.
	 */
	private static boolean checkEqual(Object value1, Object value2){
		boolean isEqual = false;
		if(value1 != null && value2 != null){
			isEqual = value1.equals(value2);
		}		
		return isEqual;
	}

	@Override
	public void exportProfile(IDeviceProfile profile, File file)
			throws ProfileStorageException {


		// The file must be non-null. For a directory such as "/tmp", with module "ABC" and time
		// 1000, the target becomes "/tmp/ABC_1000". Unlike storeProfile, the module is not
		// lower-cased here and the profile name is left out.
		if (file.isDirectory()) {
			// take a detailed file name
			String s = file.getAbsolutePath() + File.separator + profile.getEnumDeviceModule() + "_" + profile.getCreationTimeMillis();
			file = new File(s);
		}		

		String path = StringUtils.join(new String[] { 
				FILE_PREFIX,
				file.getAbsolutePath() 
		});
		// The true flag is passed here, while storeProfile passes false for the same call.
		super.storeDeviceDataItem(profile, path, true);
	}


	@Override
	protected int cleanUp() {
		// nothing to clean up in the profile store
		return 0;
	}


	@Override
	public String dumpProfileXmi(IDeviceProfile profile) throws ProfileStorageException {

		final ByteArrayOutputStream out = new ByteArrayOutputStream();		
		// The profile is serialized into the in-memory buffer, which is then decoded as UTF-8.
		dumpDeviceDataItem(profile, out);
		// The empty string is returned only if decoding fails. UTF-8 is a charset that every Java
		// platform must support.
		String result = "";
		try {
			result = out.toString("UTF-8");
		} catch (UnsupportedEncodingException e) {
			LOG.error("Could not serialize bytes to String", e);
		}
		return result;
	}

}
