/*
 * Keeps two properties files in the config directory that map meter numbers in both directions
 * between a form with zeros and a form without zeros. addMeterNumberToMapping loads both files,
 * adds the pair to each and writes both back, while prepareMeterNumberForExport reads only the
 * with-zeros-to-without-zeros file and returns the mapped value or the input unchanged. Nothing is
 * cached in the instance, so every call goes to disk and the two files are the only shared state;
 * each file is created empty on first use.
 */
package com.bridetra.metering.izar.mobile.core.services.common.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.IWinceHandler;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manager to handle different WinCE related functions.
 */
public final class WinceHandler implements IWinceHandler {
    /**
     * Wince handler Instance.
     */
    public static final WinceHandler INSTANCE = new WinceHandler();

    private static final Logger LOG = LoggerFactory.getLogger(WinceHandler.class);

    /**
     * Matches two digits, two ASCII letters and six digits anywhere in the input when used with
     * find, for example "12AB345678".
     */
    public static final Pattern SPDE_REGEX = Pattern.compile("[0-9]{2}[a-zA-Z]{2}[0-9]{6}");
    private static final String SPDE_POLAND_FORMAT_REGEX = "[0-9]{2}[a-zA-Z]{2}[0-9]{6}";
    private static final String WITHOUT_ZEROS_TO_ZEROS = ".withoutZerosToZeros";
    private static final String ZEROS_TO_WITHOUT_ZEROS = ".zerosToWithoutZeros";

    private WinceHandler() {
        // nothing to do
    }


    /**
     * Reads the file keyed by the without-zeros number; the method name and the constant name
     * describe the same file.
     */
    private Properties readWithoutZerosToWithZeros() {
        final File file = createFile(WITHOUT_ZEROS_TO_ZEROS);
        return loadProps(file);
    }

    private Properties readWithZerosToWithoutZeros() {
        final File file = createFile(ZEROS_TO_WITHOUT_ZEROS);
        return loadProps(file);
    }

    @Override
    public void addMeterNumberToMapping(final String meterNumberWithZeros, final String meterNumberWithoutZeros) {
        // Both files are reloaded on each call, so a pair added earlier is kept and the whole set
        // is rewritten. A repeated key overwrites its value: after "007"->"7" and then
        // "007"->"07", the forward file holds "007"->"07" and the reverse file holds both
        // "7"->"007" and "07"->"007".
        final Properties zerosToWithoutZerosProps = readWithZerosToWithoutZeros();
        final Properties withoutZerosToZerosProps = readWithoutZerosToWithZeros();
        zerosToWithoutZerosProps.put(meterNumberWithZeros, meterNumberWithoutZeros);
        withoutZerosToZerosProps.put(meterNumberWithoutZeros, meterNumberWithZeros);
        writeProps(createFile(ZEROS_TO_WITHOUT_ZEROS), zerosToWithoutZerosProps);
        writeProps(createFile(WITHOUT_ZEROS_TO_ZEROS), withoutZerosToZerosProps);
    }

    @Override
    public String prepareMeterNumberForExport(final String number) {
        String result = number;
        final Properties props = readWithZerosToWithoutZeros();
        // Properties is a Hashtable, so a null number makes containsKey throw NullPointerException
        // rather than returning the input.
        if (props.containsKey(number)) {
            result = (String) props.get(number);
        }
        return result;
    }


    /**
     * If creation fails the error is only logged and the File is still returned, so the later read
     * fails with an IOException and loadProps yields empty Properties.
     */
    private File createFile(final String fileName) {
        final File file = new File(PathManager.INSTANCE.getConfigPath(), fileName);
        if (!file.exists()) {
            final boolean created = ServicesImpl.INSTANCE.getFileUtils().createFile(file);
            if (!created) {
                LOG.error("Failure during creation of mapping file.");
            }
        }
        return file;
    }

    private Properties loadProps(final File file) {
        Properties result = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            result.load(reader);
        } catch (IOException ex) {
            LOG.error(ex.getMessage());
        }
        return result;
    }


    private void writeProps(final File file, final Properties props) {
        // FileOutputStream truncates the file, so the full map passed in replaces its previous
        // content.
        try (OutputStream out = new FileOutputStream(file)) {
            // The empty comment still produces a header comment line and a timestamp line, both of
            // which load ignores.
            props.store(out, "");
        } catch (Exception ex) {
            LOG.error(ex.getMessage());
        }
    }

}
