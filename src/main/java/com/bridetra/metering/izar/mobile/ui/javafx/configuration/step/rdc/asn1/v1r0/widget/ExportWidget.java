/*
 * Provides the form for editing one FTP package export job, adding fallback server, package type,
 * data source, compression, encryption and export version fields to the shared import/export
 * widget. The constructor sets up converters, validity bindings and listeners once.
 * setSupportedFlags, the two source setters and setTabExportImport must be called before the form
 * is used. clear() rebuilds the choice lists for a new entry, fillEntity() loads a stored entity
 * into the controls and save() writes them back. Picking a package type reshapes the data source
 * list, and checkDataPackageType() limits which package types are offered given the exports
 * already configured.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractDataSourceItem;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpExportImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFtpPackageType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabExportImport;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ConnectorEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.DataSourceEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.DataPackageStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.DataSourceStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.FtpServerEntityWrapperStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.List;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class ExportWidget extends AbstractImportExportWidget {

	@FXML
	private ToggleWidget compressed;

	@FXML
	private IzarComboBoxRequiredSelection<EnumFtpPackageType> dataPackage;

	@FXML
	private IzarComboBoxRequiredSelection<DataSourceEntityWrapper> dataSource;

	/**
	 * Source list for every package type except EVENT_LOG; it must be set before clear(),
	 * fillEntity() or a package type change reads it.
	 */
	private DataSourcesEntity dataSourcesEntity;

	/**
	 * Set by setSupportedFlags; when true, checkDataPackageType() offers EVENT_LOG.
	 */
	private boolean elpSupported;

	/**
	 * Set by setSupportedFlags; DIAG_DATA is offered only when this is true and no other export
	 * already uses DIAG_DATA.
	 */
	private boolean ddpSupported;

	@FXML
	private ToggleWidget encrypted;

	/**
	 * Source list used only while EVENT_LOG is the package type.
	 */
	private EventSourcesEntity eventSourcesEntity;

	@FXML
	private IzarComboBox<String> exportVersion;

	@FXML
	private ConfigurationText exportVersionText;

	/**
	 * Connector auf den Fallback Server
	 */
	@FXML
	private IzarComboBoxRequiredSelection<ConnectorEntityWrapper> ftpServerBackup;

	/**
	 * When true, ALARM_DATA stays selectable even if another export already uses it.
	 */
	private boolean isRdcProtocol24;

	private TabExportImport tabExportImport;

	/**
	 * One sentinel entry, added last to the fallback list on each clear(); while it is selected,
	 * save() sets no fallback server.
	 */
	private final ConnectorEntityWrapper noServerSelected = new ConnectorEntityWrapper();

	/**
	 * Handed out by getActivateEncryptionListener so a Boolean property elsewhere can turn the
	 * encryption toggle on and off.
	 */
	private final ChangeListener<Boolean> activateEncryptionListener;

	public void setDataSourcesEntity(DataSourcesEntity dataSourcesEntity) {
		this.dataSourcesEntity = dataSourcesEntity;
	}

	public void setEventSourcesEntity(EventSourcesEntity eventSourcesEntity) {
		this.eventSourcesEntity = eventSourcesEntity;
	}

	public void setTabExportImport(TabExportImport tei) {
		this.tabExportImport = tei;
	}

	public ExportWidget() {
		super("/fxml/configuration/config/asn1/v1r0/subWidgets/exportWidget.fxml");

		// The "export" suffix keeps these inherited controls' ids distinct from those of the
		// matching import form.
		this.jobIndex.setId("jobIndexexport");
		this.timer.setId("timerexport");
		this.connector.setId("connectorexport");
		this.delay.setId("delayexport");
		this.retries.setId("retriesexport");

		// The fields below are used straight after the superclass constructor returns, so the FXML
		// layout must already be loaded and injected by then. Left selected means true, as save()
		// shows, so new exports start with encryption on.
		this.encrypted.addDefaultButtons("encrypted"); //$NON-NLS-1$
		this.encrypted.setSelectionLeft(true);
		this.compressed.addDefaultButtons("compressed"); //$NON-NLS-1$

		this.ftpServerBackup
				.setConverter(new FtpServerEntityWrapperStringConverter());
		this.ftpServerBackup.setComparator(null);

		this.dataSource.setConverter(new DataSourceStringConverter());

		this.dataPackage.setConverter(new DataPackageStringConverter());

		// The listener is attached only when the combo box exposes a list view.
		if (this.dataPackage.getListView() != null) {
			this.dataPackage.getListView().getSelectionModel()
					.selectedItemProperty()
					.addListener(new ChangeListener<EnumFtpPackageType>() {

						@Override
						public void changed(
								final ObservableValue<? extends EnumFtpPackageType> observable,
								final EnumFtpPackageType oldValue,
								final EnumFtpPackageType newValue) {

							// Each branch empties the data source list and its selection before
							// refilling it, so the user must pick a source again. Moving from
							// METER_DATA to ALARM_DATA keeps only data sources that have at least
							// one alarm-flagged item. Moving from ALARM_DATA to EVENT_LOG takes
							// the second branch. Moving from ALARM_DATA to METER_DATA takes the
							// third branch. Moving from METER_DATA to DIAG_DATA matches no branch
							// and leaves the list untouched.
							if (newValue == EnumFtpPackageType.ALARM_DATA
									&& oldValue != EnumFtpPackageType.ALARM_DATA) {

								/* aus weniger in ALARM_DATA wechseln */

								ExportWidget.this.dataSource.getItems().clear();
								ExportWidget.this.dataSource
										.setSelectedItem(null);

								for (final IEntity<ITertiaryTelegram> genericEntity : ExportWidget.this.dataSourcesEntity
										.getDataSources()) {

									final DataSourceEntity dataSourceEntity = (DataSourceEntity) genericEntity;

									boolean hasAlarm = false;
									// A single alarm-flagged item is enough to qualify the source,
									// so the scan stops at the first one.
									for (final AbstractDataSourceItem item : dataSourceEntity
											.getItems()) {
										if (item.isAlarmFlag()) {
											hasAlarm = true;
											break;
										}
									}

									if (hasAlarm) {
										ExportWidget.this.dataSource.getItems()
												.add(new DataSourceEntityWrapper(
														dataSourceEntity));
									}
								}

							} else if (newValue == EnumFtpPackageType.EVENT_LOG
									&& oldValue != EnumFtpPackageType.EVENT_LOG) {

								/* aus weniger in EVENT_LOG wechseln */

								ExportWidget.this.dataSource.getItems().clear();
								ExportWidget.this.dataSource
										.setSelectedItem(null);

								for (final IEntity<ITertiaryTelegram> genericEntity : ExportWidget.this.eventSourcesEntity
										.getEventSources()) {

									ExportWidget.this.dataSource.getItems()
											.add(new DataSourceEntityWrapper(
													(EventSourceEntity) genericEntity));
								}

							} else if ((newValue != EnumFtpPackageType.ALARM_DATA
									&& oldValue == EnumFtpPackageType.ALARM_DATA)
									|| (newValue != EnumFtpPackageType.EVENT_LOG
									&& oldValue == EnumFtpPackageType.EVENT_LOG)) {

								/* aus mehr in weniger wechseln */

								ExportWidget.this.dataSource.getItems().clear();
								ExportWidget.this.dataSource
										.setSelectedItem(null);

								for (final IEntity<ITertiaryTelegram> genericEntity : ExportWidget.this.dataSourcesEntity
										.getDataSources()) {

									ExportWidget.this.dataSource.getItems()
											.add(new DataSourceEntityWrapper(
													(DataSourceEntity) genericEntity));
								}
							}
						}
					});
		}

		// Save stays disabled while any of the five fields reports invalid; the connector's
		// validity also covers the fallback pairing through the binding below.
		this.getSave()
				.disableProperty()
				.bind(this.retries
						.validProperty()
						.not()
						.or(this.delay.validProperty().not())
						.or(this.timer.validProperty().not())
						.or(this.connector.validProperty().not())
						.or(this.dataSource.validProperty().not()));

		this.delay.valueProperty().addListener(new ChangeListener<String>() {

			@Override
			public void changed(final ObservableValue<? extends String> observable, final String oldValue,
					final String newValue) {

				// An empty value leaves the valid flag as it was. Otherwise the delay counts as
				// valid only from 0 to 65536 inclusive, so 65536 passes and -1 or 65537 fails.
				if (StringUtils.isNotEmpty(newValue)) {
					final int value = Integer.parseInt(newValue);
					// setting the valid value of the view
					ExportWidget.this.delay.validProperty().set(value >= 0 && value <= 65536);
				}
			}
		});

		final ReadOnlyObjectProperty<ConnectorEntityWrapper> selectedFtpProperty = this.connector
				.selectedItemProperty();
		final ReadOnlyObjectProperty<ConnectorEntityWrapper> selectedFallbackFtpProperty = this.ftpServerBackup
				.selectedItemProperty();
		// Recomputed whenever either the primary or the fallback selection changes.
		final BooleanBinding ftpAndFallbackValid = new BooleanBinding() {
			{
				super.bind(selectedFtpProperty, selectedFallbackFtpProperty);
			}

			@Override
			protected boolean computeValue() {

				final ConnectorEntityWrapper ftpEntity = selectedFtpProperty
						.getValue();
				final ConnectorEntityWrapper ftpfallbackEntity = selectedFallbackFtpProperty
						.getValue();

				boolean result = true;
				// A fallback that is null or wraps no FTP, SFTP or MQTT server counts as "no
				// fallback", and then only a primary selection is needed.
				if (ftpfallbackEntity == null
						|| ftpfallbackEntity.getFtpServerEntity() == null
						&& ftpfallbackEntity.getSftpServerEntity() == null
						&& ftpfallbackEntity.getMqttServerEntity() == null) {
					result = ftpEntity != null;
				} else if (ftpEntity == null) {
					result = false;
				} else {
					// Primary and fallback must use the same protocol and must not be the same
					// server object. Primary FTP A with fallback FTP A is invalid because
					// sameObject is true. Fallback FTP B is valid. Fallback SFTP C is invalid
					// because none of the "both" flags holds.
					final boolean bothFtp = ftpEntity.getFtpServerEntity() != null
							&& ftpfallbackEntity.getFtpServerEntity() != null;
					final boolean bothSftp = ftpEntity.getSftpServerEntity() != null
							&& ftpfallbackEntity.getSftpServerEntity() != null;
					final boolean bothMqtt = ftpEntity.getMqttServerEntity() != null
							&& ftpfallbackEntity.getMqttServerEntity() != null;

					final boolean sameObject = ftpEntity.getFtpServerEntity() == ftpfallbackEntity
							.getFtpServerEntity()
							&& ftpEntity.getFtpServerEntity() != null
							|| ftpEntity.getSftpServerEntity() == ftpfallbackEntity
							.getSftpServerEntity()
							&& ftpEntity.getSftpServerEntity() != null
							|| ftpEntity.getMqttServerEntity() == ftpfallbackEntity
							.getMqttServerEntity()
							&& ftpEntity.getMqttServerEntity() != null;

					result = !sameObject && (bothFtp || bothSftp || bothMqtt);
				}
				return result;
			}
		};

		// Binding both fields to one value makes them always show the same validity.
		this.connector.validProperty().bind(ftpAndFallbackValid);
		this.ftpServerBackup.validProperty().bind(ftpAndFallbackValid);

		this.activateEncryptionListener = new ChangeListener<Boolean>() {

			@Override
			public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
					final Boolean newValue) {
				// On disable the toggle is forced to its right button, so save() records
				// encryption as off. Re-enabling leaves the forced selection in place.
				final boolean enabled = newValue.booleanValue();
				ExportWidget.this.encrypted.setDisable(!enabled);

				if (!enabled) {
					ExportWidget.this.encrypted.setSelectionLeft(false);
					ExportWidget.this.encrypted.setSelectionRight(true);
				}
			}
		};

		this.timer.setHeaderTextFix(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.IMPEXP_TIMER));
		this.connector.setHeaderTextFix(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.IMPEXP_SERVER));
		this.ftpServerBackup.setHeaderTextFix(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.IMPEXP_FALLBACK_SERVER));
		this.dataSource.setHeaderTextFix(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.IMPEXP_DATASOURCE));
		this.dataPackage.setHeaderTextFix(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.IMPEXP_DATAPACKAGE));
	}

	public ChangeListener<Boolean> getActivateEncryptionListener() {
		return this.activateEncryptionListener;
	}

	/**
	 * - wenn ein ALARM_DATA Element bereits vorhanden ist, dann kann dieKonfiguration von ALARM_DATA Elementen
	 * gesperrt werden. 24 - Protokollversionen lassen aber mehrere ALARM_DATA Elemente zu, in dem Fall wird
	 * die Konfiguration nicht gesperrt.
	 * 	
	 * Single instance rules for FTP_PACKAGE... Export...
	 * 
	 */
	private void checkDataPackageType() {

		// Both types start allowed and are blocked once any stored export uses them.
		boolean adpAllowed = true;
		boolean ddpAllowed = true;

		final FtpPackageExportsEntity ftpPackageExportsEntity = (FtpPackageExportsEntity) this.getEntitiesWidget().getAllElements();

		for (final IEntity<ITertiaryTelegram> genericEntity : ftpPackageExportsEntity.getSubEntities()) {

			FtpPackageExportEntity entity = (FtpPackageExportEntity) genericEntity;

			if (entity.getPackageType() == EnumFtpPackageType.ALARM_DATA) {
				adpAllowed = false;
			}
			if (entity.getPackageType() == EnumFtpPackageType.DIAG_DATA) {
				ddpAllowed = false;
			}
		}

		// take care of current entity selected
		final FtpPackageExportEntity value = (FtpPackageExportEntity) this.getCurrentEntity();
		// The entity being edited is excluded from the single-instance rule, so an existing
		// ALARM_DATA or DIAG_DATA export can keep its own type.
		if (value != null) {

			if (value.getPackageType() == EnumFtpPackageType.ALARM_DATA) {
				adpAllowed = true;
			}
			if (value.getPackageType() == EnumFtpPackageType.DIAG_DATA) {
				ddpAllowed = true;
			}
		}

		final ObservableList<EnumFtpPackageType> dataPackageItems = this.dataPackage.getItems();
		// The list is rebuilt from scratch, which replaces anything setSupportedFlags appended.
		// METER_DATA is always offered, and EVENT_LOG has no single-instance limit.
		dataPackageItems.clear();
		dataPackageItems.add(EnumFtpPackageType.METER_DATA);
		if (adpAllowed || isRdcProtocol24) {
			dataPackageItems.add(EnumFtpPackageType.ALARM_DATA);
		}
		if (ddpAllowed && this.ddpSupported) {
			dataPackageItems.add(EnumFtpPackageType.DIAG_DATA);
		}
		if (this.elpSupported) {
			dataPackageItems.add(EnumFtpPackageType.EVENT_LOG);
		}
	}

	@Override
	public void clear() {

		super.clear();

		// The fallback list holds only FTP and SFTP servers, in that order, with the sentinel last
		// and preselected.
		this.ftpServerBackup.getItems().clear();
		this.dataSource.getItems().clear();
		this.dataSource.clearSelection();
		this.dataPackage.select(EnumFtpPackageType.METER_DATA);

		for (final IEntity<ITertiaryTelegram> genericEntity : this.ftpServersEntity
				.getSubEntities()) {
			final FtpServerEntity ftpServerEntity = (FtpServerEntity) genericEntity;

			this.ftpServerBackup.getItems().add(
					new ConnectorEntityWrapper(ftpServerEntity));
		}

		for (final IEntity<ITertiaryTelegram> genericEntity : this.sftpServersEntity
				.getSubEntities()) {
			final SftpServerEntity sftpServerEntity = (SftpServerEntity) genericEntity;

			this.ftpServerBackup.getItems().add(
					new ConnectorEntityWrapper(sftpServerEntity));
		}

		this.ftpServerBackup.getItems().add(this.noServerSelected);
		this.ftpServerBackup.select(this.noServerSelected);

		// The data source list is filled with unfiltered data sources, matching the METER_DATA
		// default selected above.
		for (final IEntity<ITertiaryTelegram> genericEntity : this.dataSourcesEntity
				.getSubEntities()) {

			final DataSourceEntity dataSourceEntity = (DataSourceEntity) genericEntity;

			this.dataSource.getItems().add(
					new DataSourceEntityWrapper(dataSourceEntity));
		}

		// A disabled toggle keeps its forced "off" selection; only an enabled one resets to
		// encryption on.
		if (!this.encrypted.isDisabled()) {
			this.encrypted.setSelectionLeft(true);
			this.encrypted.setSelectionRight(false);
		}

		// Runs last so the package type list reflects the export entries present after the reset.
		this.checkDataPackageType();
	}

	@Override
	public void fillEntity(final AbstractFtpExportImportEntity entity) {

		super.fillEntity(entity);

		final FtpPackageExportEntity value = (FtpPackageExportEntity) entity;

		// The fallback shown follows the stored connection type; any type other than FTP or SFTP
		// shows the sentinel.
		if (value.getConnectionType() == EnumConnectionType.FTP) {
			this.ftpServerBackup.select(new ConnectorEntityWrapper(value
					.getFallbackFtp()));

		} else if (value.getConnectionType() == EnumConnectionType.SFTP) {
			this.ftpServerBackup
					.select(new ConnectorEntityWrapper(value.getFallbackSftp()));

		} else {
			this.ftpServerBackup.select(this.noServerSelected);
		}
		this.dataPackage.select(value.getPackageType());

		// The source list is refilled here for the stored package type even though selecting the
		// package type above may already have triggered the listener. This way the list always
		// matches the type, whatever the listener did.
		this.dataSource.getItems().clear();

		if (value.getPackageType() == EnumFtpPackageType.EVENT_LOG) {

			for (final IEntity<ITertiaryTelegram> genericEntitySource : this.eventSourcesEntity
					.getEventSources()) {

				this.dataSource.getItems().add(
						new DataSourceEntityWrapper(
								(EventSourceEntity) genericEntitySource));
			}

			this.dataSource.select(new DataSourceEntityWrapper(value
					.getEventSource()));

		} else {

			for (final IEntity<ITertiaryTelegram> genericEntitySource : this.dataSourcesEntity
					.getDataSources()) {

				this.dataSource.getItems().add(
						new DataSourceEntityWrapper(
								(DataSourceEntity) genericEntitySource));
			}

			this.dataSource
					.select(new DataSourceEntityWrapper(value.getDataSource()));
		}

		// Both buttons are set explicitly so exactly one side is selected, with left meaning true.
		this.compressed.setSelectionLeft(value.getCompressionStatus());
		this.compressed.setSelectionRight(!value.getCompressionStatus());
		this.encrypted.setSelectionLeft(value.getEncryptionStatus());
		this.encrypted.setSelectionRight(!value.getEncryptionStatus());
		// The version picker is hidden when the device reported no export versions, and then
		// nothing is loaded into it.
		if (this.exportVersion.isVisible()) {
			this.exportVersion.setSelectedItem(value.getExportVersion());
		}
	}

	@Override
	public void handleCancelAction() {
		super.handleCancelAction();
		// tabExportImport must have been set through setTabExportImport before any of these three
		// actions run.
		this.tabExportImport.refreshPasswortField();
	}

	@Override
    protected void handleDelete() {
        super.handleDelete();
        this.tabExportImport.refreshPasswortField();
    }

	@Override
	public void handleSaveAction() {
		super.handleSaveAction();
		this.tabExportImport.refreshPasswortField();
	}

	/**
	 * Passing true disables the encryption toggle and forces it to "off", the same way the
	 * activation listener does.
	 */
	public void init(final boolean disable) {
		this.encrypted.setDisable(disable);
		if (disable) {
			this.encrypted.setSelectionLeft(false);
			this.encrypted.setSelectionRight(true);
		}
	}

	@Override
	public void save(final AbstractFtpExportImportEntity entity) {

		super.save(entity);

		final FtpPackageExportEntity value = (FtpPackageExportEntity) entity;

		if (value != null) {

			final ConnectorEntityWrapper ftpServerEntityBackUp = this.ftpServerBackup
					.getSelectedItem();

			// With "no fallback" selected, neither fallback setter runs, so the entity keeps no
			// fallback: super.save has cleared it.
			if (ftpServerEntityBackUp != null
					&& ftpServerEntityBackUp.getFtpServerEntity() != null) {
				value.setFallbackFtp(ftpServerEntityBackUp
						.getFtpServerEntity());

			} else if (ftpServerEntityBackUp != null
					&& ftpServerEntityBackUp.getSftpServerEntity() != null) {
				value.setFallbackSftp(ftpServerEntityBackUp
						.getSftpServerEntity());
			}

			final DataSourceEntityWrapper selectedItem = this.dataSource
					.getSelectedItem();

			// A wrapper carries either a data source or an event source; if both were present, the
			// data source would win.
			if (selectedItem != null && selectedItem.getDataSourceEntity() != null) {

				value.setDataSource(selectedItem.getDataSourceEntity());

			} else if (selectedItem != null && selectedItem.getEventSourceEntity() != null) {

				value.setEventSource(selectedItem.getEventSourceEntity());
			}

			// Package type, compression and encryption are read straight from the controls, with
			// the left button meaning true.
			value.setPackageType(this.dataPackage.getSelectedItem());
			value.setCompressionStatus(this.compressed.isLeftButtonSelected());
			value.setEncryptionStatus(this.encrypted.isLeftButtonSelected());
		}
	}

	public void setSupportedFlags(final boolean isDelaySupported,
								  final boolean isRetriesSupported, boolean supportsDiagnosticDatapackage, boolean supportsEventLog,
								  boolean supportsFallbackIndex, boolean supportsmeterdatapackage, boolean supportsCompression,
								  boolean supportsEncryption, List<String> exportVersions, boolean isRdcProtocol24) {

		// The three flags stored here are read later by checkDataPackageType() each time clear()
		// runs.
		super.setSupportedFlags(isDelaySupported, isRetriesSupported);
		this.isRdcProtocol24 = isRdcProtocol24;

		this.elpSupported = supportsEventLog;
		this.ddpSupported = supportsDiagnosticDatapackage;

		// These items are appended without clearing; clear() later rebuilds the list through
		// checkDataPackageType().
		if (supportsDiagnosticDatapackage) {
			this.dataPackage.getItems().add(EnumFtpPackageType.DIAG_DATA);
		}

		if (supportsmeterdatapackage) {
			this.dataPackage.getItems().add(EnumFtpPackageType.METER_DATA);
		}

		if (supportsEventLog) {
			this.dataPackage.getItems().add(EnumFtpPackageType.EVENT_LOG);
		}

		this.ftpServerBackup.setDisable(!supportsFallbackIndex);
		this.compressed.setDisable(!supportsCompression);
		this.encrypted.setDisable(!supportsEncryption);

		// exportVersions must not be null. When it is empty, both version controls are hidden and
		// unmanaged so they take no layout space, and fillEntity() then skips the version.
		if (exportVersions.isEmpty()) {

			this.exportVersion.setVisible(false);
			this.exportVersion.setManaged(false);
			this.exportVersionText.setVisible(false);
			this.exportVersionText.setManaged(false);

		} else {
			this.exportVersion.getItems().addAll(exportVersions);
		}
	}
}
