/*
 * Loads device model files into one shared EMF resource set and wires a loaded model into a
 * DeviceModelImpl. The singleton's constructor registers the EMF packages and maps the
 * "devicemodel" extension to an unencrypted factory. init preloads modules. addEmfObjects loads
 * one model, takes its IDevice root and attaches a new command stack and editing domain. Each load
 * first resolves the path, falling back to an "aes" variant, then re-registers the "aes" factory
 * with a string built from the module's package name.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDevice;
import com.bridetra.metering.izar.device.module.framework.devicemodel.impl.DeviceModelPackageImpl;
import com.bridetra.metering.izar.device.module.framework.factory.DeviceDataEncryptingResourceFactoryImpl;
import com.bridetra.metering.izar.device.module.framework.factory.DeviceDataUnencryptedResourceFactoryImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceModelFileMissingException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl.RamPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.UiPackageImpl;

import java.net.URL;

import lombok.NonNull;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for EMF initialisation.
 * 
 */
public class EmfInitializationUtil {

	/**
	 * Suffix tried when the plain model file is not found, and the extension under which the
	 * encrypting factory is registered.
	 */
	protected static final String ENCRYPTED_FILEENDING = "aes";

	private static final Logger LOG = LoggerFactory.getLogger(EmfInitializationUtil.class);

	public static final EmfInitializationUtil INSTANCE = new EmfInitializationUtil();

	/**
	 * Shared by every load through INSTANCE. EMF keeps loaded resources by URI here, so a model
	 * loaded by init is returned by later loads of the same URL instead of being read again.
	 */
	private final ResourceSet resourceSet;

	/**
	 * Constructor
	 */
	private EmfInitializationUtil() {
		try {
			// Calling eClass() forces the generated package to initialise and register itself
			// before any model file that refers to it is parsed.
			DeviceModelPackageImpl.eINSTANCE.eClass();
		} catch (final NoClassDefFoundError e) {
			// retry the package initialisation once if the first attempt failed to load a class
			DeviceModelPackageImpl.eINSTANCE.eClass();
			// Only reached when the retry succeeded. If the retry throws too, the error leaves the
			// constructor and INSTANCE cannot be created.
			LOG.debug(e.getMessage(), e);
		}

		UiPackageImpl.eINSTANCE.eClass();

		RamPackageImpl.eINSTANCE.eClass();

		resourceSet = new ResourceSetImpl();

		// Files ending in "devicemodel" are parsed with the unencrypted factory; the "aes" mapping
		// is added on each load in loadResource.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("devicemodel", new DeviceDataUnencryptedResourceFactoryImpl());

	}

	/**
	 * Throws DeviceModelFileMissingException, before the model is changed, when neither the path
	 * nor its ".aes" variant exists on the classpath. The stack given to the editing domain is the
	 * same one stored on the model, so commands run through the domain land on that stack.
	 */
	public void addEmfObjects(DeviceModelImpl deviceModel, String modelPath) throws DeviceModelFileMissingException {
		final Resource resource = EmfInitializationUtil.INSTANCE.loadResource(modelPath, deviceModel.getDeviceModule());
		final IDevice staticDeviceModel = EmfInitializationUtil.INSTANCE.getRootObject(IDevice.class, resource);
		final CommandStack commandStack = EmfInitializationUtil.INSTANCE.createCommandStack();
		final EditingDomain editingDomain = EmfInitializationUtil.INSTANCE.createEditingDomain(commandStack);
		deviceModel.setStaticDeviceModel(staticDeviceModel);
		deviceModel.setUiCommandStack(commandStack);
		deviceModel.setUiEditingDomain(editingDomain);
	}

	protected CommandStack createCommandStack() {
		return new BasicCommandStack();
	}

	protected EditingDomain createEditingDomain(final CommandStack stack) {

		final CommandStack commandStack = stack;
		final ComposedAdapterFactory factory = new ComposedAdapterFactory();
		return new AdapterFactoryEditingDomain(factory, commandStack);
	}

