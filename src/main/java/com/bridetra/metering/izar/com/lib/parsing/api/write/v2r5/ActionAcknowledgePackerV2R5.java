/*
 * Builds a DmAAP stamped with the 2R5 schema version from an IzarActionAcknowledge and stores it
 * on the given HyTertiary through setAap.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmAAP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

public final class ActionAcknowledgePackerV2R5 {
    private ActionAcknowledgePackerV2R5(){}

    /**
     * A null action or status is left unset. Infos, logs and options must be non-null because
     * isEmpty is called on them, and an empty one is left unset, so the element carries only
     * populated lists.
     */
    public static void packInto(HyTertiary tertiary, IzarActionAcknowledge acknowledge){
        DmAAP aap = new DmAAP();
        aap.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
        if(null != acknowledge.getAction())
            aap.setAction(acknowledge.getAction().name());
        if(null != acknowledge.getStatus())
            aap.setStatus(ParsingUtils.convert(acknowledge.getStatus(), DmStatus.class));
        if(!acknowledge.getInfos().isEmpty())
            aap.setInfos(acknowledge.getInfos());
        if(!acknowledge.getLogs().isEmpty())
            aap.setLogs(acknowledge.getLogs());
        if(!acknowledge.getOptions().isEmpty())
            aap.setOptions(SchemaUtilsV2R5.toTaggedValues(acknowledge.getOptions()));
        tertiary.setAap(aap);
    }
}
