/*
 * Turns a stream into one data package: a fresh RepackingCallback is driven by StreamReadService,
 * and the package that callback collected is read once read() returns.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.read;

import com.bridetra.metering.izar.com.lib.parsing.api.read.repack.RepackingCallback;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.StreamReadService;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;

import java.io.IOException;
import java.io.InputStream;

import lombok.val;

public final class ApiParsingService {

	private ApiParsingService() {
		super();
	}

	// static utility methods
	public static IzarDataPackage parse(IzarDataContext context, InputStream in, ImportExportContext importExportContext) throws IOException {
		val callback = new RepackingCallback();
		StreamReadService.INSTANCE.read(context, importExportContext, in, callback);
		// Null when the callback handed out no parser during the read, because getResultingPackage
		// returns null while its parser field is unset.
		return callback.getResultingPackage();
	}

}
