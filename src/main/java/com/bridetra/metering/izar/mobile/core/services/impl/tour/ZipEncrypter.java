/*
 * Packs one file into an AES-256 encrypted zip, using the import/export pre-shared key from the
 * settings as the password. The key bytes are turned into a hex string, which becomes the
 * password; with an empty key nothing is written and null is returned. The archive path is the
 * source path with its ending replaced by ".zip", or by ".part" when an upload file is wanted.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZipEncrypter {

    public static final ZipEncrypter INSTANCE = new ZipEncrypter();

    private static final Logger LOG = LoggerFactory.getLogger(ZipEncrypter.class);

    /**
     * Same as the three-argument form with useUploadFile false, so the archive gets the ".zip"
     * ending.
     */
    public ZipFile encryptZipFile(String filePath, String previousFileEnding) {
        return encryptZipFile(filePath, previousFileEnding, false);
    }

    public ZipFile encryptZipFile(String filePath, String previousFileEnding, boolean useUploadFile) {

        try {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            ImpExpParameter imp = configService.getConfig(new ImpExpParameter());

            byte[] pskAesTdp = imp.getPskAesTdp();
            HexString pskAesTdpHexString = new HexString(pskAesTdp);

            // The password is the text form of HexString, so the archive opens only with that
            // exact string, not with the raw key bytes.
            String password = pskAesTdpHexString.toString();
            char[] password_char = password.toCharArray(); // convert password to char[]

            if (password_char.length > 0) {
                String zipFilePath = filePath;

                if (useUploadFile) {
                    // String.replace swaps every occurrence: for example, "/tmp/a.xml" with ".xml"
                    // gives "/tmp/a.part". If the ending does not occur, the zip path equals the
                    // source file's own path.
                    zipFilePath = zipFilePath.replace(previousFileEnding, ".part");
                } else {
                    zipFilePath = zipFilePath.replace(previousFileEnding, ".zip");
                }

                ZipFile zipfile = new ZipFile(zipFilePath, password_char);
                ArrayList<File> filesToAdd = new ArrayList<File>(); // list of the files to add
                File file = new File(filePath);
                filesToAdd.add(file);

                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(CompressionMethod.DEFLATE);
                parameters.setCompressionLevel(CompressionLevel.NORMAL);
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(EncryptionMethod.AES);
                parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);

                // zip4j's ZipException extends IOException, so a failed add lands in the catch
                // below and the method returns null, as it does when the settings cannot be read.
                zipfile.addFiles(filesToAdd, parameters); // add the files encrypted to the zip file
                return zipfile;
            }
        } catch (IOException e) {
            LOG.error("Could not load imp/exp parameter!", e);
        }
        return null;
    }

}
