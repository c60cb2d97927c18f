package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r4;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAAP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action.IzarActionAcknowledge;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

public final class ActionAcknowledgePackerV2R4 {

  private ActionAcknowledgePackerV2R4() {
  }

  /**
   * Pack the given {@link IzarActionAcknowledge} into the given {@link HyTertiary}.
   * @param hyTertiaryV2R4 the DMTertiary into which to pack all the fields contained in the given ActionAcknowledge.
   * @param izarAcknowledgePackage the IzarActionAcknowledge from which to retrieve all the fields.
   */
  public static void packInto(final HyTertiary hyTertiaryV2R4, final IzarActionAcknowledge izarAcknowledgePackage) {
    // Each call builds a fresh AAP element and replaces any AAP already set on the target
    // HyTertiary.
    final DmAAP ti2Aap = new DmAAP();

    ti2Aap.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());

    // A null action or status leaves that field unset on the AAP instead of converting a null.
    if (izarAcknowledgePackage.getAction() != null) {
      ti2Aap.setAction(ParsingUtils.convert(izarAcknowledgePackage.getAction(), DmAction.class));
    }

    if (izarAcknowledgePackage.getStatus() != null) {
      ti2Aap.setStatus(ParsingUtils.convert(izarAcknowledgePackage.getStatus(), DmStatus.class));
    }

    // Empty collections are not copied, so the matching AAP field keeps its default.
    if (!izarAcknowledgePackage.getInfos().isEmpty()) {
      ti2Aap.setInfos(izarAcknowledgePackage.getInfos());
    }

    if (!izarAcknowledgePackage.getLogs().isEmpty()) {
      ti2Aap.setLogs(izarAcknowledgePackage.getLogs());
    }

    // The options map is turned into a list of name/value DmOption entries.
    if (!izarAcknowledgePackage.getOptions().isEmpty()) {
      ti2Aap.setOptions(SchemaUtilsV2R4.toOptions(izarAcknowledgePackage.getOptions()));
    }

    hyTertiaryV2R4.setAap(ti2Aap);
  }

}
