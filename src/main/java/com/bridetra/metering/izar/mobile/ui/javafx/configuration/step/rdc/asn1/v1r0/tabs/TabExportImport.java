/*
 * Builds the tab for editing import and export entries and the shared export encryption key of a
 * configuration. The constructor loads the layout and links each list widget with its detail
 * editor, imports with imPort and exports with export, in both directions. load hands the
 * configuration's shared timer, server and source entities plus the controller's support flags to
 * these widgets, fills the key field and, when encryption is supported, installs its validation
 * callback. save writes the key back only when the field is valid, and onLeave blocks leaving
 * while either detail editor is still visible.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.ExportWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.ExportsWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.ImportWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.ImportsWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordFieldMinMaxLength;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public final class TabExportImport extends AbstractConfigTab
{

    /**
     * Used only in save, to report a key text that cannot be converted to bytes.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TabExportImport.class);

    /** empty encryption key. */
    public static final HexString HS_DEFAULT_KEY =
        new HexString(new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 });

    /**
     * Detail editor for one export entry, driven by the exports list below.
     */
    @FXML
    private ExportWidget export;
    /**
     * Holds the export encryption key as text; its validation rule is installed in load, and it is
     * disabled when the controller has no export encryption.
     */
    @FXML
    private TouchPasswordFieldMinMaxLength exportKey;
    @FXML
    private ExportsWidget exports;
    @FXML
    private ImportWidget imPort;
    @FXML
    private ImportsWidget imports;

    /**
     * Set only by init and never reset afterwards.
     */
    private boolean initialized;

    /**
     * Fixed at construction and only passed on to the export editor's support flags.
     */
    private final boolean isRdcProtocol24;

    public TabExportImport(boolean isRdcProtocol24)
        throws IOException
    {
        super();
        // Loads the layout first, because the widget fields used below are filled from it.
        this.loadNode("export-import");
        this.isRdcProtocol24 = isRdcProtocol24;

        // The list gets its editor here and the editor gets its list at the next link, so each can
        // reach the other.
        imports.init(imPort, EnumRdcLangData.class);
        imports.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_IMPORTS_TITLE),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_EXPORT_ADD_IMPORT));
        imports.resetSelection();

        imPort.setEntitiesWidget(imports);

        exports.init(export, EnumRdcLangData.class);
        exports.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_EXPORTS_TITLE),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_EXPORT_ADD_EXPORT));
        exports.resetSelection();

        export.setEntitiesWidget(exports);

        // The same constraint is applied to all four widgets, lists and editors alike.
        ConstrainedFlowPane.setAssignmentListConstraint(exports);
        ConstrainedFlowPane.setAssignmentListConstraint(export);
        ConstrainedFlowPane.setAssignmentListConstraint(imports);
        ConstrainedFlowPane.setAssignmentListConstraint(imPort);

        registerForValidation(exportKey);

        // Only the two detail editors are checked for unsaved edits; the key field is checked for
        // validity instead.
        registerForChekUnsaved(export, imPort);
    }

    @Override
    public String getHelpSection()
    {
        // No help section exists for this tab.
        return null;
    }

    @Override
    public String getPanelName(Labeled panelCaption)
    {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.IMPEXP_TITLE);
    }

    @Override
    public Pane getPanelNode()
    {
        // The tab is itself the pane that gets shown.
        return this;
    }

    @Override
    public void init()
    {
        this.initialized = true;
    }

    @Override
    public boolean isInitialized()
    {
        return this.initialized;
    }

    /** {@inheritDoc}
     */
    @Override
    public void load(RootEntity configuration)
    {
        // import widget:
        imPort.setTimersEntity(configuration.getSchedulingTimersEntity());
        // Both editors receive the same entity objects from the configuration rather than separate
        // ones.
        imPort.setFtpServersEntity(configuration.getFtpServersEntity());
        imPort.setSftpServersEntity(configuration.getSftpServersEntity());
        imPort.setMqttServersEntity(configuration.getMqttServersEntity());
        // export widget:
        export.setTimersEntity(configuration.getSchedulingTimersEntity());
        export.setFtpServersEntity(configuration.getFtpServersEntity());
        export.setSftpServersEntity(configuration.getSftpServersEntity());
        export.setMqttServersEntity(configuration.getMqttServersEntity());
        export.setDataSourcesEntity(configuration.getDataSourcesEntity());
        export.setEventSourcesEntity(configuration.getEventSourcesEntity());
        // Gives the export editor the back-reference it needs to call refreshPasswortField when an
        // entry's encryption changes.
        export.setTabExportImport(this);

        FtpControlImportsEntity ftpControlImportsEntity = configuration.getFtpControlImportsEntity();
        // The list is filled from the imports entity before the editor learns which options the
        // controller supports.
        imports.setAllElements(ftpControlImportsEntity, configuration);
        imPort.setSupportedFlags(ftpControlImportsEntity.isSupportsDelay(), ftpControlImportsEntity.isSupportsRetries());
        final boolean encryptionImportSupported = ftpControlImportsEntity.isSupportsEncryption();
        // The negated flag is passed, so the argument is true when the controller lacks import
        // encryption.
        imPort.init(!encryptionImportSupported);

        FtpPackageExportsEntity ftpExportEntity = configuration.getFtpPackageExportsEntity();
        exports.setAllElements(ftpExportEntity, configuration);
        // Argument order matters: delay, retries, diagnostic package, ELP, fallback index, meter
        // data package, compression, encryption, export versions, then the protocol flag.
        export.setSupportedFlags(
            ftpExportEntity.isSupportsDelay(),
            ftpExportEntity.isSupportsRetries(),
            ftpExportEntity.isSupportsDiagnosticDatapackage(),
            ftpExportEntity.isSupportsElp(),
            ftpExportEntity.isSupportsFallbackIndex(),
            ftpExportEntity.isSupportsmeterdatapackage(),
            ftpExportEntity.isSupportsCompression(),
            ftpExportEntity.isSupportsEncryption(),
            ftpExportEntity.getSupportedExportVersions(),
            isRdcProtocol24);

        final boolean encryptionSupported = ftpExportEntity.isSupportsEncryption();

        // Without encryption support no stored key is shown and no validation callback is
        // installed.
        if (encryptionSupported)
        {
            // set value:
            final byte[] encryptionKeyEncript = ftpExportEntity.getEncryptionKey();
            // A missing stored key leaves the field text as it was.
            if (encryptionKeyEncript != null)
            {
                this.exportKey.setText(new HexString(encryptionKeyEncript).toString());
            }

            // set validation:
            this.exportKey.setValidationCallBack(() -> {
                boolean valid = false;

                // A 32-character key is always valid; for example, 31 characters fail and 0
                // characters pass only under the check below.
                if (this.exportKey.getLength() == 32)
                {
                    // => good length
                    valid = true;
                }
                else if (this.exportKey.getLength() == 0)
                {
                    valid = true;

                    // an empty encryption key is only allowed if all ftpPackageExportEntities have no encryption:
                    final List<IEntity<ITertiaryTelegram>> subEntities = ftpExportEntity.getSubEntities();
                    // Any entry whose encryption status is true makes an empty key invalid; a null
                    // status counts as not encrypted.
                    for (IEntity<ITertiaryTelegram> iEntity : subEntities)
                    {
                        final FtpPackageExportEntity ftpPackageExportEntity = (FtpPackageExportEntity) iEntity;
                        final Boolean encryptionStatus = ftpPackageExportEntity.getEncryptionStatus();
                        if (encryptionStatus != null && encryptionStatus.booleanValue())
                        {
                            valid = false;
                            break;
                        }
                    }
                }

                return valid;
            });
        }

        // The editor receives the negated flag, so the argument is true when export encryption is
        // unsupported.
        this.export.init(!encryptionSupported);

        // if encryption is not supported, then the key field should be disabled
        exportKey.setDisable(!encryptionSupported);
    }

    @Override
    public void onDisplay(AbstractScreen previous)
    {
    }

    @Override
    public boolean onLeave()
    {
        // A visible editor means an entry is still open for editing.
        if (this.export.isVisible() || this.imPort.isVisible())
        {
            // there are changes which aren't confirmed, so back navigation is forbidden
            ControllerHelper.INSTANCE.getMainController()
                .showOKMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST),
                    null);

            // Returning false keeps the user on this tab until the entry is confirmed or closed.
            return false;
        }

        return true;
    }

    /**
     * Re-runs the key validation so that an empty key is rejected or accepted again after an
     * export entry's encryption status has changed.
     */
    public void refreshPasswortField()
    {
        // Refresh-trick for encryption key field
        // after modify encrypting in FtpPackageExport the fields validation can no longer be correct
        this.exportKey.refreshValidation();
    }

    /** {@inheritDoc}
     */
    @Override
    public void save(RootEntity configuration)
    {
        try
        {
            // An invalid key writes nothing, so the entity keeps its previous key.
            if (this.exportKey.validProperty().get())
            {
                FtpPackageExportsEntity ftpExportEntity = configuration.getFtpPackageExportsEntity();
                ftpExportEntity.setEncryptionKey(new HexString(this.exportKey.getText()).getByteArray());
            }
        }
        catch (HexStringException ex)
        {
            // The failure is only logged; the entity keeps its previous key and save returns
            // normally.
            LOG.error("Cannot save configuration.", ex);
        }
    }

    @Override
    public boolean isScrollWanted()
    {
        // This tab asks its container for scrolling.
        return true;
    }

}
