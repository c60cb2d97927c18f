/*
 * Adapts TI2 response telegrams to the connection manager's stream model. parse reads a received
 * PDU into the response telegram that the stored request expects and wraps it as a StreamPdu,
 * which reports part count, part index and last-part status from that telegram; a PDU that does
 * not match yields null.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import org.bn.coders.IASN1PreparedElement;

public final class StreamPduParserImpl
		implements
		IConnectionManager.IStreamPduParser<PDU> {

	private final AbstractTertiaryRequestTelegram<? extends IASN1PreparedElement> request;

	public StreamPduParserImpl(
			AbstractTertiaryRequestTelegram<? extends IASN1PreparedElement> request) {
		this.request = request;
	}

	@Override
	public IConnectionManager.IStreamPdu parse(PDU received) {
		IConnectionManager.IStreamPdu result = null;
		
		AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> resp = this.request
				.getExpectedResponseTelegram();
		
		if (resp.read(received)) {
			result = new StreamPdu(resp);
		}
		
		return result;
	}

	public static final class StreamPdu implements IConnectionManager.IStreamPdu {

		private final AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> resp;

		public StreamPdu(
				AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> resp) {
			this.resp = resp;
		}

		/**
		 * A null UINT32 or null value gives null; values above Integer.MAX_VALUE wrap negative
		 * through intValue, e.g. 4294967295 becomes -1.
		 */
		private Integer convert(UINT32 in) {
			Integer result = null;

			if (in != null) {
				Long l = in.getValue();
				if (l != null) {
					result = l.intValue();
				}
			}

			return result;
		}

		/**
		 * The total comes from total_package_count, while getPartIndex uses package_count.
		 */
		@Override
		public Integer getPartCount() {
			return convert(this.resp.getStreamInfo().getTotal_package_count());
		}

		@Override
		public Integer getPartIndex() {
			return convert(this.resp.getStreamInfo().getPackage_count());
		}

		@Override
		public boolean isLastOfStream() {
			return this.resp.isLastPackageInStream();
		}
	}
}
