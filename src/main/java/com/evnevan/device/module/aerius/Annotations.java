/*
 * Defines the runtime annotations this device module uses to mark model methods and injection
 * points, and exposes each annotation's Class through IDeviceAnnotations so the framework can find
 * annotated members by reflection. Parameter, raw and parameter-change annotations are keyed by an
 * EnumParameters value, while RAM getter and setter annotations are keyed by EnumRamVariables.
 * Each getter returns one fixed nested annotation type, so the mapping between interface role and
 * annotation never changes at runtime.
 */
package com.evnevan.device.module.aerius;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations implements IDeviceAnnotations {

  @Override
  public final Class<? extends Annotation> getParameterGetterClass() {
    return ParameterGetter.class;
  }

  @Override
  public final Class<? extends Annotation> getParameterSetterClass() {
    return ParameterSetter.class;
  }

  @Override
  public final Class<? extends Annotation> getParameterDefaultGetterClass() {
    return ParameterDefaultGetter.class;
  }

  @Override
  public final Class<? extends Annotation> getRawGetterClass() {
    return RawGetter.class;
  }

  @Override
  public final Class<? extends Annotation> getRawSetterClass() {
    return RawSetter.class;
  }

  @Override
  public final Class<? extends Annotation> getRawValidatorClass() {
    return RawValidator.class;
  }

  @Override
  public final Class<? extends Annotation> getRamGetterClass() {
    return RamGetter.class;
  }

  @Override
  public final Class<? extends Annotation> getRamSetterClass() {
    return RamSetter.class;
  }

  @Override
  public final Class<? extends Annotation> getRamChangeClass() {
    return RamChange.class;
  }

  @Override
  public final Class<? extends Annotation> getParameterChangeClass() {
    return ParameterChange.class;
  }

  @Override
  public final Class<? extends Annotation> getDeviceInjectClass() {
    return DeviceInject.class;
  }

  @Override
  public final Class<? extends Annotation> getParamInjectClass() {
    return ParamInject.class;
  }

  /**
   * RUNTIME retention is required for every annotation here, since with a shorter retention
   * reflection would not see them and the framework could not find annotated members.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterGetter {
    EnumParameters value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterSetter {
    EnumParameters value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterDefaultGetter {
    EnumParameters value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RawGetter {
    EnumParameters value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RawSetter {
    EnumParameters value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RawValidator {
    EnumParameters value();
  }

  /**
   * RAM accessors take an EnumRamVariables key instead of an EnumParameters key, so one RAM
   * variable and one parameter can share a name without clashing.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamGetter {
    EnumRamVariables value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamSetter {
    EnumRamVariables value();
  }

  // injection of objects to model
  @Retention(RetentionPolicy.RUNTIME)
  public @interface DeviceInject {
  }

  // injection of objects to model
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParamInject {
    /**
     * The required EnumParameters key ties the injection point to one parameter.
     */
    EnumParameters value();
  }
  
@Retention(RetentionPolicy.RUNTIME)
public @interface RamChange {
	EnumRamVariables[] ramVariables() default {};
	EnumParameters value();
}

@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterChange {
	/**
	 * parameters defaults to an empty array; value stays required and names the EnumParameters key
	 * of the change.
	 */
	EnumParameters[] parameters() default {};
	EnumParameters value();
}
}
