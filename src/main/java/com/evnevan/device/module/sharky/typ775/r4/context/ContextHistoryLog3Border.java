/*
 * Expresses history log 3's share of the history memory as a percentage. Percentages for logs 1
 * and 2 come from ContextHistoryLog1Border.getLogSizeRatio applied to their pointer spans, with
 * log 1 starting at 0xB80. Log 3 then gets either its own span ratio or the remainder up to 100.
 * The validator rejects shares outside 0..100 or shares that push the total over 100. The setter
 * turns the share back into EEH3PTRMAX and zeroes the write pointers and full flags of the logs,
 * so writing this parameter restarts their recording positions.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog3Border {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ISharkyVariant variant;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_BORDER)
	public Long getRawValue() {
		int ptrMaxLog1 = this.ramData.getEEH1PTRMAX().getTypeC(false).intValue();
		int ptrMaxLog2 = this.ramData.getEEH2PTRMAX().getTypeC(false).intValue();
		int ptrMaxLog3 = this.ramData.getEEH3PTRMAX().getTypeC(false).intValue();

		int percentageLog3 = 0;

		if (this.variant.isFacelift3OrMore()) {
			// Log 2's ratio is computed only when log 1 does not already take the full 100
			// percent.
			int percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0xB80, this.variant);
			
			
			int percentageLog2 = 0;
			if(percentageLog1 != 100){
				percentageLog2 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog2 - ptrMaxLog1, this.variant);
			}

			if ((percentageLog1 + percentageLog2) != 100) {
				// 0xEB80 is 60288, the end value the setter writes when the shares fill 100
				// percent. In that case log 3 is given the remainder, clamped at 0; otherwise it
				// is given its own span ratio.
				if (ptrMaxLog3 == 0xEB80) {
					percentageLog3 = (100 - percentageLog1 - percentageLog2);
					if (percentageLog3 < 0) {
						percentageLog3 = 0;
					}
				} else
					percentageLog3 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog3 - ptrMaxLog2, this.variant);
			}
		} else {
			int percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0xB80, this.variant);
			
			int percentageLog2 = 0;
			if(percentageLog1 != 100){
				percentageLog2 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog2 - ptrMaxLog1, this.variant);
			}

			// On variants before facelift 3, log 3 always gets the remainder. For example, log 1
			// at 40 and log 2 at 35 leave 25.
			percentageLog3 = (100 - percentageLog1 - percentageLog2);
			if (percentageLog3 < 0) {
				percentageLog3 = 0;
			}
		}
		return (long) percentageLog3;
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_3_BORDER)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		parameterValue.setValue(this.getRawValue());
		parameterValue.setUnit(Units.PERCENT);

		// On facelift 3 or later the share is editable, on facelift 2 it is shown read-only, and
		// on other variants it is hidden.
		if (this.variant.isFacelift3OrMore()) {
			parameterValue.setVisible(true);
			parameterValue.setReadOnly(false);
		} else if (this.variant.isFacelift2()) {
			parameterValue.setVisible(true);
			parameterValue.setReadOnly(true);
		} else {
			parameterValue.setVisible(false);
		}
		return parameterValue;
	}

	@Annotations.RawValidator(EnumParameters.HISTORY_LOG_3_BORDER)
	public EnumParameterErrorMessage validateValue(Long value) {

		int ptrMaxLog1 = this.ramData.getEEH1PTRMAX().getTypeC(false).intValue();
		int ptrMaxLog2 = this.ramData.getEEH2PTRMAX().getTypeC(false).intValue();

		int percentageLog1 = 0, percentageLog2 = 0;

		if (this.variant.isFacelift3OrMore()) {
			percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0xB80, this.variant);
			percentageLog2 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog2 - ptrMaxLog1, this.variant);
		} else {
			percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0xB80, this.variant);
			percentageLog2 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog2 - ptrMaxLog1, this.variant);
		}


			if (value < 0 || value > 100) {
				return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
			} else if ((percentageLog1 + percentageLog2 + value) > 100) {
				return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
			}
		
		return null;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_3_BORDER)
	public void setRawValue(Long percentageLog3) {
		int maxSize = 60288;
		int ptrMaxLog1 = this.ramData.getEEH1PTRMAX().getTypeC(false).intValue();
		int ptrMaxLog2 = this.ramData.getEEH2PTRMAX().getTypeC(false).intValue();

		int percentageLog1 = 0, percentageLog2 = 0;

		percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0xB80, this.variant);
		percentageLog2 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog2 - ptrMaxLog1, this.variant);

		// If logs 1 and 2 already fill 100 percent, the limit keeps its default of 60288.
		if ((percentageLog1 + percentageLog2) != 100) {
			// A share that is too large is reduced to the remaining percentage instead of being
			// rejected.
			if ((percentageLog1 + percentageLog2 + percentageLog3) > 100)
				percentageLog3 = (long) (100 - percentageLog1 - percentageLog2);

			if ((percentageLog1 + percentageLog2 + percentageLog3) == 100)
				maxSize = 60288;
			else {
				// 4.48 * 128 gives 573.44 bytes per percent, so 100 percent covers 57344 bytes,
				// which is exactly 0xB80 to 0xEB80. For example, 10 percent gives 5734. Rounding
				// that down to a multiple of 128 gives 5632, and ptrMaxLog2 is added to make it an
				// address.
				maxSize = (int) (4.48 * percentageLog3 * 128.0);
				maxSize = maxSize - (maxSize % 128) + ptrMaxLog2;
			}
		}
		// The limit is passed as hexadecimal text. For example, 60288 becomes "eb80".
		this.ramData.setEEH3PTRMAX(new HexString(Integer.toHexString(maxSize)));
		// Because the log boundaries may have moved, the pointers and full flags of logs 1 to 3
		// are zeroed.
		this.ramData.setEEH1PTR(new HexString(new int[] { 0, 0 }));
		this.ramData.setEEH1VOLL(new HexString(new int[] { 0 }));
		this.ramData.setEEH2PTR(new HexString(new int[] { 0, 0 }));
		this.ramData.setEEH2VOLL(new HexString(new int[] { 0 }));
		this.ramData.setEEH3PTR(new HexString(new int[] { 0, 0 }));
		this.ramData.setEEH3VOLL(new HexString(new int[] { 0 }));
		
		 // Facelift 3 or later variants also have a log 4, whose end is fixed at 60288 and whose
		 // pointer and full flag are reset as well.
		 if (this.variant.isFacelift3OrMore()){
				this.ramData.setEEH4PTRMAX(new HexString(Integer.toHexString(60288)));
				this.ramData.setEEH4PTR(new HexString(new int[] { 0, 0 }));
			 	this.ramData.setEEH4VOLL(new HexString(new int[] { 0 }));
		 }

	}
}