	/**
	 * Builds the string handed to the encrypting factory: the package name repeated cyclically to
	 * exactly 47 characters, then four fixed integers appended as decimal text. For a
	 * two-character name "ab" the prefix is "abab…a", with 24 a's and 23 b's. An empty name makes
	 * i % size divide by zero and throws ArithmeticException.
	 */
	private static final String generate(String packageName) {
		final StringBuilder buffer = new StringBuilder();
		final int size = packageName.length();
		for (int i = 0; i < 47; i++) {
			buffer.append(packageName.charAt(i % size));
		}
		buffer.append(1739);
		buffer.append(1494);
		buffer.append(5805);
		buffer.append(2352);
		packageName = buffer.toString();
		return packageName;
	}

	/**
	 * Class.getResource with a leading "/" resolves from the classpath root. For example,
	 * "/x/model/model.devicemodel" is tried first, then "/x/model/model.devicemodel.aes"; the
	 * exception names the last path tried.
	 */
	private URL getFileUrl(final String modelPath) throws DeviceModelFileMissingException {
		String modelPathTmp = modelPath;
		final Class<?> resourceLoader = getClass();
		URL fileUrl = resourceLoader.getResource(modelPathTmp);
		if (fileUrl == null) {
			modelPathTmp += "." + ENCRYPTED_FILEENDING;
			fileUrl = resourceLoader.getResource(modelPathTmp);
		}
		if (fileUrl == null) {
			LOG.error("Unable to load {}", modelPathTmp);
			throw new DeviceModelFileMissingException(modelPathTmp);
		}
		return fileUrl;
	}

	/**
	 * Turns package dots into slashes, so "com.example.meter" gives
	 * "/com/example/meter/model/model.devicemodel".
	 */
	public String getModelPath(@NonNull final EnumDeviceModule deviceModule) {

		return "/" + deviceModule.getPackageName().replaceAll("[.]", "/") + "/model/model"
				+ ".devicemodel";
	}

	protected ResourceSet getResourceSet() {
		return resourceSet;
	}

	protected <C> C getRootObject(final Class<C> rootObjectClass, final Resource resource) {
		// Takes the resource's first content object as the root. An empty resource throws
		// IndexOutOfBoundsException, and a root of another type throws ClassCastException.
		return rootObjectClass.cast(resource.getContents().get(0));
	}

	/**
	 * Initialize given modules.
	 * 
	 * @param deviceModules Modules to load.
	 */
	public void init(final EnumDeviceModule... deviceModules) {
		// Preloads each module into the shared resource set; a missing file is logged and the loop
		// moves on to the next module.
		for (final EnumDeviceModule deviceModule : deviceModules) {
			final String modelPath = getModelPath(deviceModule);
			try {
				loadResource(modelPath, deviceModule);
			} catch (final DeviceModelFileMissingException e) {
				LOG.error(e.getMessage(), e);
			}
		}
	}

	protected Resource loadResource(final String modelPath, final EnumDeviceModule deviceModule)
			throws DeviceModelFileMissingException {

		// A null module is only logged. Loading goes on, and the factory string is then built from
		// "default".
		if (deviceModule == null) {
			LOG.error("Empty device module given");
		} else {

			LOG.info("Loading EMF model for device {} from model path: {}", deviceModule, modelPath);
		}
		final URL fileUrl = getFileUrl(modelPath);
		LOG.info("Load model file from {}", fileUrl);
		final URI uri = URI.createURI(fileUrl.toString());

		// Replaced on every call so that the factory used by the following getResource is built
		// from this module's package name.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(ENCRYPTED_FILEENDING,
				new DeviceDataEncryptingResourceFactoryImpl(generate(
						deviceModule == null ? "default" : deviceModule.getPackageName())));

		// Passing true loads the file if its URI is not yet in the set; a URI that is already
		// loaded is returned as is.
		return resourceSet.getResource(uri, true);
	}
}
