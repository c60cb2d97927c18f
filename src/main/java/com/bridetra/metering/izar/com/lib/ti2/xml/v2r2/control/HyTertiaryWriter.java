package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;

@Deprecated
public final class HyTertiaryWriter {

  @Deprecated
  private HyTertiaryWriter() {
  }

  /**
   * Creates an empty document stamped with the 2R2 schema version. The caller still has to set
   * every package.
   */
  @Deprecated
  public static HyTertiary createDocument() {
    final HyTertiary hyTertiary = new HyTertiary();
    hyTertiary.setVersion(EnumTi2Schema.VERSION_2R2.getVersion());
    return hyTertiary;
  }

  /**
   * Transforms hyTertiary object into a stream and write to the output.
   *
   * @param document the hyTertiary object
   * @param outputStream the target
   * @throws IOException IO related exceptions
   */
  @Deprecated
  public static void writeDataPackageToStream(final HyTertiary document,
      final OutputStream outputStream, final ImportExportContext transferContext)
      throws IOException {
    // Zipping and encryption follow the flags of the transfer context, so the context must not be
    // null.
    ReadWriteHelper
        .writeObjectToStream(document, outputStream, transferContext.isZipUnzip(),
            transferContext.getCipherKey(), false);
  }
}
