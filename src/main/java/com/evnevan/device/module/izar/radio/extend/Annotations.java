/*
 * Defines the runtime-retained marker annotations this device module uses and exposes each one to
 * the framework through the IDeviceAnnotations getters. The parameter, raw and change annotations
 * are keyed by an EnumParameters constant, and the RAM getter and setter annotations by an
 * EnumRamVariables constant. DeviceInject is the only one with no member. Each getter returns
 * exactly one nested type, so renaming or removing an annotation means changing its getter too.
 */
package com.evnevan.device.module.izar.radio.extend;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class Annotations
  implements IDeviceAnnotations
{
  /**
   * Each getter returns a class literal and holds no state, so every call yields the same type.
   */
  public final Class<? extends Annotation> getParameterGetterClass()
  {
    return Annotations.ParameterGetter.class;
  }
  
  public final Class<? extends Annotation> getParameterSetterClass()
  {
    return Annotations.ParameterSetter.class;
  }
  
  public final Class<? extends Annotation> getParameterDefaultGetterClass()
  {
    return Annotations.ParameterDefaultGetter.class;
  }
  
  public final Class<? extends Annotation> getRawGetterClass()
  {
    return Annotations.RawGetter.class;
  }
  
  public final Class<? extends Annotation> getRawSetterClass()
  {
    return Annotations.RawSetter.class;
  }
  
  public final Class<? extends Annotation> getRawValidatorClass()
  {
    return Annotations.RawValidator.class;
  }
  
  public final Class<? extends Annotation> getRamGetterClass()
  {
    return Annotations.RamGetter.class;
  }
  
  public final Class<? extends Annotation> getRamSetterClass()
  {
    return Annotations.RamSetter.class;
  }
  
  public final Class<? extends Annotation> getRamChangeClass()
  {
    return Annotations.RamChange.class;
  }
  
  public final Class<? extends Annotation> getParameterChangeClass()
  {
    return Annotations.ParameterChange.class;
  }
  
  public final Class<? extends Annotation> getDeviceInjectClass()
  {
    return Annotations.DeviceInject.class;
  }
  
  public final Class<? extends Annotation> getParamInjectClass()
  {
    return Annotations.ParamInject.class;
  }
  
  /**
   * RUNTIME retention is needed so these markers stay readable through reflection while the
   * program runs. With a shorter retention, the getters would still return the types, but no
   * annotated member would show them at run time.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RawValidator
  {
    EnumParameters value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RawSetter
  {
    EnumParameters value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RawGetter
  {
    EnumParameters value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RamSetter
  {
    EnumRamVariables value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RamGetter
  {
    EnumRamVariables value();
  }
  
  /**
   * The value names the parameter concerned, and ramVariables optionally lists RAM variables tied
   * to it. It defaults to an empty array when none are given.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface RamChange
  {
    EnumParameters value();
    
    EnumRamVariables[] ramVariables() default {};
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParamInject
  {
    EnumParameters value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterSetter
  {
    EnumParameters value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterGetter
  {
    EnumParameters value();
  }
  
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterDefaultGetter
  {
    EnumParameters value();
  }
  
  /**
   * Like RamChange, but the optional extra list holds other parameters instead of RAM variables.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface ParameterChange
  {
    EnumParameters value();
    
    EnumParameters[] parameters() default {};
  }
  
  /**
   * Has no value, so it marks a member without naming any parameter.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public static @interface DeviceInject {}
}
