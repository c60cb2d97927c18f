/*
 * Supplies the text shown on each export/import entity card in the generic entities widget: a
 * header taken from the entity's index and a label naming the server it connects through. The
 * server is chosen by the entity's connection type, wrapped in a ConnectorEntityWrapper and turned
 * into text by FtpServerStringConverter. Static strings (icon path and widget id) are built once
 * and cached. Per-entity strings reuse one map that every call clears and refills.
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
public class ExportsWidget extends AbstractEntitiesWidget<AbstractFtpExportImportEntity, AbstractFtpExportsImportsEntity> {
    public static final String IMPORT_CONTEXT = "Import";

    private Map<String, String> widgetStaticStrings;
    /**
     * One map is shared by all calls to getWidgetStrings, so a caller that keeps the returned map
     * sees it overwritten by the next call.
     */
    private final Map<String, String> widgetStrings = new HashMap<>();


    @Override
    public String getHelpSection() {
        return IMPORT_CONTEXT;
    }

    @Override
    public Map<String, String> getWidgetStaticStrings() {
        // Built lazily on the first call; later calls return the same map instance.
        if (this.widgetStaticStrings == null) {
            this.widgetStaticStrings = new HashMap<>();
            this.widgetStaticStrings.put("WIDGET_ICON", "/icon/exportWidget.png");
            this.widgetStaticStrings.put("WIDGET_ID", "import-widget-id");
        }
        return this.widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(final AbstractFtpExportImportEntity export) {
        // Clearing first means a null entity yields an empty map rather than the previous entity's
        // header and label.
        this.widgetStrings.clear();
        if (export != null) {
            this.widgetStrings.put("WIDGET_HEADER", export.getIndex().toString());

            final ConnectorEntityWrapper currentSelectedFtpServer;
            if (export.getConnectionType() == EnumConnectionType.FTP) {
                currentSelectedFtpServer = new ConnectorEntityWrapper(export.getFtpServer());
            } else if (export.getConnectionType() == EnumConnectionType.SFTP) {
                currentSelectedFtpServer = new ConnectorEntityWrapper(export.getSftpServer());
            } else {
                currentSelectedFtpServer = new ConnectorEntityWrapper(export.getMqttServer());
            }

            final String ftpServer = FtpServerStringConverter.convert(currentSelectedFtpServer);
            this.widgetStrings.put("WIDGET_LABEL", ftpServer);
        }
        return this.widgetStrings;
    }

}
