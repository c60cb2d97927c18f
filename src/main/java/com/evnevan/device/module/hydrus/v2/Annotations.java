package com.evnevan.device.module.hydrus.v2;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class defines all annotations which are needed by hydrus modul.
 */
public final class Annotations implements IDeviceAnnotations {

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParameterGetterClass()
     */
    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
        // Each getter tells the framework which annotation type marks one role. Returning a
        // different type makes the framework look for that type instead.
        return ParameterGetter.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParameterSetterClass()
     */
    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
        return ParameterSetter.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParameterDefaultGetterClass()
     */
    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
        return ParameterDefaultGetter.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRawGetterClass()
     */
    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
        return RawGetter.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRawSetterClass()
     */
    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
        return RawSetter.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRawValidatorClass()
     */
    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
        return RawValidator.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRamGetterClass()
     */
    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
        return RamGetter.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRamSetterClass()
     */
    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
        return RamSetter.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getRamChangeClass()
     */
    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
        // RAM change and parameter change are separate roles. The two getters must return
        // different annotation types, or the two kinds of listeners would be mixed up.
        return RamChange.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParameterChangeClass()
     */
    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
        return ParameterChange.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getDeviceInjectClass()
     */
    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
        return DeviceInject.class;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations#getParamInjectClass()
     */
    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
        return ParamInject.class;
    }

    /**
     * The Spider annotation indicates a method that is "listening" to changes
     * on any ram variables. Programmatically this class is much the same as any
     * other receiver which has a single device type argument.
     * <p>
     * The ram value class annotation allows the system to organise spiders so
     * that there is only one check for any given new ram object combination
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamChange {
        /**
         * RUNTIME retention is needed on all of these so they can be read by reflection; without
         * it the framework sees no annotations at all. value names the parameter this listener
         * belongs to.
         */
        EnumParameters value();

        /**
         * The watched RAM variables default to none when the list is left empty.
         */
        EnumRamVariables[] ramVariables() default {};
    }

    /**
     * Spider annotation for parameter variables
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterChange {
        /**
         * value names the parameter this listener belongs to.
         */
        EnumParameters value();

        /**
         * The other parameters whose change triggers the listener default to none.
         */
        EnumParameters[] parameters() default {};
    }

    /**
     * This class defines the annotation used for device injection.
     */

    @Retention(RetentionPolicy.RUNTIME)
    public @interface DeviceInject {
        // Empty
    }

    /**
     * This class defines an annotation used for parameter value injection.
     */

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParamInject {
        /**
         * Names the parameter whose value is injected into the marked element.
         */
        EnumParameters value();
    }

    /**
     * At this stage both setter and getter will be classes of Parameter Defined
     * values. We shall restrict the get and set methods to have the same name.
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterSetter {
        /**
         * value keys the parameter. It must match the value on the paired ParameterGetter.
         */
        EnumParameters value();
    }

    /**
     * At this stage both setter and getter will be classes of Parameter Defined
     * values. We shall restrict the get and set methods to have the same name.
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterGetter {
        /**
         * value keys the parameter. It must match the value on the paired ParameterSetter.
         */
        EnumParameters value();
    }

    /**
     * Marks the method that provides the default value of a parameter.
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ParameterDefaultGetter {
        /**
         * Keyed by the same EnumParameters value as the getter and setter of that parameter.
         */
        EnumParameters value();
    }

    /**
     * At this stage both setter and getter will be classes of bParseable
     * values. We shall restrict the get and set methods to have the same name.
     * Not sure why these are called raw beyond the fact they don't appear to be
     * either ram or parameter linked
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawSetter {
        /**
         * Raw accessors are still keyed by EnumParameters, not by EnumRamVariables.
         */
        EnumParameters value();
    }

    /**
     * At this stage both setter and getter will be classes of bParseable
     * values. We shall restrict the get and set methods to have the same name.
     * Not sure why these are called raw beyond the fact they don't appear to be
     * either ram or parameter linked
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawGetter {
        EnumParameters value();
    }

    /**
     * At this stage both validator and whatever will be classes of bParseable
     * values. We shall restrict the get and set methods to have the same name.
     * Not sure why these are called raw beyond the fact they don't appear to be
     * either ram or parameter linked
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RawValidator {
        /**
         * Keyed by EnumParameters, like the raw getter and setter it validates.
         */
        EnumParameters value();
    }

    /**
     * At this stage both setter and getter will be classes of ram values. This
     * presumably implies that there will need to a class of annotations to wrap
     * the mixture of spiders, getters and setters that allow access to
     * individual ram values.
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamSetter {
        /**
         * Keyed by EnumRamVariables rather than by a parameter. It must match the value on the
         * paired RamGetter.
         */
        EnumRamVariables value();
    }

    /**
     * At this stage both setter and getter will be classes of ram values. This
     * presumably implies that there will need to a class of annotations to wrap
     * the mixture of spiders, getters and setters that allow access to
     * individual ram values.
     * 
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RamGetter {
        /**
         * Keyed by EnumRamVariables. It must match the value on the paired RamSetter.
         */
        EnumRamVariables value();
    }
}
