/*
 * Tab of the RDC ASN.1 configuration that edits data sources and, for protocol 24 only, event
 * sources, each as a list widget paired with an editor widget. The constructor loads the FXML and
 * wires the pairs. load fills them from the RootEntity and records the RDC type. onDisplay puts a
 * CSV import button into the menu and onLeave takes it out again. importCSVFile runs on its own
 * thread, parses device ids and alarm flags from the chosen file, and hands them to the editor on
 * the UI thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractDataSourceItem;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceDeviceId;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.SubViewAsn1Config;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.operation.DataSourceCSVImport;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.DatasourceWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.DatasourcesWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.EventsourceWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.EventsourcesWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public final class TabDataSources extends AbstractConfigTab
{
  private static final Logger LOG = LoggerFactory.getLogger(TabDataSources.class);

  /**
   * Injected by loadNode from data-sources.fxml. datasource works on the current entity of the
   * datasources list, and eventsource relates to eventsources the same way.
   */
  @FXML
  private DatasourceWidget datasource;
  @FXML
  private DatasourcesWidget datasources;
  @FXML
  private EventsourcesWidget eventsources;
  @FXML
  private EventsourceWidget eventsource;

  /**
   * Created anew by onDisplay each time the tab is shown, and removed from the menu by onLeave.
   */
  private NavigationButton importCsvToDataSourceCommand;
  private boolean initialized;
  /**
   * Set by load from the system entity. Before load it is null, so an import uses the 10000 limit.
   */
  private EnumRDCType rdcType;

  private final SubViewAsn1Config subView;
  /**
   * Fixed at construction; decides whether the event source widgets are wired, loaded and taken
   * into account.
   */
  private final boolean isRdcProtocol24;

  public TabDataSources(final SubViewAsn1Config config, final boolean isRdcProtocol24) throws IOException
  {
    // Must come first, because it injects the @FXML widgets that every following line uses.
    loadNode("data-sources");
    this.isRdcProtocol24 = isRdcProtocol24;
    subView = config;
    // Wires the list and its editor both ways: the list is given its editor, and the editor its
    // list.
    datasources.init(datasource, EnumRdcLangData.class);
    datasources.resetSelection();
    datasource.setEntitiesWidget(datasources);
    datasources.setNaming(I18nManager.INSTANCE
                              .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DATA_SOURCES),
                          I18nManager.INSTANCE
                              .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DATA_SOURCE_ADD));
    ConstrainedFlowPane.setAssignmentListConstraint(datasources);
    ConstrainedFlowPane.setAssignmentListConstraint(datasource);
    registerForChekUnsaved(datasource);

    // Event sources take part only for protocol 24. Otherwise both widgets are hidden here, and
    // load never fills them.
    if (isRdcProtocol24)
    {
      eventsources.init(eventsource, EnumRdcLangData.class);
      eventsources.resetSelection();
      eventsource.setEntitiesWidget(eventsources);
      eventsources.setNaming(I18nManager.INSTANCE
                                 .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.EVENT_SOURCES),
                             I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                             EnumRdcLangData.EVENT_SOURCE_ADD));
      ConstrainedFlowPane.setAssignmentListConstraint(eventsources);
      ConstrainedFlowPane.setAssignmentListConstraint(eventsource);
      registerForChekUnsaved(eventsource);
    }
    else
    {
      eventsources.setVisible(false);
      eventsource.setVisible(false);
    }
  }

  @Override
  public String getHelpSection()
  {
    return null;
  }

  @Override
  public String getPanelName(final Labeled labeled)
  {
    return I18nManager.INSTANCE
        .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DATA_SOURCES_TITLE);
  }

  @Override
  public Pane getPanelNode()
  {
    return this;
  }

  /**
   * Runs on the worker thread started from the menu button, so every UI update goes through
   * runLater. The button is disabled for the import and enabled again on every path out of it.
   */
  final void importCSVFile()
  {
    // The button is switched off while the chooser and the file read run. Because the change goes
    // through runLater, it takes effect shortly after this call.
    disableButton(importCsvToDataSourceCommand.disableProperty(), true);
    final File destination;
    try
    {
      destination = ConfigurationController.INSTANCE.openFileChooserSelect("Import", "*.csv", "*.csv");
    }
    catch (final IOException e)
    {
      LOG.error("Cannot find destination.", e);
      disableButton(importCsvToDataSourceCommand.disableProperty(), false);
      return;
    }

    final List<AbstractDataSourceItem> importedItems = new ArrayList<>();
    boolean errorOccured = false;
    final int maxSize;

    // The RDC_P2_STEP1 type allows up to 50000 data sources; every other type, including a null
    // type, allows 10000.
    if (rdcType == EnumRDCType.RDC_P2_STEP1)
    {
      maxSize = 50000;
    }
    else
    {
      maxSize = 10000;
    }

    // A null chooser result or a missing file only re-enables the button and ends the import.
    if (destination != null && destination.exists())
    {
      try (final InputStream inputStream = new FileInputStream(destination);)
      {
        final DataSourceEntity entity = datasource.getCurrentEntity();

        final List<DataSourceCSVImport.CSVEntry> importData = DataSourceCSVImport.INSTANCE.importData(inputStream, 1);
        // The limit counts the existing items plus every parsed line, valid or not, and rejects on
        // reaching it. With 9990 items and 10 lines, 10000 >= 10000 aborts for a 10000-limit type.
        // Without a current entity nothing is checked. The return still runs the finally block, so
        // the button comes back.
        if ((entity != null) && (entity.getItems().size() + importData.size() >= maxSize))
        {
          UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
              I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ERROR),
              I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                              EnumRdcLangData.DATA_SOURCE_TOO_MANY_DATA), null));
          return;
        }
        else
        {
          for (final DataSourceCSVImport.CSVEntry csvEntry : importData)
          {
            // Column 0 holds the device id in hex. Any exception while handling this line sets
            // errorOccured and skips only this line; later lines go on.
            final String deviceIdRaw = csvEntry.getAt(0);
            try
            {
              final HexString deviceidhex = new HexString(deviceIdRaw);
              // only device ids of 9 bytes are imported
              if (deviceidhex.getByteCount() == 9)
              {
                boolean alarmflagboolean = false;
                // Column 1 is optional and holds the alarm flag. Any nonzero integer means true,
                // so 2 gives true and 0 gives false. A non-integer throws, and the whole line is
                // dropped.
                if (csvEntry.getLineEntries() > 1)
                {
                  final String alarmflagstring = csvEntry.getAt(1);
                  alarmflagboolean = Integer.parseInt(alarmflagstring) != 0;
                }
                importedItems.add(new DataSourceDeviceId(deviceidhex.getByteArray(), alarmflagboolean));
              }
            }
            catch (final Exception ex)
            {
              errorOccured = true;
              LOG.error("Cannot import csv entry.", ex);
            }
          }
        }
      }
      catch (final IOException e)
      {
        LOG.error("Cannot open input stream.", e);
        return;
      }
      finally
      {
        // Also runs for the too-many-data return and for the IOException branch, so leaving
        // through any of them still re-enables the button.
        disableButton(importCsvToDataSourceCommand.disableProperty(), false);
      }
    }
    else
    {
      disableButton(importCsvToDataSourceCommand.disableProperty(), false);
      return;
    }
    // Copied into a final local so that the runLater lambda can capture it.
    final boolean error = errorOccured;

    // The table update and all dialogs run on the UI thread once the worker has finished parsing.
    UiThreadUtil.INSTANCE.runLater(() -> {
      if (error)
      {
        ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ERROR),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumRdcLangData.DATA_SOURCE_IMPORT_WITH_ERRORS), null);
      }
      // The return value is how many items the table took. Fewer than imported means duplicates
      // were left out: 5 imported and 3 added appends the duplicates note to the message.
      final int addedSize = datasource.fillTableWithDataSourceItems(importedItems);
      String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                       EnumRdcLangData.DATA_SOURCE_IMPORT_SUCCESSFULL, String.valueOf(addedSize));
      final boolean foundDuplications = addedSize < importedItems.size();
      if (foundDuplications)
      {
        message += I18nManager.INSTANCE
            .getMessage("/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.DATA_SOURCE_IMPORT_SUCCESSFULL_ELIMINATED_DUPLICATES);
      }
      // After line errors only the error box is shown, yet the table above was still filled with
      // the lines that parsed.
      if (!error)
      {
        ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE
                                                                           .getMessage("/i18n/mobile/configuration/configuration",
                                                                                       EnumRdcLangData.DATA_SOURCE_IMPORT_SUCCESSFULL_TITLE),
                                                                       message, null);
      }
    });
  }

  @Override
  public void init()
  {
    // Only sets the flag; the widgets were already wired in the constructor.
    initialized = true;
  }

  @Override
  public boolean isInitialized()
  {
    return initialized;
  }

  @Override
  public void load(final RootEntity configuration)
  {
    final DataSourcesEntity dataSourcesEntity = configuration.getDataSourcesEntity();
    // The editor gets the supported flags before the list is filled from the entity.
    datasource.setSupportedFlags(dataSourcesEntity.isAlarmingSupported(), dataSourcesEntity.isMediumSupported(),
                                 dataSourcesEntity.isDeviceidSupported());
    datasources.setAllElements(dataSourcesEntity, configuration);

    // Event sources are read only for protocol 24, matching the wiring done in the constructor.
    if (isRdcProtocol24)
    {
      final EventSourcesEntity eventSourcesEntity = configuration.getEventSourcesEntity();
      eventsources.setAllElements(eventSourcesEntity, configuration);
    }
    final SystemEntity systemEntity = configuration.getSystemEntity();
    // The type stored here sets the size limit for later CSV imports.
    rdcType = systemEntity.getRdcType();
    datasource.setRdcType(rdcType);
  }

  @Override
  public void onDisplay(final AbstractScreen screen)
  {
    // Each click starts a new worker thread for importCSVFile, so the file chooser and parsing
    // stay off the UI thread.
    importCsvToDataSourceCommand = subView.addToMenu(EnumRdcLangData.DATA_SOURCES_TITLE.name(),
                                                     EnumRdcLangData.DATA_SOURCE_IMPORT_CSV_OPERATION,
                                                     "/images/config-workflow/profile-file-import_inv",
                                                     EnumNavigationButtonClass.DEFAULT,
                                                     event -> ThreadUtils.INSTANCE.createThread(this::importCSVFile).start());
    // The button starts disabled. datasource receives its disable property through initSpecial.
    importCsvToDataSourceCommand.disableProperty().set(true);
    datasource.initSpecial(importCsvToDataSourceCommand.disableProperty());
  }

  @Override
  public boolean onLeave()
  {
    // The menu button is taken out before the checks, so it is gone even when leaving is refused;
    // the next onDisplay adds a new one.
    subView.removeFromMenu(importCsvToDataSourceCommand);
    // A visible editor holds an unsaved entry, so the user is told to save first and the tab stays
    // open. The data source editor is tested before the event source one, so at most one message
    // appears.
    if (datasource.isVisible())
    {
      ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                                                     EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE),
                                                                     I18nManager.INSTANCE
                                                                         .getMessage("/i18n/mobile/configuration/configuration",
                                                                                     EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST),
                                                                     null);
      return false;
    }
    // Without protocol 24 this editor was hidden in the constructor, so this check passes.
    if (eventsource.isVisible())
    {
      ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                                                     EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE),
                                                                     I18nManager.INSTANCE
                                                                         .getMessage("/i18n/mobile/configuration/configuration",
                                                                                     EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST),
                                                                     null);
      return false;
    }
    return true;
  }

  @Override
  public boolean isScrollWanted()
  {
    return true;
  }

  @Override
  public void save(final RootEntity configuration)
  {

  }
}
