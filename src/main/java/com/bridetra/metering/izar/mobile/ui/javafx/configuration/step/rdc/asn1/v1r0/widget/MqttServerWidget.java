/*
 * Edits one MQTT server entry in a form loaded from an FXML layout, with this widget serving as
 * both the layout's root and its controller. The constructor loads the layout, sets up the proxy
 * combo box, the host and port listeners and the verbose toggle, and disables the save button
 * while host or port is invalid. clear() rebuilds the proxy choices from the root entity's proxy
 * servers plus an empty choice, then blanks every field; fillEntity() calls it before copying the
 * entity in, and save() writes the fields back. findReferenceFor() lists the FTP control imports
 * and package exports that point at the entry.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.PortListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ProxyServerEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ServerNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.ImpExpStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.ProxyServerEntityWrapperStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class MqttServerWidget.
 */
@KeepClassMemberNames
@KeepName
public class MqttServerWidget extends AbstractEntityWidget<MqttServerEntity> {

	/** The Constant LOG. */
	private final static Logger LOG = LoggerFactory.getLogger(MqttServerWidget.class);

	@FXML
	private VBox container;

	@FXML
	private TouchTextField mqttCustomerUid;

	@FXML
	private TouchTextField mqttHostName;

	@FXML
	private TouchTextField mqttIndex;

	@FXML
	private TouchTextField mqttPort;

	@FXML
	private ToggleWidget mqttVerbose;

	@FXML
	protected IzarComboBoxRequiredSelection<ProxyServerEntityWrapper> proxy;

	/**
	 * Instantiates a new mqtt server widget.
	 */
	public MqttServerWidget() {
		// load fxml content
		final FXMLLoader loader = new FXMLLoader();
		// The bundle resolves the layout's localized keys, so it has to be set on the loader
		// before load is called.
		final ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(
				I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
		loader.setResources(i18nResource);
		// set controller to this class
		loader.setController(this);
		// set root to this class
		loader.setRoot(this);
		// The layout is read from the classpath, and try-with-resources closes the stream whether
		// or not loading succeeds.
		try (InputStream input = getClass().getResourceAsStream(
				"/fxml/configuration/config/asn1/v1r0/subWidgets/mqttWidget.fxml")) {
			loader.load(input);
		} catch (final IOException e) {
			// A load failure is only logged; the @FXML fields then stay null, and the calls below
			// dereference them.
			LOG.error("Cannot load fxml.", e);
		}

		// Proxy Server
		proxy.setConverter(new ProxyServerEntityWrapperStringConverter());
		proxy.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.NW_PROXY_TITLE));

		// The index is shown but cannot be edited, and save() never writes it back.
		mqttIndex.setDisable(true);
		// Both listeners react to every text change; the validProperty of these two fields is what
		// the save binding below watches.
		mqttHostName.textProperty().addListener(new ServerNameListener(mqttHostName));
		mqttPort.textProperty().addListener(new PortListener(mqttPort));

		this.mqttVerbose.addDefaultButtons("mqttVerbose");

		// The binding keeps itself up to date, so save stays disabled for as long as either the
		// host name or the port reports invalid.
		getSave().disableProperty()
				.bind(mqttHostName.validProperty().not().or(this.mqttPort.validProperty().not()));

