/*
 * Turns meter readout results and device identification data into MeteringPoint tour objects.
 * getMeterDeviceId derives a meter address from the identification fields, building an M-Bus
 * secondary address when a serial number exists and otherwise a raw Sappel address from the SPDE
 * number. getMeteringPoint uses that address UID to find a stored point through the tour service,
 * and createMeteringPoint(IDeviceHandle) uses it to start a new one. updateMeteringPoint copies
 * identity and measurements from a list of reading data into one OPTICAL value element of a point.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class TransformAbstractReadingDataToMeteringPoint {
	private static final Logger LOG = LoggerFactory.getLogger(TransformAbstractReadingDataToMeteringPoint.class);

	public static final TransformAbstractReadingDataToMeteringPoint INSTANCE = new TransformAbstractReadingDataToMeteringPoint();

	private TransformAbstractReadingDataToMeteringPoint() {
	}

	/**
	 * Builds an unsaved point from readout data and marks it done; the list must hold at least one
	 * element, because its first entry is read.
	 */
	public MeteringPoint createMeteringPoint(
			List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> abstractReadingData) {
		MeteringPoint meteringPoint = new MeteringPoint();
		updateMeteringPoint(meteringPoint, abstractReadingData);
		meteringPoint.setDone(true);
		return meteringPoint;
	}

	/**
	 * Returns null when both the serial number and the SPDE address are empty. The serial number
	 * wins when present. Only the first byte of the medium and generation hex values is used, and
	 * the serial bytes pass through HexString.getReverted before going into the M-Bus address.
	 */
	public MeterAddress getMeterDeviceId(IDeviceIdentification deviceIdentification) {
		byte[] manufacturer = HexString.getByteArray(deviceIdentification.get(EnumDeviceDataKey.MANUFACTURER_HEX));
		String serialNumber = deviceIdentification.get(EnumDeviceDataKey.SERIAL_NUMBER);
		String maybeSpdeNumber = deviceIdentification.get(EnumDeviceDataKey.SPDE_ADDRESS);
		MeterAddress meterAddress = null;

		if (StringUtils.isNotEmpty(serialNumber)) {
			byte[] serialNumberLsbFirst = HexString.getReverted(new HexString(serialNumber)).getByteArray();
			byte type = HexString.getByteArray(deviceIdentification.get(EnumDeviceDataKey.MEDIUM_HEX))[0];
			byte version = HexString.getByteArray(deviceIdentification.get(EnumDeviceDataKey.GENERATION_HEX))[0];

			MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(manufacturer, serialNumberLsbFirst,
					type, version);
			meterAddress = new MbusMeterAddress(mbusSecondaryAddress);
		} else if (StringUtils.isNotEmpty(maybeSpdeNumber)) {
			// The UID is a plain concatenation: the prefix "RSAP", the reverted hex of the SPDE
			// bytes, then "000".
			byte[] byteFromSpdeNumber = SappelPriosAddress.getByteFromSpdeNumber(maybeSpdeNumber);
			meterAddress = RawSappelMeterAddress
					.fromUid("RSAP" + HexString.getReverted(new HexString(byteFromSpdeNumber)) + "000");
		}
		return meterAddress;
	}

	/**
	 * Returns null when no address can be derived, when no stored point matches the address UID,
	 * or when the lookup fails with a persistence error, which is only logged.
	 */
	public MeteringPoint getMeteringPoint(IDeviceHandle deviceHandle) {
		IDeviceIdentification deviceIdentification = deviceHandle.getDeviceIdentification();

		MeteringPoint meteringPoint = null;
		final MeterAddress meterAddress = getMeterDeviceId(deviceIdentification);
		if (meterAddress != null) {
			String meterDeviceId = meterAddress.getUid();
			final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
			try {
				List<MeteringPoint> meteringPoints = tourService.getMeteringPointByMeterDeviceId(meterDeviceId);
				if (!meteringPoints.isEmpty()) {
					// Take the first
					meteringPoint = meteringPoints.get(0);
				}
			} catch (PersistencyException e) {
				LOG.error("Database error", e);
			}
		}
		return meteringPoint;
	}

	/**
	 * Unlike getMeterDeviceId, these checks test for null rather than emptiness. An empty but
	 * non-null serial number is therefore stored here and the SPDE number is skipped, even though
	 * the device ID was built from the SPDE address.
	 */
	public MeteringPoint createMeteringPoint(IDeviceHandle deviceHandle) {
		IDeviceIdentification deviceIdentification = deviceHandle.getDeviceIdentification();
		MeterAddress meterAddress = getMeterDeviceId(deviceIdentification);

		MeteringPoint meteringPoint = new MeteringPoint();
		if (meterAddress != null) {
			meteringPoint.setMeterDeviceId(meterAddress.getUid());
		}

		if (deviceIdentification.get(EnumDeviceDataKey.SERIAL_NUMBER) != null) {
			meteringPoint.setMeterSerialNumber(deviceIdentification.get(EnumDeviceDataKey.SERIAL_NUMBER));
		} else if (deviceIdentification.get(EnumDeviceDataKey.SPDE_ADDRESS) != null) {
			meteringPoint.setSpdeNumber(deviceIdentification.get(EnumDeviceDataKey.SPDE_ADDRESS));
		}

		return meteringPoint;
	}

	/**
	 * Identity, alarm and error flags come only from the first reading's frame description.
	 * Measurements are taken from every reading.
	 */
	public void updateMeteringPoint(MeteringPoint meteringPoint,
			List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> abstractReadingData) {

		final AbstractFrameDesc frameDesc0 = abstractReadingData.get(0).getFrameDescription();

		// A missing or empty meter name is stored as the key "UNDEF".
		final String key = StringUtils.defaultIfEmpty(frameDesc0.getMeterName(), "UNDEF");
		final String meterNumber = frameDesc0.getMeterDeviceNumber();

		String meterDeviceSpdeAddr = null;

		meteringPoint.setMeterDeviceId(frameDesc0.getMeterId().getUid());
		meteringPoint.setMeterNumber(meterNumber);
		meteringPoint.setMeterDeviceKey(key);

		final MeterValue meterValue = meteringPoint.getValues();

		// If the point already has OPTICAL readings, add appends a further element; otherwise
		// create starts the first one. Either way, all measurements below go into this single new
		// element.
		final List<MeterValueElt> meterReadingsCur = meterValue.getAllByType(EnumTelegramGrpType.OPTICAL);
		MeterValueElt meterReading;
		if (meterReadingsCur != null && !meterReadingsCur.isEmpty()) {
			meterReading = meterValue.add(EnumTelegramGrpType.OPTICAL);
		} else {
			meterReading = meterValue.create(EnumTelegramGrpType.OPTICAL);
		}

		for (final AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue> val : abstractReadingData) {
			for (final MeasurementSource source : val.getMeasurementSources()) {
				// Each measurement source of each reading writes its current and history measures,
				// tagged with the source's UID string.
				meterReading.setMeasures(val.getMeasurementsCurrent(source), val.getMeasurementsHistory(source),
						source.getUid().getUid());
			}
		}

		meterReading.setHasAlarm(frameDesc0.isWithAlarm());
		meterReading.setHasError(frameDesc0.isWithError());
		if (frameDesc0 instanceof AbstractFrameDescMBus) {
			final AbstractFrameDescMBus frameDescMbus = (AbstractFrameDescMBus) frameDesc0;
			meterReading.setAlarmByte(frameDescMbus.getErrorFlagBytes());
			meterDeviceSpdeAddr = frameDescMbus.getMeterDeviceSpdeAddr();
			meteringPoint.setMeterDeviceManu(frameDescMbus.getManufacturer());
			meteringPoint.setMeterDeviceType(frameDescMbus.getMediumByte());

			// An M-Bus frame that carries an SPDE address stores it as the SPDE number instead of
			// a device version.
			if (StringUtils.isEmpty(meterDeviceSpdeAddr)) {
				meteringPoint.setMeterDeviceVersion(frameDescMbus.getVersion());
			} else {
				meteringPoint.setSpdeNumber(meterDeviceSpdeAddr);
			}
		}
		// An existing serial number is kept. Otherwise the SPDE address is used, or the meter
		// number if that is empty; a non-M-Bus frame always falls back to the meter number.
		if (StringUtils.isEmpty(meteringPoint.getMeterSerialNumber())) {
			meteringPoint.setMeterSerialNumber(StringUtils.defaultIfEmpty(meterDeviceSpdeAddr, meterNumber));
		}
	}
}
