package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;

/**
 * <p>
 * Utility for mapping telegram types to telegram group types.
 * </p>
 * 
 */
public final class TelegramUtils {

	public static final TelegramUtils INSTANCE = new TelegramUtils();

	private TelegramUtils() {
	}

	/**
	 * <p>
	 * Determines the {@link EnumTelegramGrpType} from given parameters.
	 * </p>
	 * 
	 * @param tt
	 * the {@link EnumTelegramType} of the device.
	 * @param staticFrame
	 * true, in case of a static frame.
	 * @param manufacturer
	 * the manufacturer of the device.
	 * @param gen
	 * a generation id value.
	 * @param len
	 * the encoded length of the telegram response.
	 * @return the resulting group type
	 */
	public EnumTelegramGrpType getType(EnumTelegramType tt, boolean staticFrame, final String manufacturer, final int gen, final int len) {

		EnumTelegramGrpType result = EnumTelegramGrpType.STD;
		// A static frame overrides the telegram type, so tt is not read then. Otherwise tt must
		// not be null, or the switch throws.
		if (staticFrame) {
			result = EnumTelegramGrpType.STATIC;

		} else {
			switch (tt) {
			case OPEN_METERING_OTHER:
				result = EnumTelegramGrpType.OTHERS;
				break;

			case REAL_DATA_ALARM:
			case OPEN_METERING_ERROR:
			case PRIOS_IRDA_ERROR0:
			case PRIOS_IRDA_ERROR1:
			case PRIOS_IRDA_ERROR2:
				result = EnumTelegramGrpType.ERROR;
				break;

			case PRIOS_IRDA:
			case HYGROUP_IRDA:
				result = EnumTelegramGrpType.OPTICAL;
				break;

			case OPEN_METERING_ALARM:
				result = EnumTelegramGrpType.ALARM;
				break;

			case OPEN_METERING_TO_METER:
				result = EnumTelegramGrpType.TO_DEVICE;
				break;

			case MANUAL:
				result = EnumTelegramGrpType.MANUAL;
				break;

			// Any type not listed keeps STD, including open metering short and long telegrams that
			// are not the special case below.
			default:
				if (tt == EnumTelegramType.OPEN_METERING_SHORT || tt == EnumTelegramType.OPEN_METERING_LONG) {
					// Only manufacturer "DME" (case-sensitive; null never matches) with generation
					// 123 or 124 and a length below 34 becomes STD_G4_SHORT.
					if ((123 == gen || 124 == gen) && "DME".equals(manufacturer)) {
						if (len < 34) {
							result = EnumTelegramGrpType.STD_G4_SHORT;
						} else {
							result = EnumTelegramGrpType.STD;
						}
					} else {
						result = EnumTelegramGrpType.STD;
					}
				}

			}//-- switch
		}

		return result;
	}
}
