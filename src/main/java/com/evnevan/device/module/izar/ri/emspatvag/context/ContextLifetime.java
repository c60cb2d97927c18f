package com.evnevan.device.module.izar.ri.emspatvag.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.ri.emspatvag.Annotations;
import com.evnevan.device.module.izar.ri.emspatvag.EnumParameters;
import com.evnevan.device.module.izar.ri.emspatvag.IRamData;
import com.evnevan.device.module.izar.ri.emspatvag.util.UartScanPeriod;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

/**
 * Gives the remaining lifetime in years. The stored days are rescaled when the encryption mode,
 * radio period or UART period differ from the baseline captured on the first call.
 */
public final class ContextLifetime {

	/**
	 * These sentinel values mean "not captured yet". The first getRawValue call fills them, and
	 * they are then kept as the baseline.
	 */
	private int oldencryptionmode = Integer.MIN_VALUE;
	private float oldlifedays = Float.MIN_VALUE;
	private float oldradioperiod = Float.MIN_VALUE;
	private float olduartperiod = Float.MIN_VALUE;

	/**
	 * Calculates the Ds value of the lifetime formula.
	 * 
	 * @param encryption
	 *            The encryption mode
	 * @param radioperiod
	 *            The radio period in seconds
	 * @param uartperiod
	 *            The UART scan period in seconds
	 * 
	 * @return The DS value as float
	 */
	protected float calculateDS(final int encryption, final float radioperiod, final float uartperiod) {
		float transmissiontime;
		float encryptiontime;

		// Modes other than 0 and 1 use the largest transmission and encryption times.
		switch (encryption) {
		case 0:
			transmissiontime = 4.64f;
			encryptiontime = 0.7f;
			break;

		case 1:
			transmissiontime = 4.64f;
			encryptiontime = 1.3f;
			break;

		default:
			transmissiontime = 5.0f;
			encryptiontime = 2.7f;
		}

		// DS is a base draw plus a UART term and a radio term. Periods below 0.1 add no term,
		// which also avoids dividing by a radio period of 0. Example: mode 0, radio 12 s, UART 1 s
		// gives 8.64e-6 + 2.21e-5 + 55.6/5400000 ≈ 4.10e-5.
		float ds = 0.00000864f;

		if (uartperiod >= 0.1f) {
			ds += 2.21e-05f / uartperiod;
		}

		if (radioperiod >= 0.1f) {
			ds += (transmissiontime * 10 + encryptiontime + 8.5f) / (450000 * radioperiod);
		}

		return ds;
	}

	/**
	 * Calculates the new lifetime.
	 * 
	 * @param oldLifeDays
	 *            The old lifetime in days
	 * @param oldEncryption
	 *            The old encryption mode
	 * @param oldRadioPeriod
	 *            The old radio period
	 * @param oldUartPeriod
	 *            The old UART scan period
	 * @param newEncryption
	 *            The new encryption mode
	 * @param newRadioPeriod
	 *            The new radio period
	 * @param newUartPeriod
	 *            The new UART scan period
	 * 
	 * @return The new lifetime in days
	 */
	private float calculateLifeDays(final float oldLifeDays, final int oldEncryption, final float oldRadioPeriod,
			final float oldUartPeriod, final int newEncryption, final float newRadioPeriod, final float newUartPeriod) {

		float oldds;
		float newds;
		oldds = calculateDS(oldEncryption, oldRadioPeriod, oldUartPeriod);
		newds = calculateDS(newEncryption, newRadioPeriod, newUartPeriod);

		// Lifetime scales inversely with DS, so halving the draw doubles the days.
		return oldLifeDays * (oldds / newds);
	}

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.LIFETIME)
	private Float getRawValue() {
		float lifedays = HexString.concatenate(new HexString[] { new HexString(new byte[] { (byte) 0x00 }), this.ramData.getLifeDaysLeft() })
				.getTypeB(false).floatValue();
		final long ramlifedays = (long) lifedays;
		final int encryptionmode = this.ramData.getEncryptionMode().getByteArray()[0];
		// The encryption mode byte is read signed, while the radio period is masked to 0..255.
		final int radioperiod = this.ramData.getRFPeriod().getByteArray()[0] & 0xFF; // Unsigned
		final HexString readingInterval = this.ramData.getUARTScanTimer();
		final UartScanPeriod uartscanperiod = UartScanPeriod.getFromBytesMSB(readingInterval);
		final int uartperiod = uartscanperiod.getSeconds();
		boolean changed = false;

		// The day count is capped at 6260 with radio on and 13870 with radio off. The cap is
		// applied both before and after rescaling.
		if (radioperiod > 0) {
			if (lifedays > 6260) {
				lifedays = 6260; // Limited to 17 years
				changed = true;
			}
		} else if (lifedays > 13870) // 38 years
		{
			lifedays = 13870;
			changed = true;
		}

		// if this is the first call, set system variables to current values
		if (this.oldlifedays <= Float.MIN_VALUE) {
			this.oldlifedays = lifedays;
		}
		if (this.oldencryptionmode == Integer.MIN_VALUE) {
			this.oldencryptionmode = encryptionmode;
		}
		if (this.oldradioperiod <= Float.MIN_VALUE) {
			this.oldradioperiod = radioperiod;
		}
		if (this.olduartperiod <= Float.MIN_VALUE) {
			this.olduartperiod = uartperiod;
		}

		lifedays = calculateLifeDays(this.oldlifedays, this.oldencryptionmode, this.oldradioperiod, this.olduartperiod,
				encryptionmode, radioperiod, uartperiod);

		if (radioperiod > 0) {
			if (lifedays > 6260) {
				lifedays = 6260; // Limited to 17 years
				changed = true;
			}
		} else if (lifedays > 13870) // 38 years
		{
			lifedays = 13870;
			changed = true;
		}

		double lifetime = lifedays / 365d;

		if (((long) lifedays != ramlifedays) || changed) {
			final HexString lifeDaysHex = new HexString(new byte[2]);
			lifeDaysHex.setTypeB((long) lifedays, false);
			this.ramData.setLifeDaysLeft(lifeDaysHex);
		}

		// round the lifetime in years to one decimal
		lifetime *= 10d;
		lifetime = Math.round(lifetime);
		lifetime /= 10d;

		// Round to one number after komma
		lifetime = LifetimeCalculator.roundToOneNumberAfterKomma(lifetime);

		// Round to half years, so only 0 or 5 remain as decimals
		lifetime *= 2d;
		lifetime = Math.round(lifetime);
		lifetime /= 2.0d;

		// The displayed cap is 16 years with radio on and 16.5 years with radio off, lower than
		// the day caps.
		if (radioperiod > 0) {
			if (lifetime > 16) {
				lifetime = 16;
			}
		} else if (lifetime > 16.5) {
			lifetime = 16.5;
		}

		return new Float(lifetime);
	}

	@Annotations.ParameterGetter(EnumParameters.LIFETIME)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameter) {
		final IPrimitiveParameterValue parameterValue = parameter;
		parameterValue.setValue(getRawValue());
		parameterValue.setUnit(Units.YEAR);
		return parameterValue;
	}
}
