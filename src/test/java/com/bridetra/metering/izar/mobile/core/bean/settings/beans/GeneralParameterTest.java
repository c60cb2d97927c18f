/*
 * Exercises GeneralParameter's conversion to and from Properties. Values written by save are read
 * back by the Properties constructor, and empty Properties give the built-in defaults.
 * getDefaultProperties fills the sets that empty Properties leave empty. The tests also cover
 * lenient parsing of the inactivity time and Level lookup by code, which gives null for an unknown
 * name.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumAutoScreenSet;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.util.Properties;

import org.junit.Test;

public class GeneralParameterTest {

	@Test
	public void savedValuesAreReadBack() {
		final GeneralParameter parameter = new GeneralParameter();
		parameter.setLocale("de_DE");
		parameter.setLoggerMode(GeneralParameter.Level.DEBUG.name());
		parameter.setInactivityTime(15);
		parameter.setAutoVirtualKeyboard(true);
		parameter.setDashboardDisplayClock(false);
		parameter.setSceneWidth("1024");
		parameter.setMatchOwnershipNumberBusAdress(true);

		// The copy is built only from the saved Properties, so a field missed by save or by the
		// constructor shows up as a mismatch below.
		final GeneralParameter loaded = new GeneralParameter(parameter.save());

		assertEquals("de_DE", loaded.getLocale());
		assertEquals("DEBUG", loaded.getLoggerMode());
		assertEquals(15, loaded.getInactivityTime());
		assertTrue(loaded.isAutoVirtualKeyboard());
		assertFalse(loaded.isDashboardDisplayClock());
		// This flag is not set above; the test expects it to come back true through save and load.
		assertTrue(loaded.isDashboardDisplayConfWarn());
		assertEquals("1024", loaded.getSceneWidth());
		assertTrue(loaded.isMatchOwnershipNumberBusAdress());
		// Compares the round-tripped bean with the original as a whole, beyond the fields checked
		// one by one.
		assertEquals(parameter, loaded);
		assertEquals(EnumConfigPart.GENERAL, loaded.getConfigPart());
	}

	@Test
	public void emptyPropertiesGiveTheDefaults() {
		final GeneralParameter loaded = new GeneralParameter(new Properties());
		// With no key present, the logger mode falls back to INFO and the inactivity time to 0,
		// while the sets stay empty rather than taking defaults.
		assertEquals("INFO", loaded.getLoggerMode());
		assertEquals(0, loaded.getInactivityTime());
		assertTrue(loaded.isDashboardDisplayUpdateInfo());
		assertTrue(loaded.getAutoScreenSet().isEmpty());
		assertTrue(loaded.getSupport().isEmpty());
	}

	@Test
	public void defaultsFillTheEmptySets() {
		// Passing getDefaultProperties from a throwaway instance, rather than empty Properties, is
		// what fills the auto screen, auto zoom and support sets.
		final GeneralParameter parameter = new GeneralParameter(new GeneralParameter().getDefaultProperties());
		assertEquals(EnumAutoScreenSet.GEN_AUTO_SCREEN_SET_ON, EnumAutoScreenSet.getFromCode(parameter.getAutoScreenSet()));
		assertFalse(parameter.getAutoZoomSet().isEmpty());
		assertFalse(parameter.getSupport().isEmpty());
	}

	@Test
	public void nonNumericInactivityTimeKeepsZero() {
		final Properties properties = new Properties();
		properties.setProperty(GeneralParameter.STRING_INACTIVITY_TIME, "soon");
		// A value that is not a number is expected to leave the inactivity time at 0 rather than
		// throw.
		assertEquals(0, new GeneralParameter(properties).getInactivityTime());
	}

	@Test
	public void logLevelCode() {
		assertEquals(GeneralParameter.Level.WARN, GeneralParameter.Level.getFromCode("WARN"));
		// VERBOSE is not a Level name here, so getFromCode gives null rather than throwing.
		assertNull(GeneralParameter.Level.getFromCode("VERBOSE"));
	}
}
