/*
 * Serializes any data package object to a stream through ReadWriteHelper, taking the zip flag and
 * cipher key from the ImportExportContext, the same settings HyTertiaryReader passes when reading.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;

import java.io.IOException;
import java.io.OutputStream;

public final class HyTertiaryWriter
{
    /**
     * Only static methods are offered, so no instances are created.
     */
    private HyTertiaryWriter()
    {
    }

    public static void writeDataPackageToStream(Object dataPackage, OutputStream outputStream,
                                                ImportExportContext importExportContext) throws IOException
    {
        ReadWriteHelper.writeObjectToStream(dataPackage, outputStream, importExportContext.isZipUnzip(),
                importExportContext.getCipherKey(), true);
    }

}
