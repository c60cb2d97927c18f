/*
 * Declares accessors that each return an annotation type, so that code scanning a device model can
 * ask this interface which annotations mark its accessors, change handlers and injection points.
 * Each accessor returns a Class object rather than an annotation instance.
 */
package com.bridetra.metering.izar.module.internal.iface.device.annotations;

import java.lang.annotation.Annotation;

/**
 * The annotation types with which a device model marks its parameter and RAM accessors, its change
 * handlers and its injected fields.
 */
public interface IDeviceAnnotations {

    Class<? extends Annotation> getParameterGetterClass();

    Class<? extends Annotation> getParameterSetterClass();

    Class<? extends Annotation> getParameterDefaultGetterClass();

    Class<? extends Annotation> getRawGetterClass();

    Class<? extends Annotation> getRawSetterClass();

    Class<? extends Annotation> getRawValidatorClass();

    Class<? extends Annotation> getRamGetterClass();

    Class<? extends Annotation> getRamSetterClass();

    Class<? extends Annotation> getRamChangeClass();

    Class<? extends Annotation> getParameterChangeClass();

    /**
     * Device injection and parameter injection are marked by two separate annotation types.
     */
    Class<? extends Annotation> getDeviceInjectClass();

    Class<? extends Annotation> getParamInjectClass();
}
