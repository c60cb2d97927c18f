/*
 * Wires device-specific classes, found by naming convention under a device model's package, into a
 * DeviceModelImpl at initialisation time. Each public step takes the model, builds a fully
 * qualified class name from the model's package name, loads the class with Class.forName,
 * instantiates it through its no-argument constructor and stores the result in the model, its
 * object cache or its runtime UI screen. Missing optional classes are logged and skipped, so the
 * model keeps null or an absent map entry for that slot. The utility holds no mutable state, and
 * its shared constants fix the naming scheme.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDevice;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperationParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.impl.DeviceModelPackageImpl;
import com.bridetra.metering.izar.device.module.framework.utils.DeviceModelNameParser;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.reflection.RamValueInvocationHandler;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractDeviceCommonOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceCommonOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Stateless helper reached only through INSTANCE, because the constructor is private.
 */
public final class ClassInitializationUtil {

	public static final ClassInitializationUtil INSTANCE = new ClassInitializationUtil();

	private static final Logger LOG = LoggerFactory.getLogger(ClassInitializationUtil.class);

	private static final String ACTION_PACKAGE_SUFFIX = ".action.";

	private static final String OPTERATION_SUFFIX = "Operation";

	private static final String DEFAULT_PACKAGE_NAME = "com.evnevan.device.module";

	private ClassInitializationUtil() {
		// nothing to do
	}

