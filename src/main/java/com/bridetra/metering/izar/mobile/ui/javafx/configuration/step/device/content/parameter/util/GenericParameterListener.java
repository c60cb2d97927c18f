/*
 * Forwards each device parameter attribute change to every JavaFX writable value registered for
 * that attribute, always writing on the UI thread. Callers register writables per attribute
 * through addFeatures, and changedParameter later looks them up by the changed attribute.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.beans.value.WritableValue;

public class GenericParameterListener extends AbstractDeviceModelListener<WritableValue[]> {

    /**
     * The varargs array is stored as-is under the attribute; a second call for the same attribute
     * is handled by the base class's addFeature.
     */
    public final void addFeatures(final ParameterAttribute preparer, final WritableValue... properties) {
        super.addFeature(preparer, properties);
    }

    /**
     * React on parameter changed.
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener#changedParameter(com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle,
     *      com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute,
     *      java.lang.Object, java.lang.Object)
     */
    @Override
    public void changedParameter(final IDeviceHandle handle, final IParameter parameter,
            final ParameterAttribute<?> attribute, final Object oldValue, final Object newValue) {
        UiThreadUtil.INSTANCE.runInUi(new Runnable() {

            @Override
            public void run() {
                // If no array is stored for the attribute, nothing is written. Otherwise every
                // writable gets the same newValue, and with raw types a mismatched value only
                // fails inside setValue.
                final WritableValue[] writables = getFeature(attribute);
                if (writables != null) {
                    for (final WritableValue writableValue : writables) {
                        writableValue.setValue(newValue);
                    }
                }
            }
        });
    }
}
