/*
 * Builds the list of radio transmission services for the RADIOSENDINGSERVICE parameter from the
 * RAM image, pairing each service with its sending period. The scheme byte selects the services.
 * The mobile and fixed-network period registers supply their intervals, and the ownership number
 * type and size lengthen the mobile period.
 */
package com.evnevan.device.module.aerius.context;

import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;
import com.evnevan.device.module.common.types.SelectableTransmissionService;

import java.util.ArrayList;
import java.util.List;

public final class ContextRadioSendingService {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.RADIOSENDINGSERVICE)
	private List<SelectableTransmissionService> getRawValue() {

		// Only the first byte of the scheme register is read, so scheme bits beyond that byte are
		// never seen.
		final byte scheme = this.ramData.getRadioScheme().getByteArray()[0];

		int periodeMobile = this.ramData.getRadioPeriodMobile().getTypeB().intValue();

		// Both fixed-network periods are scaled by 60 (a stored 5 gives 300), while the mobile
		// period keeps its stored value plus the adjustment below.
		final int periodeFixedR3 = this.ramData.getRadioPeriodFixedR3().getTypeB().intValue() * 60;
		final int periodeFixedR4 = this.ramData.getRadioPeriodFixedR4().getTypeB().intValue() * 60;

		final byte osnType = this.ramData.getOwnershipNumberType().getByteArray()[0];
		final int osnSize = this.ramData.getOwnershipNumberSize().getTypeB().intValue();

		// the mobile period grows with the ownership number type and size
		if (osnType == 1) {
			periodeMobile += 2;
		} else {
			// The two ranges are inclusive and disjoint: size 12 adds nothing, 28 adds 2, 29 adds
			// 4. A stored mobile period of 10 with type 0 and size 30 becomes 14, and type 1 gives
			// 12 at any size.
			if (osnSize >= 13 && osnSize <= 28) {
				periodeMobile += 2;
			}
			if (osnSize >= 29) {
				periodeMobile += 4;
			}
		}

		// Four slots, one per scheme bit; services are added in bit order, so scheme 0x05 yields
		// MOBILE_R3 then FIXED_NETWORK_R3, and bits above 0x08 are ignored.
		final List<SelectableTransmissionService> services = new ArrayList<>(4);

		// each bit of the radio scheme enables one transmission service
		if ((scheme & 0x01) == 0x01) {
			services.add(new SelectableTransmissionService(EnumTransmissionScheme.MOBILE_R3, periodeMobile));
		}

		if ((scheme & 0x02) == 0x02) {
			services.add(new SelectableTransmissionService(EnumTransmissionScheme.MOBILE_R4, periodeMobile));
		}

		if ((scheme & 0x04) == 0x04) {
			services.add(new SelectableTransmissionService(EnumTransmissionScheme.FIXED_NETWORK_R3, periodeFixedR3));
		}

		if ((scheme & 0x08) == 0x08) {
			services.add(new SelectableTransmissionService(EnumTransmissionScheme.FIXED_NETWORK_R4, periodeFixedR4));
		}

		return services;
	}

}
