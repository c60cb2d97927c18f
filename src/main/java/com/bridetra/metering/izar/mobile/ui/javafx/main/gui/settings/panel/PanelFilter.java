/*
 * A settings panel where the user picks which device media and manufacturers a filter keeps, and
 * whether the picked items combine with OR or AND. doInit builds the layout and loads the stored
 * FilterParameter from the settings service. It fills two assignment lists, each split into
 * possible and selected entries, and reset reloads both lists from the stored config. apply writes
 * the selected IDs and the toggle state back, and also sets a flag when the WATER medium or the
 * SAP manufacturer is selected. isDirty compares the stored config with the widget state, and the
 * nested Medium type pairs a medium ID with its translated label.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilterParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ManufacturerWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.AssignmentListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.beans.value.ObservableDoubleValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The filter settings.
 * 
 */
@SuppressWarnings("nls")
public final class PanelFilter extends AbstractSettingsPanel {
  private static final Logger LOG = LoggerFactory.getLogger(PanelFilter.class);
  /**
   * Stays null until doInit runs; isDirty uses this to report no changes before the panel has been
   * built.
   */
  private FlowPane node;
  /**
   * Returned by getPanelNode; doInit puts the operator toggle grid on top and the flow pane with
   * both filter blocks in the center.
   */
  private final BorderPane mainPane = new BorderPane();
  /** The widget for disjunction computation of filter items selection. */
  private final ToggleWidget disjunctionToggleWidget = new ToggleWidget();
  
  /**
   * Holds Medium entries, ordered by their translated label through the comparator set up in the
   * constructor.
   */
  private final AssignmentListWidget<Medium> assignmentListDeviceType;
  /**
   * Holds manufacturer entries, ordered by manufacturer ID through the comparator set up in the
   * constructor.
   */
  private final AssignmentListWidget<ManufacturerWrapper> assignmentListManu;
  
  public PanelFilter() {
    super(false);
    
    // PRIMARY strength makes the collator ignore case and accent differences in the UI locale, so
    // "a", "A" and "á" compare as equal when the lists sort.
    Collator coll = Collator.getInstance(I18nManager.INSTANCE.getLocale());
    coll.setStrength(Collator.PRIMARY);
    
    // A null first argument sorts before anything, and a null second one after; otherwise the
    // entries compare by toString, which for Medium is the translated label.
    assignmentListDeviceType = new AssignmentListWidget<>((o1, o2) -> {
      if (o1 == null) {
        return -1;
      } else if (o2 == null) {
        return 1;
      }
      return coll.compare(o1.toString(), o2.toString());
    }, false);
    assignmentListDeviceType.setGlobalIds("assignmentListDeviceType");
    
    assignmentListManu = new AssignmentListWidget<>((o1, o2) -> {
      if (o1 == null) {
        return -1;
      } else if (o2 == null) {
        return 1;
      }
      // Manufacturers sort by their ID string, not by any display name, using the same locale
      // collator.
      return coll.compare(o1.getManufacturer().getManufacturerId(), o2.getManufacturer().getManufacturerId());
    }, false);
    assignmentListManu.setGlobalIds("assignmentListManu");
  }

  @Override
  public void reset() {
    // Repopulates both lists from a fresh config load but leaves the OR/AND toggle untouched; on
    // IOException the error is logged and the lists keep their current content.
    try {
      ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      FilterParameter params = configService.getConfig(new FilterParameter());
      getCheckBoxMedia(params);
      getSelectedManufacturer(params);
    } catch (final IOException ex) {
      LOG.error("Could not load parameter!", ex);
    }
  }

  @Override
  public boolean apply() {
    boolean result = true;
    try {
      ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
      FilterParameter params = configService.getConfig(new FilterParameter());
      // Example: selecting medium WATER and no SAP manufacturer stores true, selecting SAP without
      // WATER also stores true, and selecting neither stores false.
      boolean isWaterSAPenabled = false;
      // mediaList
      List<Medium> actualSelectedDeviceTypes = assignmentListDeviceType.getSelectedValues();
      params.getMedia().clear();
      List<String> mediumIDs = new ArrayList<>();
      for (Medium medium : actualSelectedDeviceTypes) {
        mediumIDs.add(medium.getId());
        if ("WATER".equals(medium.getId())) {
          isWaterSAPenabled = true;
        }
      }
      params.getMedia().addAll(mediumIDs);
      // manuList
      List<ManufacturerWrapper> actualSelectedManu = assignmentListManu.getSelectedValues();
      params.getManufacturer().clear();
      List<String> manuStringIDs = new ArrayList<>();
      for (ManufacturerWrapper manu : actualSelectedManu) {
        manuStringIDs.add(manu.getManufacturer().getManufacturerId());
        if ("SAP".equals(manu.getManufacturer().getManufacturerId())) {
          isWaterSAPenabled = true;
        }
      }
      params.getManufacturer().addAll(manuStringIDs);
      
      params.setWaterOrSAPenabled(isWaterSAPenabled);
      // The left button carries the OR label set in doInit, so selecting it stores disjunction as
      // true.
      params.setDisjunction(disjunctionToggleWidget.isLeftButtonSelected());
      configService.setConfig(params);
      assignmentListDeviceType.resetSelection();
      assignmentListManu.resetSelection();
    } catch (IOException ex) {
      LOG.error("Could not save parameter!", ex);
      result = false;
    }
    return result;
  }

