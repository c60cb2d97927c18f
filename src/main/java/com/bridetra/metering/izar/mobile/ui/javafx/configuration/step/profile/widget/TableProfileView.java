/*
 * Shows a filterable JavaFX table that compares device configuration profiles side by side. Two
 * fixed columns name the tab with its sub-group and the parameter, and each profile gets one more
 * column. setSelectedItems runs on the UI thread and rebuilds the columns for the optional initial
 * snapshot and the given wrappers. recordChange then turns each wrapper into per-parameter values
 * keyed by column index in changedMap, and adaptChanges merges those values into the table lines.
 * Changing a column filter stores the filter under its column position and calls updateTableView,
 * which records all values again, merges them and removes the lines the filters hand back. Rows
 * whose values differ across the profile columns get the mandatory style class.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService.IUiThreadCallback;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.bean.ProfileTableLine;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelDeviceProfile;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelProfileWriter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RDCPremiumProfileMapping;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RDCPremiumProfileMapping.TabSubgroupParameterName;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle.EnumProfileType;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI.IDeviceUIVisitor;
import com.bridetra.metering.izar.module.config.dminternal.impl.bean.DeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.ParameterIdentifier;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.util.Callback;
import javafx.util.StringConverter;

import javax.measure.Unit;

import org.sellelin.jhsheets.filtered.FilteredTableView;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.AbstractFilterableTableColumn;
import org.sellelin.jhsheets.filtered.tablecolumn.ColumnFilterEvent;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterableStringTableColumn;
import org.sellelin.jhsheets.filtered.util.FilterUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The column position is the shared key throughout: positions 0 and 1 are the fixed columns added
 * in the constructor. Each profile column's index in getColumns is the key for its values in every
 * line's value map and for its filter in allFilterMap.
 */
