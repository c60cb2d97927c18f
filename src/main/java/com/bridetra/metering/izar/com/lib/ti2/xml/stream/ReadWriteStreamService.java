package com.bridetra.metering.izar.com.lib.ti2.xml.stream;

import com.bridetra.metering.izar.com.lib.ti2.xml.HyTertiaryData;
import com.bridetra.metering.izar.com.lib.ti2.xml.ReadWriteService;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Edn;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.ImportExportContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarDeviceKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn.IzarEdnKeys;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Reads HyTertiary XML documents and extracts from them the EDN data - in particular the default keys, the device
 * keys and the data concentrator keys.
 */

public final class ReadWriteStreamService {
	
    /**
     * This class has no fields, and the private constructor keeps this shared instance as the only
     * one.
     */
    public static final ReadWriteStreamService INSTANCE = new ReadWriteStreamService();

	private ReadWriteStreamService() {
	}

	/**
	 * Extract EDN keys from EDN content.
	 * @param edn The EDN as string encoded as UTF-8.
	 * @return The keys extracted from the EDN.
	 * @throws IOException
	 * @throws HexStringException
	 */
    public IzarEdnKeys getEdnKeysFromEdn(String edn) throws IOException, HexStringException {
    	// This overload passes no decryption key and no unzip flag, so the string must hold the
    	// plain, uncompressed XML.
    	return getEdnKeysFromEdn(edn.getBytes(StandardCharsets.UTF_8), null, false);
    }

    /**
	 * Extract EDN keys from EDN file.
	 * @param fileName Path of the EDN file
	 * @param decryptionKey Key (as hex string) to decrypt the EDN prior to extract the keys
	 * @return The keys extracted from the EDN.
	 * @throws IOException
	 * @throws HexStringException
     */
    public IzarEdnKeys getEdnKeysFromEdnFile(String fileName, String decryptionKey) throws IOException,
			HexStringException {
    	// Compression is decided from the file name alone, ignoring case. For example,
    	// "Keys.GZ.AES" and "keys.gz" both set unzip, but "keys.aes" does not. Decryption does not
    	// depend on the name; it happens only when a key is supplied.
    	boolean unzip = false;
    	// Locale.US keeps the lowercasing independent of the default locale, so the suffix test
    	// gives the same result everywhere.
    	String lowerFileName = fileName.toLowerCase(Locale.US);
    	if (lowerFileName.endsWith(".gz.aes") || lowerFileName.endsWith(".gz")) {
    		unzip = true;
    	}
		File ednFile = new File(fileName);
		// The file stream is opened and closed here; the InputStream overload does not close the
		// stream it is given.
		try (InputStream is = new FileInputStream(ednFile)) {
			return getEdnKeysFromEdn(is, decryptionKey, unzip);
		}
    }

    /**
	 * Extract EDN keys from EDN content.
	 * @param edn The EDN content.
	 * @param decryptionKey Key (as hex string) to decrypt the EDN prior to extract the keys
	 * @param unzip If true EDN has been zipped
	 * @return The keys extracted from the EDN.
	 * @throws IOException
	 * @throws HexStringException
     */
    public IzarEdnKeys getEdnKeysFromEdn(byte[] edn, String decryptionKey, boolean unzip) throws IOException {
		// In-memory content goes through the same stream path, so decryption and gunzip apply
		// exactly as they do for a file.
		try (InputStream is = new ByteArrayInputStream(edn)) {
			return getEdnKeysFromEdn(is, decryptionKey, unzip);
		}
	}

    /**
	 * Extract EDN keys from EDN content.
	 * @param edn The EDN content as stream.
	 * @param decryptionKey Key (as hex string) to decrypt the EDN prior to extract the keys
	 * @param unzip If true EDN has been zipped
	 * @return The keys extracted from the EDN.
	 * @throws IOException
	 * @throws HexStringException
     */
	public IzarEdnKeys getEdnKeysFromEdn(InputStream edn, String decryptionKey, boolean unzip)
			throws IOException {
    	// The document is parsed once, and all three key groups are taken from that single parse.
    	// The caller keeps ownership of the stream.
    	IzarEdnKeys result = new IzarEdnKeys(null);
    	byte[] cipherKey = null;
    	// A null or empty key means the content is read as is, without decryption.
    	if (decryptionKey != null && !decryptionKey.isEmpty()) {
    		cipherKey = HexString.getByteArray(decryptionKey);
    	}
    	ImportExportContext iec = new ImportExportContext(unzip, cipherKey);
    	HyTertiaryData hyTertiary = ReadWriteService.INSTANCE.readHyTertiaryFromStream(edn, iec);
    	result.addDefaultKeys(extractDefaultKeysFromEdnHyTertiary(hyTertiary));
    	result.addDeviceDeviceKeys(extractDeviceDeviceKeysFromEdnHyTertiary(hyTertiary));
    	result.addDataConcentratorDeviceKeys(extractDataConcentratorDeviceKeyFromEdnHyTertiary(hyTertiary));
    	return result;
    }

