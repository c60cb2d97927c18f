/*
 * Builds one hyTertiary MDP XML document from a list of tours as plain text and writes it as UTF-8
 * to the caller's stream, AES-encrypted when a key is given and gzip-compressed only when also
 * encrypted. It then rewrites the install's Database/Tours.txt to record the export. genXmlManual
 * walks each tour's metering points, and for each one it keeps it emits an md element. The body of
 * that element comes from addReadings (one raw telegram or one whole-number manual reading) and
 * addAdditionalInfo (a posts element whose codes are looked up in .mes files under configuration).
 * Attribute and content text passes through escapeXml, and the attachment and signed-XML exports
 * throw UnsupportedOperationException.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.dmfr;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.common.GZipOutputStreamNoClose;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.Man;
import com.bridetra.metering.izar.mobile.core.bean.common.enums.EnumExportType;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import izar.apache.commons.io.output.FileWriterWithEncoding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Exports tours as a single hyTertiary MDP xml document and updates the tours database file.
 * Metering points which are not done are exported too if they carry additional info.
 *
 */

public class IzarInterfaceExportProvider implements IDataExportProvider {
	private static final char TAB = '\t';
	private static final Logger LOG = LoggerFactory.getLogger(IzarInterfaceExportProvider.class);

	/**
	 * The only instance; the private constructor keeps any other from being created.
	 */
	public static final IzarInterfaceExportProvider INSTANCE = new IzarInterfaceExportProvider();

	private IzarInterfaceExportProvider() {
	}

	@Override
	public boolean isCipherKeyMandatory() {
		// Encryption is optional: a null or empty key just makes exportMultipleMeterData write
		// unencrypted output.
		return false;
	}

	@Override
	public boolean isXmlDSigSupported() {
		// Agrees with exportMeterData4XmlDSig, which throws UnsupportedOperationException.
		return false;
	}

	@Override
	public int exportMeterData(final OutputStream outputStream, final Tour tour,
							   final Map<Long, List<MeteringPointAction>> filteredMpActionsMap,
							   final String senderId, final String receiver,
							   final boolean zip, final byte[] cipherKey, final long expUid,
							   final Map<String, Object> additionalExportInfo,
							   final EnumTi2Schema schema) throws IOException {
		// Wraps the single tour in a list so the multi-tour path does all the work, including the
		// Tours.txt update.
		return exportMultipleMeterData(outputStream, Collections.singletonList(tour),
				filteredMpActionsMap, senderId, receiver, zip, cipherKey, expUid, additionalExportInfo, schema);
	}

	/**
	 * The whole XML is generated in memory first, so nothing reaches the stream if generation
	 * throws. additionalExportInfo must hold a "filename" entry, whose toString() is written into
	 * Tours.txt; a missing entry throws NullPointerException only after the data has already been
	 * written. The return value is always 0.
	 */
	@Override
	public int exportMultipleMeterData(final OutputStream outputStream, final List<Tour> tours,
									   final Map<Long, List<MeteringPointAction>> filteredMpActionsMap,
									   final String senderId, final String receiver,
									   final boolean zip, final byte[] cipherKey,
									   final long expUid, final Map<String, Object> additionalExportInfo, final EnumTi2Schema schema)
			throws IOException {
		//TODO: What about filteredMpActionsMap to filter out some not to be exported meteringpoint versions
		final String xmlString = genXmlManual(senderId, tours);

		// cross check the encryption and compressions settings and according to the required parameters sets the output stream
		final boolean useEncryption = ArrayUtils.isNotEmpty(cipherKey);
		// Compression is tied to encryption: zip=true with an empty key gives compress=false and
		// plain XML.
		final boolean compress = useEncryption && zip;
		// try-with-resources closes the gzip wrapper first, then the cipher stream; without
		// encryption os is the caller's stream itself, so close is called on it here.
		try (OutputStream os = useEncryption ? AesDecryptionEncryption.encrypt(outputStream, cipherKey) : outputStream;
				OutputStream outputStreamCheck = compress ? new GZipOutputStreamNoClose(os) : os) {
			outputStreamCheck.write(xmlString.getBytes(StandardCharsets.UTF_8));
		}

		LOG.info("Export with zippped={} crypted={}.", compress, useEncryption);

		// Runs only after the output stream is closed; failures inside the update are logged, not
		// thrown.
		writeToDatabaseFile(tours, additionalExportInfo.get("filename").toString());

		return 0;
	}

