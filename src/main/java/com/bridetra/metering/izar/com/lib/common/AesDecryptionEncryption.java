/*
 * Wraps streams in AES/CBC/PKCS5Padding cipher streams so data is encrypted as it is written or
 * decrypted as it is read. encrypt and the two-argument decrypt share the fixed PADDING_BYTES IV,
 * so data written by one reads back through the other under the same key. The three-argument
 * decrypt takes its IV from the caller instead.
 */
package com.bridetra.metering.izar.com.lib.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptionEncryption {
  /** Padding bytes for the static IV initializer. */
  private static final byte[] PADDING_BYTES =
      "Fh!CXC63sOH85dK&".getBytes(StandardCharsets.US_ASCII);

  private AesDecryptionEncryption() {
    // Hide default constructor (Utility Class).
  }

  /**
   * The output is complete only after the returned stream is closed, which writes the last padded
   * block. With this padding, 20 input bytes become 32, and 16 input bytes also become 32.
   */
  public static CipherOutputStream encrypt(
      final OutputStream output, final byte[] pKey) throws IOException {
    try {
      final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      // A key that is not 16, 24 or 32 bytes long makes init throw, and that exception is rethrown
      // below as an IOException.
      final SecretKeySpec secretKey = new SecretKeySpec(pKey, "AES");
      final AlgorithmParameterSpec ivparams = new IvParameterSpec(PADDING_BYTES);
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivparams);
      return new CipherOutputStream(output, cipher);
    } catch (Exception ex) {
      throw new IOException(ex);
    }
  }

  public static CipherInputStream decrypt(final InputStream input, final byte[] pKey)
      throws IOException {
    try {
      final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      final SecretKeySpec secretKey = new SecretKeySpec(pKey, "AES");
      final AlgorithmParameterSpec ivparams = new IvParameterSpec(PADDING_BYTES);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, ivparams);
      return new CipherInputStream(input, cipher);
    } catch (Exception ex) {
      throw new IOException(ex);
    }
  }

  public static CipherInputStream decrypt(
      final InputStream input, final byte[] pKey, final byte[] pIv) throws IOException {
    try {
      final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      final SecretKeySpec secretKey = new SecretKeySpec(pKey, "AES");
      final AlgorithmParameterSpec ivparams = new IvParameterSpec(pIv);
      cipher.init(Cipher.DECRYPT_MODE, secretKey, ivparams);
      return new CipherInputStream(input, cipher);
    } catch (Exception ex) {
      throw new IOException(ex);
    }
  }
}
