/*
 * Maps every EnumFeatureToggle constant to a boolean entry named after that constant, loading into
 * and saving from the state held by the enum constants rather than fields of this object.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

public final class FeatureToggleParameter extends AbstractConfigParameter {


	public FeatureToggleParameter() {
		super(EnumConfigPart.FEATURE_TOGGLE);
		
	}
	
	public FeatureToggleParameter(Properties properties) {
	    this();
        load(properties);
    }

	@Override
	public void load(Properties properties) {
		if(properties != null) {

			for(EnumFeatureToggle feature : EnumFeatureToggle.values()) {
				// The toggle's current state is the fallback passed to loadBoolean.
				boolean active = loadBoolean(properties, feature.name(), feature.isActive());
			
				// Writes through the constant's getActive() object, so the result is held by the
				// enum constant, not by this parameter.
				feature.getActive().setActive(active);
			}
		}
	}

	@Override
	public void save(Properties properties) {
		if(properties != null) {
			for(EnumFeatureToggle feature : EnumFeatureToggle.values()) {
                saveBoolean(properties,feature.name(), feature.isActive());
            }
		}
		
	}

	@Override
	public Properties getDefaultProperties() {
		return new Properties();
	}

}