	/**
	 * Rewrites Tours.txt (UTF-16LE, tab-separated) so each line whose first field names an
	 * exported tour gets that tour's current metering point and done counts, the export filename
	 * and a trailing 1; other lines are copied unchanged. If two tours share a name, the later one
	 * in the list wins.
	 */
	private void writeToDatabaseFile(final List<Tour> tours, final String filename) {
		// Rewrite file
		final Map<String, Tour> tourNameObjectMapping = new HashMap<>();
		for (final Tour tour : tours) {
			tourNameObjectMapping.put(tour.getTourName(), tour);
		}
		String filePath = ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + "/Database/Tours.txt";
		final File toursFile = new File(filePath);

		// Called before opening the reader, since FileInputStream throws when the file does not
		// exist.
		ServicesImpl.INSTANCE.getFileUtils().createFile(toursFile);

		final StringBuilder modifiedToursFileContentBuilder = new StringBuilder();
		try (FileInputStream fileInputStream = new FileInputStream(toursFile)) {
			try (InputStreamReader in = new InputStreamReader(fileInputStream, StandardCharsets.UTF_16LE);
					BufferedReader bufferedReader = new BufferedReader(in);
			) {
				String line = bufferedReader.readLine();
				while (line != null) {
					// The -1 limit keeps trailing empty fields, so a line ending in tabs still has
					// its later columns at their indexes.
					String[] lineItems = line.split(Character.toString(TAB), -1);
					// The UTF-16LE reader keeps a leading U+FEFF as an ordinary character on the
					// first line, so it is removed to let the first tour name match.
					String tourName = lineItems[0].trim().replace("\uFEFF", "");
					if (tourNameObjectMapping.containsKey(tourName)) {
						// tour in db tours file is also in the exported tours
						// modify this tour statistics

						Tour tour = tourNameObjectMapping.get(tourName);
						// Example: "T1\tA\t10\t3\tB\told.xml\t0" for tour T1 with 12 points, 5
						// done, and filename f.xml becomes "T1\tA\t12\t5\tB\tf.xml\t1"; columns
						// past the seventh are dropped. A matching line with fewer than five
						// fields throws ArrayIndexOutOfBoundsException, which the outer catch
						// logs, and the file stays unwritten because writing starts only after the
						// loop.
						modifiedToursFileContentBuilder.append(tourName).append(TAB);
						modifiedToursFileContentBuilder.append(lineItems[1]).append(TAB);
						modifiedToursFileContentBuilder.append(tour.getMeteringPointCounter()).append(TAB);
						modifiedToursFileContentBuilder.append(tour.getMeteringPointIsDoneCounter()).append(TAB);
						modifiedToursFileContentBuilder.append(lineItems[4]).append(TAB);
						modifiedToursFileContentBuilder.append(filename).append(TAB);
						modifiedToursFileContentBuilder.append('1');
					} else {
						// not in the exported list --> keep entry
						modifiedToursFileContentBuilder.append(line);
					}
					// Each line, the last included, ends with CRLF whatever its original ending
					// was.
					modifiedToursFileContentBuilder.append('\r').append('\n');
					line = bufferedReader.readLine();
				}

				// Opened only after every line is held in memory, and it replaces the whole file
				// content.
				try (FileWriterWithEncoding writer = new FileWriterWithEncoding(toursFile, StandardCharsets.UTF_16LE)) {
					final String settingsContent = modifiedToursFileContentBuilder.toString();
					// An unmatched first line still carries its BOM from the read, while a matched
					// one had it stripped; this check restores it in the second case without
					// doubling it in the first.
					final String prefixOfSettingsContent = settingsContent.startsWith("\uFEFF") ? settingsContent : "\uFEFF" + settingsContent;
					writer.write(prefixOfSettingsContent);
				} catch (IOException e) {
					LOG.error("Could not update the tours.txt file!!!", e);
				}
			}
		} catch (Exception e) {
			// Any read failure or malformed matching line ends the update with only this log
			// entry; the export data is already written by then.
			LOG.error("Cannot read and manipulate tours.txt.", e);
		}
	}

