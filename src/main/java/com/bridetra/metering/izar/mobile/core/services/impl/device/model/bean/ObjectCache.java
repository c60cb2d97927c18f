/*
 * Groups the objects built for one device model: annotations, bootstrap, parameter and RAM enum
 * classes, the RAM data object and its class, the simple parameter and raw value objects, the RAM
 * command listener, the EMF command stack and editing domain, plus a map for any further objects.
 * Every field but the map is a plain setter and getter pair with no checks, so each getter returns
 * null until its setter runs; the map is created with the cache and never replaced.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.RamCommandListener;
import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.domain.EditingDomain;

public final class ObjectCache {

	/**
	 * Keyed by class so one object per type can be stored; ConcurrentHashMap allows concurrent
	 * reads and writes without outside locking and throws NullPointerException for a null key or
	 * value.
	 */
	private final Map<Class<?>, Object> additionalObjectCache = new ConcurrentHashMap<>();

	private IDeviceAnnotations annotations;

	private AbstractBootstrap bootstrap;
	private Class<? extends IEnumParameters> parametersEnumClass;
	private RamCommandListener ramCommandListener;
	/**
	 * Typed as Object and Class<?> and set separately, so nothing here checks that ramData is an
	 * instance of ramDataClass.
	 */
	private Object ramData;
	private Class<?> ramDataClass;
	private Class<? extends IEnumParameters> ramEnumClass;
	private Object simpleParameterValuesObject;
	private Object simpleRawValuesObject;
	private CommandStack uiCommandStack;

	private EditingDomain uiEditingDomain;

	public void setAnnotations(final IDeviceAnnotations annotations) {
		this.annotations = annotations;
	}

	public void setBootstrap(final AbstractBootstrap bootstrap) {
		this.bootstrap = bootstrap;
	}

	public void setParametersEnumClass(final Class<? extends IEnumParameters> parametersEnumClass) {
		this.parametersEnumClass = parametersEnumClass;
	}

	public void setRamCommandListener(final RamCommandListener ramCommandListener) {
		this.ramCommandListener = ramCommandListener;
	}

	public void setRamData(final Object ramData) {
		this.ramData = ramData;
	}

	public void setRamDataClass(final Class<?> ramDataClass) {
		this.ramDataClass = ramDataClass;
	}

	public void setRamEnumClass(final Class<? extends IEnumParameters> ramEnumClass) {
		this.ramEnumClass = ramEnumClass;
	}

	public void setSimpleParameterValuesObject(final Object simpleParameterValuesObject) {
		this.simpleParameterValuesObject = simpleParameterValuesObject;
	}

	public void setSimpleRawValuesObject(final Object simpleRawValuesObject) {
		this.simpleRawValuesObject = simpleRawValuesObject;
	}

	public void setUiCommandStack(final CommandStack uiCommandStack) {
		this.uiCommandStack = uiCommandStack;
	}

	public void setUiEditingDomain(final EditingDomain uiEditingDomain) {
		this.uiEditingDomain = uiEditingDomain;
	}

	/**
	 * Returns the live map itself, so an entry put by one caller is visible to every other holder
	 * of this cache.
	 */
	public Map<Class<?>, Object> getAdditionalObjectCache() {
		return additionalObjectCache;
	}

	public IDeviceAnnotations getAnnotations() {
		return annotations;
	}

	public AbstractBootstrap getBootstrap() {
		return bootstrap;
	}

	public EditingDomain getUiEditingDomain() {
		return uiEditingDomain;
	}

	public CommandStack getUiCommandStack() {
		return uiCommandStack;
	}

	public RamCommandListener getRamCommandListener() {
		return ramCommandListener;
	}

	public Class<?> getRamDataClass() {
		return ramDataClass;
	}

	public Class<? extends IEnumParameters> getRamEnumClass() {
		return ramEnumClass;
	}

	public Class<? extends IEnumParameters> getParametersEnumClass() {
		return parametersEnumClass;
	}

	public Object getRamData() {
		return ramData;
	}

	public Object getSimpleRawValuesObject() {
		return simpleRawValuesObject;
	}

	public Object getSimpleParameterValuesObject() {
		return simpleParameterValuesObject;
	}

}
