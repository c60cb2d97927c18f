/*
 * Checks that building a FeatureToggleParameter from Properties switches the shared
 * EnumFeatureToggle states, that save reads those states back, and that an absent key leaves a
 * state as it was. The toggle states live in enum constants shared by the whole JVM, so the After
 * method resets them between tests.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;

import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class FeatureToggleParameterTest {

	/**
	 * Toggles are enum singletons, so a state set in one test would carry into the next; switching
	 * every toggle off after each test gives each test a known all-off start.
	 */
	@After
	public void switchOff() {
		for (final EnumFeatureToggle toggle : EnumFeatureToggle.values()) {
			toggle.getActive().setActive(false);
		}
	}

	@Test
	public void loadingSwitchesTheToggles() {
		final Properties properties = new Properties();
		properties.setProperty(EnumFeatureToggle.SHOW_GPS_TRACK.name(), "yes");
		new FeatureToggleParameter(properties);

		assertTrue(EnumFeatureToggle.SHOW_GPS_TRACK.isActive());
		assertFalse(EnumFeatureToggle.BIDI_ENABLED.isActive());
		// A fresh, empty parameter still saves the value given to the earlier constructor, which
		// shows that save reads the shared toggle state.
		assertEquals("yes", new FeatureToggleParameter().save().getProperty(EnumFeatureToggle.SHOW_GPS_TRACK.name()));
	}

	@Test
	public void missingKeyKeepsTheState() {
		EnumFeatureToggle.BIDI_ENABLED.getActive().setActive(true);
		// Empty Properties carry no BIDI_ENABLED key, so the constructor leaves the state set just
		// above.
		new FeatureToggleParameter(new Properties());
		assertTrue(EnumFeatureToggle.BIDI_ENABLED.isActive());
	}
}