    /**
	 * Extract default keys from EDN content.
	 * @param edn The EDN as string encoded as UTF-8.
	 * @return The list of default keys in the EDN.
	 * @throws IOException
     */
    public List<String> getDefaultKeysFromEdn(String edn) throws IOException {
    	List<String> result = new ArrayList<String>();
    	// These single-group readers always use no key and no unzip, so the string must be plain
    	// XML.
    	InputStream is = new ByteArrayInputStream(edn.getBytes(StandardCharsets.UTF_8));
    	HyTertiaryData hyTertiary = ReadWriteService.INSTANCE.readHyTertiaryFromStream(is,
				new ImportExportContext(false, null));
    	result.addAll(extractDefaultKeysFromEdnHyTertiary(hyTertiary));
    	return result;
    }

    /**
	 * Extract device keys from EDN content.
	 * @param edn The EDN as string encoded as UTF-8.
	 * @return The list of device keys in the EDN.
	 * @throws IOException
     */
	public List<IzarDeviceKey> getDeviceKeysFromEdn(String edn) throws IOException {
		List<IzarDeviceKey> result = new ArrayList<IzarDeviceKey>();
    	InputStream is = new ByteArrayInputStream(edn.getBytes(StandardCharsets.UTF_8));
    	HyTertiaryData hyTertiary = ReadWriteService.INSTANCE.readHyTertiaryFromStream(is,
				new ImportExportContext(false, null));
    	result.addAll(extractDeviceDeviceKeysFromEdnHyTertiary(hyTertiary));
    	return result;
	}

    /**
	 * Extract data concentrator keys from EDN content.
	 * @param edn The EDN as string encoded as UTF-8.
	 * @return The list of data concentrator keys in the EDN.
	 * @throws IOException
     */
	public List<IzarDeviceKey> getDataConcentratorKeysFromEdn(String edn) throws IOException {
		List<IzarDeviceKey> result = new ArrayList<IzarDeviceKey>();
    	InputStream is = new ByteArrayInputStream(edn.getBytes(StandardCharsets.UTF_8));
    	HyTertiaryData hyTertiary = ReadWriteService.INSTANCE.readHyTertiaryFromStream(is,
				new ImportExportContext(false, null));
    	result.addAll(extractDataConcentratorDeviceKeyFromEdnHyTertiary(hyTertiary));
    	return result;
	}

    /**
     * Only schemas 1R3 and 2R1 are handled; for any other schema version the list comes back
     * empty. Key codes are copied unchanged, in document order.
     */
    private List<String> extractDefaultKeysFromEdnHyTertiary(HyTertiaryData hyTertiary) {
    	List<String> result = new ArrayList<>();
        if (hyTertiary.isSchemaVersion(EnumTi2Schema.VERSION_1R3)) {
            com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary ht =
                    hyTertiary.<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary>getObjectV1R3();
            // A 1R3 document may contain several EDN sections, and their default keys are appended
            // into one list.
            for(Iterator<Edn> itEdn = ht.getEdn().iterator(); itEdn.hasNext();) {
                Edn edn= itEdn.next();
                com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Edn.Default defaultKeys = edn.getDefault();
                if (defaultKeys != null) {
                	for (Iterator<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Key> itDefaultKey =
            				defaultKeys.getKey().iterator(); itDefaultKey.hasNext();) {
                		result.add(itDefaultKey.next().getCode());
            		}
                }
            }
        } else if (hyTertiary.isSchemaVersion(EnumTi2Schema.VERSION_2R1)) {
            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary ht =
                    hyTertiary.<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary>getObjectV2R1();
            // A 2R1 document has at most one EDN section, and it may be absent, in which case no
            // keys are added.
            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmEDN edn = ht.getEdn();
            if (edn != null) {
	            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmEDN.Default defaultKeys = edn.getDefault();
	            if (defaultKeys != null) {
	            	for (Iterator<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKey> itDefaultKey =
	        				defaultKeys.getKeys().iterator(); itDefaultKey.hasNext();) {
	            		result.add(itDefaultKey.next().getCode());
	        		}
	            }
            }
        }
    	return result;
    }

