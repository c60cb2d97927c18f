/*
 * Holds the import and export settings and moves them to and from a flat Properties set. These
 * cover the exchange format, file and PDF paths, two pre-shared AES key byte arrays, network
 * account strings, export switches and a map from column key to export column index. load reads
 * each named key, then scans every property name again as a possible column key. save writes the
 * named keys and then one numeric entry per map entry, so column keys share one key space with the
 * settings. convertPwd2AesKey is a standalone helper that folds a password into AES_KEY_SIZE
 * bytes.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import izar.apache.commons.net.util.Base64;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Import and export parameters
 */
public final class ImpExpParameter extends AbstractConfigParameter {

    /**
     * Built from File.separatorChar, so it reads "/Data" on Unix-like systems and "\Data" on
     * Windows. The import path below is built the same way.
     */
    public static final String DEFAULT_FILE_EXPORT_PATH = new StringBuilder().append(File.separatorChar).append("Data").toString();

    public static final String DEFAULT_FILE_IMPORT_PATH = new StringBuilder().append(File.separatorChar).append("Control").toString();

    /**
     * Length of the array returned by convertPwd2AesKey for a non-empty password. Password byte i
     * lands at index i % 16.
     */
    private static final int AES_KEY_SIZE = 16;

    /**
     * Export path
     */
    private String filePath;

    /**
     * PDF export path
     */
    private String filePathPdf;

    /**
     * Logo Path
     */
    private String logoPathPdf;

    /**
     * Configured export format
     */
    private String exportFileFormat;

    /**
     * Configured FTP server name
     */
    private String ftpServerName;

    /**
     * This initial value lasts only until load, which overwrites it with
     * EnumExpProviderFormat.getFromCode of "expFormat". When the field is null, save writes
     * XML_HYTERTIARY_V2R1 instead.
     */
    private EnumExpProviderFormat exchangeFormat = EnumExpProviderFormat.XML_HYTERTIARY_V2RX;

    /**
     * Raw key bytes, stored Base64 encoded under "pskAesTdp". The field below works the same way
     * under "pskAesMdp" and also drives isEncryptedMdpExportEnabled.
     */
    private byte[] pskAesTdp;

    private byte[] pskAesMdp;

    private String izarNetUrl;

    private String izarNetUser;

    private String izarNetPwd;

    private String expConnectorName;

    /**
     * load always resets this to false whatever "izarExpDeleteAfter" holds, so only the setter can
     * make it true.
     */
    private boolean expDeleteAfter = false;

    private boolean expPictures;

    /**
     * Export periodical logs
     */
    private boolean expPeriodicalLog;

    /**
     * Switch for separation of value and unit for logs
     */
    private boolean separateValueAndUnitLogs = true;

    /**
     * Switch for separation of value and unit for tours
     */
    private boolean separateValueAndUnitTours = true;

    /**
     * Switch to export SA metering points of a MUC
     */
    private boolean subMeterValueExport = false;

    /**
     * Switch to export all due dates of a period
     */
    private boolean exportAllDueDates;

    /**
     * Picture Upload Server Name
     */
    private String picUploadServerName;

    /**
     * Switch to export into one file
     */
    private boolean expToOneFile;

    /**
     * SpecXlsxExport flag
     */
    private boolean useSpecXlsxExport;

    private boolean encryptXlsxExport;

    /**
     * The default ConcurrentHashMap rejects null keys and values, so every entry needs a non-null
     * Integer. The getter returns this live map, and the setter replaces it with whatever map the
     * caller supplies.
     */
    private Map<String, Integer> valuesToExportMap = new ConcurrentHashMap<String, Integer>();

    /**
     * Set encryptXlsxExport
     * @param encrypt
     */
    public void setEncryptXlsxExport(boolean encrypt) {
        this.encryptXlsxExport = encrypt;
    }

    /**
     * Setter method
     * @param pExchangeFormat
     */
    public void setExchangeFormat(final EnumExpProviderFormat pExchangeFormat) {
        exchangeFormat = pExchangeFormat;
    }

    public void setExpConnectorName(final String pExpConnectorName) {
        expConnectorName = pExpConnectorName;
    }

    public void setExpDeleteAfter(final boolean pExpDeleteAfter) {
        expDeleteAfter = pExpDeleteAfter;
    }

    public void setExpPeriodicalLog(final boolean pExpPeriodicalLog) {
        expPeriodicalLog = pExpPeriodicalLog;
    }

    public void setExpPictures(final boolean pExpPictures) {
        expPictures = pExpPictures;
    }

    public void setExpToOneFile(final boolean pExpToOneFile) {
        expToOneFile = pExpToOneFile;
    }

