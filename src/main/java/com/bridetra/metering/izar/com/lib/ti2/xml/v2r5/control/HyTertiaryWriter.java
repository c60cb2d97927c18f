/*
 * Creates empty version 2.5 hyTertiary documents and writes a filled one to a stream through
 * ReadWriteHelper, applying the context's zip flag and cipher key.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;

public final class HyTertiaryWriter {

	private HyTertiaryWriter() {
	}

	public static HyTertiary createDocument() {
		final HyTertiary hyTertiary = new HyTertiary();
		// The version string comes from EnumTi2Schema, so new documents match the schema version
		// defined there. Only the version is set here; the caller adds the packages before
		// writing.
		hyTertiary.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());
		return hyTertiary;
	}

	public static void writeDataPackageToStream(final HyTertiary dataPackage, final OutputStream outputStream, final ImportExportContext context)
	        throws IOException {
		ReadWriteHelper.writeObjectToStream(dataPackage, outputStream, context.isZipUnzip(), context.getCipherKey(), false);
	}
}