    /**
     * Builds one IzarDeviceKey per device, holding its ID, paired number and key codes. Devices
     * from all 1R3 EDN sections end up in one list.
     */
    private List<IzarDeviceKey> extractDeviceDeviceKeysFromEdnHyTertiary(HyTertiaryData hyTertiary) {
    	List<IzarDeviceKey> result = new ArrayList<>();
        if (hyTertiary.isSchemaVersion(EnumTi2Schema.VERSION_1R3)) {
            com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary ht =
                    hyTertiary.<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary>getObjectV1R3();
            for(Iterator<Edn> itEdn = ht.getEdn().iterator(); itEdn.hasNext();) {
                Edn edn= itEdn.next();
                com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Devices devices = edn.getDevices();
                if (devices != null) {
	                for (Iterator<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Devices.Device> itDevice =
	                		devices.getDevice().iterator(); itDevice.hasNext();) {
	                	com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Devices.Device device =
	                			itDevice.next();
	                	IzarDeviceKey deviceKey = new IzarDeviceKey();
	                	// Device IDs are uppercased with Locale.US, so "a1b2" becomes "A1B2"
	                	// regardless of the case in the file, while key codes keep their case.
	                	// getDeviceId() must not return null here.
	                	deviceKey.setDeviceId(device.getDeviceId().toUpperCase(Locale.US));
	                	deviceKey.setPairedDevice(device.getPairedNumber());
	                	List<String> keys = new ArrayList<>();
	                	for (Iterator<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Key> itKey =
	                			device.getKey().iterator(); itKey.hasNext();) {
	                		com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Key key = itKey.next();
	                		keys.add(key.getCode());
	                	}
	                	deviceKey.setKeys(keys);
	                	result.add(deviceKey);
	                }
                }
            }
        } else if (hyTertiary.isSchemaVersion(EnumTi2Schema.VERSION_2R1)) {
            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary ht =
                    hyTertiary.<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary>getObjectV2R1();
            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmEDN edn = ht.getEdn();
            if (edn != null) {
	            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDevices devices = edn.getDevices();
	            if (devices != null) {
	            	List<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDevices.Device> deviceList = devices
	                		.getDevice();
					for (com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDevices.Device device : deviceList) {
						IzarDeviceKey deviceKey = new IzarDeviceKey();
						deviceKey.setDeviceId(device.getDeviceId().toUpperCase(Locale.US));
						deviceKey.setPairedDevice(device.getPairedNumber());
						List<String> keys = new ArrayList<>();
						for (com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKey key : device.getKeys()) {
							keys.add(key.getCode());
						}
						deviceKey.setKeys(keys);
						result.add(deviceKey);
					}
	            }
            }
        }
    	return result;
    }

    /**
     * Data concentrators get an ID and a key list, but no paired device is set on them, unlike the
     * entries built for devices.
     */
    private List<IzarDeviceKey> extractDataConcentratorDeviceKeyFromEdnHyTertiary(HyTertiaryData hyTertiary) {
    	List<IzarDeviceKey> result = new ArrayList<>();
        if (hyTertiary.isSchemaVersion(EnumTi2Schema.VERSION_1R3)) {
            com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary ht =
                    hyTertiary.<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.HyTertiary>getObjectV1R3();
            for(Iterator<Edn> itEdn = ht.getEdn().iterator(); itEdn.hasNext();) {
                Edn edn= itEdn.next();
                com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Devices devices = edn.getDevices();
                if (devices != null) {
	                for (Iterator<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Devices.DataConcentrator>
	                		itDataConcentrator = devices.getDataConcentrator().iterator(); itDataConcentrator
	                				.hasNext();) {
	                	com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Devices.DataConcentrator dataConcentrator =
	                			itDataConcentrator.next();
	                	IzarDeviceKey deviceKey = new IzarDeviceKey();
	                	// IDs follow the same uppercasing rule as device IDs.
	                	deviceKey.setDeviceId(dataConcentrator.getDataConcentratorId().toUpperCase(Locale.US));
	                	List<String> keys = new ArrayList<>();
	                	for (Iterator<com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Key> itKey = dataConcentrator
	                			.getKey().iterator(); itKey.hasNext();) {
	                		com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity.Key key = itKey.next();
	                		keys.add(key.getCode());
	                	}
	                	deviceKey.setKeys(keys);
	                	result.add(deviceKey);
	                }
                }
            }
        } else if (hyTertiary.isSchemaVersion(EnumTi2Schema.VERSION_2R1)) {
            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary ht =
                    hyTertiary.<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary>getObjectV2R1();
            com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmEDN edn = ht.getEdn();
            if (edn != null) {
            	com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDevices devices = edn.getDevices();
            	if (devices != null) {
	            	List<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDevices.DataConcentrator>
	            		dataConcentratorList = devices.getDataConcentrator();
					for (com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDevices.DataConcentrator
							dataConcentrator : dataConcentratorList) {
						IzarDeviceKey deviceKey = new IzarDeviceKey();
						deviceKey.setDeviceId(dataConcentrator.getDataConcentratorId().toUpperCase(Locale.US));
						List<String> keys = new ArrayList<>();
						List<com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKey> keyList =
								dataConcentrator.getKeys();
						for (com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKey key : keyList) {
							keys.add(key.getCode());
						}
						deviceKey.setKeys(keys);
						result.add(deviceKey);
					}
            	}
            }
        }
    	return result;
    }
}
