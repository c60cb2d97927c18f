/*
 * Copies the bundled help PDF for each supported help locale from the classpath root into a "doc"
 * folder under the configured install path. For each locale, the copy happens only when the file
 * utility's createFile returns true and ExtractorUtils reports that the file must be replaced. I/O
 * errors are logged per file, so the remaining locales are still processed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.help;

import com.bridetra.metering.izar.mobile.core.bean.common.local.SupportedLocale;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ExtractorUtils;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Allows to extract help PDFs files.
 */
public final class HelpPdfExtractor {

	/**
	 * Logger.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(HelpPdfExtractor.class);

	/**
	 * Instance.
	 */
	public static final HelpPdfExtractor INSTANCE = new HelpPdfExtractor();

	/**
	 * Instantiates a new help pdf extractor.
	 */
	private HelpPdfExtractor() {
		super();
	}

	/**
	 * Extract the PDF files.
	 */
	public void extractPdf() {
		final ISettingsService configuration = ServicesImpl.INSTANCE.getSettingsService();
		// Without a settings service there is no install path, so nothing is extracted and only a
		// warning is logged.
		if (configuration == null) {
			LOG.warn("No configuration !");
		} else {
			final File f = new File(configuration.getInstallPath());
			final File destFolder = new File(f, "doc");
			destFolder.mkdirs();
			// The results of mkdirs are ignored, so folders that already exist do not stop
			// extraction.
			new File(f, "lib").mkdirs();

			// Copy the PDFs.
			for (Locale locale : SupportedLocale.SUPPORTED_LOCALE_4_HELP) {
				// The English locale, for example, gives "izar@mobile-help_en.pdf", which is also
				// the resource name looked up later.
				final String fileName = "izar@mobile-help_" + locale.getLanguage() + ".pdf";
				LOG.info("Check for PDF update : {}.", fileName);

				try {
					final File file = new File(destFolder, fileName);
					if (ServicesImpl.INSTANCE.getFileUtils().createFile(file)) {
						if (ExtractorUtils.INSTANCE.isToBeReplace(file)) {
							LOG.info("Update HELP file {}.", file.getCanonicalPath());
							final URL url = getClass().getResource("/" + fileName);
							// A locale with no bundled PDF is skipped without any log entry.
							if (url != null) {
								FileUtils.copyURLToFile(url, file);
							}
						}
					}
				} catch (IOException ex) {
					// Because the catch sits inside the loop, a failure for one locale does not
					// stop the others.
					LOG.warn("Error while extracting {}.", fileName, ex);
				}

			}
		}

	}
}
