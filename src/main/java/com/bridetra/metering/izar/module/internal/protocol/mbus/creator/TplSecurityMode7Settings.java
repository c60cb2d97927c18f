/*
 * Implements security mode 7 cryptography for outgoing telegrams: AES-CMAC style subkey
 * generation, a one-block key derivation, AES-CBC encryption of the payload and block-aligned
 * formatting of configuration data. crypt derives a session key from the master key, the
 * AflSettings message counter and the address serial number, then encrypts. AflSettings calls the
 * public derivation and subkey methods to produce its MAC key. The master key must be set through
 * setAesKey before crypt is called.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus.creator;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TplSecurityMode7Settings extends TplSecurityMode
{

	private static final byte MODE7_MAGIC_NUMBER = (byte) 0x2f;
	private static final int MODE_7_AES_KEY_LEN = 16;
	private static final Logger LOG = LoggerFactory.getLogger(TplSecurityMode7Settings.class);

	private byte[] aesKey;
	/**
	 * The constructor fixes this at 1, which callers test to enable key derivation, and fixes the
	 * MAC length at 8.
	 */
	private final int kdfType;
	private final int aesMacLength;
	/**
	 * A value of 1 makes createConfigData use the computed pad length as the fill byte.
	 */
	private int paddingMode = 0;

	public TplSecurityMode7Settings()
	{
		kdfType = 1;
		aesMacLength = 8;
	}

	public int getKdfType()
	{
		return kdfType;
	}

	public int getAesMacLength()
	{
		return aesMacLength;
	}

	public byte[] getAesKey()
	{
		// Throws NullPointerException if no key has been set yet.
		return aesKey.clone();
	}

	public int getPaddingMode()
	{
		return paddingMode;
	}

	public void setPaddingMode(int paddingMode)
	{
		this.paddingMode = paddingMode;
	}

	public void setAesKey(byte[] aesKey)
	{
		this.aesKey = aesKey.clone();
	}

	@Override
	public byte[] crypt(byte[] data, TplSettings settings, AflSettings aflSettings)
	{

		byte[] result = null;
		Cipher cipher;
		try
		{
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
			// Derive byte 0x10 yields the encryption key here, while AflSettings uses 0x11 for its
			// MAC key, so the two derivation blocks differ.
			byte[] key = cryptKdf(aesKey, aflSettings.getMessageCounter(), settings.getAddress().getSerialNumberLsbFirst(), 0x10);

			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			IvParameterSpec paramSpec = new IvParameterSpec(new byte[] { 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0 });
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);

			// Encrypt the text
			result = new byte[data.length];
			// NoPadding requires a data length that is a multiple of 16; otherwise the caught
			// exception makes the method return the unencrypted input.
			cipher.doFinal(data, 0, data.length, result, 0);
		}
		catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | ShortBufferException | IllegalBlockSizeException | BadPaddingException e)
		{
			LOG.error("Exception during Mode 7 cryption", e);
			result = data;
		}
		return result;
	}

	public byte[] cryptAesCmacDk(int derive, long counter, byte[] ident, byte[] kMaster, byte[] key1)
	{
		byte[] result = new byte[16];
		byte[] iv = new byte[16];
		byte[] block = new byte[16];
		// Block layout: the derive byte, the counter low byte first in four bytes, the first four
		// ident bytes, then seven bytes of 7; only the low 32 bits of counter are used.
		block[0] = (byte) derive;
		block[1] = (byte) (counter & 0xff);
		block[2] = (byte) ((counter & 0xff00) >> 8);
		block[3] = (byte) ((counter & 0xff0000) >> 16);
		block[4] = (byte) ((counter & 0xff000000) >> 24);
		block[5] = ident[0];
		block[6] = ident[1];
		block[7] = ident[2];
		block[8] = ident[3];
		block[9] = 7;
		block[10] = 7;
		block[11] = 7;
		block[12] = 7;
		block[13] = 7;
		block[14] = 7;
		block[15] = 7;

		// Masking this single complete block with key1 and encrypting it once under a zero IV
		// gives a one-block CMAC of it under kMaster; on failure the zero array is returned.
		for (int i = 0; i < 16; i++)
		{
			block[i] = (byte) (block[i] ^ key1[i]);
		}

		try
		{
			// Get the cipher using AES
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			// Get the key
			SecretKeySpec skeySpec = new SecretKeySpec(kMaster, "AES");
			IvParameterSpec paramSpec = new IvParameterSpec(iv);
			// Initialize the cipher for encryption with key
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);

			// Encrypt the text
			cipher.doFinal(block, 0, 16, result, 0);
		}
		catch (GeneralSecurityException ex)
		{
			LOG.error("ERROR cryptAesCmacDk ", ex);
		}
		return result;
	}

	public byte[] cryptAesCmacGenSubkeyK2(byte[] k1)
	{
		int carry = 0x00;
		byte[] k2 = new byte[16];
		// Shifts the 16-byte value left by one bit, carrying each byte's top bit into the byte
		// before it; if the top bit of byte 0 was set, 0x87 is XORed into the last byte.
		for (int i = 15; i >= 0; i--)
		{
			k2[i] = (byte) (k1[i] << 1);
			k2[i] |= carry;
			if ((k1[i] & 0x80) != 0)
				carry = 1;
			else
				carry = 0;
		}
		if ((k1[0] & 0x80) != 0)
			k2[15] ^= 0x87;
		return k2;
	}

	private final byte[] cryptKdf(byte[] keyMaster, long counter, byte[] serialNumber, int derive)
	{
		byte[] k1 = cryptAesCmacGenSubkeyK1(keyMaster);
		byte[] keyAes = cryptAesCmacDk(derive, counter, serialNumber, keyMaster, k1);
		return keyAes;
	}

	public byte[] cryptAesCmacGenSubkeyK1(byte[] key)
	{
		int carry = 0x00;
		byte[] subkey = new byte[16];
		try
		{
			byte[] init = new byte[16];
			// Get the cipher using AES
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			// Get the key
			SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			IvParameterSpec paramSpec = new IvParameterSpec(init);
			// Initialize the cipher for encryption with key
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, paramSpec);

			// Encrypt the text
			byte[] encrypted = new byte[16];
			// Encrypting the all-zero block under the key gives the value that is then doubled the
			// same way as in cryptAesCmacGenSubkeyK2; on failure the subkey is all zeros.
			cipher.doFinal(init, 0, 16, encrypted, 0);
			for (int i = 15; i >= 0; i--)
			{
				subkey[i] = (byte) (encrypted[i] << 1);
				subkey[i] |= carry;
				if ((encrypted[i] & 0x80) != 0)
					carry = 1;
				else
					carry = 0;
			}
			if ((encrypted[0] & 0x80) != 0)
				subkey[15] ^= 0x87;

		}
		catch (GeneralSecurityException ex)
		{
			LOG.error("ERROR cryptAesCmacGenSubkeyK1", ex);
		}

		return subkey;
	}

	@Override
	public byte[] createConfigData(byte[] configData, int padding, TplSettings settings)
	{

		// Two magic bytes go in front and the total is rounded up to a multiple of 16: 20 bytes of
		// config data give len 22, add 10 and a 32-byte result.
		int len = configData.length + 2;
		int add = (16 - (len % 16)) % 16;

		if (1 == paddingMode)
		{
			padding = add;
		}
		byte[] result = new byte[len + add];

		result[1] = MODE7_MAGIC_NUMBER;
		result[0] = MODE7_MAGIC_NUMBER;
		System.arraycopy(configData, 0, result, 2, configData.length);
		for (int i = 0; i < add; i++)
		{
			// Each pad byte is the padding argument, or the pad count when that argument is -1 or
			// paddingMode is 1.
			result[configData.length + 2 + i] = (byte) (padding == -1 ? add : padding);
		}

		return result;
	}

}
