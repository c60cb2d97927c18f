/*
 * Builds a HyTertiary document tagged "2.3" that carries one EDN entry: either one device or one
 * data concentrator, each holding a single AES128 key written as hex text. The shared INSTANCE has
 * no fields, so the two methods can be called in any order, and each call returns a new tree.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDevices;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmKeytype;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public final class DmEdnV2R3Helper {

	public static final DmEdnV2R3Helper INSTANCE = new DmEdnV2R3Helper();

	private DmEdnV2R3Helper() {
		super();
	}

	/**
	 * The key array becomes the single key of the single device. The devices list gets only this
	 * device and no data concentrator.
	 */
	public HyTertiary generateEdn4Device(final DmInfo info, final String deviceId, final byte[] key) {

		HyTertiary hyperterminal = new HyTertiary();
		hyperterminal.setVersion("2.3");
		hyperterminal.setInfo(info);

		DmEDN dmEdn = new DmEDN();
		dmEdn.setVersion("2.3");

		DmDevices dmDevices = new DmDevices();

		DmDevices.Device dmDevice = new DmDevices.Device();
		dmDevice.setDeviceId(deviceId);

		DmKey dmKey = new DmKey();
		dmKey.setCode(HexString.getString(key));

		// The type is set to AES128 whatever the length of the key array passed in.
		dmKey.setType(DmKeytype.AES128);

		dmDevice.getKeys().add(dmKey);

		dmDevices.getDevice().add(dmDevice);

		dmEdn.setDevices(dmDevices);

		hyperterminal.setEdn(dmEdn);

		return hyperterminal;
	}

	/**
	 * Builds the same tree as generateEdn4Device, but the entry goes into the data-concentrator
	 * list and the device list gets nothing.
	 */
	public HyTertiary generateEdn4DataConcentrator(final DmInfo info, final String dataConcentratorId,
																	final byte[] key) {

		HyTertiary hyperterminal = new HyTertiary();
		hyperterminal.setVersion("2.3");
		hyperterminal.setInfo(info);

		DmEDN dmEdn = new DmEDN();
		dmEdn.setVersion("2.3");

		DmDevices dmDevices = new DmDevices();

		DmDevices.DataConcentrator dmDataConcentrator = new DmDevices.DataConcentrator();
		dmDataConcentrator.setDataConcentratorId(dataConcentratorId);

		DmKey dmKey = new DmKey();
		dmKey.setCode(HexString.getString(key));

		dmKey.setType(DmKeytype.AES128);

		dmDataConcentrator.getKeys().add(dmKey);

		dmDevices.getDataConcentrator().add(dmDataConcentrator);

		dmEdn.setDevices(dmDevices);

		hyperterminal.setEdn(dmEdn);

		return hyperterminal;
	}

}
