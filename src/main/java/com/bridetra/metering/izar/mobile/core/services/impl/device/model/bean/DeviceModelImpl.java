package com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDevice;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIDefinition;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.RamCommandListener;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelListener;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceProfileListener;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.util.IRamFactory;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Storage for all information regarding the device model.
 */
public final class DeviceModelImpl implements IDeviceModelInternal {

    /**
     * Most of the typed getters and setters below only delegate to this cache. It is created once
     * with the model and never replaced.
     */
    private final ObjectCache objectCache = new ObjectCache();
    /** A cache for RAM data. */
    private final IRamCache ramCache = IRamFactory.INSTANCE.createRamCache();
    /** Device module. */
    private EnumDeviceModule deviceModule;
    /** The device runtime data. */
    private IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData;
    /** The runtime UI Model. */
    private IScreen runtimeUiScreen;
    /** The static device model. */
    private IDevice staticDeviceModel;
    /** The static UI model. */
    private IUIDefinition staticUiScreen;
    /** Registered listeners per parameter value. */
    private Map<IParameterValue, List<IDeviceModelListener>> listeners = new HashMap<IParameterValue, List<IDeviceModelListener>>();
    /** Listeners to device profile changes. */
    private List<IDeviceProfileListener> profileListeners = new ArrayList<IDeviceProfileListener>(0);

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<Class<?>, Object> getAdditionalObjectCache() {
        return getObjectCache().getAdditionalObjectCache();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDeviceAnnotations getAnnotations() {
        return getObjectCache().getAnnotations();
    }

    /**
     * Returns the bootstrap.
     * @return the bootstrap
     */
    public AbstractBootstrap getBootstrap() {
        return getObjectCache().getBootstrap();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends IEnumParameters> getParametersEnumClass() {
        return getObjectCache().getParametersEnumClass();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RamCommandListener getRamCommandListener() {
        return getObjectCache().getRamCommandListener();
    }

    /**
     * Returns the ram data.
     * @return the ram data
     */
    public Object getRamData() {
        return getObjectCache().getRamData();
    }

    /**
     * Returns the ram data class.
     * @return the ram data class
     */
    public Class<?> getRamDataClass() {
        return getObjectCache().getRamDataClass();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<? extends IEnumParameters> getRamEnumClass() {
        return getObjectCache().getRamEnumClass();
    }

    /**
     * Returns the simple parameter object.
     * @return the simple parameter object
     */
    public Object getSimpleParameterValuesObject() {
        return getObjectCache().getSimpleParameterValuesObject();
    }

    /**
     * Returns the simple raw values object.
     * @return the simple raw values object
     */
    public Object getSimpleRawValuesObject() {
        return getObjectCache().getSimpleRawValuesObject();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CommandStack getUiCommandStack() {
        return getObjectCache().getUiCommandStack();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EditingDomain getUiEditingDomain() {
        return getObjectCache().getUiEditingDomain();
    }

    /**
     * Sets the new value of annotations.
     * @param annotations the new annotations
     */
    public void setAnnotations(final IDeviceAnnotations annotations) {
        getObjectCache().setAnnotations(annotations);
    }

    /**
     * Sets the new value of bootstrap.
     * @param bootstrap the new bootstrap
     */
    public void setBootstrap(final AbstractBootstrap bootstrap) {
        getObjectCache().setBootstrap(bootstrap);
    }

    /**
     * Sets the new value of parametersEnumClass.
     * @param parametersEnumClass the new parameters enum class
     */
    public void setParametersEnumClass(final Class<? extends IEnumParameters> parametersEnumClass) {
        getObjectCache().setParametersEnumClass(parametersEnumClass);
    }

    /**
     * Sets the new value of ramCommandListener.
     * @param ramCommandListener the new ram command listener
     */
    public void setRamCommandListener(final RamCommandListener ramCommandListener) {
        getObjectCache().setRamCommandListener(ramCommandListener);
    }

    /**
     * Sets the new value of ramData.
     * @param ramData the new ram data
     */
    public void setRamData(final Object ramData) {
        getObjectCache().setRamData(ramData);
    }

    /**
     * Sets the new value of ramDataClass.
     * @param ramDataClass the new ram data class
     */
    public void setRamDataClass(final Class<?> ramDataClass) {
        getObjectCache().setRamDataClass(ramDataClass);
    }

    /**
     * Sets the new value of ramEnumClass.
     * @param ramEnumClass the new ram enum class
     */
    public void setRamEnumClass(final Class<? extends IEnumParameters> ramEnumClass) {
        getObjectCache().setRamEnumClass(ramEnumClass);
    }

    /**
     * Sets the new value of simpleParameterValuesObject.
     * @param simpleParameterValuesObject the new simple parameter values object
     */
    public void setSimpleParameterValuesObject(final Object simpleParameterValuesObject) {
        getObjectCache().setSimpleParameterValuesObject(simpleParameterValuesObject);
    }

    /**
     * Sets the new value of simpleRawValuesObject.
     * @param simpleRawValuesObject the new simple raw values object
     */
    public void setSimpleRawValuesObject(final Object simpleRawValuesObject) {
        getObjectCache().setSimpleRawValuesObject(simpleRawValuesObject);
    }

    /**
     * Sets the new value of uiCommandStack.
     * @param uiCommandStack the new ui command stack
     */
    public void setUiCommandStack(final CommandStack uiCommandStack) {
        getObjectCache().setUiCommandStack(uiCommandStack);
    }

    /**
     * Sets the new value of uiEditingDomain.
     * @param uiEditingDomain the new ui editing domain
     */
    public void setUiEditingDomain(final EditingDomain uiEditingDomain) {
        getObjectCache().setUiEditingDomain(uiEditingDomain);
    }

    /**
     * Returns the object cache.
     * @return the object cache
     */
    @Override
    public ObjectCache getObjectCache() {
        return objectCache;
    }

    /**
     * Created once per model by IRamFactory at construction; there is no setter, so it cannot be
     * swapped.
     */
    @Override
    public IRamCache getRamCache() {
        return ramCache;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EnumDeviceModule getDeviceModule() {
        return deviceModule;
    }

    /**
     * Sets the new value of deviceModule.
     * @param deviceModule the new device module
     */
    public void setDeviceModule(final EnumDeviceModule deviceModule) {
        this.deviceModule = deviceModule;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDeviceRuntimeData<? extends IApplicationLayer, ?> getDeviceRuntimeData() {
        return this.deviceRuntimeData;
    }

    /**
     * Stores the reference as given, without a copy; null is accepted.
     */
    @Override
    public void setDeviceRuntimeData(final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData) {
        this.deviceRuntimeData = deviceRuntimeData;
    }

    /**
     * Returns the static device model.
     * @return the static device model
     */
    @Override
    public IDevice getStaticDeviceModel() {
        return staticDeviceModel;
    }

    /**
     * Returns the static UI screen.
     * @return the static UI screen
     */
    public IUIDefinition getStaticUiScreen() {
        return staticUiScreen;
    }

    /**
     * Returns the runtime UI screen.
     * @return the runtime UI screen
     */
    @Override
    public IScreen getRuntimeUiScreen() {
        return runtimeUiScreen;
    }

    /**
     * Returns the registered listeners per parameter value.
     * @return the listeners map
     */
    public Map<IParameterValue, List<IDeviceModelListener>> getListeners() {
        // Returns the live map, not a copy, so changes by the caller affect addListener,
        // removeListener and getListeners. It may be null after setListeners(null).
        return listeners;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(final IDeviceModelListener listener, final IParameterValue parameterValue) {
        // listeners may be null after setListeners(null). Adding is then silently ignored rather
        // than failing.
        if (listeners != null) {
            List<IDeviceModelListener> rdaFunctionListeners;

            // The first listener for a parameter value creates its list. There is no duplicate
            // check, so the same listener added twice is stored twice.
            if (listeners.containsKey(parameterValue)) {
                rdaFunctionListeners = listeners.get(parameterValue);
            } else {
                rdaFunctionListeners = new ArrayList<IDeviceModelListener>();
                listeners.put(parameterValue, rdaFunctionListeners);
            }

            rdaFunctionListeners.add(listener);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener(final IDeviceModelListener listener, final IParameterValue parameterValue) {
        // Does nothing if the map is null or the value has no list.
        if (listeners != null) {
            List<IDeviceModelListener> lstnrs = listeners.get(parameterValue);
            if (lstnrs != null) {
                // List.remove drops only the first matching entry, so a listener added twice is
                // still present once. A list emptied here stays in the map under its key.
                lstnrs.remove(listener);
            }
        }
    }

    /**
     * The suppression covers the raw Collections.EMPTY_LIST.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<IDeviceModelListener> getListeners(final IParameterValue parameterValue) {
        // Returns a read-only view, not a copy, so later adds and removes for this value show
        // through. A value without listeners, or a null map, gives an empty list.
        return (listeners != null && listeners.containsKey(parameterValue)) ?
               Collections.unmodifiableList(listeners.get(parameterValue)) :
               Collections.EMPTY_LIST;
    }

    /**
     * Sets the new value of listeners.
     * @param listeners the new listeners
     */
    public void setListeners(final Map<IParameterValue, List<IDeviceModelListener>> listeners) {
        // Stored as given, without a copy. Passing null turns addListener and removeListener into
        // no-ops and makes getListeners(parameterValue) return an empty list.
        this.listeners = listeners;
    }

    @Override
    public List<IDeviceProfileListener> getProfileListeners() {
        // Read-only view over the live list, so later calls to addProfileListener show through to
        // holders of this view.
        return Collections.unmodifiableList(profileListeners);
    }

    /**
     * Adds a listener to device profile changes.
     * @param listener the new profile listener
     */
    public void addProfileListener(final IDeviceProfileListener listener) {
        // No duplicate or null check. The listener goes into whatever list setProfileListeners
        // last stored.
        profileListeners.add(listener);
    }

    /**
     * Sets the new value of profileListeners.
     * @param listeners the new profile listeners
     */
    public void setProfileListeners(final List<IDeviceProfileListener> listeners) {
        // Stored as given, without a copy. If the list passed in is unmodifiable,
        // addProfileListener then throws UnsupportedOperationException.
        this.profileListeners = listeners;
    }

    /**
     * Sets the new value of runtimeUiScreen.
     * @param runtimeUiScreen the new runtime UI screen
     */
    public void setRuntimeUiScreen(final IScreen runtimeUiScreen) {
        this.runtimeUiScreen = runtimeUiScreen;
    }

    /**
     * Sets the new value of staticDeviceModel.
     * @param staticDeviceModel the new static device model
     */
    public void setStaticDeviceModel(final IDevice staticDeviceModel) {
        this.staticDeviceModel = staticDeviceModel;
    }

    /**
     * Sets the new value of staticUiScreen.
     * @param staticUiScreen the new static UI screen
     */
    public void setStaticUiScreen(final IUIDefinition staticUiScreen) {
        this.staticUiScreen = staticUiScreen;
    }

}
