/*
 * Writes extra-data beans into a TI2 2.3 HyTertiary in one of two forms. The first is an XPP
 * section, whose metadata entries carry their binary payload as Base64 text. The second is an XDP
 * section that only lists the metadata IDs being requested. Each public method builds its section
 * with a private helper, stamps the 2.3 version, and sets it on the HyTertiary, replacing any
 * earlier section of that kind.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMetaData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmXDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmXPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarMetaData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

public final class ExtraDataPackagePackerV2R3 {
    
    private ExtraDataPackagePackerV2R3() {
    }
    
    public static void packExtraDataInto(HyTertiary hyTertiary, IzarExtraDataPackage iedp) {
        hyTertiary.setXpp(toXPP(iedp));
    }
    
    /**
     * Produces one DmMetaData per IzarMetaData, in iteration order, copying description, name,
     * uuid, type and hash directly.
     */
    private static DmXPP toXPP(IzarExtraDataPackage iedp) {
        DmXPP xpp = new DmXPP();
        xpp.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
        List<DmMetaData> metaDataList = new ArrayList<DmMetaData>();
        for (IzarMetaData izarMetaData : iedp.getMetaData()) {
            DmMetaData metaData = new DmMetaData();
            metaData.setDescription(izarMetaData.getDescription());
            metaData.setName(izarMetaData.getName());
            metaData.setUuid(izarMetaData.getUuid());
            metaData.setType(izarMetaData.getType());
            metaData.setHash(izarMetaData.getHash());
            // A null or zero-length byte array leaves the data field unset, so both cases look the
            // same in the output.
            if (izarMetaData.getData() != null && izarMetaData.getData().length > 0) {
                metaData.setData(Base64.encode(izarMetaData.getData()));
            }
            metaDataList.add(metaData);
        }
        xpp.setMetaData(metaDataList);
        return xpp;
    }
    
    public static void packExtraDataRequestInto(HyTertiary hyTertiary, IzarExtraDataRequestPackage iedrp) {
        hyTertiary.setXdp(toXDP(iedrp));
        
    }
    
    private static DmXDP toXDP(IzarExtraDataRequestPackage iedrp) {
        DmXDP xdp = new DmXDP();
        xdp.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
        List<String> metaIds = new ArrayList<String>();
        // IDs are copied one by one into a new list in the same order. Null entries are copied as
        // they are.
        for (String metaDataId : iedrp.getMetaDataIds()) {
            metaIds.add(metaDataId);
        }
        xdp.setMetaData(metaIds);
        return xdp;
    }
    
}
