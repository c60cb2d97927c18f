package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Helper class to write hyTertiary xml files. Support for zipping and encryption included.
 */
public final class HyTertiaryWriter
{

  /**
   * Private because all members are static.
   */
  private HyTertiaryWriter()
  {
    // nothing to do here
  }

  /**
   * Creates a new {@link HyTertiary} with the corret version and returns the new instance.
   * 
   * @return the new {@link HyTertiary} instance
   */
  public static HyTertiary createDocument()
  {
    HyTertiary result = new HyTertiary();
    // The version comes from EnumTi2Schema rather than a literal. Every package of the new
    // document is still unset.
    result.setVersion(EnumTi2Schema.VERSION_2R1.getVersion());
    return result;
  }

  /**
   * Writes the specified dataPackage to the specified stream.
   * 
   * @param dataPackage the dataPackage
   * @param stream the stream
   * @param context the import export context
   * @throws IOException in case of an error while writing to the stream
   */
  public static void writeDataPackageToStream(final HyTertiary dataPackage, final OutputStream stream,
      final ImportExportContext context) throws IOException
  {
    // Zipping and the cipher key follow the context; the last argument is always false here.
    ReadWriteHelper.writeObjectToStream(
        dataPackage, stream, context.isZipUnzip(), context.getCipherKey(), false);
  }
}
