/*
 * Reads tab-separated ".tab" files from the "profiles" folder under the install path and turns
 * each line into a SappelDeviceProfile. loadProfiles scans the folder once, passes each file's
 * stream to getProfiles, and caches the results in allprofiles. getProfiles maps columns to fields
 * and uses parseUnit for the unit columns. Lines that fail to parse are logged and dropped, so a
 * bad line does not stop the rest of its file.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.CiFieldDescriptor;

import izar.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;
import javax.measure.format.ParserException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This object loads and manages all sappel profile configurations and make them
 * available as a collection.
 */
public class SappelDeviceProfileManager {

	/** The LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(SappelDeviceProfileManager.class);

	public static final SappelDeviceProfileManager INSTANCE = new SappelDeviceProfileManager();

	/**
	 * Cache filled by the first successful loadProfiles call and reused by every later call.
	 */
	private final List<SappelDeviceProfile> allprofiles = new ArrayList<>();

	/**
	 * Set only after the folder was listed, so a failed listing is retried on the next call.
	 */
	private boolean init = false;

	private SappelDeviceProfileManager() {
		// Singleton
	}

	public List<SappelDeviceProfile> loadProfiles() {

		if (!init) {
			final String sappelProfilesPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + File.separator + "profiles";
			final File sappelProfilesFolder = new File(sappelProfilesPath);

			final File[] profileFiles = sappelProfilesFolder.listFiles();
			if (profileFiles == null) {
				LOG.error("Cannot list profiles folder {}.", sappelProfilesPath);
				// Returns a copy of whatever is cached (empty on a first call) without setting
				// init.
				return new ArrayList<>(allprofiles);
			}
			for (final File profileFile : profileFiles) {
				if (profileFile.getName().endsWith(".tab")) {
					try (FileInputStream fileInputStream = new FileInputStream(profileFile)) {
						// getProfiles finishes a whole file before addAll runs, so an IOException
						// while reading adds nothing from that file.
						allprofiles.addAll(getProfiles(fileInputStream));
					} catch (IOException e) {
						LOG.error("Canno open file input stream.", e);
					}
				}
			}
			init = true;
		}
		// A copy, so callers cannot change the cache.
		return new ArrayList<>(allprofiles);
	}

	protected List<SappelDeviceProfile> getProfiles(InputStream stream) throws IOException {

		final List<SappelDeviceProfile> profiles = new ArrayList<>();

		// Reads the whole stream with the platform default charset.
		final List<String> fileLines = IOUtils.readLines(stream, Charset.defaultCharset());

		for (final String line : fileLines) {
			// Keeps empty fields, so "1\t\tx" gives three entries and column indexes stay aligned
			// even when a cell is blank.
			final String[] attributes = StringUtils.splitPreserveAllTokens(line, '\t');
			// Lines with 18 or fewer columns, such as blank or header-like lines, are skipped
			// without logging.
			if (attributes != null && attributes.length > 18) {
				final SappelDeviceProfile profile = new SappelDeviceProfile();
				try {
					profile.setNumber(Integer.parseInt(attributes[0]));
					profile.setTitle(attributes[1]);
					profile.setDmaWeeks(Integer.parseInt(attributes[2]));
					profile.setLeakPeriodDays(Integer.parseInt(attributes[3]));
					profile.setLeakTimeMinutes(Integer.parseInt(attributes[4]));
					profile.setMeterBlockedWeeks(Integer.parseInt(attributes[5]));
					profile.setOverflow(Integer.parseInt(attributes[6]));
					profile.setOverflowUnit(parseUnit(attributes[7]));
					profile.setOverflowTimeMinutes(Integer.parseInt(attributes[8]));
					profile.setUnderflow(Integer.parseInt(attributes[9]));
					profile.setUnderflowUnit(parseUnit(attributes[10]));
					profile.setUnderflowTimeWeeks(Integer.parseInt(attributes[11]));
					profile.setBackflow(Integer.parseInt(attributes[12]));
					profile.setBackflowUnit(parseUnit(attributes[13]));
					// Column 18 picks the descriptor, and only cases 1 to 3 read the due date in
					// column 19; a line with exactly 19 columns throws here for those cases and
					// becomes invalid.
					final int ciField = Integer.parseInt(attributes[18]);
					switch (ciField) {
					case 0:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_SHORT_FRAME);
						break;
					case 1:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_YEARLY);
						// Yearly due date is "day/month": "15/3" gives day 15 and month 3.
						String[] dates = StringUtils.split(attributes[19], '/');
						profile.setDueDateDay(Integer.parseInt(dates[0]));
						profile.setDueDateMonth(Integer.parseInt(dates[1]));
						break;
					case 2:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_MONTHLY);
						final String value = attributes[19];
						// Monthly accepts "15" or "15/3"; both give day 15 and any month part is
						// ignored.
						if (StringUtils.contains(value, '/')) {
							final String[] datesMon = StringUtils.split(value, '/');
							profile.setDueDateDay(Integer.parseInt(datesMon[0]));
						} else {
							profile.setDueDateDay(Integer.parseInt(value));
						}
						break;
					case 3:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_WEEKLY);
						final String valueWeek = attributes[19];
						if (StringUtils.contains(valueWeek, '/')) {
							final String[] datesWeekly = StringUtils.split(valueWeek, '/');
							profile.setDueDateDayWeekly(Integer.parseInt(datesWeekly[0]));
						} else {
							profile.setDueDateDayWeekly(Integer.parseInt(valueWeek));
						}
						break;
					case 4:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_INSTANANEOUS);
						break;
					case 5:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_REVERSE);
						break;
					case 6:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_ENERGY);
						break;
					case 7:
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_DAILY);
						break;
					default:
						// Unknown codes fall back to the short-frame descriptor, the same as code
						// 0.
						profile.setCiFieldDescriptor(CiFieldDescriptor.PRIOS_SHORT_FRAME);
						break;
					}
					// Optional column 20; left at -1 when absent.
					if (attributes.length > 20) {
						profile.setDateWeekly(Integer.parseInt(attributes[20]));
					}

				} catch (Exception e) {
					LOG.info("Exception. Set valid false!", e);
					// Any exception, such as NumberFormatException on an empty number cell, marks
					// the profile invalid so it is not returned.
					profile.setValid(false);
				}
				if (profile.isValid()) {
					profiles.add(profile);
				} else {
					LOG.info("Invalid profile detected.");
				}

			}
		}

		return profiles;
	}

	/**
	 * Convert unit string to unit object.
	 * 
	 * @param unitString
	 *            the unit as written in the profile file
	 * @return the parsed unit, or null if it cannot be parsed
	 */
	private Unit<?> parseUnit(String unitString) {
		// Changes the plain "m3" to "m³" before parsing, so "m3/h" becomes "m³/h".
		String cleanedString = StringUtils.replace(unitString, "m3", "m\u00b3");
		Unit<?> unit = null;
		try {
			unit = AdvUnits.FORMATTER.parse(cleanedString);
		} catch (ParserException ex) {
			LOG.warn("Cannot parse unit {}.", StringUtils.defaultIfEmpty(cleanedString, ""));
			LOG.trace("Cannot parse unit {}.", StringUtils.defaultIfEmpty(cleanedString, ""), ex);
		}
		// Null when parsing failed; the profile still counts as valid with a null unit.
		return unit;
	}

}