	/**
	 * Assembles the document by hand with tab indentation and CRLF line ends. The info time and
	 * each tourData readingDate are the current time in Unix seconds, read separately at each
	 * append, so they can differ by a second.
	 */
	private String genXmlManual(final String senderId, final List<Tour> tours) {
		final StringBuilder stringBuilder = new StringBuilder();
		// HEADER
		// -----------------------------------
		stringBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		stringBuilder.append('\r').append('\n');
		stringBuilder.append("<hyTertiary version=\"1.0\">");
		stringBuilder.append('\r').append('\n');
		stringBuilder.append(TAB).append("<info source=\"").append(escapeXml(senderId)).append("\" target=\"EDM\" time=\"")
				.append(Calendar.getInstance().getTimeInMillis() / 1000).append("\" subtype=\"MDP\"/>");
		stringBuilder.append('\r').append('\n');
		stringBuilder.append(TAB).append("<mdp version=\"1.0\">");
		stringBuilder.append('\r').append('\n');

		// Add data
		// -----------------------------------
		for (Tour tour : tours) {
			stringBuilder.append(TAB).append(TAB).append("<tourData storageId=\"").append(escapeXml(tour.getTourId()))
					.append("\" tourName=\"").append(escapeXml(tour.getTourName()))
					.append("\" userId=\"0") // TODO: You cannot get that info
					.append("\" readingDate=\"").append(Calendar.getInstance().getTimeInMillis() / 1000).append("\">");
			stringBuilder.append('\r').append('\n');

			for (MeteringPoint mp : tour.getMeteringPoint()) {
				String meterAdditionalInfo = mp.getMeterAdditionalInfo();
				// A point is kept if done, or if its additional info splits into at least five ';'
				// parts. String.split drops trailing empty parts, so "a;b;c;d;" counts as four and
				// an undone point with it is skipped.
				if (mp.isDone() || (StringUtils.isNotEmpty(meterAdditionalInfo)
						&& meterAdditionalInfo.split(";").length > 4)) {
					stringBuilder.append(TAB).append(TAB).append(TAB)
							.append("<md time=\"");
					// The md time is the first element of the latest readings list converted from
					// milliseconds to seconds, or 0 when that list is empty.
					List<MeterValueElt> meterValueEltList = mp.getValues().getListLast();
					if (meterValueEltList.isEmpty()) {
						stringBuilder.append('0');
					} else {
						stringBuilder.append(meterValueEltList.get(0).getReadingTs() / 1000);
					}

					stringBuilder.append("\" storageId=\"")
							.append(escapeXml(mp.getMeterStorageId()))
							.append("\" deviceNumber=\"")
							.append(escapeXml(StringUtils.defaultIfEmpty(mp.getMeterSerialNumber(), mp.getMeterNumber())))
							.append("\" customerNumber=\"")
							.append(escapeXml(mp.getMeterStorageId())) // TODO: check
							.append("\">");
					stringBuilder.append('\r').append('\n');
					// Either helper may add nothing, which leaves an empty md element.
					addReadings(stringBuilder, mp);
					addAdditionalInfo(stringBuilder, mp);
					stringBuilder.append(TAB).append(TAB).append(TAB).append("</md>");
					stringBuilder.append('\r').append('\n');
				}
			}

			stringBuilder.append(TAB).append(TAB).append("</tourData>");
			stringBuilder.append('\r').append('\n');
		}

		// FOOTER
		// -----------------------------------
		stringBuilder.append(TAB).append("</mdp>");
		stringBuilder.append('\r').append('\n');
		stringBuilder.append("</hyTertiary>");
		stringBuilder.append('\r').append('\n');

		return stringBuilder.toString();
	}

