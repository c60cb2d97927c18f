/*
 * Builds the XPP and XDP sections of a V2.5 tertiary document from extra-data packages.
 * packExtraDataInto maps each metadata entry to a DmDataObject and Base64-encodes its payload.
 * packExtraDataRequestInto copies the requested metadata ids into the attached-docs list. Both
 * stamp the 2R5 schema version and set their section on the given tertiary.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmDataObject;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmXDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmXPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarMetaData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

/**
 * Packer for {@link IzarExtraDataPackage} to {@link HyTertiary} V2.5 formatting.
 */
public final class ExtraDataPackagePackerV2R5 {
	/**
	 * Private so the packer is used only through its static methods.
	 */
	private ExtraDataPackagePackerV2R5() {
	}
	
	/**
	 * Puts the given {@code IzarExtraDataPackage} in the given {@code tertiary}.
	 * @param tertiary the target
	 * @param pkg the package to pack
	 */
	public static void packExtraDataInto(HyTertiary tertiary, IzarExtraDataPackage pkg) {
		tertiary.setXpp(toXPP(pkg));
	}
	
	private static DmXPP toXPP(IzarExtraDataPackage pkg) {
		DmXPP dmXPP = new DmXPP();
		dmXPP.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
		
		List<DmDataObject> objectData = new ArrayList<>();
		// getMetaData must be non-null; each entry yields one data object in input order, and its
		// descriptive fields are copied unchanged.
		for (IzarMetaData metaData : pkg.getMetaData() ) {
			DmDataObject dmDataObject = new DmDataObject();
			dmDataObject.setDescription(metaData.getDescription());
			dmDataObject.setName(metaData.getName());
			dmDataObject.setUuid(metaData.getUuid());
			dmDataObject.setType(metaData.getType());
			dmDataObject.setHash(metaData.getHash());
			// A null or zero-length payload leaves the data field unset rather than writing an
			// empty Base64 string.
			if (metaData.getData() != null && metaData.getData().length > 0) {
				dmDataObject.setData(Base64.encode(metaData.getData()));
			}
			objectData.add(dmDataObject);
		}
		dmXPP.setObjectData(objectData);
		
		return dmXPP;
	}
	
	/**
	 * Puts the given {@code IzarExtraDataRequestPackage} in the given {@code tertiary}.
	 * @param tertiary the target
	 * @param pkg the package to pack
	 */
	public static void packExtraDataRequestInto(HyTertiary tertiary, IzarExtraDataRequestPackage pkg) {
		tertiary.setXdp(toXDP(pkg));
	}
	
	private static DmXDP toXDP(IzarExtraDataRequestPackage pkg) {
		DmXDP dmXDP = new DmXDP();
		dmXDP.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
		
		List<String> attachedDocs = new ArrayList<>();
		// The ids are copied one by one into a new list, so later changes to the request's id
		// collection do not reach the XDP.
		for (String metaDataId : pkg.getMetaDataIds()) {
			attachedDocs.add(metaDataId);
		}
		dmXDP.setAttachedDocs(attachedDocs);
		
		return dmXDP;
	}
}
