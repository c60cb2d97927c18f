package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.scheduling.ftpdataexport;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.bn.CoderFactory;
import org.bn.IEncoder;
import org.junit.Test;

public class FtpPackageExportOptionsDescGetTelegramTest {

	@Test
	public void expectedResponseReadsTheOptionsDescReply() throws Exception {
		final FtpPackageExportOptionsDescResponseTelegram reply = new FtpPackageExportOptionsDescResponseTelegram();
		reply.setEncryptionSupported(true);
		final IEncoder<PDU> encoder = CoderFactory.getInstance().newEncoder("BER");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		encoder.encode(reply.write(Ti2SessionManager.INSTANCE.createSession()), out);
		final PDU pdu = CoderFactory.getInstance().newDecoder("BER").decode(new ByteArrayInputStream(out.toByteArray()), PDU.class);

		final AbstractTertiaryResponseTelegram<?> expected = new FtpPackageExportOptionsDescGetTelegram().getExpectedResponseTelegram();
		assertTrue(expected.read(pdu));
		assertTrue(((FtpPackageExportOptionsDescResponseTelegram) expected).isEncryptionSupported());
	}
}
