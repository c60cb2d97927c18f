package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class holds static methods to create and export {@link HyTertiary} documents.
 *
 */
public final class HyTertiaryWriter {
    
    private HyTertiaryWriter() {
        // Nothing to do
    }

    /**
     * @return predefined {@link HyTertiary} document
     */
    public static HyTertiary createDocument() {
        HyTertiary result = new HyTertiary();
        // New documents are stamped with the 2R4 schema version, so the version is already set
        // before anything is written.
        result.setVersion(EnumTi2Schema.VERSION_2R4.getVersion());
        return result;
    }



    /**
     * @param hyTertiary the {@link HyTertiary} document
     * @param os the outputStream where to write
     * @throws IOException
     */
    public static void writeDataPackageToStream(HyTertiary hyTertiary, OutputStream os, ImportExportContext context)
            throws IOException {
        // The zip flag and cipher key come from the same context fields the reader uses, so one
        // context can write and read back the same document.
        ReadWriteHelper.writeObjectToStream(hyTertiary, os, context.isZipUnzip(), context.getCipherKey(), false);
    }

}
