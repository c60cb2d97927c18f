/*
 * Maps device categories to image file names, to pictogram resource paths and to fixed numeric
 * codes. The String overloads first ask IzarSystemDefinitionProvider.INSTANCE for the media of a
 * device type, turn that text into a category with getFromCode, then delegate to the category
 * overloads. Each instance fills its own category-to-image map in the constructor, while the
 * static methods need no instance.
 */
package com.bridetra.metering.izar.icon;

import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.math.BigDecimal;
import java.util.EnumMap;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MediumUtils {

	private static final String DEVICE_COLD = "sm_warm_meter.png";

	private static final String DEVICE_GAS = "sm_gas_meter.png";

	private static final String DEVICE_HEAT = "sm_heat_meter.png";

	private static final String DEVICE_POWER = "sm_power.png";

	private static final String DEVICE_WATER = "sm_water_meter.png";

	/** Icon folder in jar */
	private static final String SRC_FOLDER_MEDIUM = "pictogram/";

	/** list of available devices */
	private final Map<EnumDeviceCategory, String> iconDeviceInfo = new EnumMap<>(EnumDeviceCategory.class);

	/**
	 * Only these five categories get an image file; any other category, such as OTHER, has no
	 * entry.
	 */
	public MediumUtils() {
		iconDeviceInfo.put(EnumDeviceCategory.COLD, DEVICE_COLD);
		iconDeviceInfo.put(EnumDeviceCategory.GAS, DEVICE_GAS);
		iconDeviceInfo.put(EnumDeviceCategory.HEAT, DEVICE_HEAT);
		iconDeviceInfo.put(EnumDeviceCategory.POWER, DEVICE_POWER);
		iconDeviceInfo.put(EnumDeviceCategory.WATER, DEVICE_WATER);
	}

	/**
	 * Media text that matches no category ends as OTHER through getFromCode, so this returns
	 * pictogram/OTHER.png rather than null.
	 */
	public String getMediumIcon(final String type) {
		final EnumDeviceCategory medium = getFromCode(IzarSystemDefinitionProvider.INSTANCE.getGeneralMediaToDeviceType(type));
		return getMediumIcon(medium);
	}

	public String getMediumInvIcon(final String type) {
		final EnumDeviceCategory medium = getFromCode(IzarSystemDefinitionProvider.INSTANCE.getGeneralMediaToDeviceType(type));
		return getMediumInvIcon(medium);
	}

	public String getDeviceImage(final String type) {
		final EnumDeviceCategory medium = getFromCode(IzarSystemDefinitionProvider.INSTANCE.getGeneralMediaToDeviceType(type));
		return getDeviceImage(medium);
	}

	/**
	 * A null medium or a category without an entry yields an empty string instead of null.
	 */
	public String getDeviceImage(final EnumDeviceCategory medium) {
		return StringUtils.defaultIfEmpty(this.iconDeviceInfo.get(medium), StringUtils.EMPTY);
	}

	public String getMediumIcon(final EnumDeviceCategory type) {
		// default return for medium icon
		final EnumDeviceCategory t = type == null ? EnumDeviceCategory.OTHER : type;
		// The enum constant name forms the file name, so GAS gives pictogram/GAS.png, and renaming
		// a constant changes the path.
		return SRC_FOLDER_MEDIUM + t.name() + ".png";
	}

	public String getMediumInvIcon(final EnumDeviceCategory type) {
		// default return for medium icon
		final EnumDeviceCategory t = type == null ? EnumDeviceCategory.OTHER : type;
		// Same rule with an -inv suffix, so GAS gives pictogram/GAS-inv.png.
		return SRC_FOLDER_MEDIUM + t.name() + "-inv.png";
	}

	public static BigDecimal getStandardTypeFromMedium(final EnumDeviceCategory medium) {
		int status;
		// A null medium makes this switch throw NullPointerException, and unlisted categories such
		// as OTHER give 0.
		switch (medium) {
		case GAS:
			status = 3;
			break;
		case POWER:
			status = 2;
			break;
		case WATER:
			status = 7;
			break;
		case HEAT:
			status = 4;
			break;
		case COLD:
			status = 10;
			break;
		default:
			status = 0;
			break;
		}
		return new BigDecimal(status);
	}

	public static EnumDeviceCategory getFromCode(final String code) {
		EnumDeviceCategory result = EnumDeviceCategory.OTHER;

		// check for each values
		for (EnumDeviceCategory elt : EnumDeviceCategory.values()) {
			// Matching ignores case, so "gas" gives GAS; a null code matches nothing and leaves
			// OTHER.
			if (elt.name().equalsIgnoreCase(code)) {
				// save result and quit
				result = elt;
				break;
			}
		}

		return result;
	}
}
