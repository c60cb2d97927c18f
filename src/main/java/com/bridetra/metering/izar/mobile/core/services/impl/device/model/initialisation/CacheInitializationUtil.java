package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContext;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContextParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperationParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.impl.DeviceModelPackageImpl;
import com.bridetra.metering.izar.device.module.framework.utils.DeviceModelNameParser;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.IDeviceModelInternal;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class CacheInitializationUtil {

    private static final Logger LOG = LoggerFactory.getLogger(CacheInitializationUtil.class);

    public static final CacheInitializationUtil INSTANCE = new CacheInitializationUtil();

    private CacheInitializationUtil() {
        // Private constructor.
    }

    /**
     * Builds a name-to-runtime-parameter index once, then resolves three kinds of links against
     * it. Every static element is matched by rebuilding the same dotted name. Parameters with
     * equal names overwrite each other, so only the last one is reachable.
     */
    public void fillUiCache(DeviceModelImpl deviceModel) {
        IScreen runtimeUiModel = deviceModel.getRuntimeUiScreen();
        Map<String, IParameterValue> parameterCache = new HashMap<>();
        for (IParameterValue parameterValue : runtimeUiModel.getParameters()) {
            parameterCache.put(parameterValue.getName(), parameterValue);
        }
        // iterate though dependencies and resolve them
        fillDependencyParameters(deviceModel, parameterCache);
        fillRamDependencies(deviceModel, parameterCache);
        fillOperationParameterDependencies(deviceModel, parameterCache);
    }

    /**
     * Iterates through all services and resolves the parameter dependencies.
     * 
     * @param uiCache a cache, which contains all parameters as values.
     * @throws NullPointerException all parameter references should already be checked for null.
     */
    private static void fillDependencyParameters(final IDeviceModelInternal deviceModel, final Map<String, IParameterValue> uiCache) {
        IDeviceService staticDeviceService = deviceModel.getStaticDeviceModel().getDeviceService();
        // Set listener dependencies for existing parameters.
        for (IService service : staticDeviceService.getService()) {
            fillDependencyParametersForParameter(uiCache, service);
        }
        // Default parameters are walked as well as services. A parameter reachable both ways is
        // processed twice, and the contains check below keeps it from gaining duplicate listeners.
        for (IDefaultParameterGroup defaultGroup : staticDeviceService.getDefaultParameters()) {
            for (IParameter parameter : defaultGroup.getParameters()) {
                fillDependencyParametersForParameter(uiCache, parameter);
            }
        }
    }

    /**
     * Fills the operation parameter observers for all operation parameters. Normal parameters never observe other parameters.
     * 
     * @param deviceModel the model to set the dependencies.
     * @param uiCache the cache which is used to map from the static model to runtime objects.
     */
    private static void fillOperationParameterDependencies(final IDeviceModelInternal deviceModel, final Map<String, IParameterValue> uiCache) {
        IDeviceService staticDeviceService = deviceModel.getStaticDeviceModel().getDeviceService();
        for (IService service : staticDeviceService.getService()) {
            // Only operations carry operation parameters, so other services are skipped. Links run
            // from observed to observer: the observing operation parameter is added to the
            // listenedBy list of each parameter it listens on.
            if (DeviceModelPackageImpl.eINSTANCE.getOperation().isInstance(service)) {
                IOperation staticOperation = (IOperation)service;
                for (IOperationParameter staticOperationParameter : staticOperation.getParameters()) {
                    List<IOperationParameter> listensOnParameters = staticOperationParameter.getListensOnOperationParameter();
                    if (!listensOnParameters.isEmpty()) {
                        // get the parameter
                        IParameterValue operationParameterValue = checkAndGetParameterValue(uiCache, staticOperation, staticOperationParameter);
                        if (operationParameterValue == null) {
                            // A parameter without a runtime counterpart is logged and skipped. The
                            // remaining parameters of the operation are still processed.
                            LOG.error("No parameter value found for operation {} parameter {}", staticOperation.getDefaultOperation(), staticOperationParameter.getName());
                            continue;
                        }
                        // iterate through all observed parameters.
                        for (IOperationParameter observableParameter : listensOnParameters) {
                            IParameterValue observableParameterValue = checkAndGetParameterValue(uiCache, staticOperation, observableParameter);
                            if (observableParameterValue == null) {
                                LOG.error("Parameter of operation {} not found in parameter cache.", staticOperation);
                                continue;
                            }
                            List<IParameterValue> listenedBy = observableParameterValue.getListenedBy();
                            // A repeated link is reported here as a warning, while the normal
                            // parameter pass ignores repeats silently.
                            if (listenedBy.contains(operationParameterValue)) {
                                LOG.warn("Parameter {} already listens on parameter {}. Cannot add it twice.", operationParameterValue.getName(), observableParameter.getName());
                            } else {
                                listenedBy.add(operationParameterValue);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Fills the dependency parameters for a normal service. This sets only listened by dependencies on other parameters.
     */
    private static void fillDependencyParametersForParameter(final Map<String, IParameterValue> uiCache, final IService service) {
        if (service instanceof IParameter) {
            IParameter staticParameter = (IParameter)service;
            // With a blank group name or blank default parameter name, no lookup key can be built,
            // so the parameter gets no listeners.
            if ((staticParameter.getDefaultGroup() == null) || StringUtils.isAnyBlank(staticParameter.getDefaultGroup().getName(), staticParameter.getDefaultParameter())) {
                LOG.error("Skipping parameter {} which has either no default group or default name", staticParameter.getName());
                return;
            }
            IParameterValue runtimeParameter = checkAndGetParameterValue(uiCache, service);
            if (runtimeParameter == null) {
                LOG.debug("Parameter {} is unknown.", service);
                return;
            }
            List<IContext> staticObservers = ((IParameter)service).getListenedBy();
            // iterate through all listeners
            for (IContext staticObserver : staticObservers) {
                // Only context parameters become runtime listeners, and other IContext kinds are
                // ignored. Unknown listeners are logged at debug level only.
                if (DeviceModelPackageImpl.eINSTANCE.getContextParameter().isInstance(staticObserver)) {
                    IContextParameter observerParameter = (IContextParameter)staticObserver;
                    IParameterValue runtimeObserver = checkAndGetParameterValue(uiCache, staticObserver);
                    if (runtimeObserver == null) {
                        LOG.debug("Listener {} on parameter {} is unknown", observerParameter, service);
                        continue;
                    }
                    List<IParameterValue> listenedBy = runtimeParameter.getListenedBy();
                    if (!listenedBy.contains(runtimeObserver)) {
                        listenedBy.add(runtimeObserver);
                    }
                }
            }
        }
    }

    /**
     * Fills the RAM cache dependencies for the given parameters.
     * 
     * @param deviceModel the device model to fill.
     * @param uiCache the cache to iterate to.
     */
    private static void fillRamDependencies(final DeviceModelImpl deviceModel, final Map<String, IParameterValue> uiCache) {
        IDeviceService staticDeviceService = deviceModel.getStaticDeviceModel().getDeviceService();
        // RAM links rely on the RAM cache already being filled. Values absent from its name cache
        // are not linked.
        IRamCache ramCache = deviceModel.getRamCache();
        // iterate through services
        for (IService service : staticDeviceService.getService()) {
            fillRamDependenciesForParameter(ramCache, service, uiCache);
        }
        // also iterate through the default parameters.
        for (IDefaultParameterGroup defaultGroup : staticDeviceService.getDefaultParameters()) {
            for (IParameter parameter : defaultGroup.getParameters()) {
                fillRamDependenciesForParameter(ramCache, parameter, uiCache);
            }
        }
    }

    /**
     * Set the read and write ram dependencies for the passed service.
     * 
     * @param ramCache the cache containing all known ram values.
     * @param service the service for which we set all read and write ram dependencies.
     * @param uiCache the cache containing the parameter dependencies.
     * @throws NullPointerException will only be thrown, if the models themselves are already broken.
     */
    private static void fillRamDependenciesForParameter(final IRamCache ramCache, final IService service, final Map<String, IParameterValue> uiCache) {
        // Non-parameter services, and parameters missing from the UI cache, get no RAM links.
        if (DeviceModelPackageImpl.eINSTANCE.getParameter().isInstance(service)) {
            IParameterValue parameterValue = checkAndGetParameterValue(uiCache, service);
            if (parameterValue != null) {
                List<IRAMPosition> readRam = ((IParameter)service).getReadsRam();
                List<IRAMPosition> writeRam = ((IParameter)service).getWritesRam();
                // iterate through all ram read.
                for (IRAMPosition ramPosition : readRam) {
                    // RAM positions are matched by name in the RAM cache's name cache. A missing
                    // read target is skipped silently, while a missing write target is logged as
                    // an error below.
                    IRAMValue ramValue = ramCache.getNameCache().get(ramPosition.getName());
                    if (ramValue != null) {
                        parameterValue.getReadsRam().add(ramValue);
                    }
                }
                // iterate through all ram write dependencies
                for (IRAMPosition ramPosition : writeRam) {
                    IRAMValue ramValue = ramCache.getNameCache().get(ramPosition.getName());
                    if (ramValue != null) {
                        LOG.debug("Paramter {} writes RAM value {}", parameterValue.getEnum().getUniqueId(), ramValue.getName());
                        parameterValue.getWritesRam().add(ramValue);
                    } else {
                        // print one error and continue
                        LOG.error("Dependency RAM value not found. Parameter {} writes {}, but is not in ram cache.", parameterValue.getEnum().getUniqueId(), ramPosition.getName());
                    }
                }
            }
        }
    }

    /**
     * Returns null with an error log for any null or blank input. Returns null without a log when
     * the name is simply not in the cache.
     */
    private static IParameterValue checkAndGetParameterValue(Map<String, IParameterValue> uiCache, IOperation staticOperation, IOperationParameter staticOperationParameter) {
        IParameterValue result = null;
        // checks for null
        if (staticOperation == null) {
            LOG.error("Operation is null");
        } else if (staticOperationParameter == null) {
            LOG.error("Operation {} has parameter which is null", staticOperation);
        } else if (staticOperation.getDefaultOperation() == null) {
            LOG.error("Operation does not have ID set.");
        } else if (StringUtils.isBlank(staticOperationParameter.getName())) {
            LOG.error("Operation {} has parameter which has empty name", staticOperation);
        } else {
            // construct the name
            String operationParameterName = staticOperation.getDefaultOperation().getName() + "." + DeviceModelNameParser.getStaticName("", staticOperationParameter.getName(), "");
            result = uiCache.get(operationParameterName);
        }
        return result;
    }

    /**
     * Gets the parameter value from the passed cache for the given service. In the case the object instance is invalid, null will be returned. In the case the parameter
     * value does not not exist in the cache, null will be returned.
     * 
     * @param uiCache the {@link Map} cache which will be searched for the parameter value.
     * @param service the service for which the parameter value is requested.
     * @return the parameter value, or null, when the cache does not contain the parameter or the service has invalid object instances.
     */
    private static IParameterValue checkAndGetParameterValue(Map<String, IParameterValue> uiCache, IService service) {
        IParameterValue result = null;
        // first check for any invalid object
        if (service == null) {
            LOG.error("Static service is null");
        } else if (!DeviceModelPackageImpl.eINSTANCE.getParameter().isInstance(service)) {
            LOG.error("Service {} is not an IParameter", service);
        } else if (((IParameter)service).getDefaultGroup() == null) {
            LOG.error("Service {} does not have a default group", service);
        } else {
            IParameter staticParameter = (IParameter)service;
            if (StringUtils.isAnyBlank(staticParameter.getDefaultGroup().getName(), staticParameter.getDefaultParameter())) {
                LOG.error("Skipping parameter {} which has either no default group or default name", staticParameter);
            } else {
                // The key is "<default group name>.<default parameter name>", e.g. group "G" and
                // parameter "P" give "G.P". It must match the runtime parameter names indexed in
                // fillUiCache.
                String staticParameterName = staticParameter.getDefaultGroup().getName() + "." + staticParameter.getDefaultParameter();
                result = uiCache.get(staticParameterName);
            }
        }
        return result;
    }

}
