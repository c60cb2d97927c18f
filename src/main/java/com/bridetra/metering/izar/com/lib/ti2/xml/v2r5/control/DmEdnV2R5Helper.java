/*
 * Builds version 2.5 hyTertiary documents that carry one key for a single device or a single data
 * concentrator. Both methods follow the same path: wrap the given info block, create an EDN
 * section, add one entry with the id and the key, and attach the section to the document.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDevices;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public final class DmEdnV2R5Helper {

	/**
	 * The class has no fields, so this one shared instance serves all callers.
	 */
	public static final DmEdnV2R5Helper			INSTANCE	= new DmEdnV2R5Helper();

	private DmEdnV2R5Helper() {
	}

	public HyTertiary generateEdn4Device(final DmInfo dmInfo, final String deviceId, final byte[] key) {
		final HyTertiary hyTertiary = new HyTertiary();
		hyTertiary.setVersion("2.5"); //$NON-NLS-1$
		hyTertiary.setInfo(dmInfo);
		final DmEDN edn = new DmEDN();
		edn.setVersion("2.5"); //$NON-NLS-1$
		final DmDevices devices = new DmDevices();
		final DmDevices.Device device = new DmDevices.Device();
		device.setDeviceId(deviceId);
		final DmKey dmKey = new DmKey();
		// The key bytes are stored as text produced by HexString.getString; the entry gets exactly
		// one key.
		dmKey.setCode(HexString.getString(key));
		device.getKeys().add(dmKey);
		devices.getDevice().add(device);
		edn.setDevices(devices);
		hyTertiary.setEdn(edn);
		return hyTertiary;
	}

	public HyTertiary generateEdn4DataConcentrator(final DmInfo dmInfo, final String deviceId, final byte[] key) {
		final HyTertiary hyTertiary = new HyTertiary();
		hyTertiary.setVersion("2.5"); //$NON-NLS-1$
		hyTertiary.setInfo(dmInfo);
		final DmEDN edn = new DmEDN();
		edn.setVersion("2.5"); //$NON-NLS-1$
		final DmDevices devices = new DmDevices();
		// Same steps as generateEdn4Device, except that the entry goes into the data concentrator
		// list instead of the device list.
		final DmDevices.DataConcentrator device = new DmDevices.DataConcentrator();
		device.setDataConcentratorId(deviceId);
		final DmKey dmKey = new DmKey();
		dmKey.setCode(HexString.getString(key));
		device.getKeys().add(dmKey);
		devices.getDataConcentrator().add(device);
		edn.setDevices(devices);
		hyTertiary.setEdn(edn);
		return hyTertiary;
	}
}
