/*
 * Creates empty v2r3 HyTertiary documents and writes filled ones to a stream, zipping and
 * enciphering as the ImportExportContext says.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.io.OutputStream;

public final class HyTertiaryWriter {

	private HyTertiaryWriter() {
		super();
	}

	public static HyTertiary createDocument() {
		HyTertiary hyperterminal = new HyTertiary();
		// The version string comes from EnumTi2Schema.VERSION_2R3, so the document carries the
		// version that the schema enum names.
		hyperterminal.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
		return hyperterminal;
	}

	public static void writeDataPackageToStream(final HyTertiary hyTertiary, final OutputStream outputStream,
					final ImportExportContext context) throws IOException {

		// Zip and cipher settings come from the context. HyTertiaryReader reads the same two
		// settings, so output is read back with a context set the same way.
		ReadWriteHelper.writeObjectToStream(hyTertiary, outputStream, context.isZipUnzip(),
								   context.getCipherKey(), false);
	}

}