		// Added after the FXML content, so the buttons appear below the form.
		this.container.getChildren().add(loadButtons());
	}

	@Override
	public void clear() {
		// The combo box's own item list is emptied and refilled, so no wrapper from an earlier
		// fill is carried over.
		final ObservableList<ProxyServerEntityWrapper> proxies = this.proxy.getItems();
		proxies.clear();
		// Each proxy sub-entity is cast to ProxyServerEntity; a sub-entity of another type throws
		// ClassCastException.
		for (final IEntity<ITertiaryTelegram> entity : getEntitiesWidget().getRootEntity().getProxyServersEntity()
				.getSubEntities()) {
			final ProxyServerEntity proxyServerEntity = (ProxyServerEntity) entity;
			proxies.add(new ProxyServerEntityWrapper(proxyServerEntity));
		}

		// A wrapper around null stands for "no proxy". It is added last and selected as the
		// default.
		final ProxyServerEntityWrapper nullProxy = new ProxyServerEntityWrapper(null);
		proxies.add(nullProxy);
		this.proxy.select(nullProxy);

		// Both toggle sides start unselected, so save() leaves the verbose mode untouched unless
		// the user picks a side.
		this.mqttVerbose.setSelectionLeft(false);
		this.mqttVerbose.setSelectionRight(false);

		this.mqttIndex.clear();
		this.mqttHostName.clear();
		this.mqttPort.clear();
		this.mqttCustomerUid.clear();
	}

	@Override
	public void fillEntity(final MqttServerEntity entity) {
		final MqttServerEntity value = entity;
		// Clearing first rebuilds the proxy list from the current root entity before the entity's
		// proxy is selected.
		this.clear();

		// The index and the port are converted with toString, so a null value in either throws
		// NullPointerException.
		this.mqttIndex.setText(value.getIndex().toString());
		this.mqttHostName.setText(value.getHostname());
		this.mqttPort.setText(value.getPort().toString());
		this.mqttCustomerUid.setText(value.getCustomerUid());

		// A null verbose mode keeps both sides unselected; for example, true selects the left side
		// and deselects the right.
		if (value.getVerboseMode() != null) {
			this.mqttVerbose.setSelectionLeft(value.getVerboseMode());
			this.mqttVerbose.setSelectionRight(!value.getVerboseMode());
		}

		// A new wrapper is passed here, so whether it matches a listed entry depends on how the
		// combo box compares wrappers.
		this.proxy.select(new ProxyServerEntityWrapper(value.getProxyServerEntity()));
	}

	@Override
	protected final List<String> findReferenceFor(final MqttServerEntity entity) {
		final MqttServerEntity target = entity;
		// Collects display strings of the referencing entries; an empty list means nothing refers
		// to the target.
		final List<String> result = new LinkedList<>();

		final FtpControlImportsEntity importEntities = getEntitiesWidget().getRootEntity()
				.getFtpControlImportsEntity();
		for (final IEntity<ITertiaryTelegram> importEntity : importEntities.getSubEntities()) {
			final FtpControlImportEntity importsEntity = (FtpControlImportEntity) importEntity;
			// Equality is decided by check4EntityEquals in the superclass.
			if (super.check4EntityEquals(target, importsEntity.getMqttServer())) {
				result.add(ImpExpStringConverter.convert(importsEntity));
			}
		}

		final FtpPackageExportsEntity exportEntities = getEntitiesWidget().getRootEntity()
				.getFtpPackageExportsEntity();
		for (final IEntity<ITertiaryTelegram> exportEntity : exportEntities.getSubEntities()) {
			final FtpPackageExportEntity exportsEntity = (FtpPackageExportEntity) exportEntity;
			if (super.check4EntityEquals(target, exportsEntity.getMqttServer())) {
				result.add(ImpExpStringConverter.convert(exportsEntity));
			}
			// An export that uses the target as both main and fallback MQTT server is added twice.
			if (super.check4EntityEquals(target, exportsEntity.getFallbackMqtt())) {
				result.add(ImpExpStringConverter.convert(exportsEntity));
			}
		}
		return result;
	}

	@Override
	public void save(final MqttServerEntity entity) {
		final MqttServerEntity target = entity;
		// A null target makes save a no-op.
		if (target != null) {
			target.setHostname(this.mqttHostName.getText());
			// Integer.valueOf throws NumberFormatException when the port text is empty or not a
			// whole number.
			target.setPort(Integer.valueOf(this.mqttPort.getText()));
			target.setCustomerUid(this.mqttCustomerUid.getText());

			// Choosing the empty entry stores a null proxy. With nothing selected, the entity
			// keeps its current proxy.
			if (this.proxy.getSelectedItem() != null) {
				target.setProxyServerEntity(this.proxy.getSelectedItem().getProxyServerEntity());
			}

			// With neither side selected, the entity's verbose mode is left as it was.
			if (this.mqttVerbose.isLeftButtonSelected()) {
				target.setVerboseMode(Boolean.TRUE);
			} else if (this.mqttVerbose.isRightButtonSelected()) {
				target.setVerboseMode(Boolean.FALSE);
			}

		}
	}
}
