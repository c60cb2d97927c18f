/*
 * Wires the objects of a device model into each other by reflection. createInjectionMap gathers
 * injectable objects into a map keyed by class. It also builds a map from parameter enum to
 * parameter value and a list of the operations on the screen, its tabs and subgroups.
 * injectDependencies then walks the value objects, default operations, those operations and the
 * parameters' context objects. It sets device-inject fields from the class map and param-inject
 * fields from the enum map. The object cache must be filled first, since the map is read from it.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility to inject values into annotated members.
 * 
 * 
 */
public final class InjectionUtil {

	private static final Logger LOG = LoggerFactory.getLogger(InjectionUtil.class);

	/**
	 * Holds no state; every call rebuilds its maps from the model it is given.
	 */
	public static final InjectionUtil INSTANCE = new InjectionUtil();

	private InjectionUtil() {

	}

	/**
	 * Initialize an injection map for the given device model.
	 * 
	 * @param deviceModel Model to initialize the injection map from.
	 * @return The initialized injection content.
	 */
	private InjectionContent createInjectionMap(final IDeviceModelInternal deviceModel) {

		final Class<?> ramDataClass = deviceModel.getObjectCache().getRamDataClass();
		final Object ramDataObject = deviceModel.getObjectCache().getRamData();
		final Object simpleRawValuesObject = deviceModel.getObjectCache().getSimpleRawValuesObject();
		final Object simpleParameterValuesObject = deviceModel.getObjectCache().getSimpleParameterValuesObject();
		final Map<EnumDeviceDefaultOperation, IDeviceOperation> defaultOperationCache = deviceModel.getRuntimeUiScreen()
				.getDefaultOperations();
		final Map<Class<?>, Object> additionalObjects = deviceModel.getAdditionalObjectCache();

		// A later put for the same class replaces an earlier one, so the device-specific
		// additional objects, added last, win over any earlier entry. ConcurrentHashMap rejects
		// null keys and values, so a null RAM data class or object throws NullPointerException
		// here.
		final Map<Class<?>, Object> injectionMap = new ConcurrentHashMap<>();
		// lets ensure the basic objects can always be injected
		injectionMap.put(IDeviceModel.class, deviceModel);
		injectionMap.put(ramDataClass, ramDataObject);
		injectionMap.put(simpleRawValuesObject.getClass(), simpleRawValuesObject);
		injectionMap.put(simpleParameterValuesObject.getClass(), simpleParameterValuesObject);
		injectionMap.put(IDeviceServiceUtil.class, DeviceServiceUtilImpl.INSTANCE);

		final Map<IEnumParameters, IParameterValue> enumToParametersMap = new HashMap<>();

		for (final IParameterValue parameterValue : deviceModel.getRuntimeUiScreen().getParameters()) {
			final Object invocationObject = parameterValue.getContextObject();
			if (invocationObject != null) {
				injectionMap.put(invocationObject.getClass(), invocationObject);
			}
			// Keeps one parameter per enum; a repeated enum keeps the last parameter value.
			enumToParametersMap.put(parameterValue.getEnum(), parameterValue);
		}

		for (final Map.Entry<EnumDeviceDefaultOperation, IDeviceOperation> operationEntry : defaultOperationCache
				.entrySet()) {
			// Default operations become injectable by their concrete class. They are not added to
			// the operation list because injectDependencies injects into them in a separate loop.
			injectionMap.put(operationEntry.getValue().getClass(), operationEntry.getValue());
		}

		final List<IDeviceOperation> operationList = new LinkedList<>();

		// Screen-level operations are collected first, then each tab's operations and those of its
		// subgroups. The list keeps that order and holds an operation twice if it appears in two
		// places.
		putOperations(injectionMap, operationList, deviceModel.getRuntimeUiScreen().getOperations());
		for (final ITab tab : deviceModel.getRuntimeUiScreen().getTabs()) {
			putOperations(injectionMap, operationList, tab.getOperations());
			for (final ISubGroup group : tab.getSubGroups()) {
				putOperations(injectionMap, operationList, group.getOperations());
			}
		}

		/*
		 * Device specific entries
		 */
		for (final Map.Entry<Class<?>, Object> additionalObjectEntry : additionalObjects.entrySet()) {
			injectionMap.put(additionalObjectEntry.getKey(), additionalObjectEntry.getValue());
		}

		return new InjectionContent(injectionMap, enumToParametersMap, operationList);
	}