    public void setExportAllDueDates(final boolean pExportAllDueDates) {
        exportAllDueDates = pExportAllDueDates;
    }

    /**
     * Sets ExportFileFormat
     * @param pExportFileFormat
     */
    public void setExportFileFormat(final String pExportFileFormat) {
        exportFileFormat = pExportFileFormat;
    }

    /**
     * Sets FilePath
     * @param pFilePath
     */
    public void setFilePath(final String pFilePath) {
        filePath = pFilePath;
    }

    /**
     * Sets FilePathPdf
     * @param pFilePathPdf
     */
    public void setFilePathPdf(final String pFilePathPdf) {
        filePathPdf = pFilePathPdf;
    }

    public void setFtpServerName(final String pFtpServerName) {
        ftpServerName = pFtpServerName;
    }

    public void setIzarNetPwd(final String pIzarNetPwd) {
        izarNetPwd = pIzarNetPwd;
    }

    public void setIzarNetUrl(final String pIzarNetUrl) {
        izarNetUrl = pIzarNetUrl;
    }

    public void setIzarNetUser(final String pIzarNetUser) {
        izarNetUser = pIzarNetUser;
    }

    /**
     * Set path to logo for PDF reports
     * @param pLogoPathPdf
     */
    public void setLogoPathPdf(final String pLogoPathPdf) {
        logoPathPdf = pLogoPathPdf;
    }

    public void setPicUploadServerName(final String pPicUploadServerName) {
        picUploadServerName = pPicUploadServerName;
    }

    public void setPskAesMdp(byte[] pPskAesMdp) {
        pskAesMdp = pPskAesMdp;
    }

    public void setPskAesTdp(final byte[] pPskAesTdp) {
        pskAesTdp = pPskAesTdp;
    }

    public void setSeparateValueAndUnitLogs(final boolean pSeparateValueAndUnitLogs) {
        separateValueAndUnitLogs = pSeparateValueAndUnitLogs;
    }

    public void setSeparateValueAndUnitTours(final boolean pSeparateValueAndUnitTours) {
        separateValueAndUnitTours = pSeparateValueAndUnitTours;
    }

    public void setSubMeterValueExport(final boolean pSubMeterValueExport) {
        subMeterValueExport = pSubMeterValueExport;
    }

    /**
     * Set use of SpecXlsxExport
     * @param pUseSpecXlsxExport
     */
    public void setUseSpecXlsxExport(boolean pUseSpecXlsxExport) {
        useSpecXlsxExport = pUseSpecXlsxExport;
    }

    /**
     * Setter method
     * @param pValuesToExportMap a map with a column key as key and its index as value
     */
    public void setValuesToExportMap(final Map<String, Integer> pValuesToExportMap) {
        // The reference is kept as given, so a later load adds its columns into the caller's map.
        valuesToExportMap = pValuesToExportMap;
    }

    /**
     * Derives a 16 byte AES key by XOR-folding the UTF-8 bytes of the trimmed password
     * @param pPwd
     * @return the key, or an empty array for an empty password
     */
    public static byte[] convertPwd2AesKey(final String pPwd) {
        byte[] result;
        // trimToEmpty maps null to "", and surrounding whitespace does not change the key: " pw "
        // and "pw" give identical results.
        final String mPwd = StringUtils.trimToEmpty(pPwd);

        if (StringUtils.isEmpty(mPwd)) {
            result = new byte[0];
        } else {
            final byte[] mBytes = mPwd.getBytes(StandardCharsets.UTF_8);

            result = new byte[AES_KEY_SIZE];
            // XOR-folds the bytes onto the key. A 20-byte password fills positions 0 to 15 with
            // bytes 0 to 15, then XORs bytes 16 to 19 into positions 0 to 3. A 5-byte password
            // sets only positions 0 to 4. A non-ASCII character adds several UTF-8 bytes.
            for (int mI = 0; mI < mBytes.length; mI++) {
                result[mI % AES_KEY_SIZE] ^= mBytes[mI];
            }
        }

        return result;
    }

    public EnumExpProviderFormat getExchangeFormat() {
        return exchangeFormat;
    }

    /**
     * @return pskAesTdp
     */
    public byte[] getPskAesTdp() {
        return pskAesTdp;
    }

    /**
     * @return pskAesMdp
     */
    public byte[] getPskAesMdp() {
        return pskAesMdp;
    }

    public String getIzarNetUrl() {
        return izarNetUrl;
    }

    public String getIzarNetUser() {
        return izarNetUser;
    }

    public String getIzarNetPwd() {
        return izarNetPwd;
    }

    public String getExpConnectorName() {
        return expConnectorName;
    }

    /**
     * Constructor
     */
    public ImpExpParameter() {
        super(EnumConfigPart.IMP_EXP);
    }

