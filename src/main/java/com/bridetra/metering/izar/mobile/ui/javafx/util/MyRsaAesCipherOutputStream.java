/*
 * Encrypts a byte stream with a caller-supplied symmetric cipher and writes it to a wrapped
 * stream. Before the payload, the constructor writes a header with the symmetric key encrypted by
 * a second cipher and then the IV, each preceded by its length. Callers construct the stream,
 * write all data and then call close. Write passes data to the cipher only in 1024-byte chunks,
 * and only close sends the remaining bytes and the cipher's final output. This class never calls
 * init on either cipher, so both must be ready for use when passed in.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyRsaAesCipherOutputStream extends OutputStream {
    private static final Logger LOG = LoggerFactory.getLogger(MyRsaAesCipherOutputStream.class);
    private final OutputStream outputStream;
	/**
	 * Encrypts the payload through update in write and close, and is finished by doFinal in close.
	 */
	private final Cipher aesCipher;
	/**
	 * Plaintext buffer; pos counts the filled bytes from 0 up to 1024, and at 1024 write flushes
	 * the buffer through the cipher.
	 */
	private byte[] ibuf = new byte[1024];
	private int pos = 0;

    /**
     * Constructs a MyRsaAesCipherOutputStream from an OutputStream and a
     * Cipher.
     */
    public MyRsaAesCipherOutputStream(FileOutputStream outputStream, Cipher rsaCipher, Cipher aesCipher,
                                      SecretKey aesKey, GCMParameterSpec aesIvSpec) {
        this.outputStream = outputStream;
        this.aesCipher = aesCipher;
    
        // encrypt Key
        final byte[] skeyB = aesKey.getEncoded();
        try {
            final byte[] b = rsaCipher.doFinal(skeyB);
            // Length of the encrypted key as four bytes, least significant first; for a 256-byte
            // result the bytes are 0x00, 0x01, 0x00, 0x00.
            byte[] bLength =
            new byte[] { (byte) (b.length & 0xFF), (byte) ((b.length >> 8) & 0xFF),
            (byte) ((b.length >> 16) & 0xFF), (byte) ((b.length >> 24) & 0xFF) };
            // Header order is key length, encrypted key, IV length, IV; a reader must consume
            // these in the same order before the ciphertext starts.
            outputStream.write(bLength);
            outputStream.write(b);
            
            // The IV is written unencrypted after the key block, with the same four-byte
            // little-endian length prefix.
            byte[] iv = aesIvSpec.getIV();
            byte[] ivLength =
            new byte[] { (byte) (iv.length & 0xFF), (byte) ((iv.length >> 8) & 0xFF),
            (byte) ((iv.length >> 16) & 0xFF), (byte) ((iv.length >> 24) & 0xFF) };
            outputStream.write(ivLength);
            outputStream.write(iv);
        } catch (IllegalBlockSizeException | BadPaddingException ex) {
            LOG.error("Cannot create cryption algorithm for support.zip file",ex);
        } catch (IOException e) {
            LOG.error("Cannot create cryption algorithm for support.zip file",e);
        }
    }

    /**
     * Constructs a MyRsaAesCipherOutputStream from an OutputStream and a
     * Cipher. The Cipher needs to initialized, before it can be used
     */
    public MyRsaAesCipherOutputStream(OutputStream outputStream, Cipher rsaCipher, Cipher aesCipher,
                                      SecretKey aesKey, IvParameterSpec aesIvSpec) {
        
        // Does the same work as the other constructor, but takes an IvParameterSpec and any
        // OutputStream.
        this.outputStream = outputStream;
        this.aesCipher = aesCipher;
    
        // encrypt Key
        final byte[] skeyB = aesKey.getEncoded();
        try {
            final byte[] b = rsaCipher.doFinal(skeyB);
            byte[] bLength =
            new byte[] { (byte) (b.length & 0xFF), (byte) ((b.length >> 8) & 0xFF),
            (byte) ((b.length >> 16) & 0xFF), (byte) ((b.length >> 24) & 0xFF) };
            outputStream.write(bLength);
            outputStream.write(b);
            
            byte[] iv = aesIvSpec.getIV();
            byte[] ivLength =
            new byte[] { (byte) (iv.length & 0xFF), (byte) ((iv.length >> 8) & 0xFF),
            (byte) ((iv.length >> 16) & 0xFF), (byte) ((iv.length >> 24) & 0xFF) };
            outputStream.write(ivLength);
            outputStream.write(iv);
        } catch (IllegalBlockSizeException | BadPaddingException ex) {
            LOG.error("Cannot create cryption algorithm for support.zip file",ex);
        } catch (IOException e) {
            LOG.error("Cannot create cryption algorithm for support.zip file",e);
        }
    }

    /**
     * Writes data to the underlying output stream associated with this
     * MyRsaAesCipherOutputStream.
     * 
     * @param b
     *            the data.
     * @exception IOException
     *                if an I/O error occurs.
     */
    public void write(int b) throws IOException {
        // Each byte is stored before pos is incremented, so pos equal to 1024 means the buffer is
        // exactly full.
        ibuf[pos++] = (byte) b;
        if (ibuf.length == pos) {
            // Cipher.update returns null when the cipher keeps the input without producing output,
            // so nothing is written in that case.
            byte[] obuf = aesCipher.update(ibuf, 0, ibuf.length);
            if (obuf != null) {
                outputStream.write(obuf);
            }
            pos = 0;
            // A new array replaces the buffer instead of reusing it, and resetting pos starts the
            // next chunk.
            ibuf = new byte[1024];
        }

    }

    /**
     * Encrypts and writes out any buffered data and finishes the cipher.
     * The underlying output stream is not closed.
     * 
     * @exception IOException
     *                if an I/O error occurs.
     */
    public void close() throws IOException {
        byte[] obuf = null;

        // write out the block
        if (pos > 0) {
            obuf = aesCipher.update(ibuf, 0, pos);
            pos = 0;
            ibuf = new byte[1024];
            if (obuf != null) {
                outputStream.write(obuf);
            }
        }
        try {
            // doFinal returns whatever the cipher still holds, such as a last padded block or an
            // authentication tag; its crypto errors are logged, not thrown.
            obuf = aesCipher.doFinal();
            if (obuf != null) {
                outputStream.write(obuf);
            }
        } catch (IllegalBlockSizeException | BadPaddingException ex) {
            LOG.error("Cannot create cryption algorithm for support.zip file",ex);
        }
    }

}
