package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper returned when a list of transaction were requested.
 */
@Keep
public class IzarCommandListResponse {

	/**
	 * One entry per reported transaction. UUID, status, address and validity are fixed at
	 * construction, while the RF adaptor and execution time are set afterwards.
	 */
	@Keep
	public static class TransactionReport {
		
		/**
		 * UUID of the transaction
		 */
		private final String transactionUuid;
		
		/**
		 * Status of the execution
		 */
		private final IzarTransactionStatus status;
		
		/**
		 * Readable identifier of the device (or the group for group commands execution)
		 */
		private final String deviceAddress;
		
		/**
		 * Specific RF adaptor address.<br>
		 * Mandatory for devices using a dedicated RF adaptor
		 */
		private String rfAdaptorAddress;
		
		/**
		 * Validity of the command
		 */
		private final Long validityTime;
		
		/**
		 * Execution time stamp of the command
		 */
		private Long executionTime;
		
		/**
		 * Constructor
		 * 
		 * @param transactionUuid UUID of the transaction
		 * @param status Status of the execution
		 * @param deviceAddress Readable identifier of the device 
		 * 	(or the group for group commands execution)
		 * @param validityTime Validity of the command
		 */
		public TransactionReport(final String transactionUuid,
				final IzarTransactionStatus status,
				final String deviceAddress,
				final Long validityTime) {
			// No values are checked, and a null status or validity is accepted.
			this.transactionUuid = transactionUuid;
			this.status = status;
			this.deviceAddress = deviceAddress;
			this.validityTime = validityTime;
		}
		
		/**
		 * @return UUID of the transaction
		 */
		public String getTransactionUuid() {
			return transactionUuid;
		}
		
		/**
		 * @return Status of the execution
		 */
		public IzarTransactionStatus getStatus() {
			return status;
		}
		
		/**
		 * @return Readable identifier of the device 
		 * 	(or the group for group commands execution)
		 */
		public String getDeviceAddress() {
			return deviceAddress;
		}
		
		/**
		 * @return Validity of the command
		 */
		public Long getValidityTime() {
			return validityTime;
		}

		/**
		 * @return Specific RF adaptor address
		 * 	For devices supporting only one RF adaptor, this value is empty.
		 */
		public String getRfAdaptorAddress() {
			// Returns null, not an empty string, when the address was never set.
			return rfAdaptorAddress;
		}

		/**
		 * @param rfAdaptorAddress Specific RF adaptor address
		 */
		public void setRfAdaptorAddress(final String rfAdaptorAddress) {
			this.rfAdaptorAddress = rfAdaptorAddress;
		}

		/**
		 * @return the executionTime
		 */
		public Long getExecutionTime() {
			return executionTime;
		}

		/**
		 * @param executionTime the executionTime to set
		 */
		public void setExecutionTime(final Long executionTime) {
			// Stays null until the execution time is known and set.
			this.executionTime = executionTime;
		}
		
	}
	
	/**
	 * List of transactions with their status
	 */
	private final List<TransactionReport> statusReports = new ArrayList<TransactionReport>();
	
	/**
	 * @param statusReport New transaction status
	 */
	public void addStatusReport(final TransactionReport statusReport) {
		// Appends in call order and does not merge duplicates, so two reports may share one UUID.
		statusReports.add(statusReport);
	}

	/**
	 * @return List of transactions with their status
	 */
	public List<TransactionReport> getStatusReports() {
		// Returns the backing list itself, so changes through it alter this response.
		return statusReports;
	}
	
}