public final class TableProfileView extends FilteredTableView<ProfileTableLine> {

    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TableProfileView.class);

    /**
     * Preferred width, in pixels, given to every column this view creates, both the fixed columns
     * and the profile columns.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 200;

    /**
     * Style class put on a row whose profile columns disagree. The row factory adds it at most
     * once and removes it when the row is reused for a line whose values all agree, or for an
     * empty row.
     */
    private static final String MANDATORY = "mandatory";

    /**
     * Newline used in three places: between tab and sub-group in the first column header, between
     * tab and group name when the first column is filtered, and between the entries of a
     * multi-selection value, which then show one per line.
     */
    public static final char SEPARATOR_GROUP_TAB = '\n';

    /**
     * One factory instance serves every column. The visitor in recordChange tells it through
     * setOnlyOneTab whether the device UI has more than one tab.
     */
    private final TableCellValueFactory tableCellValueFactory = new TableCellValueFactory();

    /**
     * Holds the latest filter event for each column position; a new event on the same column
     * replaces the old one. clear empties it, so filters do not survive a new selection.
     */
    private final Map<Integer, ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> allFilterMap = new HashMap<>();

    /**
     * Values gathered by recordChange and not yet merged, keyed by parameter and then by column
     * index. Insertion order is kept, so lines created by adaptChanges appear in the order the
     * parameters were recorded. Emptied at the end of each adaptChanges.
     */
    private final Map<ParameterIdentifier, Map<Integer, String>> changedMap = new LinkedHashMap<>();

    /**
     * Holds the column created for each wrapper. Lookups rely on ProfileWrapper equality, which
     * recordChange also uses when it builds a fresh wrapper to find an RDC premium column.
     */
    private final Map<ProfileWrapper, TableColumn<ProfileTableLine, String>> dataItemToColumnMap = new HashMap<>();

    /**
     * Both services are fetched once from the ServicesImpl singleton when the view is built.
     */
    private final IDeviceProfileSPI profileService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileService();

    private final IParameterUtilSPI parameterService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();

    /**
     * Profile shown as the first profile column after each setSelectedItems. It may be null; then
     * only the selected wrappers get columns and Sappel profiles are not applied.
     */
    private final ProfileWrapper initialDeviceSnapshot;

    /**
     * Wrappers from the last setSelectedItems call; updateTableView records each of them again on
     * every filter change. clear leaves this list untouched.
     */
    private final ObservableList<ProfileWrapper> selectedItems;

    /**
     * Standard constructor.
     */
    public TableProfileView(final ProfileWrapper wrapper) {

        this.setRowFactory(view -> {
            final TableRow<ProfileTableLine> row = new TableRow<>();
            row.getStyleClass().add("standard");
            return row;
        });

        this.initialDeviceSnapshot = wrapper;
        this.selectedItems = FXCollections.observableArrayList();
        // The header puts the tab label and the sub-group label on two lines, joined by the
        // separator, matching the cell data that updateTableView builds for column 0.
        final String i18nTableColumn = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROFILE_TABLE_COLUMN_TAB)
                + SEPARATOR_GROUP_TAB
                + I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROFILE_TABLE_COLUMN_SUB_GROUP);
        final FilterableStringTableColumn<ProfileTableLine> tabSubGroupNameColumn = new FilterableStringTableColumn<>(i18nTableColumn, "tabSubGroupID");
        final FilterableStringTableColumn<ProfileTableLine> parameterNameColumn = new FilterableStringTableColumn<>(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.PROFILE_TABLE_COLUMN_PARAMETER_NAME),
                "parameterNameId");
        tabSubGroupNameColumn.setCellValueFactory(this.tableCellValueFactory);
        tabSubGroupNameColumn.setPrefWidth(DEFAULT_COLUMN_WIDTH);
        parameterNameColumn.setCellValueFactory(this.tableCellValueFactory);
        parameterNameColumn.setPrefWidth(DEFAULT_COLUMN_WIDTH);

        // These two adds fix positions 0 and 1, which the switch in updateTableView relies on.
        // Profile columns are appended after them.
        getColumns().add(tabSubGroupNameColumn);
        getColumns().add(parameterNameColumn);

        final Callback<TableView<ProfileTableLine>, TableRow<ProfileTableLine>> rowFactory = (view) -> new TableRow<ProfileTableLine>() {

            @Override
            protected void updateItem(final ProfileTableLine profileTableLine, final boolean empty) {
                // super.updateItem must run first so that the row's item and empty state are
                // current before the style is chosen.
                super.updateItem(profileTableLine, empty);
                boolean isOrange = false;
                if (profileTableLine != null) {
                    // Do style check
                    final Set<String> allValues = new HashSet<>();
                    for (final Entry<Integer, String> value : profileTableLine.getValues().entrySet()) {
                        allValues.add(value.getValue());
                    }
                    if (allValues.size() > 1) {
                        isOrange = true;
                    }
                }

                if (isOrange) {
                    // This guard keeps the class from being added twice when the row is updated
                    // again with a differing line.
                    if (!getStyleClass().contains(MANDATORY)) {
                        getStyleClass().add(MANDATORY);
                    }
                } else {
                    // Rows are reused for other lines, so a row whose line no longer differs, or
                    // that is empty, must lose the class.
                    getStyleClass().remove(MANDATORY);
                }
            }
        };
        setRowFactory(rowFactory);
        // On any filter change, finds the position of the source column in getColumns by equality
        // and stores the event under that position. If no column matches, nothing is stored, but
        // the table is still refreshed.
        this.addEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, event -> {
            final AbstractFilterableTableColumn<?, ?, IFilterOperator<?>, ?> key = event.getSourceColumn();
            int i = 0;
            for (final TableColumn<ProfileTableLine, ?> tableColumn : getColumns()) {
                if (tableColumn.equals(key)) {
                    this.allFilterMap.put(Integer.valueOf(i), event);
                    break;
                }
                i++;
            }
            updateTableView();
        });
        // At construction no wrapper has a column and selectedItems is empty, so this run records
        // nothing and applies an empty filter map.
        updateTableView();
    }

    /**
     * Merge the recorded changes into the table.
     */
    private void adaptChanges() {
        // For each recorded parameter, looks for an existing line with an equal
        // ParameterIdentifier; because the loop does not break, the last match wins. If none
        // exists, a new line is appended, which is how lines removed earlier by a filter come
        // back.
        ProfileTableLine line = null;
        for (final Entry<ParameterIdentifier, Map<Integer, String>> entry : this.changedMap.entrySet()) {
            for (final ProfileTableLine profileTableLine : getItems()) {
                if (entry.getKey().equals(profileTableLine.getParameterIdentifier())) {
                    line = profileTableLine;
                }
            }
            if (line == null) {
                line = new ProfileTableLine(entry.getKey());
                getItems().add(line);
            }

            // Values are replaced rather than merged, so a line holds exactly the values recorded
            // in this pass; a column with no value for the parameter ends up with no entry.
            line.getValues().clear();
            line.getValues().putAll(entry.getValue());
            // Reset so that the next parameter does not reuse this line when it has no match of
            // its own.
            line = null;
        }
        // Emptied so the next recording pass starts from nothing.
        this.changedMap.clear();
    }

    /**
     * Adds a column for the given wrapper.
     *
     * @param wrapper
     *            the wrapper to add a column for
     */
    private void addColumn(final ProfileWrapper wrapper) {
        final IDeviceProfileHandle deviceDataItem = wrapper.getProfileHandle();
        final SappelDeviceProfile sappelProfile = wrapper.getSappelProfile();
        // A wrapper that is already mapped keeps its column and position, so passing the initial
        // snapshot again in the selection adds no second column.
        if (!this.dataItemToColumnMap.containsKey(wrapper)) {
            String columnName = "";
            // A Sappel profile uses its title. Otherwise a FULL or INCREMENTAL handle uses its
            // name, and a SNAPSHOT handle uses its creation time formatted in medium date and time
            // style for the I18n locale. Any other case leaves the title empty.
            if (sappelProfile == null && deviceDataItem != null) {
                if (deviceDataItem.getType() == EnumProfileType.FULL || deviceDataItem.getType() == EnumProfileType.INCREMENTAL) {
                    columnName = deviceDataItem.getName();
                } else if (deviceDataItem.getType() == EnumProfileType.SNAPSHOT) {
                    // We need to translate the milliseconds to a more readable status
                    final long timeStamp = deviceDataItem.getCreationTimeInMillis();
                    final DateFormat fdf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, I18nManager.INSTANCE.getLocale());
                    columnName = fdf.format(timeStamp);
                }
            } else if (sappelProfile != null) {
                columnName = sappelProfile.getTitle();
            }
            // The column is appended at the end of getColumns, so its position, and with it the
            // value key for this wrapper, equals the number of columns before it: for example 2
            // for the first profile column.
            final TableColumn<ProfileTableLine, String> column = new FilterableStringTableColumn<>(columnName, true, columnName);
            column.setCellValueFactory(this.tableCellValueFactory);
            column.setPrefWidth(DEFAULT_COLUMN_WIDTH);
            this.dataItemToColumnMap.put(wrapper, column);
            getColumns().add(column);
        }
    }

    /**
     * Clears all internal data structure.
     */
    public void clear() {
        // Collects only the per-profile columns so that the two fixed columns stay; afterwards
        // filters, pending values, the wrapper map and all lines are dropped.
        final List<TableColumn<ProfileTableLine, ?>> toRemove = new ArrayList<>();

        for (final Entry<ProfileWrapper, TableColumn<ProfileTableLine, String>> entry : this.dataItemToColumnMap.entrySet()) {
            final ProfileWrapper item = entry.getKey();
            toRemove.add(this.dataItemToColumnMap.get(item));
        }
        getColumns().removeAll(toRemove);
        this.changedMap.clear();
        this.allFilterMap.clear();
        this.dataItemToColumnMap.clear();
        getItems().clear();
    }

    /**
     * Record the change.
     *
     * @param wrapper
     *            the ProfileWrapper
     */
    private void recordChange(final ProfileWrapper wrapper) {
        // Records one value per parameter for this wrapper, under the wrapper's column index in
        // changedMap; nothing reaches the table until adaptChanges runs. The index comes from
        // getColumns, so the wrapper's column must already exist; without it indexOf gives -1 and
        // the values are stored under -1.
        final IDeviceProfileHandle deviceProfileHandle = wrapper.getProfileHandle();
        final SappelDeviceProfile sappelDeviceProfile = wrapper.getSappelProfile();

        // Handle null and RDC premium profiles separately
        if (deviceProfileHandle == null && sappelDeviceProfile == null) {
            LOG.error("Device data item is null!!!");
        } else if (deviceProfileHandle != null && EnumDeviceModule.IZAR_RECEIVER_RDC_PREMIUM.name()
                .equals(deviceProfileHandle.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY))) {
            // Read the values of the raw RDC premium profile
            final DeviceProfileHandle deviceProfileHandleImpl = (DeviceProfileHandle) deviceProfileHandle;
            // RDC premium handles, detected by the DEVICE_TYPE_KEY in the device identification,
            // are read straight from the raw profile instead of recreating a device. The cast
            // requires the handle to be a DeviceProfileHandle.
            for (final IDeviceProfileValue value : deviceProfileHandleImpl.getRawProfile().getValues()) {
                final String key = value.getName();
                final TabSubgroupParameterName tabSubgroupParameterName = RDCPremiumProfileMapping.INSTANCE.getKeyFromTabSubgroupParameterName(key);
                // Raw entries with no known tab, sub-group and parameter mapping are skipped.
                if (tabSubgroupParameterName == null) {
                    continue;
                }
                // Indices are joined with no separator, so indices [1, 2] give "12", and both the
                // sub-group key and its translated label end in "12". Repeated sub-groups
                // therefore stay apart as separate lines.
                final List<Integer> indicesProfile = RDCPremiumProfileMapping.INSTANCE.getIntegerValueOfProfileKey(key);
                final StringBuilder indexList = new StringBuilder();
                for (final Integer indexProfile : indicesProfile) {
                    indexList.append(indexProfile);
                }
                final String stringIndex = indexList.toString();
                final String subGroupName = tabSubgroupParameterName.getSubGroupName().name() + stringIndex;
                final String translatedSubGroupName = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        tabSubgroupParameterName.getSubGroupName()) + stringIndex;

                // The untranslated enum names form the key parts of the identifier, and the
                // translated labels form the display parts.
                final ParameterIdentifier parameterIdentifier = new ParameterIdentifier(tabSubgroupParameterName.getTabName().name(), subGroupName,
                        tabSubgroupParameterName.getParameterName().name(),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", tabSubgroupParameterName.getTabName()),
                        translatedSubGroupName,
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", tabSubgroupParameterName.getParameterName()));

                // The map is created once per parameter, so values from several wrappers collect
                // under the same identifier, one per column index.
                if (!this.changedMap.containsKey(parameterIdentifier)) {
                    final Map<Integer, String> values = new HashMap<>();
                    this.changedMap.put(parameterIdentifier, values);
                }
                // The column is looked up with a fresh wrapper that has this handle and no Sappel
                // profile. It matches only when ProfileWrapper equality treats it as equal to the
                // wrapper used in addColumn.
                final TableColumn<ProfileTableLine, String> currentColumn = this.dataItemToColumnMap.get(new ProfileWrapper(deviceProfileHandle, null));
                final int index = getColumns().indexOf(currentColumn);
                // Raw values are bytes and are shown decoded as UTF-8 text.
                final String parameterValue = new String(value.getValue(), StandardCharsets.UTF_8);
                this.changedMap.get(parameterIdentifier).put(index, parameterValue);
            }
        } else {
            IDeviceHandle tmpHandle = null;
            Set<IParameter> tmpProfileParameters = null;
            boolean doUpdate = false;
            // A Sappel profile is applied to a device recreated from the initial snapshot's
            // profile, which requires the snapshot to be present.
            if (null != sappelDeviceProfile && null != this.initialDeviceSnapshot) {
                // Apply the Sappel Profile
                final IDeviceProfileHandle profileHandle = this.initialDeviceSnapshot.getProfileHandle();
                // Only the device handle of the returned pair is used here; the parameter set
                // comes from applying the Sappel profile to that device.
                tmpHandle = this.profileService.createDeviceFromProfile(profileHandle).getElt1();
                tmpProfileParameters = SappelProfileWriter.INSTANCE.applyProfile(sappelDeviceProfile, tmpHandle);
                doUpdate = true;
            } else if (deviceProfileHandle != null && null != this.profileService) {
                // recreate the device for the profile
                LOG.info("Create new device out of profile {}", deviceProfileHandle.getCreationTimeInMillis());
                // Both the device and its parameter list come from the profile. The list is copied
                // into a set for the contains checks in the visitor.
                final Pair<IDeviceHandle, List<IParameter>> result = this.profileService.createDeviceFromProfile(deviceProfileHandle);
                tmpHandle = result.getElt1();
                tmpProfileParameters = new HashSet<>(result.getElt2());
                doUpdate = true;
            }

            // The UI is visited only when a device was created; otherwise this wrapper records
            // nothing.
            if (doUpdate) {
                final IDeviceHandle handle = tmpHandle;
                final Set<IParameter> profileParameters = tmpProfileParameters;
                // The visitor receives the tabs, groups and parameters of the recreated device.
                // Each parameter is recorded under the current tab and group keys, which endTab
                // and endGroup set back to null.
                ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUIProviderService().visitUi(handle,
                        new IDeviceUIVisitor() {

                            private int tabCount = 0;

                            private String currentTabKey = null;

                            private String currentGroupKey = null;

                            @Override
                            public void newTab(final String translationKey) {
                                // After the first tab the factory is told there is one tab; from
                                // the second tab on it is told there are several.
                                this.tabCount++;
                                TableProfileView.this.tableCellValueFactory.setOnlyOneTab(this.tabCount <= 1);
                                this.currentTabKey = translationKey;
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("Visit tab {}", this.currentTabKey);
                                }
                            }

                            @Override
                            public void newOperation(final EnumDeviceOperation operation) {
                            }

                            @Override
                            public void newGroup(final String translationKey) {
                                this.currentGroupKey = translationKey;
                                if (LOG.isDebugEnabled()) {
                                    LOG.debug("Visit group {}", this.currentGroupKey);
                                }
                            }

                            @Override
                            public void newParameter(final IParameter parameter) {

                                // Parameters outside a tab or group, null keys included, are
                                // logged and skipped.
                                if (StringUtils.isAnyBlank(this.currentGroupKey, this.currentTabKey)) {
                                    LOG.warn("Parameter {}.{} has empty tab or group ({}, {})", parameter.getGroupName(), parameter.getName(), this.currentTabKey,
                                            this.currentGroupKey);
                                } else {

                                    if (LOG.isDebugEnabled()) {
                                        LOG.debug("Visit parameter {}.{}", parameter.getGroupName(), parameter.getName());
                                    }

                                    boolean addParameter;
                                    boolean parameterInactive = false;

                                    // A Sappel-only wrapper has no handle and is treated as FULL.
                                    final EnumProfileType type = (null != deviceProfileHandle ? deviceProfileHandle.getType() : EnumProfileType.FULL);
                                    // Snapshot columns show only parameters that are visible on
                                    // the device; inactive ones show a dash placeholder instead of
                                    // their value.
                                    if (type == EnumProfileType.SNAPSHOT) {
                                        // Check if visible. if not --> don't add it to the table
                                        final boolean isVisible = TableProfileView.this.parameterService
                                                .getParameterAttributeValue(handle, parameter, ParameterAttribute.VISIBLE).booleanValue();
                                        addParameter = isVisible;
                                        parameterInactive = !TableProfileView.this.parameterService
                                                .getParameterAttributeValue(handle, parameter, ParameterAttribute.ACTIVE).booleanValue();
                                    } else if (type == EnumProfileType.FULL || type == EnumProfileType.INCREMENTAL) {
                                        // Check if in the ProfileHandle. if not --> don't add it to the table
                                        final boolean isProfileParameter = TableProfileView.this.profileService.isInProfile(handle, parameter);
                                        if (null == profileParameters) {
                                            addParameter = true;
                                        } else {
                                            addParameter = isProfileParameter && profileParameters.contains(parameter);
                                        }
                                    } else {
                                        // Any other profile type shows no parameters.
                                        addParameter = false;
                                    }

                                    if (addParameter) {
                                        try {
                                            final String tabName = this.currentTabKey;
                                            // valueOf throws IllegalArgumentException when a tab
                                            // or group key has no matching enum constant. The
                                            // catch below logs it, and the parameter is skipped
                                            // before any entry is made for it.
                                            final EnumConfigUiLangData tabNameTranslationEnum = EnumConfigUiLangData.valueOf(tabName);
                                            final String tabNameTranslated = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                    tabNameTranslationEnum);

                                            final String groupName = this.currentGroupKey;
                                            final EnumConfigUiLangData groupNameTranslationEnum = EnumConfigUiLangData.valueOf(groupName);
                                            final String groupNameTranslated = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                    groupNameTranslationEnum);

                                            // The key part of the parameter name is the group and
                                            // the name joined by a dot.
                                            final String parameterName = (parameter.getGroupName() + '.' + parameter.getName());
                                            final String parameterNameTranslated = I18nManager.INSTANCE.getMessage(parameter);

                                            final ParameterIdentifier parameterIdentifier = new ParameterIdentifier(tabName, groupName, parameterName,
                                                    tabNameTranslated, groupNameTranslated, parameterNameTranslated);

                                            if (!TableProfileView.this.changedMap.containsKey(parameterIdentifier)) {
                                                final Map<Integer, String> values = new HashMap<>();
                                                TableProfileView.this.changedMap.put(parameterIdentifier, values);
                                            }

                                            // The value kind is tested in order: primitive, then
                                            // single selection, then multi selection, each only if
                                            // the one before is not supported, so at most one flag
                                            // is true.
                                            final boolean primitive = TableProfileView.this.parameterService.isParameterAttributeSupported(handle, parameter,
                                                    ParameterAttribute.VALUE_PRIMITIVE);
                                            final boolean single = !primitive && TableProfileView.this.parameterService.isParameterAttributeSupported(handle,
                                                    parameter, ParameterAttribute.VALUE_SINGLE_SELECTION);
                                            final boolean multi = !single && TableProfileView.this.parameterService.isParameterAttributeSupported(handle,
                                                    parameter, ParameterAttribute.VALUE_MULTI_SELECTION);
                                            final String translatedValue;
                                            // Inactive takes precedence over every value kind.
                                            if (parameterInactive) {
                                                translatedValue = "-----------";
                                            } else if (primitive || single) {
                                                final ParameterAttribute<AttributeValue> attribute = (primitive ? ParameterAttribute.VALUE_PRIMITIVE
                                                        : ParameterAttribute.VALUE_SINGLE_SELECTION);
                                                final AttributeValue rawValue = TableProfileView.this.parameterService.getParameterAttributeValue(handle,
                                                        parameter, attribute);
                                                final Unit<?> unit;
                                                // A unit is passed only if the parameter supports
                                                // one; otherwise the converter gets null.
                                                if (TableProfileView.this.parameterService.isParameterAttributeSupported(handle, parameter,
                                                        ParameterAttribute.UNIT)) {
                                                    unit = (Unit<?>) TableProfileView.this.parameterService.getParameterAttributeValue(handle, parameter,
                                                            ParameterAttribute.UNIT);
                                                } else {
                                                    unit = null;
                                                }
                                                translatedValue = TableProfileView.convertAndTranslate(rawValue, unit);
                                            } else if (multi) {
                                                final AttributeListValue listValue = TableProfileView.this.parameterService.getParameterAttributeValue(handle,
                                                        parameter, ParameterAttribute.VALUE_MULTI_SELECTION);
                                                final Unit<?> unit;
                                                if (TableProfileView.this.parameterService.isParameterAttributeSupported(handle, parameter,
                                                        ParameterAttribute.UNIT)) {
                                                    unit = (Unit<?>) TableProfileView.this.parameterService.getParameterAttributeValue(handle, parameter,
                                                            ParameterAttribute.UNIT);
                                                } else {
                                                    unit = null;
                                                }
                                                translatedValue = TableProfileView.convertAndTranslate(listValue, unit);
                                            } else {
                                                LOG.warn("Unknown parameter type detected");
                                                translatedValue = "";
                                            }
                                            // The value goes under the column index of the wrapper
                                            // being recorded, looked up at visit time.
                                            final TableColumn<ProfileTableLine, String> currentColumn = TableProfileView.this.dataItemToColumnMap
                                                    .get(wrapper);
                                            final int index = TableProfileView.this.getColumns().indexOf(currentColumn);
                                            TableProfileView.this.changedMap.get(parameterIdentifier).put(Integer.valueOf(index), translatedValue);
                                        } catch (final IllegalArgumentException e) {
                                            LOG.error("No translation enum available", e);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void endVisit() {
                            }

                            @Override
                            public void endTab(final String translationKey) {
                                // Clearing the key means the following parameters count as outside
                                // any tab until a new tab starts.
                                this.currentTabKey = null;
                            }

                            @Override
                            public void endGroup(final String translationKey) {
                                // Clearing the key means the following parameters count as outside
                                // any group until a new group starts.
                                this.currentGroupKey = null;
                            }
                        });
            }
        }
    }

    /**
     * Converts a attribute value into a string.
     *
     * @param rawValue
     *            the attribute value
     * @param unit
     *            the associated unit
     * @return the string representation
     */
    @SuppressWarnings("unchecked")
    private static String convertAndTranslate(final AttributeValue rawValue, final Unit<?> unit) {
        final String strValue;
        // A null value is shown as the text "null", and no converter is requested.
        if (rawValue.getValue() == null) {
            strValue = "null";
        } else {
            // The converter is chosen by the value's type and the unit, and it is used as a
            // converter of Object.
            final StringConverter<Object> converter = (StringConverter<Object>) StringConverterProvider.INSTANCE.getStringConverter(rawValue.getType(), unit);
            strValue = converter.toString(rawValue.getValue());
        }
        return strValue;
    }

    /**
     * Converts a list of attribute values into a string.
     *
     * @param rawValue
     *            the list of attribute values
     * @param unit
     *            the associated unit
     * @return the string representation
     */
    @SuppressWarnings("unchecked")
    private static String convertAndTranslate(final AttributeListValue rawValue, final Unit<?> unit) {
        final StringBuilder strValue = new StringBuilder();
        // Each entry is converted with the same type and unit and is followed by the separator, so
        // the entries appear one per line.
        for (final Object entry : rawValue.getValue()) {
            final StringConverter<Object> converter = (StringConverter<Object>) StringConverterProvider.INSTANCE.getStringConverter(rawValue.getType(), unit);
            strValue.append(converter.toString(entry));
            strValue.append(SEPARATOR_GROUP_TAB);
        }
        // Drops the trailing separator: entries "A" and "B" give "A\nB\n" and then "A\nB". For an
        // empty list the end index is -1, and StringUtils.substring returns an empty string.
        return StringUtils.substring(strValue.toString(), 0, strValue.length() - 1);
    }

    /**
     * Sets the items for the table view.
     *
     * @param profileWrapper
     *            the items to show in the table
     */
    public void setSelectedItems(final List<ProfileWrapper> profileWrapper) {
        // All changes to columns and items run later on the UI thread, so a call from another
        // thread returns before the table changes. Failures are only logged by their message.
        UiThreadUtil.INSTANCE.runLater(() -> {
            // The list is kept so that updateTableView can record the same wrappers again when a
            // filter changes.
            this.selectedItems.clear();
            this.selectedItems.addAll(profileWrapper);
            // clear removes the old profile columns and filters first, so every profile column is
            // rebuilt and positions start again at 2.
            clear();
            if (this.initialDeviceSnapshot != null) {
                // The initial snapshot gets its column before the selection, which places it at
                // position 2, and its values are recorded first.
                addColumn(this.initialDeviceSnapshot);
                recordChange(this.initialDeviceSnapshot);
            }
            for (final ProfileWrapper wrapper : profileWrapper) {
                addColumn(wrapper);
                recordChange(wrapper);
            }
            // A single merge after all wrappers are recorded fills each line with values from
            // every column.
            adaptChanges();
        }, new IUiThreadCallback() {

            @Override
            public void onException(final Runnable runnable, final Exception exception) {
                TableProfileView.LOG.error(exception.getMessage());
            }

            @Override
            public void onError(final Runnable runnable, final Throwable throwable) {
                TableProfileView.LOG.error(throwable.getMessage());
            }

            @Override
            public void onSuccess(final Runnable runnable) {

            }
        });
    }

    /**
     * Updates the tableView content according the selected filters.
     */
    private void updateTableView() {
        // Lines removed by an earlier filter are no longer in the items, so adaptChanges
        // re-creates them from freshly recorded values. The filters below then run against the
        // full set for the initial snapshot and the selected items.
        if (this.initialDeviceSnapshot != null && this.dataItemToColumnMap.containsKey(this.initialDeviceSnapshot)) {
            // The snapshot is recorded again only once it has a column, which is not the case at
            // construction or after clear.
            recordChange(this.initialDeviceSnapshot);
        }
        for (final ProfileWrapper deviceDataItem : this.selectedItems) {
            recordChange(deviceDataItem);
        }
        adaptChanges();

        // Lines handed back by the filters are gathered here and removed in one step after every
        // filter has run.
        final List<ProfileTableLine> removedItems = new ArrayList<>();
        // Iterate the column filters
        for (final Entry<Integer, ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> entry : this.allFilterMap.entrySet()) {
            // Iterate the table entries
            for (final ProfileTableLine item : getItems()) {
                // Cell data for column 0 is getTabName and getGroupName joined by the separator,
                // as in the header; column 1 uses the parameter name. Any other position reads the
                // value stored under that column index, which is null if the line has no value for
                // that column.
                final String cellData;
                switch (entry.getKey()) {
                case 0:
                    cellData = item.getParameterIdentifier().getTabName() + SEPARATOR_GROUP_TAB + item.getParameterIdentifier().getGroupName();
                    break;
                case 1:
                    cellData = item.getParameterIdentifier().getParameterName();
                    break;
                default:
                    cellData = item.getValues().get(entry.getKey());
                    break;
                }
                // Each filter receives the same removedItems list together with the line and its
                // cell data.
                FilterUtil.INSTANCE.filterStringValue(removedItems, entry.getValue().getFilter(), item, cellData);
            }
        }
        // Removal happens once, after all filters have run, so the item list is not changed while
        // it is being iterated; every line in the list is removed from the items.
        getItems().removeAll(removedItems);
    }
}