	/**
	 * Inject the content of the related caches into the respective members.
	 * 
	 * This method should be called after the objects cache is filled.
	 * 
	 * @param deviceModel Model to initialize.
	 * 
	 */
	public void injectDependencies(final IDeviceModelInternal deviceModel) {
		final IDeviceAnnotations deviceAnnotations = deviceModel.getAnnotations();

		final Object simpleRawValuesObject = deviceModel.getObjectCache().getSimpleRawValuesObject();
		final Object simpleParameterValuesObject = deviceModel.getObjectCache().getSimpleParameterValuesObject();
		final Map<EnumDeviceDefaultOperation, IDeviceOperation> defaultOperationCache = deviceModel.getRuntimeUiScreen()
				.getDefaultOperations();

		// Built once and shared by every injectInto call below, so all targets receive the same
		// instances.
		final InjectionContent content = createInjectionMap(deviceModel);

		final Map<Class<?>, Object> injectionMap = content.getInjectionMap();
		final Map<IEnumParameters, IParameterValue> enumToParametersMap = content.getEnumToParametersMap();
		final List<IDeviceOperation> operationList = content.getOperationsList();

		// Order of injection: the two value objects, the default operations, the collected
		// operations, then the parameter context objects.
		injectInto(simpleRawValuesObject, injectionMap, deviceAnnotations, enumToParametersMap);
		injectInto(simpleParameterValuesObject, injectionMap, deviceAnnotations, enumToParametersMap);

		for (final IDeviceOperation defaultOperation : defaultOperationCache.values()) {
			injectInto(defaultOperation, injectionMap, deviceAnnotations, enumToParametersMap);
		}

		for (final IDeviceOperation deviceOperation : operationList) {
			injectInto(deviceOperation, injectionMap, deviceAnnotations, enumToParametersMap);
		}

		for (final IParameterValue parameterValue : deviceModel.getRuntimeUiScreen().getParameters()) {

			final Object contextObject = parameterValue.getContextObject();
			if (contextObject == null) {
				LOG.trace("Parameter {} does not have a context object.", parameterValue.getEnum().getUniqueId());
			} else {
				LOG.trace("Parameter {} has a context object.", parameterValue.getEnum().getUniqueId());
				// Passing the parameter lets param-inject fields register the injected values in
				// its listens-on list.
				injectInto(contextObject, injectionMap, deviceAnnotations, enumToParametersMap, parameterValue);
			}
		}
	}

	/**
	 * Inject the content of the related caches into the respective members of
	 * the passed device operation.
	 * 
	 * This method should be called after the objects cache is filled.
	 * 
	 * @param deviceModel Model the operation belongs to.
	 * @param operation Operation to inject into.
	 * 
	 */
	public void injectDependencies(final IDeviceModelInternal deviceModel, final IDeviceOperation operation) {
		final IDeviceAnnotations deviceAnnotations = deviceModel.getAnnotations();
		// Rebuilds the whole injection map for this one operation. No context parameter is passed,
		// so no listens-on list is changed.
		final InjectionContent content = createInjectionMap(deviceModel);
		injectInto(operation, content.getInjectionMap(), deviceAnnotations, content.getEnumToParametersMap());
	}

	private static void putOperations(final Map<Class<?>, Object> injectionMap,
			final List<IDeviceOperation> deviceOperations, final List<IOperation> operations) {
		for (final IOperation operation : operations) {
			final IDeviceOperation deviceOperation = operation.getOperation();
			// Operations without an implementation are logged and left out of both the map and the
			// list.
			if (deviceOperation == null) {
				LOG.error("No device operation implemented for {}", operation.getID().getName());
			} else {
				injectionMap.put(deviceOperation.getClass(), deviceOperation);
				deviceOperations.add(deviceOperation);
			}
		}
	}

	private void injectInto(final Object into, final Map<Class<?>, Object> injectionMap,
			final IDeviceAnnotations deviceAnnotations,
			final Map<IEnumParameters, IParameterValue> enumToParameterValueCache) {
		injectInto(into, injectionMap, deviceAnnotations, enumToParameterValueCache, null);
	}

