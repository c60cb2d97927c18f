/*
 * Defines the runtime annotation types for this device module and hands each one out through the
 * IDeviceAnnotations getters, so code that only knows that interface can find the annotated fields
 * and methods by reflection without naming these types. They mark injection points, parameter and
 * raw getters, setters and validators, RAM variable accessors and change hooks. Each annotation
 * with a `value` ties the marked member to one EnumParameters or EnumRamVariables constant, as the
 * `@Annotations.ParameterGetter(EnumParameters.CURRENT_DATE)` methods in SimpleParameterValues
 * show.
 */
package com.evnevan.device.module.izar.rc.pulse;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations implements IDeviceAnnotations {

  /**
   * RUNTIME retention is needed on every one of these types because lookup happens by reflection
   * at run time; with the default CLASS retention, reflection would not see them. DeviceInject has
   * no members and only marks a field to be filled.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface DeviceInject {
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterGetter {
    EnumParameters value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterDefaultGetter {
    EnumParameters value();
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterSetter {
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

  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParamInject {
    EnumParameters value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamGetter { EnumRamVariables value(); }
  
  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamSetter { EnumRamVariables value(); }
  
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ParameterChange { 
    EnumParameters value();
    /**
     * Optional further parameters linked to the change hook; the empty default lets a use name
     * only `value`.
     */
    EnumParameters[] parameters() default {};
  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface RamChange { 
    EnumParameters value();
    /**
     * Optional RAM variables linked to the change hook; the empty default lets a use name only
     * `value`.
     */
    EnumRamVariables[] ramVariables() default {};
  }
  
  /**
   * Each getter returns exactly one nested annotation type, pairing a lookup role with its marker.
   */
  @Override
  public final Class<? extends Annotation> getDeviceInjectClass() {
    return DeviceInject.class;
  }

  @Override
  public final Class<? extends Annotation> getParameterGetterClass() {
    return ParameterGetter.class;
  }
  
  @Override
  public final Class<? extends Annotation> getParameterDefaultGetterClass() {
    return ParameterDefaultGetter.class;
  }

  @Override
  public final Class<? extends Annotation> getParameterSetterClass() {
    return ParameterSetter.class;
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
  public final Class<? extends Annotation> getParamInjectClass() {
    return ParamInject.class;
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
}
