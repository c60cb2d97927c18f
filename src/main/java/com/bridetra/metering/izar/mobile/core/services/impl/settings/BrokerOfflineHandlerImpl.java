/*
 * Keeps broker messages as one AES-encrypted XML file per identifier in a folder under the install
 * path, and reads them back later. writeMessageToOfflineQueue creates the file and hands the
 * caller an output stream tied to a cipher, which the caller writes to and closes.
 * getMessageFromOfflineQueue decrypts every .xml file in that folder, gathers the texts and
 * deletes each file it has read. Both methods get the key from getKey4Password with the same
 * identifier, which on reading is taken from the file name, so a stored message can only be
 * decrypted if that lookup still returns the same key.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.settings;

import com.bridetra.metering.izar.mobile.core.bean.services.IBrokerOfflineHandler;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import izar.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the BrokerOfflineHandler interface and his methods.
 */
public final class BrokerOfflineHandlerImpl implements IBrokerOfflineHandler {
    /**
     * The Constant BROKER_DIR.
     */
    private static final String BROKER_DIR = "offlineMsgBroker";

    /**
     * The Constant XML.
     */
    private static final String XML = ".xml";

    /**
     * The logger of this class.
     */
    private static final Logger LOG = LoggerFactory.getLogger(BrokerOfflineHandlerImpl.class);

    /**
     * Instantiates a new broker offline handler impl.
     */
    private BrokerOfflineHandlerImpl() {
        // singleton implementation
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bridetra.metering.izar.mobile.core.bean.services.IBrokerOfflineHandler#writeMessageToOfflineQueue(java
     *      .lang.String)
     */
    @Override
    public OutputStream writeMessageToOfflineQueue(final String identifier) throws IOException {
        final String offlineRegisteredFileName = ServicesImpl.INSTANCE.getSettingsService().getInstallPath()
            + File.separator + BROKER_DIR;
        // An identifier such as meter42 gives the file meter42.xml; calling again with the same
        // identifier targets the same file.
        final String fileName = identifier + XML;
        final File offlineRegisteredFile = new File(offlineRegisteredFileName, fileName);
        ServicesImpl.INSTANCE.getFileUtils().createFile(offlineRegisteredFile);
        final SecretKey key4Password = SettingsServiceImpl.INSTANCE.getKey4Password(identifier);
        // create the Cipher instance for the encryption
        OutputStream outputStream;
        try {
            // Both methods request the same "AES" transformation, so the reader's cipher setup
            // matches the writer's.
            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key4Password);

            outputStream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(offlineRegisteredFile, cipher);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e1) {
            LOG.error(e1.getMessage(), e1);
            // If the cipher cannot be set up, the error is logged and the stream is requested with
            // a null cipher instead of letting the exception propagate.
            outputStream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(offlineRegisteredFile, null);
        }
        return outputStream;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.bridetra.metering.izar.mobile.core.bean.services.IBrokerOfflineHandler#getMessageFromOfflineQueue()
     */
    @Override
    public List<String> getMessageFromOfflineQueue() {
        // Messages are added in the order listFiles returns the files, which is not guaranteed to
        // be sorted.
        final List<String> result = new ArrayList<String>();
        final String offlineRegisteredPath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath()
            + File.separator + BROKER_DIR;
        final File offlineRegFolder = new File(offlineRegisteredPath);
        // If the folder does not exist, the method returns an empty list.
        if (offlineRegFolder.exists()) {
            for (final File offlineRegisterFile : offlineRegFolder.listFiles()) {
                if (offlineRegisterFile.getName().endsWith(XML)) {
                    LOG.info("Open messages to broker detected. Sending now...");
                    final SecretKey key =
                        SettingsServiceImpl.INSTANCE.getKey4Password(offlineRegisterFile.getName().split(XML)[0]);
                    try {
                        final Cipher cipher = Cipher.getInstance("AES");
                        cipher.init(Cipher.DECRYPT_MODE, key);
                        try (CipherInputStream inputStream =
                            new CipherInputStream(new FileInputStream(offlineRegisterFile), cipher)) {
                            // The whole decrypted stream is read into one UTF-8 string per file.
                            result.add(IOUtils.toString(inputStream, StandardCharsets.UTF_8));
                        } catch (final IOException e) {
                            LOG.error(e.getMessage(), e);
                            continue;
                        }
                        // This runs only after a successful read, so a file that cannot be read
                        // is kept for a later attempt.
                        final boolean deleted = offlineRegisterFile.delete();
                        if (!deleted) {
                            LOG.warn("Could not delete {}. Message will be resent.", offlineRegisterFile);
                        }
                    } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException e1) {
                        LOG.error(e1.getMessage(), e1);
                    }
                }
            }
        }
        return result;
    }

    /**
     * I N S T A N C E.
     */
    public static final BrokerOfflineHandlerImpl INSTANCE = new BrokerOfflineHandlerImpl();

}
