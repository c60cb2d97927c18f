package com.evnevan.device.module.hydrus;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implementation of {@link IDeviceAnnotations} interface. Provides access to
 * all device specific annotation types.
 */
public final class Annotations implements IDeviceAnnotations {
	
	/**
	 * Every annotation type returned by these getters uses RUNTIME retention, so it stays visible
	 * through reflection at run time; without it the marks would be dropped from the class files.
	 */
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

	/**
	 * DeviceInject declares no elements; it only marks the field.
	 */
	@Override
	public final Class<? extends Annotation> getDeviceInjectClass() {
		return DeviceInject.class;
	}

	@Override
	public final Class<? extends Annotation> getParamInjectClass() {
		return ParamInject.class;
	}

	/** Define the {@link EnumParameters} to the Parameter Set in {@link SimpleParameterValues} that this method gets*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterGetter {
		/**
		 * Each getter method is bound to exactly one parameter; the element has no default, so it
		 * must always be given.
		 */
		EnumParameters value();
	}

	/** Define the {@link EnumParameters} to the Parameter Set in {@link SimpleParameterValues} that this method sets*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterSetter {
		EnumParameters value();
	}
	
	/**Define the {@link EnumParameters} to the Parameter Set in {@link SimpleParameterValues} that this method gets, or the default value if the item was not initialized for some reason.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterDefaultGetter {
		EnumParameters value();
	}

	/** Define the {@link EnumParameters} to the Raw Parameter Set that this method gets*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawGetter {
		EnumParameters value();
	}

	/** Define the {@link EnumParameters} to the Raw Parameter Set that this method sets*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawSetter {
		EnumParameters value();
	}
	
	/**
	 * Define the {@link EnumParameters} of the Raw Parameter Set whose value this method validates.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawValidator {
		/**
		 * Names the single raw parameter the method checks; like the getters and setters, it has
		 * no default value.
		 */
		EnumParameters value();

	}

	/** Define the {@link EnumRamVariables} that this method gets*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamGetter {
		EnumRamVariables value();
	}

	/** Define the {@link EnumRamVariables} that this method sets*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamSetter {
		EnumRamVariables value();
	}
	
	/** Define the {@link EnumParameters} and the {@link EnumRamVariables} concerned by a change */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamChange {
		/** The {@link EnumRamVariables} concerned by the change */
		EnumRamVariables[] ramVariables() default {};
		/** The {@link EnumParameters} concerned by the change */
		EnumParameters value();
	}
	
	/** Identify a method that injects a Parameters value*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParamInject {
		/** The name of the parameters**/
		EnumParameters value();
	}
	
	/** Identify a field into which a device object is injected*/
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DeviceInject {
	}

	/**
	 * Define {@link EnumParameters} that are affected when the value of the
	 * parameter given in value changes
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterChange {
		/**
		 * Defaults to an empty array, so a change can be declared with no affected parameters at
		 * all.
		 */
		EnumParameters[] parameters() default {};

		/**
		 * The parameter whose change triggers the update; unlike parameters, it is required.
		 */
		EnumParameters value();
	}
}
