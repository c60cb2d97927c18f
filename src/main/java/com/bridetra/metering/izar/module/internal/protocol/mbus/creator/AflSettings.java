/*
 * Builds the authentication frame layer for security mode 7 telegrams and fills in its MAC. create
 * puts the header bytes produced by Afl in front of the data. cryptAuthentification then derives a
 * MAC key from the mode 7 master key, the current messageCounter and the address serial number,
 * runs an AES-CBC MAC over selected bytes, and writes the truncated result back into the frame at
 * offset 9. TplSecurityMode7Settings.crypt reads the same counter for its own key derivation, so
 * the counter must be set before both calls for one telegram.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus.creator;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.Afl;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AflSettings
{
	private static final Logger LOG = LoggerFactory.getLogger(AflSettings.class);
	/**
	 * Counter fed into both key derivations; only its low 32 bits reach the derivation block.
	 */
	private long messageCounter = 0;

	public long getMessageCounter()
	{
		return messageCounter;
	}

	public void setMessageCounter(long messageCounter)
	{
		this.messageCounter = messageCounter;
	}

	public byte[] create(byte[] data, TplSettings settings, TplSecurityMode[] modes)
	{
		byte[] ret = data;
		// Any other security mode returns the same input array unchanged.
		if (settings.getSecurityMode() == 7)
		{
			Afl afl = new Afl(37, null, null, null, messageCounter, new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }, null, 0, false, 0);
			byte[] aflBytes = afl.getData();
			ret = new byte[data.length + aflBytes.length];
			System.arraycopy(aflBytes, 0, ret, 0, aflBytes.length);
			System.arraycopy(data, 0, ret, aflBytes.length, data.length);

			// 0x11 is the derive byte placed first in the key derivation block; the MAC overwrites
			// the placeholder region that starts at index 9.
			byte[] auth = cryptAuthentification(ret, 0x11, 9, settings, modes);
			System.arraycopy(auth, 0, ret, 9, auth.length);

		}
		return ret;
	}

	private byte[] cryptAuthentification(byte[] data, int derive, int reserved, TplSettings settings, TplSecurityMode[] modes)
	{
		// modes must hold at least eight entries with index 7 a TplSecurityMode7Settings,
		// otherwise ArrayIndexOutOfBoundsException or ClassCastException is thrown.
		TplSecurityMode7Settings secMode = (TplSecurityMode7Settings) modes[7];
		byte[] kMac = null;
		byte[] k1 = null;
		byte[] k2 = null;
		if (secMode.getKdfType() == 1)
		{
			long counter = messageCounter;
			k1 = secMode.cryptAesCmacGenSubkeyK1(secMode.getAesKey());
			kMac = secMode.cryptAesCmacDk(derive, counter, settings.getAddress().getSerialNumberLsbFirst(), secMode.getAesKey(), k1);
			k1 = secMode.cryptAesCmacGenSubkeyK1(kMac);
			k2 = secMode.cryptAesCmacGenSubkeyK2(k1);
		}
		// The authenticated bytes skip the first four and the MAC slot. Example with a 30-byte
		// frame and an 8-byte MAC: 18 bytes, padded by 14 to 32; bytes 4..8 and then bytes 17..29
		// are copied.
		int dataToAuthLength = data.length - 4 - secMode.getAesMacLength();
		int paddingLength = 0;
		if (dataToAuthLength % 16 > 0)
		{
			paddingLength = 16 - (dataToAuthLength % 16);
		}
		byte[] dataToAuth = new byte[dataToAuthLength + paddingLength];

		System.arraycopy(data, 4, dataToAuth, 0, 5);
		int authEnd = 9 + secMode.getAesMacLength();
		System.arraycopy(data, 9 + secMode.getAesMacLength(), dataToAuth, 5, (data.length - authEnd));

		// An incomplete last block is padded with zeros after the marker and masked with k2, while
		// a complete last block is masked with k1.
		if (paddingLength > 0)
		{
			// padding marker directly after the authenticated data
			dataToAuth[dataToAuthLength] = (byte) 0x80;
			if (secMode.getKdfType() == 1 && (k2 != null))
			{
				for (int k = 1; k < 17; k++)
				{
					dataToAuth[dataToAuth.length - k] = (byte) (dataToAuth[dataToAuth.length - k] ^ k2[16 - k]);

				}
			}
		}
		else if (secMode.getKdfType() == 1 && (k1 != null))
		{
			for (int k = 1; k < 17; k++)
			{
				dataToAuth[dataToAuth.length - k] = (byte) (dataToAuth[dataToAuth.length - k] ^ k1[16 - k]);

			}
		}
		byte[] calcAuth = new byte[secMode.getAesMacLength()];
		try
		{
			byte[] init = new byte[16];
			// Get the cipher using AES
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			// Get the key
			SecretKeySpec skeySpec = new SecretKeySpec(kMac, "AES");
			IvParameterSpec paramSpec = new IvParameterSpec(init);
			// Initialize the cipher for encryption with key
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);

			// Encrypt the text
			byte[] tmpCalcAuth = new byte[dataToAuth.length];
			cipher.doFinal(dataToAuth, 0, dataToAuth.length, tmpCalcAuth, 0);
			// The MAC is the leading aesMacLength bytes of the last cipher block; on a security
			// exception it stays all zeros and is still copied into the frame.
			System.arraycopy(tmpCalcAuth, tmpCalcAuth.length - 16, calcAuth, 0, secMode.getAesMacLength());
		}
		catch (GeneralSecurityException ex)
		{
			LOG.error("ERROR cryptAuthentification", ex);
		}
		return calcAuth;
	}
}
