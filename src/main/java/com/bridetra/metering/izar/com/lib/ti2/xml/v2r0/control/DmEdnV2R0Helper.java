/*
 * Builds a HyTertiary document, version "2.0", that carries the given DmInfo and one DmEDN entry,
 * also version "2.0". That entry lists a single target with one AES128 key made from the given
 * bytes. The two public methods differ only in whether the target is a DmDevices.Device or a
 * DmDevices.DataConcentrator. Each call builds a new object tree and keeps no state.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmDevices;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.DmKeytype;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public final class DmEdnV2R0Helper {

	/**
	 * Shared instance; the constructor is private, so this is the only way to reach the methods,
	 * and the class holds no fields they could change.
	 */
	public static final DmEdnV2R0Helper INSTANCE = new DmEdnV2R0Helper();
	
	private DmEdnV2R0Helper() {
		
	}
	
	/**
	 * Returns a tree with exactly one Device, identified by deviceId, whose key list holds one
	 * AES128 key; HexString.getString turns transportWritekey into the key code.
	 */
	public HyTertiary generateEdn4Device(DmInfo dmInfo, String deviceId, byte[] transportWritekey) {
		HyTertiary hyTertiary = new HyTertiary();
		hyTertiary.setVersion("2.0");	
		hyTertiary.setInfo(dmInfo);
			
		DmEDN dmEDN = new DmEDN();
		dmEDN.setVersion("2.0");
		
        DmDevices dmDevices = new DmDevices();
        DmDevices.Device dmDevice = new DmDevices.Device();
        dmDevice.setDeviceId(deviceId);
        
        DmKey dmKey = new DmKey();
        dmKey.setCode(HexString.getString(transportWritekey));
        dmKey.setType(DmKeytype.AES128);
        
        dmDevice.getKeys().add(dmKey);
        dmDevices.getDevice().add(dmDevice);		

		dmEDN.setDevices(dmDevices);
		hyTertiary.setEdn(dmEDN);
		
		return hyTertiary;
		
	}
	
	/**
	 * Same tree as generateEdn4Device, except that the single entry goes into the data
	 * concentrator list under dcId.
	 */
	public HyTertiary generateEdn4DataConcentrator(DmInfo dmInfo, String dcId, byte[] transportWritekey) {
		HyTertiary hyTertiary = new HyTertiary();
		hyTertiary.setVersion("2.0");	
		hyTertiary.setInfo(dmInfo);
			
		DmEDN dmEDN = new DmEDN();
		dmEDN.setVersion("2.0");
		
        DmDevices dmDevices = new DmDevices();
        DmDevices.DataConcentrator dmDC = new DmDevices.DataConcentrator();
        dmDC.setDataConcentratorId(dcId);
        
        DmKey dmKey = new DmKey();
        dmKey.setCode(HexString.getString(transportWritekey));
        dmKey.setType(DmKeytype.AES128);
        
        dmDC.getKeys().add(dmKey);
        dmDevices.getDataConcentrator().add(dmDC);		

		dmEDN.setDevices(dmDevices);
		hyTertiary.setEdn(dmEDN);
		
		return hyTertiary;
		
	}

}
