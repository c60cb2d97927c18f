/*
 * Builds the DSP section of a V2.5 tertiary document from a mobile device status. packInto fills
 * one DmDSP with the schema version, an optional WGS84 position, a "static" tagged-value group
 * holding the software build and version, and one DmTourInfo per tour, and then attaches it to the
 * tertiary. The extensions of each tour are produced by SchemaUtilsV2R5.toTaggedValues.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDSP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTourInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTourStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarTourInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

/**
 * Packer for {@link IzarMobileDeviceStatus} to {@link HyTertiary} V2.5 formatting.
 */
public final class DeviceStatusPackagePackerV2R5 {
	/**
	 * Private so the packer is used only through packInto.
	 */
	private DeviceStatusPackagePackerV2R5() {
	}
	
	/**
	 * Puts the given {@code IzarMobileDeviceStatus} in the given {@code tertiary}.
	 * @param tertiary the target
	 * @param status the package to pack
	 */
	public static void packInto(HyTertiary tertiary, IzarMobileDeviceStatus status) {
		DmDSP dsp = new DmDSP();
		dsp.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
		
		// position
		if (status.getPosition() != null) {
			// Reached only when a position exists; without one, the DSP gets no position.
			DmPositionWgs84 position = new DmPositionWgs84();
			position.setElevation(status.getPosition().getElevation());
			position.setLatitude(status.getPosition().getLatitude());
			position.setLongitude(status.getPosition().getLongitude());
			
			dsp.setPosition(position);
		}
		
		// build and version
		DmTaggedValues info = new DmTaggedValues();
		// The group named "static" always holds exactly two entries, sw.build then sw.version,
		// both typed text/string, even when their values are null.
		info.setName("static");
		
		DmTaggedValue value = new DmTaggedValue();
		value.setKey("sw.build");
		value.setType("text/string");
		value.setValue(status.getSoftwareBuildNumber());
		info.getMetaData().add(value);
		
		// A new object is assigned to value here; reusing the first one would make both list
		// entries the same instance.
		value = new DmTaggedValue();
		value.setKey("sw.version");
		value.setType("text/string");
		value.setValue(status.getSoftwareVersion());
		info.getMetaData().add(value);
		
		dsp.getDeviceInfo().add(info);
		
		// tour status
		List<DmTourInfo> tourInfoList = new ArrayList<>(status.getTourStatus().size());
		// getTourStatus must be non-null because its size presizes the list; each tour maps to one
		// DmTourInfo in input order.
		for (IzarTourInfo izarTourInfo : status.getTourStatus()) {
			final DmTourInfo dmTourInfo = new DmTourInfo();
			
			dmTourInfo.setAdhoc(izarTourInfo.isAdhoc());
			dmTourInfo.setAlarmCount(izarTourInfo.getAlarmCount());
			dmTourInfo.setReadCount(izarTourInfo.getReadCount());
			// The status uses null as the fallback, so a tour status that does not convert leaves
			// the status unset instead of taking a default.
			dmTourInfo.setStatus(ParsingUtils.convert(izarTourInfo.getStatus(), DmTourStatus.class, null));
			dmTourInfo.setTotalCount(izarTourInfo.getTotalCount());
			dmTourInfo.setTourName(izarTourInfo.getTourName());
			dmTourInfo.setStorageId(izarTourInfo.getStorageId());
			
			DmTaggedValues dmAdditionalDataTaggedValues = new DmTaggedValues();
			// The additional data is always wrapped in a fresh DmTaggedValues, so every tour gets
			// an extensions object.
			dmAdditionalDataTaggedValues.setMetaData(SchemaUtilsV2R5.toTaggedValues(izarTourInfo.getAdditionalData()));
			dmTourInfo.setExtensions(dmAdditionalDataTaggedValues);
			
			tourInfoList.add(dmTourInfo);
		}
		dsp.setTourStatus(tourInfoList);
		
		tertiary.setDsp(dsp);
	}
}