	/**
	 * Writes at most one reading child. Lists are scanned in order and each list's elements in
	 * order: the first element with a raw telegram yields an ra element with its hex text and ends
	 * the method. Otherwise the element becomes a manual reading, and the first non-null
	 * whole-number value yields a man element. A null value moves on to the next element, while a
	 * fractional value abandons the rest of that list and moves on to the next list.
	 */
	private void addReadings(final StringBuilder stringBuilder, final MeteringPoint mp) {
		listLoop:
		for (List<MeterValueElt> meterValues : mp.getValues()) {
			Iterator<MeterValueElt> iterator = meterValues.iterator();
			// Export the first raw reading that can be found in the store of all lists of readings...
			while (iterator.hasNext()) {
				MeterValueElt element = iterator.next();
				byte[] rawTelegram = element.getRawTelegram();
				if (!ArrayUtils.isEmpty(rawTelegram)) {
					stringBuilder.append(TAB).append(TAB).append(TAB).append(TAB)
							.append("<ra>")
							.append(HexString.getString(rawTelegram))
							.append("</ra>");
					stringBuilder.append('\r').append('\n');
					return;
				}

				Man man = ExportIzarInterface.INSTANCE.processManualReading(mp, element);
				Double value = man.getValue();
				if (value != null) {
					// values with a fractional part are not supported
					String valStrOnLongIdx0 = value.toString();
					// Plain decimal text, so 1.0E7 is written as 10000000 and not cut at its point.
					String valStrOnLongIdx0TD = StringUtils.substringBefore(BigDecimal.valueOf(value).toPlainString(), ".");
					// The remainder by one is non-zero only for a fractional part: 12.0 gives 0
					// and is written as "12", 12.5 gives 0.5 and is skipped, and -3.0 is written
					// as "-3".
					BigDecimal valStrOnDoubleIdx1 = BigDecimal.valueOf(value).remainder(BigDecimal.ONE);
					if (valStrOnDoubleIdx1.signum() != 0) {
						LOG.error("Double value found, but it is not supported. Export will skipped. MeteringPoint={}, value={}",
								mp.getMeterSerialNumber(), valStrOnLongIdx0);
						continue listLoop;
					}

					// storageId and customerNumber both carry the device id, and deviceNumber
					// carries the meter number, unlike the attributes of the enclosing md element.
					stringBuilder.append(TAB).append(TAB).append(TAB).append(TAB)
							.append("<man value=\"")
							.append(valStrOnLongIdx0TD)
							.append("\" semanticId=\"")
							.append(escapeXml(man.getSemanticId()))
							.append("\" acqType=\"")
							.append(escapeXml(man.getAcqType()))
							.append("\" unit=\"")
							.append(escapeXml(man.getUnit()))
							.append("\" storageId=\"")
							.append(escapeXml(mp.getMeterDeviceId()))
							.append("\" deviceNumber=\"")
							.append(escapeXml(mp.getMeterNumber()))
							.append("\" customerNumber=\"")
							.append(escapeXml(mp.getMeterDeviceId()))
							.append("\" medium=\"")
							.append(escapeXml(man.getMedium()))
							.append("\" />");
					stringBuilder.append('\r').append('\n');
					break listLoop;
				}
			}
		}
	}

	/**
	 * Field mapping after removing the prefix: [0] element text, [1] reading, [2] reason, [3]
	 * inquiry, [4] marking. Each code field is translated through its own .mes file.
	 */
	private void addAdditionalInfo(final StringBuilder stringBuilder, final MeteringPoint mp) {
		// The prefix is removed wherever it occurs before the text is split on ';'. Each code
		// field goes through parseIndexOutOufMessage, then it is escaped like the free text.
		String meterAdditionalInfo = mp.getMeterAdditionalInfo();
		// Additional meter infos
		LOG.info("Additional info: {}", meterAdditionalInfo);
		if (StringUtils.isNotEmpty(meterAdditionalInfo)) {
			meterAdditionalInfo = meterAdditionalInfo.replace("izar_interface_specific:", "");
			if (StringUtils.isNotEmpty(meterAdditionalInfo)) {
				LOG.info("Additional info. Split seems to work.");
				final File configDir = new File(
						ServicesImpl.INSTANCE.getSettingsService().getInstallPath() + "/configuration");
				final String[] additionalMeterInfo = meterAdditionalInfo.split(";");
				// Five parts guarantee that index 4 exists; parts beyond the fifth are ignored.
				if (additionalMeterInfo.length >= 5) {
					// export only if we recognized real additional info part
					stringBuilder.append(TAB).append(TAB).append(TAB).append(TAB)
							.append("<posts ")
							.append("inquiry=\"")
							.append(escapeXml(parseIndexOutOufMessage(configDir, "Enquete.mes",
									StringUtils.defaultString(additionalMeterInfo[3]))))
							.append("\" marking=\"")
							.append(escapeXml(parseIndexOutOufMessage(configDir, "Marquage.mes",
									StringUtils.defaultString(additionalMeterInfo[4]))))
							.append("\" reading=\"")
							.append(escapeXml(parseIndexOutOufMessage(configDir, "Lecture.mes",
									StringUtils.defaultString(additionalMeterInfo[1]))))
							.append("\" reason=\"")
							.append(escapeXml(parseIndexOutOufMessage(configDir, "Motif.mes",
									StringUtils.defaultString(additionalMeterInfo[2]))))
							.append("\">")
							.append(escapeXml(StringUtils.defaultString(additionalMeterInfo[0])))
							.append("</posts>");
					stringBuilder.append('\r').append('\n');
					LOG.info("Additional info. {}", stringBuilder);
				}
			}
		}
	}

