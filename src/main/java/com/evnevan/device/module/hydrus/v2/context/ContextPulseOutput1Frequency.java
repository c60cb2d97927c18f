/*
 * Presents the frequency of pulse output 1 in hertz from one of two stored forms. On Fw2ff
 * firmware in burst mode, a single flag selects 4 or 12 Hz and the user may change it. In all
 * other cases the frequency is derived from a minimum half period in ticks and is shown read-only
 * as the only choice. The output mode is read from the injected mode context, so the getter and
 * setter depend on that context's current raw value.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.EnumRamVariables;
import com.evnevan.device.module.hydrus.v2.IRamData;
import com.evnevan.device.module.hydrus.v2.util.PulseHelper;

import java.util.Arrays;
import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextPulseOutput1Frequency {

	/* Possible Values for BURST */
	private static final List<DmNumber> POSVALS_BURST = Arrays.asList(new DmNumber(4), new DmNumber(12));

	/* Injections */
	@Annotations.DeviceInject
	private ContextPulseOutput1Mode contextMode1;
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private HydrusVariantUtil variantUtil;
	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/* Getter and Setter */

	@Annotations.RawGetter(EnumParameters.PULSE__OUTPUT_1_FREQUENCY)
	public DmNumber getRawValue() {
		final DmNumber result;
		// The branch condition is the exact negation of the setter's burst test, so reading and
		// writing agree on which RAM value is in use.
		if (variant.isHydrus2Fw2ff() == false || PulseHelper.INSTANCE.isBurst(contextMode1.getRawValue()) == false) {
			// Not burst: frequency derived from the minimum half period in ticks
			final long pulse1MinHalfPeriod = this.ramData.getVirtualPulseOutputMinHalfPeriodeInTicks1L()
					.getTypeC(Boolean.FALSE).longValue();
			// The frequency is 0x4000 divided by the half period, kept to two decimals; for
			// example, 8192 ticks gives 16384 / 8192 = 2.00 Hz.
			final double freq = 0x4000 / (double) pulse1MinHalfPeriod;
			result = new DmNumber(Double.valueOf(freq), 2);
		} else {
			// Burst
			final boolean freq12 = this.ramData.getVirtualPulseOutputBurstFrequency1L().getTypeD(Boolean.FALSE)
					.booleanValue();
			// A set flag means 12 Hz and a cleared flag means 4 Hz, with no other outcome.
			if (freq12) {
				result = new DmNumber(12);
			} else {
				result = new DmNumber(4);
			}
		}
		return result;
	}

	@Annotations.RawSetter(EnumParameters.PULSE__OUTPUT_1_FREQUENCY)
	public void setRawValue(DmNumber newValue) {
		// Outside Fw2ff burst mode the setter writes nothing, because the derived frequency has no
		// writable RAM value.
		if (variant.isHydrus2Fw2ff() && PulseHelper.INSTANCE.isBurst(contextMode1.getRawValue())) {
			Object charset = HexString.US_ASCII;
			// The new byte starts cleared and is set only for 12, so a value of 4, or any value
			// other than 12, stores the 4 Hz setting.
			HexString newHexString = new HexString(new int[] { 0 });
			// set freq12, if selected value == 12, else freq is 4
			if (newValue.intValue() == 12) {
				newHexString.setTypeD(Boolean.TRUE, false);
			}
			this.ramData.setVirtualPulseOutputBurstFrequency1L(newHexString);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.PULSE__OUTPUT_1_FREQUENCY)
	public ISingleSelectionParameterValue<DmNumber> getValue(final ISingleSelectionParameterValue<DmNumber> param) {
		final ISingleSelectionParameterValue<DmNumber> parameterValue = param;

		List<EnumHardwareVariant> selectionHw = this.variantUtil.parseMeterType(ramData,
				EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);

		// These defaults of read-only, active and hertz hold unless a branch below overrides them.
		parameterValue.setReadOnly(true);
		parameterValue.setActive(true);
		parameterValue.setUnit(Units.HERTZ);
		if (selectionHw.contains(EnumHardwareVariant.PULSE_OUTPUT_1)) {
			SelectableDataRecord mode1Selection = contextMode1.getRawValue();

			// When the mode switches frequency off, the parameter becomes inactive and keeps no
			// choices or selection from this call.
			if (PulseHelper.INSTANCE.isFrequencyOff(mode1Selection)) {
				parameterValue.setActive(false);
			} else if (variant.isHydrus2Fw2ff() && PulseHelper.INSTANCE.isBurst(mode1Selection)) {
				// Burst -> possible values 4 & 12
				parameterValue.setReadOnly(false);
				parameterValue.getPossibleValues().clear();
				parameterValue.getPossibleValues().addAll(POSVALS_BURST);
				// The selection is read back from the burst flag, so it is always one of the two
				// listed values.
				parameterValue.setSelection(getRawValue());
			} else {
				// Not off & not burst -> readonly current value
				parameterValue.getPossibleValues().clear();
				// Outside burst mode, or on firmware other than Fw2ff, the only choice offered is the
				// current derived value, so the selection always appears in the list.
				final DmNumber lastSelected = getRawValue();
				parameterValue.getPossibleValues().add(lastSelected);
				parameterValue.setSelection(lastSelected);
			}
		} else {
			// A meter type without pulse output 1 leaves the parameter inactive, with its choices
			// and selection unchanged by this call.
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

}
