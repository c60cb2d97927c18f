/*
 * Caches Kamstrup meter metadata per meter serial number, taken from the additional fields of a
 * tour's metering points, and hands it back when a read frame asks for more information.
 * fillKamstrupMap must run before getMoreInformation can find anything, and entries stay until
 * clearKampstrupMetaInformation is called, even across tours. The shared INSTANCE holds the one
 * cache.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour.read.callable;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IRequestMoreInfoCallable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class KamstrupCallableImpl implements IRequestMoreInfoCallable<AbstractFrameDesc> {

	public static final KamstrupCallableImpl INSTANCE = new KamstrupCallableImpl();

	/**
	 * Maps a meter serial number to a map holding the three keys kamstrupConfigNo, kamstrupTypeNo
	 * and kamstrupMeterName.
	 */
	private final Map<String, Map<String, String>> kampStrupMetaInformation = new ConcurrentHashMap<>();

	private KamstrupCallableImpl() {

	}

	@Override
	public Map<String, String> getMoreInformation(AbstractFrameDesc pData) {
		String meterSerNo = pData.getMeterDeviceNumber();
		// Gives null when no entry was filled for the frame's meter device number.
		return kampStrupMetaInformation.get(meterSerNo);
	}

	/**
	 * Adds to the cache without clearing it, so a later point with the same serial number replaces
	 * the earlier entry.
	 */
	public void fillKamstrupMap(Tour pTour) {
		for (MeteringPoint point : pTour.getMeteringPoint()) {
			AdditionalFields additionalFields = point.getAdditionalFields();
			if (!additionalFields.isEmpty()) {
				String meterSerNo = point.getMeterSerialNumber();
				String kamstrupConfigNo = additionalFields.getStringValue("kamstrupConfigNo");
				String kamstrupTypeNo = additionalFields.getStringValue("kamstrupTypeNo");
				String kamstrupMeterName = additionalFields.getStringValue("kamstrupMeterName");

				// Stores an entry only when all three values are non-empty; otherwise any older
				// entry for this serial number is kept.
				if (StringUtils.isNoneEmpty(kamstrupConfigNo, kamstrupMeterName, kamstrupTypeNo)) {
					Map<String, String> meterInfos = new ConcurrentHashMap<>();
					kampStrupMetaInformation.put(meterSerNo, meterInfos);
					meterInfos.put("kamstrupConfigNo", kamstrupConfigNo);
					meterInfos.put("kamstrupTypeNo", kamstrupTypeNo);
					meterInfos.put("kamstrupMeterName", kamstrupMeterName);
				}
			}
		}
	}

	public void clearKampstrupMetaInformation() {
		this.kampStrupMetaInformation.clear();
	}

}
