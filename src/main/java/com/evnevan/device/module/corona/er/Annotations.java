/*
 * Defines annotations that tag device methods and fields with the parameter or RAM variable they
 * serve. It implements IDeviceAnnotations, so callers get each annotation type through a getter
 * instead of naming it directly. Each getter returns exactly one nested annotation class. Every
 * annotation is kept at RUNTIME retention, so it can be read by reflection while the program runs.
 */
package com.evnevan.device.module.corona.er;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* the annotations that are used by the rule engine and plain functionality and rules implementations
*
*/
public final class Annotations implements IDeviceAnnotations {

	/**
	 * Each getter must return the annotation matching its name. A mismatch would attach methods to
	 * the wrong role without any compile error.
	 */
	@Override
	public final Class<? extends Annotation> getParameterGetterClass()
	{
		return ParameterGetter.class;
	}

	@Override
	public final Class<? extends Annotation> getParameterSetterClass()
	{
		return ParameterSetter.class;
	}

	@Override
	public final Class<? extends Annotation> getParameterDefaultGetterClass() {
		return ParameterDefaultGetter.class;
	}

	@Override
	public final Class<? extends Annotation> getRawGetterClass()
	{
		return RawGetter.class;
	}

	@Override
	public final Class<? extends Annotation> getRawSetterClass()
	{
		return RawSetter.class;
	}

	@Override
	public final Class<? extends Annotation> getRawValidatorClass()
	{
		return RawValidator.class;
	}

	@Override
	public final Class<? extends Annotation> getRamGetterClass()
	{
		return RamGetter.class;
	}

	@Override
	public final Class<? extends Annotation> getRamSetterClass()
	{
		return RamSetter.class;
	}

	@Override
	public final Class<? extends Annotation> getRamChangeClass()
	{
		return RamChange.class;
	}

	@Override
	public final Class<? extends Annotation> getParameterChangeClass()
	{
		return ParameterChange.class;
	}

	@Override
	public final Class<? extends Annotation> getDeviceInjectClass()
	{
		return DeviceInject.class;
	}

	@Override
	public final Class<? extends Annotation> getParamInjectClass()
	{
		return ParamInject.class;
	}


	/**
	 * Marks a method that fills a parameter value object for the given parameter.
	 * SimpleParameterValues uses it on methods that take that object and return it.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterGetter
	{
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterDefaultGetter
	{
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterSetter
	{
		EnumParameters value();
	}

	/**
	 * The Raw annotations are keyed by EnumParameters, while the Ram annotations below are keyed
	 * by EnumRamVariables.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawGetter
	{
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawSetter
	{
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawValidator
	{
		EnumParameters value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamGetter
	{
		EnumRamVariables value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamSetter
	{
		EnumRamVariables value();
	}

	/**
	 * Ties a parameter to a set of RAM variables. An empty list is the default.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamChange
	{
		public abstract EnumParameters value();


		public abstract EnumRamVariables[] ramVariables() default {};
	}

	/**
	 * Ties a parameter to other parameters. An empty list is the default.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterChange
	{
		public abstract EnumParameters value();


		public abstract EnumParameters[] parameters() default {};
	}

	/**
	 * Has no elements. In SimpleParameterValues it marks the field that receives the
	 * SimpleRawValues instance.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DeviceInject
	{
	}

	/**
	 * Names the parameter whose value the annotated element receives.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParamInject
	{
		public abstract EnumParameters value();
	}

}