  @Override
  public EnumSubScreenUID getSubScreen() {
    return EnumSubScreenUID.SETTINGS_FILTER;
  }

  @Override
  public Pane getPanelNode() {
    return mainPane;
  }

  @Override
  public String getHelpSection() {
    return "CSI-Filter";
  }

  @Override
  protected void doInit() throws IOException {
    ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
    FilterParameter params = configService.getConfig(new FilterParameter());

    node = new FlowPane();
    node.setHgap(10);
    node.setVgap(10);
    node.setPadding(new Insets(30));

    mainPane.setCenter(node);

    // top Pane with operator
    disjunctionToggleWidget.addDefaultButtons("disjunctionToggleWidget");
    // Left is OR and right is AND, upper-cased in the UI locale; isDirty and apply both rely on
    // the left button meaning disjunction.
    disjunctionToggleWidget.getLeftButton().setText(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CSI_FILTER_OPERATION_OR).toUpperCase(I18nManager.INSTANCE.getLocale()));
    disjunctionToggleWidget.getRightButton().setText(
        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CSI_FILTER_OPERATION_AND).toUpperCase(I18nManager.INSTANCE.getLocale()));

    GridPane grid = new GridPane();
    grid.setAlignment(Pos.TOP_CENTER);
    grid.setHgap(10.0);
    grid.setVgap(10.0);
    grid.setPadding(new Insets(15.0));

    Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CSI_FILTER_OPERATION_LABEL));
    grid.addColumn(0, label);
    grid.addColumn(1, disjunctionToggleWidget);

    mainPane.setTop(grid);
    // center => list of panes device types manufacturers

    BlockWidget paneDeviceType =
        new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CSI_FILTER_DEVICETYPE_FILTER));
    paneDeviceType.setId("paneDeviceType");
    node.getChildren().add(paneDeviceType);

    BlockWidget paneManu =
        new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CSI_FILTER_MANUFACTURER_FILTER));
    paneManu.setId("paneManu");
    node.getChildren().add(paneManu);

    assignmentListDeviceType.setAlignment(Pos.CENTER);
    paneDeviceType.setCenter(assignmentListDeviceType);
    assignmentListManu.setAlignment(Pos.CENTER);
    paneManu.setCenter(assignmentListManu);

    // Without a main navigation controller the two blocks keep their default preferred widths
    // instead of following the computed total.
    if (SettingsController.INSTANCE.getNavigationMain() != null) {
      // only bind the pane widths when a main navigation controller exists
      ObservableDoubleValue total = BlockWidgetUtil.INSTANCE.calculateWidthTotal(SettingsController.INSTANCE);

      paneDeviceType.prefWidthProperty().bind(total);
      paneManu.prefWidthProperty().bind(total);
    }
    // The manufacturer lists are filled here and filled again inside reset below.
    getSelectedManufacturer(params);
    disjunctionToggleWidget.setSelectionLeft(params.isDisjunction());

    size(node);
    // Without this call the device type list would stay empty after init, since only reset fills
    // it.
    reset();
  }

  @Override
  public boolean isDirty() {
    if (node != null) {
      try {
        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        FilterParameter params = configService.getConfig(new FilterParameter());
        List<String> configuredManufacturer = params.getManufacturer();
        List<String> actualDeviceTypes = new ArrayList<>();
        for (final Medium medium : assignmentListDeviceType.getSelectedValues()) {
          actualDeviceTypes.add(medium.getId());
        }
        
        List<String> manuStringIDs = new ArrayList<>();
        for (ManufacturerWrapper manu : assignmentListManu.getSelectedValues()) {
          manuStringIDs.add(manu.getManufacturer().getManufacturerId());
        }
        
        // operator
        if (params.isDisjunction() != disjunctionToggleWidget.isLeftButtonSelected()) {
          return true;
        }
        // manufacturers
        for (String configuredManu : configuredManufacturer) {
          if (!manuStringIDs.contains(configuredManu)) {
            return true;
          }
        }
        for (String actualManu : manuStringIDs) {
          if (!configuredManufacturer.contains(actualManu)) {
            return true;
          }
        }
        // device types
        List<String> configuredDeviceTypes = params.getMedia();
        for (String configuredDeviceType : configuredDeviceTypes) {
          if (!actualDeviceTypes.contains(configuredDeviceType)) {
            return true;
          }
        }
        for (String actualDeviceType : actualDeviceTypes) {
          if (!configuredDeviceTypes.contains(actualDeviceType)) {
            return true;
          }
        }
        return false;
      } catch (final Exception ex) {
        LOG.warn("Could not load parameter!", ex);
      }
    }
    return false;
  }
  
  /**
   * Builds the possible list from all general media minus the stored selection, so each ID shows
   * up in only one of the two lists.
   */
  private void getCheckBoxMedia(FilterParameter parameter) {
    FilterParameter params = parameter;
    List<String> media = IzarSystemDefinitionProvider.INSTANCE.getAllGeneralMedia();
    Collections.sort(media);
    List<String> selectedMedia = params.getMedia();
    
    ObservableList<Medium> possibleValues = FXCollections.observableArrayList();
    
    media.removeAll(selectedMedia);
    for (String medium : media) {
      String i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/generalMediaDefinitions/generalMediaDefinitions", medium);
      // Media with an empty translated label are skipped; a stored medium with no label therefore
      // disappears from the selected list and is left out by the next apply.
      if (StringUtils.isNotEmpty(i18nLabel)) {
        Medium mediumContainer = new Medium();
        mediumContainer.setId(medium);
        mediumContainer.setI18nName(i18nLabel);
        possibleValues.add(mediumContainer);
      }
    }
    assignmentListDeviceType.cleanAndAddAllToPossibleList(possibleValues);
    
    ObservableList<Medium> selectedValues = FXCollections.observableArrayList();
    for (String medium : selectedMedia) {
      String i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/generalMediaDefinitions/generalMediaDefinitions", medium);
      if (StringUtils.isNotEmpty(i18nLabel)) {
        Medium mediumContainer = new Medium();
        mediumContainer.setId(medium);
        mediumContainer.setI18nName(i18nLabel);
        selectedValues.add(mediumContainer);
      }
    }
    assignmentListDeviceType.cleanAndAddAllToSelectedList(selectedValues);
  }
  
  /**
   * Converts each manufacturer ID into a Manufacturer through its character bytes; unlike media,
   * no entry is filtered out, so every stored ID reappears as selected even if it is absent from
   * the full list.
   */
  private void getSelectedManufacturer(FilterParameter parameter) {
    FilterParameter params = parameter;
    List<String> manufacturer = IzarSystemDefinitionProvider.INSTANCE.getAllManObject();
    Collections.sort(manufacturer);
    List<String> selectedManufacturer = params.getManufacturer();
    
    
    ObservableList<ManufacturerWrapper> possibleValues = FXCollections.observableArrayList();
    
    manufacturer.removeAll(selectedManufacturer);
    for (String id : manufacturer) {
      Manufacturer manu = new Manufacturer(Manufacturer.extractManufacturerBytes(id.toCharArray()));
      possibleValues.add(new ManufacturerWrapper(manu));
    }
    assignmentListManu.cleanAndAddAllToPossibleList(possibleValues);
    ObservableList<ManufacturerWrapper> selectedValues = FXCollections.observableArrayList();
    for (String id : selectedManufacturer) {
      Manufacturer manu = new Manufacturer(Manufacturer.extractManufacturerBytes(id.toCharArray()));
      selectedValues.add(new ManufacturerWrapper(manu));
    }
    assignmentListManu.cleanAndAddAllToSelectedList(selectedValues);
    
  }

  @Override
  public EnumSettingsLangData getDescription() {
    return EnumSettingsLangData.CSI_DESC;
  }
  
  @Override
  public Image getIcon() {
    return ImageLoader.getImage("settings/filter.png");
  }

  @Override
  public boolean isRestartRequired() {
    return false;
  }
  
  @Override
  public EnumAllowedFlag isAllowed(ILicenseHelperService service) {
    ILicenseHelperService licenseService = service;
    if (licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
      return EnumAllowedFlag.ACTIVATED;
    } else {
      return EnumAllowedFlag.DISABLED;
    }
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public EnumSettingsLangData getPanelI18nName() {
    return EnumSettingsLangData.TOURFILTER_TITLE;
  }

  @Override
  public void onDisplay(final AbstractScreen screen) {
    // nothing to do here
  }
  
  @Override
  public boolean isScrollWanted() {
    return true;
  }
  
  /**
   * Value holder for one medium in the device type list, keyed by its ID, with the translated
   * label as text.
   */
  public static final class Medium {
    
    private String i18nName;
    
    private String id;

    @Override
    public boolean equals(final Object o) {
      if (o == this) {
        return true;
      } else if (!(o instanceof Medium)) {
        return false;
      }
      final Medium other = (Medium) o;
      final Object this$id = getId();
      final Object other$id = other.getId();
      if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
        return false;
      }
      final Object this$i18nName = getI18nName();
      final Object other$i18nName = other.getI18nName();
      if (this$i18nName == null ? other$i18nName != null : !this$i18nName.equals(other$i18nName)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final Object $id = getId();
      result = result * PRIME + ($id == null ? 43 : $id.hashCode());
      final Object $i18nName = getI18nName();
      result = result * PRIME + ($i18nName == null ? 43 : $i18nName.hashCode());
      return result;
    }

    public void setI18nName(String i18nName) {
      this.i18nName = i18nName;
    }

    public void setId(final String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }

    public String getI18nName() {
      return i18nName;
    }

    @Override
    public String toString() {
      return i18nName;
    }

  }
}