	/**
	 * Loads the class named "Annotations" in the static model's package and stores a new instance
	 * in the object cache as IDeviceAnnotations. Unlike most steps here, a missing or
	 * non-instantiable class is not skipped: the checked failure is wrapped in a
	 * DeviceServiceInitialisationException. A class that loads but does not implement
	 * IDeviceAnnotations fails at the cast, and that exception is not caught here.
	 */
	public void addAnnotationClass(final IDeviceModelInternal deviceModel)
			throws DeviceServiceInitialisationException {
		final String packageName = deviceModel.getStaticDeviceModel().getPackageName();
		final Class<?> deviceAnnotationsClass;
		try {
			deviceAnnotationsClass = Class.forName(packageName + ".Annotations");
			deviceModel.getObjectCache()
					.setAnnotations(IDeviceAnnotations.class.cast(deviceAnnotationsClass.newInstance()));
		}
		catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			throw new DeviceServiceInitialisationException(EnumDeviceErrorMessage.SERVICE_CREATION_FAILED, e);
		}
	}

	/**
	 * Attaches invocation targets to the screen's parameter values, looked up by unique id.
	 * Default parameter groups are processed first and the service list second, so a key reached
	 * by both ends up with the objects from the later pass.
	 */
	public void addInvocationObjects(final DeviceModelImpl deviceModel) {
		final IDeviceService staticDeviceService = deviceModel.getStaticDeviceModel().getDeviceService();
		final String packageName = deviceModel.getStaticDeviceModel().getPackageName();
		final String contextPackageName = packageName + ".context";

		// Index of the runtime parameter values by unique id. The lookups below build keys as
		// default group name, a dot, then parameter name, so a group "Settings" with parameter
		// "Volume" is found under "Settings.Volume". With duplicate ids, the later entry replaces
		// the earlier one.
		final Map<String, IParameterValue> parameterCache = new HashMap<>();
		for (final IParameterValue parameterValue : deviceModel.getRuntimeUiScreen().getParameters()) {
			// An id equal to the literal text "null" cannot be matched meaningfully, so such
			// values are kept out of the index.
			if (StringUtils.equals("null", parameterValue.getEnum().getUniqueId())) {
				LOG.warn("Found parameter which does not have well defined default group and name");
				continue;
			}
			parameterCache.put(parameterValue.getEnum().getUniqueId(), parameterValue);
		}

		for (final IDefaultParameterGroup defaultGroup : staticDeviceService.getDefaultParameters()) {
			addInvocationObjects(contextPackageName, parameterCache, deviceModel, defaultGroup.getParameters());
		}

		addInvocationObjects(contextPackageName, parameterCache, deviceModel, staticDeviceService.getService());


	}

	/**
	 * Dispatches each static element by its model type. For an operation, each of its parameters
	 * is tried against a context class. A parameter qualifies only with a non-null default group
	 * and a non-blank group name and default-parameter name. A context parameter gets its own
	 * context object, and any other parameter shares the model's simple-value objects. Elements of
	 * neither type are ignored.
	 */
	private static void addInvocationObjects(final String contextPackageName,
			final Map<String, IParameterValue> parameterCache, final DeviceModelImpl deviceModel,
			final List<? extends IService> objects) {
		for (final IService data : objects) {
			if (DeviceModelPackageImpl.eINSTANCE.getOperation().isInstance(data)) {
				final IOperation staticOperation = (IOperation) data;
				for (final IOperationParameter staticOperationParameter : staticOperation.getParameters()) {
					addInvocationObjectsContextOperation(contextPackageName, staticOperation, staticOperationParameter,
							parameterCache);
				}
			} else if (DeviceModelPackageImpl.eINSTANCE.getParameter().isInstance(data)) {
				final IParameter staticParameter = (IParameter) data;
				if (staticParameter.getDefaultGroup() == null
						|| StringUtils.isAnyBlank(staticParameter.getDefaultGroup().getName(),
								staticParameter.getDefaultParameter())) {
					LOG.warn(
							"Found parameter with old name {} which does not have defined default group and name. Skipping it.",
							staticParameter.getName());
					continue;
				}
				// This check only runs for elements that already passed the parameter check, so it
				// separates context parameters from plain ones.
				if (DeviceModelPackageImpl.eINSTANCE.getContextParameter().isInstance(data)) {
					addInvocationObjectsContext(deviceModel, contextPackageName, deviceModel.getStaticDeviceModel(),
							(IParameter) data, parameterCache);
				} else {
					addInvocationObjectsSimple((IParameter) data, deviceModel, parameterCache);
				}


			}
		}
	}

	/**
	 * Points a plain parameter at the model's shared simple-value objects and clears any context
	 * object. The targets are whatever the model returns at call time, which is null unless they
	 * were installed beforehand.
	 */
	private static void addInvocationObjectsSimple(final IParameter staticParameter, final DeviceModelImpl deviceModel,
			final Map<String, IParameterValue> parameterCache) {
		final String parameterName = staticParameter.getDefaultGroup().getName()+ "."
				+ staticParameter.getDefaultParameter();
		final IParameterValue parameterValue = parameterCache.get(parameterName);
		if (parameterValue == null) {
			LOG.debug("No parameter found for name {}", parameterName);
		} else {
			parameterValue.setContextObject(null);
			parameterValue.setInvocationObject(deviceModel.getSimpleParameterValuesObject());
			parameterValue.setRawInvocationObject(deviceModel.getSimpleRawValuesObject());
		}
	}

	/**
	 * Finds a context class for one operation parameter in the ".context" subpackage. The class
	 * name and the lookup key are both derived with DeviceModelNameParser, from the default
	 * operation name and the parameter name. If the class is missing, cannot be instantiated or
	 * has no matching parameter value, nothing changes. Otherwise the one instance serves as
	 * context, invocation and raw invocation target.
	 */
	private static void addInvocationObjectsContextOperation(final String contextPackageName,
			final IOperation staticOperation, final IOperationParameter staticOperationParameter,
			final Map<String, IParameterValue> parameterCache) {
		final String contextName = DeviceModelNameParser.getClassnameDefault("Context",
				staticOperation.getDefaultOperation().getName(),
				DeviceModelNameParser.getStaticName("", staticOperationParameter.getName(), ""), "");
		final Class<?> contextClass = loadClass(contextPackageName + "." + contextName, false);
		if (contextClass != null) {
			final Object contextObject = createInstance(contextClass);
			if (contextObject != null) {
				final String groupName = DeviceModelNameParser.getStaticName("",
						staticOperation.getDefaultOperation().getName(), "");
				final String parameterName = DeviceModelNameParser.getStaticName("",
						staticOperationParameter.getName(), "");
				final String completeParameterName = groupName + '.' + parameterName;
				final IParameterValue parameterValue = parameterCache.get(completeParameterName);
				if (parameterValue == null) {
					LOG.debug("No parameter found for name {}", completeParameterName);
				} else {
					parameterValue.setContextObject(contextObject);
					parameterValue.setInvocationObject(contextObject);
					parameterValue.setRawInvocationObject(contextObject);
				}
			}
		}
	}

	/**
	 * Chooses the context class name by the role concept flag. With the flag set, the name comes
	 * from the default group and default-parameter names. Without it, the name comes from the
	 * parameter's own name. The cache key always uses group and default-parameter names.
	 */
	private static void addInvocationObjectsContext(final DeviceModelImpl deviceModel,
			final String contextPackageName, final IDevice staticDevice,
			final IParameter staticParameter, final Map<String, IParameterValue> parameterCache) {
		final String contextName;
		if (staticDevice.isRoleConceptEnabled()) {
			contextName = DeviceModelNameParser.getClassnameDefault("Context",
					staticParameter.getDefaultGroup().getName(), staticParameter.getDefaultParameter(), "");
		} else {
			contextName = DeviceModelNameParser.getClassname("Context", staticParameter.getName(), "");
		}
		final Class<?> contextClass = loadClass(contextPackageName + "." + contextName, false);
		if (contextClass != null) {
			final Object contextObject = createInstance(contextClass);
			if (contextObject != null) {
				final String parameterName = staticParameter.getDefaultGroup().getName()+ "."
						+ staticParameter.getDefaultParameter();
				final IParameterValue parameterValue = parameterCache.get(parameterName);
				if (parameterValue == null) {
					LOG.debug("No parameter found for name {}", parameterName);
				} else {
					parameterValue.setContextObject(contextObject);
					parameterValue.setInvocationObject(contextObject);
					parameterValue.setRawInvocationObject(contextObject);
				}
			}
			// Runs even when no parameter value matched, so a loaded context can still receive
			// profile events. A null instance is ignored, because instanceof is false for null.
			registerProfileListener(deviceModel, contextObject);
		}
	}

	/**
	 * For each default operation literal, an extension class in the device's action package takes
	 * precedence over the shared default class. The default is only stored when no extension
	 * instance exists. Each literal yields at most one map entry, and none when both classes are
	 * missing or fail to instantiate. A class that loads but is not a subclass of the expected
	 * type raises ClassCastException from asSubclass.
	 */
	public void addOperationImplementations(final DeviceModelImpl deviceModel) {
		final String packageName = deviceModel.getStaticDeviceModel().getPackageName();
		for (final EnumDeviceDefaultOperation enumDefault : EnumDeviceDefaultOperation.values()) {
			// For example, the literal "Read" gives "com.evnevan.device.module.action.ReadOperation".
			final String defaultOperationClassName = DEFAULT_PACKAGE_NAME + ACTION_PACKAGE_SUFFIX
					+ enumDefault.getLiteral() + OPTERATION_SUFFIX;
			final Class<? extends AbstractDeviceCommonOperation> defaultOperationClass =
					loadClass(defaultOperationClassName, false, AbstractDeviceCommonOperation.class);
			if (defaultOperationClass == null && LOG.isDebugEnabled()) {
				LOG.debug("Default operation class {} not found.", defaultOperationClassName);
			}

			final String extensionOperationClassName = packageName + ACTION_PACKAGE_SUFFIX + enumDefault.getLiteral()
					+ OPTERATION_SUFFIX;
			final Class<? extends IDeviceOperation> extensionOperationClass =
					loadClass(extensionOperationClassName, false, IDeviceOperation.class);
			if (extensionOperationClass == null && LOG.isDebugEnabled()) {
				LOG.debug("Operation class {} not found.", extensionOperationClassName);
			}

			IDeviceCommonOperation defaultOperation = null;
			if (defaultOperationClass != null) {
				defaultOperation = createInstance(defaultOperationClass);
			}
			IDeviceOperation extensionOperation = null;
			if (extensionOperationClass != null) {
				extensionOperation = createInstance(extensionOperationClass);
			}

			if (extensionOperation == null) {
				if (defaultOperation == null) {
					LOG.info("No default operation available for name {}", enumDefault.getLiteral());
				} else {
					defaultOperation.setDeviceModel(deviceModel);
					deviceModel.getRuntimeUiScreen().getDefaultOperations().put(enumDefault, defaultOperation);
				}
			} else {
				// Extensions get the model injected only if they also implement
				// IDeviceCommonOperation, while defaults always get it.
				if (extensionOperation instanceof IDeviceCommonOperation) {
					((IDeviceCommonOperation) extensionOperation).setDeviceModel(deviceModel);
				}
				deviceModel.getRuntimeUiScreen().getDefaultOperations().put(enumDefault, extensionOperation);
			}

		}
	}

	/**
	 * Resolves the two parameter enum classes from the device module's package, not the static
	 * model's package. A class that is missing or is not an enum is stored as null.
	 */
	public void addEnumClasses(final DeviceModelImpl deviceModel) {
		final String packageName = deviceModel.getDeviceModule().getPackageName();
		final Class<? extends IEnumParameters> enumRamClass = loadEnumClass(packageName, "EnumRamVariables", true);
		final Class<? extends IEnumParameters> enumParametersClass =
				loadEnumClass(packageName, "EnumParameters", true);
		deviceModel.getObjectCache().setRamEnumClass(enumRamClass);
		deviceModel.getObjectCache().setParametersEnumClass(enumParametersClass);
	}

	/**
	 * Collects operations from three levels: the screen itself, each tab and each sub-group of
	 * every tab.
	 */
	public void addModelOperations(final DeviceModelImpl deviceModel) {
		final IScreen screen = deviceModel.getRuntimeUiScreen();
		addOperations(deviceModel, screen.getOperations());
		for (final ITab tab : screen.getTabs()) {
			addOperations(deviceModel, tab.getOperations());
			for (final ISubGroup subGroup : tab.getSubGroups()) {
				addOperations(deviceModel, subGroup.getOperations());
			}
		}
	}

	/**
	 * Loads each operation's class from the action package by the class name the model declares.
	 * Each instance is attached to the model operation and registered under the operation ID.
	 * Duplicate IDs overwrite earlier entries. An unloadable class is logged and skipped, while an
	 * instantiation failure still stores the null result.
	 */
	private void addOperations(final DeviceModelImpl deviceModel,
			final List<com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation> operations) {
		final String packageName = deviceModel.getStaticDeviceModel().getPackageName();
		for (final com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation modelOperation : operations) {
			final String operationClassName = packageName + ACTION_PACKAGE_SUFFIX + modelOperation.getClassName();
			final Class<? extends IDeviceOperation> operationClass =
					(Class<? extends IDeviceOperation>) loadClass(operationClassName, false);
			if (operationClass == null) {
				LOG.error("Operation class not available or not loadable: {}", operationClassName);
				continue;
			}
			final IDeviceOperation operationInstance = createOperationInstance(operationClass);
			modelOperation.setOperation(operationInstance);
			deviceModel.getRuntimeUiScreen().getSpecialOperations().put(modelOperation.getID(), operationInstance);
		}
	}

	/**
	 * Returns null, after logging, when the class has no accessible no-argument constructor or is
	 * abstract.
	 */
	public IDeviceOperation createOperationInstance(final Class<? extends IDeviceOperation> clazz) {
		final IDeviceOperation operationInstance = createInstance(clazz);
		if (operationInstance == null) {
			LOG.error("Could not instantiate operation class {}", clazz.getName());
		}
		return operationInstance;
	}

	/**
	 * Builds the RAM data object as a dynamic proxy over the device's IRamData type, so every
	 * method call on it goes to RamValueInvocationHandler. Proxy.newProxyInstance accepts
	 * interfaces only. Both fields are always written, so a missing interface leaves null class
	 * and null data.
	 */
	public void addRamClass(final DeviceModelImpl deviceModel) {
		final String packagename = deviceModel.getStaticDeviceModel().getPackageName();
		final String ramDataClassName = packagename + ".IRamData";
		final Class<?> ramDataClass = loadClass(ramDataClassName, true);
		final Object ramData;
		if (ramDataClass == null) {
			ramData = null;
			LOG.error("No IRamData interface available");
		} else {
			ramData = createRamDataProxy(ramDataClass, deviceModel);
		}
		deviceModel.setRamDataClass(ramDataClass);
		deviceModel.setRamData(ramData);
	}

	/**
	 * SimpleRawValues is required, so its absence is logged as an error, while
	 * SimpleParameterValues is optional and only logged at debug level. Either instance that also
	 * implements IDeviceProfileListener is registered for profile events.
	 */
	public void addSimpleValueClasses(final DeviceModelImpl deviceModel) {
		final String packagename = deviceModel.getStaticDeviceModel().getPackageName();
		final String simpleRawValuesClassName = packagename + ".SimpleRawValues";
		final String simpleParameterValuesClassName = packagename + ".SimpleParameterValues";

		final Class<?> simpleRawValuesClass = loadClass(simpleRawValuesClassName, true);
		if (simpleRawValuesClass != null) {
			final Object simpleRawValuesObject = createInstance(simpleRawValuesClass);
			if (simpleRawValuesObject == null) {
				LOG.error("No SimpleRawValues object available");
			} else {
				deviceModel.getObjectCache().setSimpleRawValuesObject(simpleRawValuesObject);
				registerProfileListener(deviceModel, simpleRawValuesObject);
			}
		}

		final Class<?> simpleParameterValuesClass = loadClass(simpleParameterValuesClassName, false);
		if (simpleParameterValuesClass != null) {
			final Object simpleParameterValuesObject = createInstance(simpleParameterValuesClass);
			if (simpleParameterValuesObject == null) {
				LOG.debug("No SimpleParameterValues object available");
			} else {
				deviceModel.getObjectCache().setSimpleParameterValuesObject(simpleParameterValuesObject);
				registerProfileListener(deviceModel, simpleParameterValuesObject);
			}
		}

	}

	/**
	 * Only the two reflective failures are caught and turned into null. An exception thrown by the
	 * constructor itself is not caught here.
	 */
	private static <T> T createInstance(final Class<T> classDef) {
		try {
			return classDef.newInstance();
		}
		catch (InstantiationException | IllegalAccessException e) {
			LOG.error("Instance creation failed", e);
		}
		return null;
	}

	private static Object createRamDataProxy(final Class<?> ramDataClass, final IDeviceModelInternal deviceModel) {
		final InvocationHandler invocationHandler = new RamValueInvocationHandler(deviceModel);
		// Uses the interface's own class loader so that the proxy class can see the interface.
		final ClassLoader classLoader = ramDataClass.getClassLoader();
		final Class<?>[] interfaces = { ramDataClass };
		return Proxy.newProxyInstance(classLoader, interfaces, invocationHandler);
	}

	/**
	 * The required flag only selects the log level: both paths return null for a missing class.
	 */
	private static Class<?> loadClass(final String className, final boolean required) {
		final Class<?> clazz;
		try {
			clazz = Class.forName(className);
			return clazz;
		}
		catch (final ClassNotFoundException e) {
			if (required) {
				LOG.error("Could not load required class for classname {}", className, e);
			} else if (LOG.isDebugEnabled()) {
				LOG.debug("Could not load class for classname {}", className);
			}
		}
		return null;
	}

	/**
	 * Same as the untyped overload, but narrows the result with asSubclass. A class that exists
	 * but is not a subtype of superClass raises ClassCastException, which this catch does not
	 * handle.
	 */
	private <T> Class<? extends T> loadClass(final String className, final boolean required,
			final Class<T> superClass) {
		final Class<? extends T> c;
		try {
			c = Class.forName(className).asSubclass(superClass);
			return c;
		}
		catch (final ClassNotFoundException e) {
			if (required) {
				LOG.error("Could not load required class for classname {}", className, e);
			} else if (LOG.isDebugEnabled()) {
				LOG.debug("Could not load class for classname {}", className);
			}
		}
		return null;
	}

	/**
	 * Returns the class only when it both implements IEnumParameters and is an enum. A found class
	 * that is not an enum returns null without any log entry.
	 */
	private static Class<? extends IEnumParameters> loadEnumClass(final String packageName, final String classname,
			final boolean required) {
		final String completeName = packageName + "." + classname;
		final Class<? extends IEnumParameters> enumRamClass;
		try {
			enumRamClass = Class.forName(completeName).asSubclass(IEnumParameters.class);
			if (enumRamClass.isEnum()) {
				return enumRamClass;
			}
		}
		catch (final ClassNotFoundException e) {
			if (required) {
				LOG.error("Required enum class {} not found.", completeName, e);
			} else if (LOG.isDebugEnabled()) {
				LOG.debug("Enum class {} not found. Ignore it.", completeName, e);
			}
		}
		return null;
	}


	/**
	 * Linear scan that returns the first constant whose unique id equals parameterName, or null.
	 * The enumClass must be an enum type, because getEnumConstants returns null for other classes
	 * and the loop would then fail.
	 */
	public <T extends IEnumParameters> T loadEnumConstant(final String parameterName, final Class<T> enumClass) {
		for (final T enumConstant : enumClass.getEnumConstants()) {
			if (enumConstant.getUniqueId().equals(parameterName)) {
				return enumConstant;
			}
		}
		return null;
	}

	/**
	 * Objects that are not profile listeners, null included, are ignored.
	 */
	private static void registerProfileListener(final DeviceModelImpl deviceModel, final Object object) {
		if (object instanceof IDeviceProfileListener) {
			deviceModel.addProfileListener((IDeviceProfileListener) object);
		}
	}

}