    public boolean isExpDeleteAfter() {
        return expDeleteAfter;
    }

    public boolean isExpPictures() {
        return expPictures;
    }

    public boolean isExpPeriodicalLog() {
        return expPeriodicalLog;
    }

    public String getPicUploadServerName() {
        return picUploadServerName;
    }

    /**
     * @return ExportFileFormat
     */
    public String getExportFileFormat() {
        return exportFileFormat;
    }

    /**
     * @return FtpServerName
     */
    public String getFtpServerName() {
        return ftpServerName;
    }

    /**
     * @return filePath
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * @return SeparateValueAndUnitLogs
     */
    public boolean isSeparateValueAndUnitLogs() {
        return separateValueAndUnitLogs;
    }

    /**
     * @return SeparateValueAndUnitTours
     */
    public boolean isSeparateValueAndUnitTours() {
        return separateValueAndUnitTours;
    }

    /**
     * @return ExportAllDueDates
     */
    public boolean isExportAllDueDates() {
        return exportAllDueDates;
    }

    /**
     * @return SubMeterValueExport
     */
    public boolean isSubMeterValueExport() {
        return subMeterValueExport;
    }

    /**
     * @return expToOneFile
     */
    public boolean isExpToOneFile() {
        return expToOneFile;
    }

    /**
     * Get FilePathPdf
     * @return filePathPdf
     */
    public String getFilePathPdf() {
        return filePathPdf;
    }

    /**
     * Get LogoPathPdf
     * @return logoPathPdf
     */
    public String getLogoPathPdf() {
        return logoPathPdf;
    }

    /**
     * Getter method
     * @return
     */
    public Map<String, Integer> getValuesToExportMap() {
        return valuesToExportMap;
    }

    /**
     * Getter for SpecXlsxExport
     * @return
     */
    public boolean isUseSpecXlsxExport() {
        return useSpecXlsxExport;
    }

    /**
     * Getter for encryptXlsxExport
     * @return
     */
    public boolean isEncryptXlsxExport() {
        return encryptXlsxExport;
    }

    /**
     * Constructor
     * @param pProperties
     */
    public ImpExpParameter(final Properties pProperties) {
        this();
        load(pProperties);
    }

    @Override
    public Properties getDefaultProperties() {
        return new Properties();
    }

    /**
     * Gets the export column index configured for the given key
     * @param pEnumMeteringPointTableColumn
     * @return Integer order number for list
     */
    public Integer getTableSettingsToEnum(final String pEnumMeteringPointTableColumn) {
        // Returns null when the key has no entry. With the default ConcurrentHashMap, a null key
        // throws NullPointerException.
        return valuesToExportMap.get(pEnumMeteringPointTableColumn);
    }

    public boolean isEncryptedMdpExportEnabled() {
        // True only for a non-null array holding at least one byte.
        return ArrayUtils.isNotEmpty(pskAesMdp);
    }

    @Override
    public void load(final Properties pProperties) {
        if (pProperties != null) {
            // Every field below is overwritten from the properties, while valuesToExportMap is
            // only added to.
            exchangeFormat = EnumExpProviderFormat.getFromCode(loadString(pProperties, "expFormat"));
            pskAesTdp = Base64.decodeBase64(loadString(pProperties, "pskAesTdp"));
            pskAesMdp = Base64.decodeBase64(loadString(pProperties, "pskAesMdp"));

            izarNetUrl = loadString(pProperties, "izarNetUrl");
            izarNetUser = loadString(pProperties, "izarNetUser");
            izarNetPwd = loadString(pProperties, "izarNetPwd");

            expConnectorName = loadString(pProperties, "izarExpConnectorName");
            // Whatever save wrote under "izarExpDeleteAfter" is ignored here, so a true value does
            // not survive a save and load round trip.
            expDeleteAfter = false; // not yet delete after
            expPictures = loadBoolean(pProperties, "izarExpPictures");
            expPeriodicalLog = loadBoolean(pProperties, "izarExpPeriodicalLog");
            picUploadServerName = loadString(pProperties, "izarPictureUploadServerName");
            exportFileFormat = loadString(pProperties, "exportFileFormat");
            ftpServerName = loadString(pProperties, "ftpServerName");
            // These two default to true when the key is missing, matching their field
            // initializers.
            separateValueAndUnitLogs = loadBoolean(pProperties, "separateValueAndUnitLogs", true);
            separateValueAndUnitTours = loadBoolean(pProperties, "separateValueAndUnitTours", true);
            exportAllDueDates = loadBoolean(pProperties, "exportAllDueDates", false);
            subMeterValueExport = loadBoolean(pProperties, "subMeterValueExport", false);
            expToOneFile = loadBoolean(pProperties, "expToOneFile");
            useSpecXlsxExport = loadBoolean(pProperties, "useSpecXlsxExport");
            encryptXlsxExport = loadBoolean(pProperties, "encryptXlsxExport");
            filePathPdf = loadString(pProperties, "filePathPdf");
            logoPathPdf = loadString(pProperties, "logoPathPdf");

            // Every property name is tried as a column key, including the named settings read
            // above. A key is kept only if its value converts to an int of 0 or more, with -1
            // passed as the default. So "X=3" puts X→3 and "Y=-2" is skipped. The map is not
            // cleared first, so earlier entries stay unless the same key replaces them.
            String meterNumberString = EnumDictionaryKey.METERDEVICE_METERNUMBER.name();
            for (String key : pProperties.stringPropertyNames()) {
                // Any key that getFromCode resolves to METERDEVICE_METERNUMBER but that is not
                // spelled exactly as the enum name is skipped. This keeps aliases from adding a
                // second entry for the meter number column. Only the exact-name key is stored, so
                // the reassignment below leaves it unchanged.
                if (EnumDictionaryKey.getFromCode(key) == EnumDictionaryKey.METERDEVICE_METERNUMBER) {
                    if (!StringUtils.equals(key, meterNumberString)) {
                        continue;
                    }
                    key = meterNumberString;
                }

                // load all columns that are saved
                final int columnNumberToExport = convertToInt(loadString(pProperties, key), -1);

                if (columnNumberToExport >= 0) {
                    valuesToExportMap.put(key, columnNumberToExport);
                }
            }
        }
    }

