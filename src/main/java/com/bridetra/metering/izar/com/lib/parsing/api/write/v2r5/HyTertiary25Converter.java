/*
 * Turns an IzarDataPackage into a V2.5 HyTertiary object and can also write it out as XML. convert
 * first builds the shared header from the package info. It then dispatches on the package type to
 * the matching V2.5 packer, which fills one section of the same HyTertiary. serializeToStream
 * calls convert and passes the result to HyTertiaryWriter only when it holds data. supports tells
 * callers that only the 2R5 schema is handled.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.parsing.api.write.HyTertiaryConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.control.HyTertiaryWriter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.IzarDeviceCommandResponsePackage;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One instance of this class is capable to write a single HyTertiary XML data package
 */
@KeepName
public class HyTertiary25Converter implements HyTertiaryConverter {
	
	/** logger */
	private static final Logger LOG = LoggerFactory.getLogger(HyTertiary25Converter.class);
	

	/** {@inheritDoc} */
	@Override
	public boolean supports(EnumTi2Schema schemaVersion) {
		
		// Calling equals on the constant makes a null schemaVersion return false instead of
		// throwing.
		return EnumTi2Schema.VERSION_2R5.equals(schemaVersion);
	}


	/** {@inheritDoc} */
	@Override
	public HyTertiaryData convert(IzarDataPackage objectToWrite) throws IOException {
		
		// The header is built before the switch, so even an unsupported type reads the package
		// info; a null info throws before any dispatch happens.
		final HyTertiary tertiary = createHyTertiary(objectToWrite);
		final HyTertiaryData ret;
		
		// Each case casts to the class its packer expects, so a package whose type and class
		// disagree fails with ClassCastException.
		switch (objectToWrite.getType()) {

			// Both tour package types share one packer.
			case TDP:
			case TPP:
				TourPackagePackerV2R5.packTourInto(tertiary, (AbstractIzarTourPackage)objectToWrite);
				break;
	
			case XPP:
				ExtraDataPackagePackerV2R5.packExtraDataInto(tertiary, (IzarExtraDataPackage)objectToWrite);
				break;
			
			case XDP:
				ExtraDataPackagePackerV2R5.packExtraDataRequestInto(tertiary, (IzarExtraDataRequestPackage)objectToWrite);
				break;
			
			// ADP, MDP and RPP all go through the meter data packer.
			case ADP:
			case MDP:
			case RPP:
				MeterDataPackagePackerV2R5.packInto(tertiary, (IzarMeterDataPackage)objectToWrite);
				break;
			
			case DSP:
				DeviceStatusPackagePackerV2R5.packInto(tertiary, (IzarMobileDeviceStatus)objectToWrite);
				break;
				
			case AAP:
				ActionAcknowledgePackerV2R5.packInto(tertiary, (IzarActionAcknowledge)objectToWrite);
				break;
			
			case RDP:
				OnDemandReadingRequestPackerV2R5.packInto(tertiary, (IzarOnDemandReadingRequest)objectToWrite);
				break;
			
			case DCP:
				DeviceCommandPackagePackerV2R5.packCommandPackageInto(tertiary, (IzarDeviceCommandPackage) objectToWrite);
				break;
				
			case DPP:
				DeviceCommandResultPackagePackerV2R5.packCommandPackageInto(tertiary, (IzarDeviceCommandResponsePackage) objectToWrite);
				break;
				
			default:
				// Unhandled types are logged and return NO_DATA instead of failing, and
				// serializeToStream then writes nothing for them.
				LOG.warn("Unsupported package {} cannot be written by HyTertiary25Writer", objectToWrite.getType());
				return HyTertiaryData.NO_DATA;
		}
		
		// This point is reached only after a packer has run, so the result always wraps the filled
		// tertiary.
		ret = new HyTertiaryData();
		ret.setObjectV2R5(tertiary);
		return ret;
	}

	
	/** Writes nothing if the package cannot be converted. */
	@Override
	public void serializeToStream(
			final IzarDataPackage objectToWrite, final OutputStream outputStream, final ImportExportContext context)
				throws IOException {
		
		HyTertiaryData writtenPackage = this.convert(objectToWrite);
		// NO_DATA reports no data, so nothing is written to the stream for unsupported types; the
		// stream is not closed here.
		if (writtenPackage.hasData()) {
			HyTertiaryWriter.writeDataPackageToStream(writtenPackage.getObjectV2R5(), outputStream, context);
		}
	}
	
	
	private static HyTertiary createHyTertiary(IzarDataPackage objectToWrite) {
		final HyTertiary ret;
		final DmInfo info;
		
		ret = new HyTertiary();
		info = new DmInfo();

		// getInfo is called once for each field, so the info object must be non-null; every header
		// field is copied unchanged from it.
		info.setCustomizedName(objectToWrite.getInfo().getSourceName());
		info.setHardwareVersion(objectToWrite.getInfo().getSourceVersionHw());
		info.setSoftwareVersion(objectToWrite.getInfo().getSourceVersionSw());
		info.setMessageUID(objectToWrite.getInfo().getMessageUid());
		info.setSrc(objectToWrite.getInfo().getSourceUid());
		info.setSrcType(objectToWrite.getInfo().getSourceType());
		info.setTime(objectToWrite.getInfo().getTimestamp());
		info.setTarget(objectToWrite.getInfo().getTargetUid());
		info.setTypeDescription(objectToWrite.getInfo().getSourceTypeDesc());
		info.setWayOfLife(objectToWrite.getInfo().getWayOfLife());
		
		// The version is always set to 2R5, matching the only schema that supports accepts.
		ret.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
		ret.setInfo(info);
		
		return ret;
	}
}
