/*
 * Lists import entries as tiles, supplying the help section name, the fixed icon and id strings,
 * and per-entry header and label texts. The header is the entry index; the label is the entry's
 * server, chosen by connection type and formatted by the server string converter.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpExportImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpExportsImportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumConnectionType;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ConnectorEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.FtpServerStringConverter;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import java.util.HashMap;
import java.util.Map;

@KeepName
@KeepPublicGettersSetters
public class ImportsWidget extends AbstractEntitiesWidget<AbstractFtpExportImportEntity, AbstractFtpExportsImportsEntity>
{
    /**
     * Help section key returned by getHelpSection.
     */
    public static final String IMPORT_CONTEXT = "Import";

    private Map<String, String> widgetStaticStrings;

    private final Map<String, String> widgetStrings = new HashMap<String, String>();

    @Override
    public String getHelpSection()
    {
        return IMPORT_CONTEXT;
    }

    @Override
    public Map<String, String> getWidgetStaticStrings()
    {
        // Built on first call and cached, so every later call returns the same map.
        if (this.widgetStaticStrings == null)
        {
            this.widgetStaticStrings = new HashMap<String, String>();
            this.widgetStaticStrings.put("WIDGET_ICON", "/icon/importWidget.png");
            this.widgetStaticStrings.put("WIDGET_ID", "import-widget-id");
        }

        return this.widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(AbstractFtpExportImportEntity exportEntity)
    {
        // One map is reused for all entries: each call clears it, so a returned map changes on the
        // next call, and a null entity yields an empty map.
        this.widgetStrings.clear();

        if(null != exportEntity)
        {
            this.widgetStrings.put("WIDGET_HEADER", exportEntity.getIndex().toString());

            ConnectorEntityWrapper connectorEntity;

            // FTP and SFTP use their own servers; any other connection type falls through to the
            // MQTT server.
            if (exportEntity.getConnectionType() == EnumConnectionType.FTP)
            {
                connectorEntity = new ConnectorEntityWrapper(exportEntity.getFtpServer());
            }
            else if (exportEntity.getConnectionType() == EnumConnectionType.SFTP)
            {
                connectorEntity = new ConnectorEntityWrapper(exportEntity.getSftpServer());
            }
            else
            {
                connectorEntity = new ConnectorEntityWrapper(exportEntity.getMqttServer());
            }

            final String ftpServerString = FtpServerStringConverter.convert(connectorEntity);

            this.widgetStrings.put("WIDGET_LABEL", ftpServerString);
        }

        return this.widgetStrings;
    }
}