    @Override
    public void save(final Properties pProperties) {
        if (pProperties != null) {
            // A null format is saved as the V2R1 name, not as the field's initial V2RX value.
            saveString(pProperties, "expFormat",
                       exchangeFormat == null
                       ? EnumExpProviderFormat.XML_HYTERTIARY_V2R1.name()
                       : exchangeFormat.name());
            // A null key is saved as the Base64 form of an empty array. The false argument turns
            // off line chunking, so the value stays on one property line.
            saveString(pProperties, "pskAesTdp", Base64.encodeBase64String(pskAesTdp == null ? new byte[] {} : pskAesTdp, false));
            saveString(pProperties, "pskAesMdp", Base64.encodeBase64String(pskAesMdp == null ? new byte[] {} : pskAesMdp, false));

            // defaultString turns null into an empty string, so every named key is always written
            // even when unset.
            saveString(pProperties, "izarNetUrl", StringUtils.defaultString(izarNetUrl));
            saveString(pProperties, "izarNetUser", StringUtils.defaultString(izarNetUser));
            saveString(pProperties, "izarNetPwd", StringUtils.defaultString(izarNetPwd));

            saveString(pProperties, "izarExpConnectorName", StringUtils.defaultString(expConnectorName));
            // Written on every save even though load always resets the field to false.
            saveBoolean(pProperties, "izarExpDeleteAfter", expDeleteAfter);
            saveBoolean(pProperties, "izarExpPictures", expPictures);
            saveBoolean(pProperties, "izarExpPeriodicalLog", expPeriodicalLog);
            saveString(pProperties, "izarPictureUploadServerName", StringUtils.defaultString(picUploadServerName));
            saveString(pProperties, "exportFileFormat", StringUtils.defaultString(exportFileFormat));
            saveString(pProperties, "ftpServerName", StringUtils.defaultString(ftpServerName));
            saveBoolean(pProperties, "separateValueAndUnitLogs", separateValueAndUnitLogs);
            saveBoolean(pProperties, "separateValueAndUnitTours", separateValueAndUnitTours);
            saveBoolean(pProperties, "exportAllDueDates", exportAllDueDates);
            saveBoolean(pProperties, "subMeterValueExport", subMeterValueExport);
            saveBoolean(pProperties, "expToOneFile", expToOneFile);
            saveBoolean(pProperties, "useSpecXlsxExport", useSpecXlsxExport);
            saveBoolean(pProperties, "encryptXlsxExport", encryptXlsxExport);
            saveString(pProperties, "filePathPdf", StringUtils.defaultString(filePathPdf));
            saveString(pProperties, "logoPathPdf", StringUtils.defaultString(logoPathPdf));

            // Column entries are written last into the same Properties. A column key equal to a
            // setting name would therefore share that key, and on the next load it would be read
            // both as that setting and as a column.
            for (Map.Entry<String, Integer> currentColumn : valuesToExportMap.entrySet()) {
                saveNumber(pProperties, currentColumn.getKey(), currentColumn.getValue());
            }
        }
    }
}
