/*
 * Declares the settings contract. It hands out data export and import providers, either by format
 * or as a default. It reads and writes configuration either as Properties for an EnumConfigPart or
 * as typed AbstractConfigParameter beans, and it notifies change listeners kept per part. It also
 * reports install and log paths, version strings, device and data-collector type, and the last
 * change time of each part.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.common.ITargetDeviceId;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumDcType;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportProvider;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportProvider;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.AbstractConfigParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;

import java.io.IOException;
import java.util.Properties;

public interface ISettingsService {

	IDataExportProvider getDataExportProvider(EnumExpProviderFormat expProviderFormat);

	IDataExportProvider getDataExportProvider();

	IDataImportProvider getDataImportProvider(EnumImpProviderFormat impProviderFormat);

	IDataImportProvider getDataImportProvider();

	/**
	 * Raw Properties access for one part; the generic overload below returns a typed bean instead
	 * and takes a default value of the wanted type.
	 */
	Properties getConfig(EnumConfigPart part) throws IOException;

	<T extends AbstractConfigParameter> T getConfig(T defaultValue) throws IOException;

	void setConfig(AbstractConfigParameter cfg) throws IOException;

	void setConfig(EnumConfigPart part, Properties properties) throws IOException;

	String getInstallPath();

	String getLogDirectoryPath();

	/**
	 * Registers a provider under a format, the key that
	 * getDataExportProvider(EnumExpProviderFormat) looks up.
	 */
	void registerDataExportProvider(EnumExpProviderFormat format, IDataExportProvider dataExportProvider);

	/**
	 * Listeners are registered per EnumConfigPart, so removal takes the part as well as the
	 * listener.
	 */
	void addChangeConfigListener(EnumConfigPart part, IChangeConfigListener listener);

	void removeChangeConfigListener(EnumConfigPart part, IChangeConfigListener listener);

	String getPropertyOrDefault(EnumConfigPart part, String defaultWinceTimzoureg);

	ITargetDeviceId getTargetDevice();

	String getVersionString();

	String getVersionFullString();

	String getCSILogPath();

	String getCSIPlLogPath();

	EnumDcType getDcType();

	/**
	 * Returns a long time value per part; a caller can compare it across calls to see whether the
	 * part changed without reading it again.
	 */
	long lastChangedTime(EnumConfigPart part);

	/**
	 * Callback receiving the part that changed together with its Properties.
	 */
	interface IChangeConfigListener{

		void onChangeConfig(EnumConfigPart part, Properties properties);
	}

	String getDeviceType();
	
	<T extends AbstractConfigParameter> T getConfigForceReload(T defaultValue) throws IOException;

}