	private void injectInto(final Object into, final Map<Class<?>, Object> injectionMap,
			final IDeviceAnnotations deviceAnnotations,
			final Map<IEnumParameters, IParameterValue> enumToParameterValueCache, final IParameterValue contextParameter) {

		// Records which annotated field first claimed each type, so a second device-inject field
		// of the same declared type in one class is logged and left unset. getDeclaredFields
		// covers only fields of the object's own class, not inherited ones. Its order is
		// unspecified, so which of two such fields gets the value is not fixed.
		final Map<Class<?>, Field> fieldTypes = new HashMap<>();
		for (final Field field : into.getClass().getDeclaredFields()) {
			if (field.isAnnotationPresent(deviceAnnotations.getDeviceInjectClass())) {

				final Class<?> fieldType = field.getType();
				if (fieldTypes.containsKey(fieldType)) {
					LOG.error("Cannot inject a value into field {}. The field {} already has the same type in class {}",
							field.getName(), fieldTypes.get(fieldType).getName(), into.getClass().getName());
				} else {
					fieldTypes.put(fieldType, field);

					// Lookup uses the field's exact declared type. A field declared as a supertype
					// of the stored object's class finds nothing and is logged.
					final Object injectionObject = injectionMap.get(fieldType);
					if (injectionObject == null) {
						LOG.error("Could not find any matching object to inject into field {} with type {} of class {}", field.getName(),
								field.getType().getName(), into.getClass().getName());
					} else {

						// Needed to write private fields. A failing set is logged and the loop
						// goes on with the next field.
						field.setAccessible(true);
						try {
							field.set(into, injectionObject);
						} catch (IllegalArgumentException | IllegalAccessException e) {
							LOG.error("Injection of object {} into field {} of class {} failed.", injectionObject.getClass().getName(),
									field.getName(), into.getClass().getName(), e);
						}
					}
				}
			} else if (field.isAnnotationPresent(deviceAnnotations.getParamInjectClass())) {
				// Only reached when the field lacks the device-inject annotation, so a field
				// carrying both is handled as device-inject only.
				final Annotation paramInjectAnnotation = field.getAnnotation(deviceAnnotations.getParamInjectClass());
				try {
					final Class<IEnumParameters> enumClass = IEnumParameters.class;
					// Reads the annotation's value member by reflection because the annotation
					// type is only known at runtime. A value that is not an IEnumParameters makes
					// the cast throw ClassCastException, which the catch below does not list.
					final Method valueMethod = paramInjectAnnotation.getClass().getMethod("value");
					final Object objConstant = valueMethod.invoke(paramInjectAnnotation);
					final IEnumParameters enumConstant = enumClass.cast(objConstant);
					if (enumConstant == null) {
						LOG.error("No valid enum value found for annotation {} on field {}", paramInjectAnnotation, field.getName());
					} else {
						// The enum map comes from the screen's parameters; an enum with no
						// parameter on this screen leaves the field unset and is logged.
						final IParameterValue parameterValue = enumToParameterValueCache.get(enumConstant);
						if (parameterValue == null) {
							LOG.error("No valid parameter value found for annotation {} on field {} of class {}", paramInjectAnnotation,
									field.getName(), into.getClass().getSimpleName());
						} else {
							field.setAccessible(true);
							field.set(into, parameterValue);
							if (contextParameter != null) {
								// Records that the context parameter listens on the injected one;
								// the contains check keeps repeated injection from adding
								// duplicates.
								if (!contextParameter.getListensOn().contains(parameterValue)) {
									contextParameter.getListensOn().add(parameterValue);
								}
							}
						}
					}
				} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					// A reflection failure on one field is logged and the loop moves on to the
					// remaining fields.
					LOG.error(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Encapsulates content of initialized injection map.
	 * 
	 */
	private static class InjectionContent {

		/**
		 * The class-keyed map, enum-keyed map and operation list are handed together from
		 * createInjectionMap to its callers. The getters return these same collections.
		 */
		private final Map<Class<?>, Object> injectionMap;
		private final Map<IEnumParameters, IParameterValue> enumToParametersMap;
		private final List<IDeviceOperation> operationsList;

		public InjectionContent(final Map<Class<?>, Object> injectionMap, final Map<IEnumParameters, IParameterValue> enumToParametersMap,
				final List<IDeviceOperation> operationsList) {
			super();
			this.injectionMap = injectionMap;
			this.enumToParametersMap = enumToParametersMap;
			this.operationsList = operationsList;
		}

		public Map<Class<?>, Object> getInjectionMap() {
			return injectionMap;
		}

		public Map<IEnumParameters, IParameterValue> getEnumToParametersMap() {
			return enumToParametersMap;
		}

		public List<IDeviceOperation> getOperationsList() {
			return operationsList;
		}
	}
}
