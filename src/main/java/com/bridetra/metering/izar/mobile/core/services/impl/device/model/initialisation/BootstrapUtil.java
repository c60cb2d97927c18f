/*
 * Finds an optional class named "Bootstrap" in the device model's package and attaches an instance
 * of it to the model. Later, once the model is loaded, it notifies that bootstrap, copies the
 * bootstrap's injection objects into the model's additional object cache, and applies its
 * parameter default values to the runtime UI parameters. addBootstrap must run before
 * onModelLoaded, because onModelLoaded does nothing unless the model already holds a bootstrap.
 * Callers share the single INSTANCE.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.internal.iface.device.common.AbstractBootstrap;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class BootstrapUtil {

    /**
     * Simple class name added to the model's package name; for example, package "a.b" gives
     * "a.b.Bootstrap".
     */
    public static final String BOOTSTRAP_CLASSNAME = "Bootstrap";
    private static final Logger LOG = LoggerFactory.getLogger(BootstrapUtil.class);
    public static final BootstrapUtil INSTANCE = new BootstrapUtil();

    private BootstrapUtil() {
        super();
    }

    /**
     * Search for the original configuration and add the bootstrap class.
     * 
     * @param deviceModel the model to scan.
     */
    public void addBootstrap(final DeviceModelImpl deviceModel) {
        String packageName = deviceModel.getStaticDeviceModel().getPackageName();
        // Null when the class is missing or does not directly extend AbstractBootstrap; in that
        // case the model keeps no bootstrap.
        Class<?> bootstrapClass = loadClass(packageName);
        if (bootstrapClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor; if creation fails, the
                // error is logged and the model stays without a bootstrap.
                AbstractBootstrap bootstrap = (AbstractBootstrap)bootstrapClass.newInstance();
                deviceModel.setBootstrap(bootstrap);
            } catch (InstantiationException | IllegalAccessException e) {
                LOG.error("Could not load existing bootstrap class {}", bootstrapClass.getName(), e);
            }
        }
    }

    /**
     * Call method {@link AbstractBootstrap#onModelLoaded(IDeviceModel)}.
     * 
     * @param deviceModel the model whose bootstrap is notified.
     */
    public void onModelLoaded(final DeviceModelImpl deviceModel) {
        AbstractBootstrap bootstrap = deviceModel.getBootstrap();
        if (bootstrap != null) {
            // The bootstrap is notified before its injection objects and default values are read,
            // so onModelLoaded can still populate them.
            bootstrap.onModelLoaded(deviceModel);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Injecting objects: {}", StringUtils.join(bootstrap.getInjectionObjects().entrySet().iterator(), "\n"));
            }
            for (Map.Entry<Class<?>, Object> entry : bootstrap.getInjectionObjects().entrySet()) {
                // Entries with a null key or a null value are logged and skipped; valid entries
                // replace any earlier cached object for the same class.
                if (entry.getKey() == null || entry.getValue() == null) {
                    if (entry.getKey() == null) {
                        LOG.error("Injection object with null key ignored. Value is {}", entry.getValue());
                    } else if (entry.getValue() == null) {
                        LOG.error("Injection object with null value ignored. Key is {}", entry.getKey());
                    }
                } else {
                    deviceModel.getAdditionalObjectCache().put(entry.getKey(), entry.getValue());
                }
            }
            Map<IEnumParameters, Object> defaultValues = bootstrap.getParameterDefaultValues();
            if (!defaultValues.isEmpty()) {
                for (IParameterValue parameterValue : deviceModel.getRuntimeUiScreen().getParameters()) {
                    // Only parameters on the runtime screen whose enum appears as a key receive a
                    // value; keys with no matching parameter are ignored.
                    if (defaultValues.containsKey(parameterValue.getEnum())) {
                        DeviceServiceUtilImpl.INSTANCE.setParameterValue(deviceModel, parameterValue, defaultValues.get(parameterValue.getEnum()));
                    }
                }
            }
        }
    }

    private static Class<?> loadClass(final String packageName) {
        try {
            Class<?> bootstrapClass = Class.forName(packageName + "." + BOOTSTRAP_CLASSNAME);
            // Check that the class is extending AbstractBootstrap and return it;
            if (bootstrapClass.getSuperclass().equals(AbstractBootstrap.class)) {
                return bootstrapClass;
            }
        } catch (ClassNotFoundException e) {
            // A missing class is an ordinary outcome, so the stack trace is logged only at debug
            // level.
            if(LOG.isDebugEnabled()) {
                LOG.debug("No bootstrap class found.", e);
            } else {
                LOG.info("No bootstrap class found.");
            }
        }
        return null;
    }

}
