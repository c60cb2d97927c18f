/*
 * Writes device configuration data and tabular logs into Excel workbooks, each export fetching its
 * own IExcelWriterStream from ServicesImpl and closing it in a finally block. For a device,
 * exportDeviceConfigData opens the writer with a sheet named after the device, then passes a
 * visitor to the device UI provider. The provider drives the visitor through newTab, newGroup,
 * newParameter, endGroup, endTab and endVisit, and the visitor turns these calls into headline and
 * data rows. IOExceptions thrown inside visitor callbacks are wrapped in UncheckedIOException and
 * unwrapped again by exportDeviceConfigData. The list-based exports write rows in order, and
 * exportTableLog and exportLogToExcel treat the first row of each table as its headline.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export;

import com.bridetra.metering.izar.mobile.core.bean.services.IExcelWriterStream;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javafx.util.StringConverter;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MicrosoftExcelV2007ExportProvider {

	private static final Logger LOG = LoggerFactory.getLogger(MicrosoftExcelV2007ExportProvider.class.getName());

	/**
	 * Shared singleton; the class holds no mutable state, so concurrent exports share nothing but
	 * this reference.
	 */
	public static final MicrosoftExcelV2007ExportProvider INSTANCE = new MicrosoftExcelV2007ExportProvider();

	private MicrosoftExcelV2007ExportProvider() {

	}

	@SuppressWarnings("resource")
	public void exportDeviceConfigData(final OutputStream outputStream, final IDeviceHandle deviceHandle) throws IOException {

		IExcelWriterStream excelWriter = ServicesImpl.INSTANCE.getExcelWriterStream();

		try {

			String deviceName = "";
			final IDeviceIdentification deviceIdentification = deviceHandle.getDeviceIdentification();

			if (deviceIdentification.contains(EnumDeviceDataKey.DEVICE_NAME)) {
				deviceName = deviceHandle.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_NAME);
			} else if (deviceIdentification.contains(EnumDeviceDataKey.SERIAL_NUMBER)) {
				deviceName = deviceHandle.getDeviceIdentification().get(EnumDeviceDataKey.SERIAL_NUMBER);
			}
			if (StringUtils.isEmpty(deviceName) && deviceIdentification.contains(EnumDeviceDataKey.DEVICE_TYPE_KEY)) {
				deviceName = deviceHandle.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY);
			}

			excelWriter.open(outputStream, deviceName);

			final IDeviceIdentification deviceData = deviceHandle.getDeviceIdentification();
			final IDeviceUIProviderSPI deviceUIProviderService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUIProviderService();
			deviceUIProviderService.visitUi(deviceHandle, new ExcelExportDeviceUiVisitor(deviceData, deviceHandle, excelWriter));

		} catch (UncheckedIOException e) {
			// Restores the checked IOException that visitor callbacks had to wrap, so callers see
			// the exception this method declares.
			throw e.getCause();
		} finally {

			// Runs on success and failure alike, after endVisit has ended the document on the
			// normal path.
			excelWriter.close();

		}

	}

	public String getPreferedFileExtension() {
		return ".xlsx";
	}

	/**
	 * Buffers tab and group headlines and writes them only when a visible, active parameter
	 * arrives, so tabs and groups whose parameters are all hidden or inactive leave no headline in
	 * the sheet.
	 */
	private static final class ExcelExportDeviceUiVisitor implements IDeviceUIProviderSPI.IDeviceUIVisitor {

		/**
		 * Written in place of a value when the parameter is inactive or its value is null.
		 */
		private static final String INACTIVE_VALUE = "------------";

		private static final String REPLACEMENT = "_";

		/**
		 * Matches any character outside printable ASCII 0x20 to 0x7E, the range U+00AF to U+00B3
		 * and U+2193. For example, "a\tb" becomes "a_b".
		 */
		private static final Pattern filterPattern = Pattern.compile("[^\\x20-\\x7e\\xaf-\\xb3\\u2193]");

		/**
		 * Pending headline for the current tab: a single cell, set by newTab and nulled by endTab.
		 */
		private List<String> tabRow;

		private List<String> groupRow;

		/**
		 * True once the current tab's headline has been written. Only endTab resets it.
		 */
		private boolean tabVisible;

		private boolean groupVisible;

		/**
		 * Rows of parameters seen while neither headline was written yet. They are flushed by the
		 * next active visible parameter, or dropped by endTab or endGroup.
		 */
		private final List<List<String>> parameterRows;

		private final IDeviceIdentification deviceData;

		private final IDeviceHandle deviceHandle;

		private final IExcelWriterStream writer;

		/**
		 * Makes the device identification block appear exactly once, at the first newGroup call.
		 */
		private boolean generateDeviceIdent = true;

		public ExcelExportDeviceUiVisitor(final IDeviceIdentification deviceData, final IDeviceHandle deviceHandle, final IExcelWriterStream writer) {
			super();
			parameterRows = new ArrayList<>();
			this.deviceData = deviceData;
			this.deviceHandle = deviceHandle;
			this.writer = writer;
		}

		private static String filterNonPrintable(final String caption) {
			String text = caption;
			text = filterPattern.matcher(text).replaceAll(REPLACEMENT);
			return text;
		}

		@Override
		public void newTab(final String tabName) {
			final String translationKey = tabName;

			String translatedTabName;

			try {
				// valueOf throws IllegalArgumentException for names that are not
				// EnumConfigUiLangData constants. In that case the raw tab name is logged and used
				// as the caption.
				final EnumConfigUiLangData configUiLangKey = EnumConfigUiLangData.valueOf(translationKey);
				translatedTabName = I18nManager.INSTANCE
						.getMessage("/i18n/mobile/configuration/configuration", configUiLangKey);
			} catch (IllegalArgumentException e) {
				LOG.error("Unknown translation key {}", translationKey, e);
				translatedTabName = translationKey;
			}

			final List<String> tabRowTemp = new ArrayList<>();
			tabRowTemp.add(translatedTabName);
			// Replaces any previous pending tab row, but leaves tabVisible untouched; that flag is
			// reset only by endTab.
			tabRow = tabRowTemp;
		}

		@Override
		public void newParameter(final IParameter parameter) {
			final IParameter targetParameter = parameter;
			final IParameterUtilSPI exportParameterService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();

			final boolean parameterActive = exportParameterService.getParameterAttributeValue(deviceHandle, targetParameter, ParameterAttribute.ACTIVE);
			final boolean parameterVisible = exportParameterService.getParameterAttributeValue(deviceHandle, targetParameter, ParameterAttribute.VISIBLE);
			final Unit<?> unit = (Unit<?>) exportParameterService.getParameterAttributeValue(deviceHandle, targetParameter, ParameterAttribute.UNIT);

			// Invisible parameters produce nothing at all: no headline, no flush and no row.
			if (parameterVisible) {

				// Headlines are written lazily and only by an active parameter, so an inactive one
				// leaves them pending.
				if (!tabVisible && tabRow != null) {
					if (parameterActive) {
						try {
							writer.addHeadlineRow(tabRow);
						} catch (IOException ex) {
							throw new UncheckedIOException(ex);
						}
						tabVisible = true;
					}
				}

				if (!groupVisible && groupRow != null) {
					if (parameterActive) {
						try {
							writer.addHeadlineRow(groupRow);
						} catch (IOException ex) {
							throw new UncheckedIOException(ex);
						}
						groupVisible = true;
					}
				}

				// Example: a tab and group start, then two inactive parameters are buffered with
				// "------------" values. A third, active parameter writes the tab headline, the
				// group headline and the two buffered rows, then, with the flags now true, its own
				// row directly.
				if (!parameterRows.isEmpty()) {
					if (parameterActive) {
						for (List<String> row : parameterRows) {
							writer.addRow(row);
						}
						parameterRows.clear();

					}
				}

				AttributeValue parameterAttributeValue;
				// Chooses the rendering by the supported value attribute: primitive first, then
				// single selection. Anything else is treated as multi selection.
				if (exportParameterService.isParameterAttributeSupported(deviceHandle, targetParameter, ParameterAttribute.VALUE_PRIMITIVE)) {
					parameterAttributeValue = exportParameterService.getParameterAttributeValue(deviceHandle, targetParameter, ParameterAttribute.VALUE_PRIMITIVE);

					// Row layout: an empty first column, the translated parameter name, then the
					// value.
					List<String> row = new ArrayList<>();
					row.add("");
					row.add(I18nManager.INSTANCE.getMessage(targetParameter));

					final StringBuilder valueString = new StringBuilder();
					final Object value = parameterAttributeValue.getValue();
					if (parameterActive && value != null) {

						@SuppressWarnings("unchecked")
						final StringConverter<Object> paramStringConverter = (StringConverter<Object>) StringConverterProvider.INSTANCE.getStringConverter(parameterAttributeValue.getType(), unit);
						valueString.append(filterNonPrintable(paramStringConverter.toString(value)));
					} else {

						valueString.append(INACTIVE_VALUE);
					}

					row.add(valueString.toString());

					// Rows are buffered only when neither headline has been written. Once either
					// one has, rows go straight to the writer.
					if (!tabVisible && !groupVisible) {
						parameterRows.add(row);
					} else {
						writer.addRow(row);
					}
				} else if (exportParameterService.isParameterAttributeSupported(deviceHandle, targetParameter, ParameterAttribute.VALUE_SINGLE_SELECTION)) {
					parameterAttributeValue = exportParameterService.getParameterAttributeValue(deviceHandle, targetParameter, ParameterAttribute.VALUE_SINGLE_SELECTION);

					List<String> row = new ArrayList<>();
					row.add("");
					row.add(I18nManager.INSTANCE.getMessage(targetParameter));

					final StringBuilder valueString = new StringBuilder();
					final Object value = parameterAttributeValue.getValue();
					if (parameterActive && value != null) {

						@SuppressWarnings("unchecked")
						final StringConverter<Object> paramStringConverter = (StringConverter<Object>) StringConverterProvider.INSTANCE.getStringConverter(parameterAttributeValue.getType(), unit);
						valueString.append(filterNonPrintable(paramStringConverter.toString(value)));
					} else {

						valueString.append(INACTIVE_VALUE);
					}

					row.add(valueString.toString());

					if (!tabVisible && !groupVisible) {
						parameterRows.add(row);
					} else {
						writer.addRow(row);
					}
				} else {

					// Multi selection produces one row with the parameter name, followed by one
					// row per selected value in the third column. Unlike the other branches, it
					// writes the values regardless of the active flag.
					final AttributeListValue attributeValues = exportParameterService.getParameterAttributeValue(deviceHandle, targetParameter, ParameterAttribute.VALUE_MULTI_SELECTION);

					List<String> row = new ArrayList<>();
					row.add("");
					row.add(I18nManager.INSTANCE.getMessage(targetParameter));

					if (!tabVisible && !groupVisible) {
						parameterRows.add(row);
					} else {
						writer.addRow(row);
					}

					final List<?> values = attributeValues.getValue();
					// This converter is looked up by type only, without the unit.
					@SuppressWarnings("unchecked") final StringConverter<Object> stringConverter = (StringConverter<Object>) StringConverterProvider.INSTANCE.getStringConverter(attributeValues.getType());

					for (Object value : values) {
						List<String> row1 = new ArrayList<String>();
						row1.add("");
						row1.add("");

						// Selection keys go through the converter and the character filter; other
						// values use toString unfiltered.
						if (value instanceof ISelectionKey) {
							row1.add(filterNonPrintable(stringConverter.toString(value)));
						} else {
							row1.add(value.toString());
						}
						if (!tabVisible && !groupVisible) {
							parameterRows.add(row1);
						} else {
							writer.addRow(row1);
						}
					}

				}
			}
		}

		@Override
		public void newOperation(final EnumDeviceOperation operation) {
			// Ignore
		}

		@Override
		public void newGroup(final String groupName) {
			String translatedGroupName;
			final String translationKey = groupName;

			// Runs before the first group headline. Tab headlines are written lazily, so when no
			// parameter preceded the first group, this block comes before the still-pending first
			// tab headline.
			if (generateDeviceIdent) {
				fillCommonDeviceGroup();
				generateDeviceIdent = false;
			}

			try {
				final EnumConfigUiLangData configUiLangKey = EnumConfigUiLangData.valueOf(translationKey);
				translatedGroupName = I18nManager.INSTANCE
						.getMessage("/i18n/mobile/configuration/configuration", configUiLangKey);
			} catch (IllegalArgumentException e) {
				LOG.error("Unknown translation key {}", translationKey, e);
				translatedGroupName = translationKey;
			}

			// The leading empty cell shifts group names one column right of tab names.
			final List<String> groupRowTemp = new ArrayList<String>();
			groupRowTemp.add("");
			groupRowTemp.add(translatedGroupName);
			groupRow = groupRowTemp;
		}

		@Override
		public void endVisit() {
			try {
				// Ends the workbook content; the writer itself is closed later by
				// exportDeviceConfigData.
				writer.endDocument();
			} catch (IOException ex) {
				LOG.error(ex.getMessage());
				// Wrapped because the visitor interface method cannot throw IOException;
				// exportDeviceConfigData unwraps it.
				throw new UncheckedIOException(ex);
			}
		}

		/**
		 * Clears the tab reference.
		 */
		@Override
		public void endTab(final String tabName) {
			// A blank separator row follows only tabs whose headline was actually written.
			if (tabVisible) {

				List<String> emptyRow = new ArrayList<>();
				writer.addRow(emptyRow);
			}

			tabVisible = false;
			tabRow = null;

			// Buffered rows of parameters that never met an active sibling are discarded here and
			// never exported.
			parameterRows.clear();
		}

		/**
		 * Clears the group reference.
		 */
		@Override
		public void endGroup(final String groupName) {

			// Mirrors endTab: a blank row only after a written group headline, then the buffer is
			// dropped.
			if (groupVisible) {
				List<String> emptyRow = new ArrayList<>();
				writer.addRow(emptyRow);
			}

			groupVisible = false;
			groupRow = null;

			parameterRows.clear();
		}

		/**
		 * Writes the common device attributes as a leading block of rows.
		 */
		private void fillCommonDeviceGroup() {
			// One list is cleared and refilled for every row, so each addRow call must have
			// consumed the row's contents before the next clear.
			List<String> row = new ArrayList<String>();
			final String i18nDevice = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_DEVICEKEY.getI18NKey());
			row.add("");
			row.add(i18nDevice);
			try {
				writer.addHeadlineRow(row);
			} catch (IOException ex) {
				throw new UncheckedIOException(ex);
			}

			final String i18nDeviceName = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_DEVICEKEY.getI18NKey());
			row.clear();
			row.add("");
			row.add(i18nDeviceName);
			row.add(deviceData.get(EnumDeviceDataKey.DEVICE_NAME));
			writer.addRow(row);

			final String i18nSerialNumber = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_SERIALNO.getI18NKey());
			row.clear();
			row.add("");
			row.add(i18nSerialNumber);
			row.add(deviceData.get(EnumDeviceDataKey.SERIAL_NUMBER));
			writer.addRow(row);

			final String i18nFabricationNumber = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.FABRICATION_NUMBER.getI18NKey());
			row.clear();
			row.add("");
			row.add(i18nFabricationNumber);
			row.add(deviceData.get(EnumDeviceDataKey.PRODUCTION_NUMBER));
			writer.addRow(row);

			final String i18nManu = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_MANUFACTURER.getI18NKey());
			row.clear();
			row.add("");
			row.add(i18nManu);
			row.add(deviceData.get(EnumDeviceDataKey.MANUFACTURER_HEX));
			writer.addRow(row);

			final String i18nDeviceType = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_TYPE.getI18NKey());
			row.clear();
			row.add("");
			row.add(i18nDeviceType);
			row.add(deviceData.get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
			writer.addRow(row);

			final String i18nVersion = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.DEVICE_VERSION.getI18NKey());
			row.clear();
			row.add("");
			row.add(i18nVersion);
			row.add(deviceData.get(EnumDeviceDataKey.GENERATION_HEX));
			writer.addRow(row);

			final String i18nFirmware = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", EnumDictionaryKey.SOFTWARE_VERSION.getI18NKey());
			row.clear();
			row.add("");
			row.add(i18nFirmware);
			row.add(deviceData.get(EnumDeviceDataKey.FIRMWARE));
			writer.addRow(row);

			// The cleared list is written as an empty row, which separates the identification
			// block from the configuration rows.
			row.clear();
			writer.addRow(row);

		}
	}

	@SuppressWarnings("resource")
	public void exportTableLog(final OutputStream outputStream, final Map<String, List<List<String>>> tableLogList) throws IOException {

		IExcelWriterStream excelWriter = null;

		try {

			for (final Map.Entry<String, List<List<String>>> entry : tableLogList.entrySet()) {

				if (excelWriter == null) {
					excelWriter = ServicesImpl.INSTANCE.getExcelWriterStream();
					excelWriter.open(outputStream, entry.getKey());
				} else {
					excelWriter.openNewTab(entry.getKey());
				}

				boolean first = true;

				for (final List<String> line : entry.getValue()) {

					if (first) {

						// The first line of every sheet becomes its headline, and the remaining
						// lines are plain rows.
						excelWriter.addHeadlineRow(line);
						first = false;
					} else {
						excelWriter.addRow(line);
					}
				}

			}

			if (excelWriter != null) {
				// Skipped when the map was empty, because no writer was ever opened.
				excelWriter.endDocument();
			}

		} finally {

			if (excelWriter != null) {
				excelWriter.close();
			}

			// Flushes the caller's stream even when nothing was written or an exception is
			// propagating. The stream itself stays open.
			outputStream.flush();
		}

	}

	/**
	 * Unlike the list-of-strings exports, the headline comes from separate pairs and is written
	 * with addHeadlineRowWithComment, and every element of tableLog is a data row of arbitrary
	 * objects.
	 */
	public void exportTable(final OutputStream outputStream, final String sheetName, final List<Pair<String, String>> headline, final List<List<Object>> tableLog) throws IOException {
		IExcelWriterStream excelWriterStream = ServicesImpl.INSTANCE.getExcelWriterStream();

		try {
			excelWriterStream.open(outputStream, sheetName);
			excelWriterStream.addHeadlineRowWithComment(headline);

			for (final List<Object> tableRow : tableLog) {
				excelWriterStream.addRow(tableRow);
			}

			excelWriterStream.endDocument();
		} finally {
			excelWriterStream.close();
		}

	}

	public void exportLogToExcel(final List<List<String>> readingData, final File targetFile, final String sheetName) {
		// A null list writes nothing and creates no file.
		if (readingData != null) {

			IExcelWriterStream excelWriter = ServicesImpl.INSTANCE.getExcelWriterStream();

			// The writer is closed in the inner finally before try-with-resources closes the file
			// stream. IOExceptions are logged and not rethrown, so callers cannot tell whether the
			// file was written.
			try (OutputStream outputStream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(targetFile, null)) {

				try {
					excelWriter.open(outputStream, sheetName);

					boolean first = true;

					for (final List<String> line : readingData) {

						if (first) {

							excelWriter.addHeadlineRow(line);
							first = false;
						} else {
							excelWriter.addRow(line);
						}
					}

					excelWriter.endDocument();
				} finally {
					excelWriter.close();
				}
			} catch (IOException e) {
				LOG.error("Cannot write to excel.", e);
			}
		}
	}

}
