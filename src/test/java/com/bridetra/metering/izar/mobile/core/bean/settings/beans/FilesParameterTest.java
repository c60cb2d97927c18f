/*
 * Checks that FilesParameter keeps one directory path per EnumDirectoryContext through a save and
 * load round trip, and that a context without a path reads back as an empty string rather than
 * null.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilesParameterTest {

	@Test
	public void pathsAreKeptPerContext() {
		final FilesParameter parameter = new FilesParameter();
		parameter.setPath(FilesParameter.EnumDirectoryContext.TOUR_EXPORT, "/sdcard/IZAR/Data");

		final FilesParameter loaded = new FilesParameter();
		// Only TOUR_EXPORT was set, so the saved properties carry a path for that context alone.
		loaded.load(parameter.save());

		assertEquals("/sdcard/IZAR/Data", loaded.getPath(FilesParameter.EnumDirectoryContext.TOUR_EXPORT));
		assertEquals("", loaded.getPath(FilesParameter.EnumDirectoryContext.TOUR_IMPORT));
	}

	@Test
	public void unknownContextGivesEmptyPath() {
		assertEquals("", new FilesParameter().getPath(FilesParameter.EnumDirectoryContext.LOGS_EXPORT));
	}
}
