/*
 * Gives the device framework, through IDeviceAnnotations, the annotation types that mark getters,
 * setters, validators, change handlers and injection points for the Hydrus R4 model. Every nested
 * annotation keeps runtime retention so the framework can find it by reflection. Without that
 * retention the markers would not be visible when classes are scanned. Parameter-related
 * annotations take an EnumParameters key. The RAM getter and setter take an EnumRamVariables key.
 * EnumParameters and EnumRamVariables are not imported, so they resolve within this r4 package.
 */
package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.internal.iface.device.annotations.IDeviceAnnotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Definition von individuellen Annotationen für ein Gerätemodel.
 *
 */
public final class Annotations implements IDeviceAnnotations {
	
    /**
     * Every getter returns a nested type of this r4 class. These types are distinct from
     * com.evnevan.device.module.hydrus.Annotations, which the context classes use.
     */
    @Override
    public final Class<? extends Annotation> getParameterGetterClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.ParameterGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterSetterClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.ParameterSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterDefaultGetterClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.ParameterDefaultGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawGetterClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.RawGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawSetterClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.RawSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRawValidatorClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.RawValidator.class;
    }

    @Override
    public final Class<? extends Annotation> getRamGetterClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.RamGetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRamSetterClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.RamSetter.class;
    }

    @Override
    public final Class<? extends Annotation> getRamChangeClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.RamChange.class;
    }

    @Override
    public final Class<? extends Annotation> getParameterChangeClass() {
	return com.evnevan.device.module.hydrus.r4.Annotations.ParameterChange.class;
    }

    @Override
    public final Class<? extends Annotation> getDeviceInjectClass() {
	// Maps injection to the member-less DeviceInject marker declared at the end of this class.
	return com.evnevan.device.module.hydrus.r4.Annotations.DeviceInject.class;
    }

    @Override
    public final Class<? extends Annotation> getParamInjectClass() {
	// ParamInject is keyed by EnumParameters, so each use names exactly one parameter.
	return com.evnevan.device.module.hydrus.r4.Annotations.ParamInject.class;	
    }

	
	/**
	 * Marks a check on a raw value, keyed by the parameter it validates.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawValidator {
		EnumParameters value();
	}
	
	
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawSetter {
		EnumParameters value();
	}
	
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RawGetter {
		EnumParameters value();
	}
		
	
	/**
	 * Unlike the parameter annotations, the RAM getter and setter are keyed by EnumRamVariables.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamSetter {
		EnumRamVariables value();
	}
	
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamGetter {
		EnumRamVariables value();
	}
	
	/**
	 * RamChange is keyed by a parameter and can also list RAM variables. An omitted list defaults
	 * to empty rather than null, so readers can iterate it without a check.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface RamChange {
		EnumParameters value();
		EnumRamVariables[] ramVariables() default {};
	}
	
	
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParamInject {
		EnumParameters value();
	}
	
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterSetter {
		EnumParameters value();
	}
		
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterGetter {
		EnumParameters value();
	}
	
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterDefaultGetter {
		EnumParameters value();
	}
	
	/**
	 * Like RamChange, ParameterChange names its own parameter and can list related parameters,
	 * with an empty default when none are given.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParameterChange {		
		EnumParameters value();
		EnumParameters[] parameters() default {};
	}
	
	/**
	 * DeviceInject has no members because it only marks a field. The framework decides what to
	 * inject from the field's type.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface DeviceInject { 
		//empty
	}
	

}
