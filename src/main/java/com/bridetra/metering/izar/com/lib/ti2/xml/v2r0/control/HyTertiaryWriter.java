/*
 * Creates an empty HyTertiary stamped with the 2R0 schema version, ready to be filled and then
 * written by writeDataPackageToStream.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;

@Deprecated
public final class HyTertiaryWriter {

    @Deprecated
    private HyTertiaryWriter() {

    }

    @Deprecated
    public static HyTertiary createDocument() {
        HyTertiary hyTertiary = new HyTertiary();
        hyTertiary.setVersion(EnumTi2Schema.VERSION_2R0.getVersion());
        return hyTertiary;
    }

    @Deprecated
    public static void writeDataPackageToStream(HyTertiary hyTertiary, OutputStream outputStream, ImportExportContext context) throws IOException {
        // The context supplies the zip flag and the cipher key, the same two context values that
        // HyTertiaryReader uses when it reads.
        ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
    }
}
