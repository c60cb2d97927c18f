/*
 * Describes a tour import source. importAsTdp reads tours using parameters whose keys are listed
 * by getPluginParameters, hands each tour to the caller's ITourImportSaver, and reports one
 * TourImpStatus per tour or per unreadable file. EnumImpStatus carries the saver's outcome into
 * that status, and getSupportedProviderNames lists the formats the source reads, optionally only
 * those shown to the user.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.ImpExpException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A source from which tours are imported (file system, FTP, IZAR interface).
 */
public interface IDataImportConnector {

	/**
	 * Result of importing one tour.
	 */
	enum EnumImpStatus {
		/** the tour was imported and saved */
		OK,
		/** the file could not be read */
		ERR_READ,
		/** the tour could not be saved in the database */
		ERR_DB,
		/** a tour of the same name already exists */
		ERR_DUPLICATE
	}

	/**
	 * Saves an imported tour.
	 */
	interface ITourImportSaver {

		/**
		 * @param tour the imported tour
		 * @return the result of saving it
		 */
		EnumImpStatus save(Tour tour);
	}

	/**
	 * Status of the import of one tour from one file.
	 */
	final class TourImpStatus {

		/**
		 * All fields are final and set once in the constructor, so a status cannot change after it
		 * is built.
		 */
		private final String fileName;

		private final Tour tour;

		private final boolean success;

		/**
		 * Holds the EnumImpStatus outcome, not a message text.
		 */
		private final EnumImpStatus errorMessage;

		/**
		 * @param fileName the file the tour was read from
		 * @param tour the tour, null if it could not be read
		 * @param success whether the tour was imported
		 * @param errorMessage the result
		 */
		public TourImpStatus(final String fileName, final Tour tour, final boolean success,
				final EnumImpStatus errorMessage) {
			this.fileName = fileName;
			this.tour = tour;
			this.success = success;
			this.errorMessage = errorMessage;
		}

		public String getFileName() {
			return this.fileName;
		}

		public Tour getTour() {
			return this.tour;
		}

		public boolean isSuccess() {
			return this.success;
		}

		public EnumImpStatus getErrorMessage() {
			return this.errorMessage;
		}
	}

	String getName();

	boolean isAvailable();

	/**
	 * Imports the tours and hands each to the saver.
	 *
	 * @param parameters the parameters of the import (see {@link #getPluginParameters()})
	 * @param saver saves each imported tour
	 * @return one status per tour or per file that could not be read
	 */
	List<TourImpStatus> importAsTdp(Map<String, Object> parameters, ITourImportSaver saver)
			throws ImpExpException, IOException;

	/**
	 * The keys a caller may put into the parameters map passed to importAsTdp.
	 */
	Set<String> getPluginParameters();

	/**
	 * @param isForUi whether the list is shown to the user
	 * @return the import formats this connector reads
	 */
	List<EnumImpProviderFormat> getSupportedProviderNames(boolean isForUi);
}