	/**
	 * Replaces the five XML-special characters with entities, so a"b<c becomes a&quot;b&lt;c. A
	 * null value is written as the text "null" by String.valueOf.
	 */
	private static String escapeXml(final Object value) {
		final String text = String.valueOf(value);
		final StringBuilder sb = new StringBuilder(text.length());
		for (final char c : text.toCharArray()) {
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&apos;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Maps a text field to a two-character code from a Cp1252 .mes file: the first line that
	 * contains the key anywhere supplies its first two characters, so key "Absent" and line "07
	 * Absent" give "07". A single space maps to an empty string. With no matching line, an
	 * unreadable file, or a matching line shorter than two characters, the key itself is returned.
	 * An empty key is contained in every line, so it yields the first line's first two characters.
	 */
	private String parseIndexOutOufMessage(final File configDir, final String fileName, final String keyString) {
		String idxValue;
		if (StringUtils.equals(keyString, " ")) {
			idxValue = "";
		} else {
			final File file = new File(configDir, fileName);
			try (FileInputStream fileInputStream = new FileInputStream(file)) {
				try (InputStreamReader in = new InputStreamReader(fileInputStream, Charset.forName("Cp1252"));
						BufferedReader bufferedReader = new BufferedReader(in);) {
					String line = bufferedReader.readLine();
					// fall back to the message itself if no matching line is found
					idxValue = keyString;
					while (line != null) {
						if (StringUtils.contains(line, keyString)) {
							idxValue = line.substring(0, 2);
							break;
						}
						line = bufferedReader.readLine();
					}
				}
			} catch (Exception e) {
				LOG.error("Cannot read from file= {}.", fileName, e);
				idxValue = keyString;
			}
		}
		return idxValue;
	}

	@Override
	public Pair<Object, Integer> exportMeterAttachments(final Tour tour, final String senderId, final String codeSchemaPath, final long expUid, final EnumTi2Schema schema)
			throws PersistencyException, IOException {
		// Attachments are not produced by this format; callers get UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}

	@Override
	public Pair<Object, Integer> exportMeterMetadataAttachments(final List<MetaDataAttachment> metaDataInfo, final String senderId, final String codeSchemaPath,
																final long expUid, final EnumTi2Schema schema) throws PersistencyException, IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getPreferedFileExtension(final boolean encrypted, final boolean zipped) {
		// The order is fixed, so both flags give ".XML.gz.aes".
		final StringBuilder sb = new StringBuilder();
		sb.append(".XML"); //$NON-NLS-1$
		if (zipped) {
			sb.append(".gz"); //$NON-NLS-1$
		}
		if (encrypted) {
			sb.append(".aes"); //$NON-NLS-1$
		}
		return sb.toString();
	}

	@Override
	public String getMeterDataFileName(final String senderId, final String targetId, final long expUid, final String fileEnding, final EnumExportType enumExportType) {
		// getMeterDataFileTypePrefix ignores the type, so the prefix here is always MDP.
		final String typePrefix = getMeterDataFileTypePrefix(enumExportType);

		final String fileName;
		// The target id wins when non-empty. Example: sender S1, empty target, uid 42 and ending
		// ".XML" give "S1_42_MDP.XML".
		if (StringUtils.isEmpty(targetId)) {
			fileName = senderId + '_' + Long.toString(expUid) + '_' + typePrefix + fileEnding;
		} else {
			fileName = targetId + '_' + Long.toString(expUid) + '_' + typePrefix + fileEnding;
		}

		return fileName;
	}

	@Override
	public String getMeterDataFileTypePrefix(final EnumExportType enumExportType) {
		return "MDP";
	}

	@Override
	public EnumExpProviderFormat getExpProviderFormat() {
		return EnumExpProviderFormat.XML_HYTERTIARY_V1R0;
	}

	@Override
	public Pair<Object, Integer> exportMeterData4XmlDSig(final Tour tour, final Map<Long, List<MeteringPointAction>> filteredMpActionsMap, final String senderId,
														 final String receiver, final long expUid, final EnumTi2Schema schema) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public Pair<Object, Integer> exportMeterAttachments(final OutputStream outputStream, final List<Tour> tours, final String senderId, final String codeSchemaPath,
														final boolean compress, final byte[] cipherKey, final long expUid, final EnumTi2Schema schema) throws PersistencyException, IOException {
		// Multi-tour attachment export is unsupported as well, whatever the compress and key
		// arguments.
		throw new UnsupportedOperationException();
	}

	@Override
	public Pair<Object, Integer> exportMeterMetadataAttachments(final OutputStream outputStream, final List<MetaDataAttachment> metaDataInfo, final String senderId, final String codeSchemaPath,
																final boolean compress, final byte[] cipherKey, final long expUid,
																final EnumTi2Schema schema) throws PersistencyException, IOException {
		// Metadata attachments are unsupported in both overloads.
		throw new UnsupportedOperationException();
	}
}
