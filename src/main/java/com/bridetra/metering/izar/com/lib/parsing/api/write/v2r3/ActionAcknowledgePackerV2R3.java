/*
 * Fills the AAP section of a TI2 2.3 HyTertiary from an action-acknowledge bean, stamping the 2.3
 * version and copying only the parts that are present.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAAP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

/**
 * Manipulates actionAcknowledge pojo's into Action Acknowledge TI2 data payloads.
 */
public final class ActionAcknowledgePackerV2R3 {
    private ActionAcknowledgePackerV2R3() {
    };
    
    /**
     * Action and status are null-checked and mapped to their schema types through
     * ParsingUtils.convert. Infos, logs and options must be non-null, because isEmpty is called on
     * them directly. When one of them is empty, its AAP field is left unset rather than set to an
     * empty value. Any AAP already on hyTertiary is replaced.
     */
    public static void packInto(final HyTertiary hyTertiary, final IzarActionAcknowledge ackPackage) {
        final DmAAP aap = new DmAAP();
        aap.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
        if (ackPackage.getAction() != null) {
            aap.setAction(ParsingUtils.convert(ackPackage.getAction(), DmAction.class));
        }
        
        if (ackPackage.getStatus() != null) {
            aap.setStatus(ParsingUtils.convert(ackPackage.getStatus(), DmStatus.class));
        }
        if (!ackPackage.getInfos().isEmpty()) {
            aap.setInfos(ackPackage.getInfos());
        }
        if (!ackPackage.getLogs().isEmpty()) {
            aap.setLogs(ackPackage.getLogs());
        }
        
        if (!ackPackage.getOptions().isEmpty()) {
            aap.setOptions(SchemaUtilsV2R3.toOptions(ackPackage.getOptions()));
        }
        hyTertiary.setAap(aap);
    }
    
}
