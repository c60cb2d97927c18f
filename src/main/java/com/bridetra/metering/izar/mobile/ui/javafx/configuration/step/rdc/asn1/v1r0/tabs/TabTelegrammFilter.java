/*
 * Edits an RDC reception filter configuration in four dimensions: manufacturer, medium (device
 * type), version byte and telegram type. The constructor builds one assignment list per dimension,
 * places each in its grid pane, labels each pass/drop toggle and attaches listeners. load() reads
 * a ReceptionFiltersEntity, enables each dimension only where it is supported, sorts the stored
 * elements into selected lists, puts the remaining values into the possible lists and sets the
 * toggles. save() clears the entity and writes one element per selected value plus the four pass
 * flags. All four lists share one element budget, maxElements, which the TelegramFilter listener
 * redistributes after every change to a selected list.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.mbus.head.utils.Medium;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ReceptionFilterEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ReceptionFiltersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFilterDimension;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFilterTelegramType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.LongBytesConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ManufacturerWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.AssignmentListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab for managing the telegram reception filters of the RDC configuration.
 * 
 */
@KeepClassMemberNames
@KeepName
public final class TabTelegrammFilter extends AbstractConfigTab {

	/**
	 * Failures in load and save are only logged through this logger and are not rethrown to the
	 * caller.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(TabTelegrammFilter.class);

	@FXML
	private ConfigurationGridPane configurationPaneManu;
	@FXML
	private ConfigurationGridPane configurationPaneMedium;
	@FXML
	private ConfigurationGridPane configurationPaneTelegram;
	@FXML
	private ConfigurationGridPane configurationPaneVersion;
	@FXML
	private BlockWidget deviceType;

	/**
	 * Set by init() and returned by isInitialized(); nothing else in this class reads it.
	 */
	private boolean initialized;

	@FXML
	private ToggleWidget manuDropPass;

	@FXML
	private BlockWidget manufacturer;

	@FXML
	private ToggleWidget mediumDropPass;

	@FXML
	private BlockWidget telegramType;

	@FXML
	private ToggleWidget telegramTypeDropPass;

	@FXML
	private BlockWidget version;
	
	@FXML
	private ToggleWidget versionDropPass;

	/**
	 * Total number of filter elements the entity accepts across all four dimensions together,
	 * taken from the entity in load and reduced by the combined selection in TelegramFilter.
	 */
	private int maxElements = 0;
	/**
	 * Stays false until the first load has filled every list and toggle, so the R3/R4 warning
	 * dialogs do not pop up while load itself fills the widgets.
	 */
	private boolean hasLoaded=false;

	/**
	 * Each list holds possible and selected values; only the selected values are written back as
	 * filter elements in save.
	 */
	private final AssignmentListWidget<ManufacturerWrapper> manuFilter;
	private final AssignmentListWidget<Medium> mediumFilter;
	private final AssignmentListWidget<HexString> versionFilter;
	private final AssignmentListWidget<EnumFilterTelegramType> telegramFilter;

	/**
	 * Constructor: load the UI and initialize all components.
	 * 
	 * @throws IOException
	 *             error if some UI components cannot be loaded
	 */
	public TabTelegrammFilter() throws IOException {
		// Loads the view named here; the @FXML-annotated panes, toggles and blocks used below are
		// read only after this call.
		loadNode("telegram-filter");
		final Collator coll = Collator.getInstance(I18nManager.INSTANCE.getLocale());
		// PRIMARY strength ignores case and accent differences, so two manufacturer ids that
		// differ only in letter case compare as equal.
		coll.setStrength(Collator.PRIMARY);
		// MANUFACTURER ASSIGN LIST - SPECIFIC COMPARATOR FOR THIS OBJECT.
		manuFilter = new AssignmentListWidget<ManufacturerWrapper>((o1, o2) -> {
			// A null wrapper sorts before any other; otherwise the manufacturer id strings are
			// compared with the locale collator.
			return (o1 == null) ? -1
					: (o2 == null) ? 1
							: coll.compare(o1.getManufacturer().getManufacturerId(), o2.getManufacturer().getManufacturerId());
		}, false);
		// Every one of the four lists gets a TelegramFilter, so a change to any selected list
		// recomputes the shared budget for all four.
		manuFilter.addSelectedListListern(new TelegramFilter<>());

		mediumFilter = new AssignmentListWidget<Medium>((o1, o2) -> o1.compareTo(o2), false);
		mediumFilter.addSelectedListListern(new TelegramFilter<>());

		versionFilter = new AssignmentListWidget<HexString>((o1, o2) -> o1.compareTo(o2), false);
		versionFilter.addSelectedListListern(new TelegramFilter<>());

		telegramFilter = new AssignmentListWidget<>(null, false);

		configurationPaneManu.add(manuFilter, 0, 1, 2, 1);
		configurationPaneMedium.add(mediumFilter, 0, 1, 2, 1);
		configurationPaneVersion.add(versionFilter, 0, 1, 2, 1);
		configurationPaneTelegram.add(telegramFilter, 0, 1, 2, 1);

		// On each toggle the left button means pass and the right button means drop; save stores
		// isLeftButtonSelected as the pass flag.
		manuDropPass.addDefaultButtons("manuDropPass");
		manuDropPass.getLeftButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_PASS));
		manuDropPass.getRightButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_DROP));

		mediumDropPass.addDefaultButtons("mediumDropPass");
		mediumDropPass.getLeftButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_PASS));
		mediumDropPass.getRightButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_DROP));

		versionDropPass.addDefaultButtons("versionDropPass");
		versionDropPass.getLeftButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_PASS));
		versionDropPass.getRightButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_DROP));

		telegramTypeDropPass.addDefaultButtons("telegramTypeDropPass");
		telegramTypeDropPass.getLeftButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_PASS));
		telegramTypeDropPass.getRightButton()
				.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FILTER_DROP));
		// Telegram type starts on pass until load sets the stored value.
		telegramTypeDropPass.getLeftButton().setSelected(true);
		telegramFilter.addSelectedListListern(new TelegramFilter<>());
		ConstrainedFlowPane.setAssignmentListConstraint(manufacturer);
		ConstrainedFlowPane.setAssignmentListConstraint(deviceType);
		ConstrainedFlowPane.setAssignmentListConstraint(version);
		ConstrainedFlowPane.setAssignmentListConstraint(telegramType);
		// Shows a warning when the telegram-type toggle leaves pass (drop chosen) while two
		// telegram types are selected, but only once hasLoaded is true.
		telegramTypeDropPass.selectedLeftButtonProperty().addListener((ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) -> {
			if(!newValue &&  telegramFilter.getSelectedListSize()==2 && hasLoaded) {
				ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
								EnumRdcLangData.DIALOG_INCORRECT_FILTER_SETTINGS_TITLE),
						I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
								EnumRdcLangData.DIALOG_R3_AND_R4_DROP_MESSAGE), null);
			}
		});
		// The same warning from the list side: the selected telegram-type list reaches two entries
		// while drop is already chosen.
		telegramFilter.addSelectedListListern((ListChangeListener.Change<? extends EnumFilterTelegramType> change) -> {
			if(change.getList().size()==2 && telegramTypeDropPass.isRightButtonSelected() && hasLoaded) {
				ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
								EnumRdcLangData.DIALOG_INCORRECT_FILTER_SETTINGS_TITLE),
						I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
								EnumRdcLangData.DIALOG_R3_AND_R4_DROP_MESSAGE), null);
			}
		});
		
	}
	
	/**
	 * Returns every EnumFilterTelegramType constant in declaration order in a new mutable list,
	 * because load removes the selected ones from it.
	 */
	private List<EnumFilterTelegramType> getFilterList() {
		final List<EnumFilterTelegramType> filterList = new ArrayList<>();
		for (final EnumFilterTelegramType telegramFilterType : EnumFilterTelegramType.values()) {
			filterList.add(telegramFilterType);
		}
		return filterList;
	}

	private List<HexString> getGenerationList() {
		// TYPE 1 - GENERATION
		final List<HexString> generationList = new ArrayList<>();
		// One entry per single-byte version value; i = 10 yields a one-element HexString holding
		// 10, giving 256 possible versions in all.
		for (int i = 0; i < 256; i++) {
			generationList.add(new HexString(new int[] { i }));
		}
		return generationList;
	}

	@Override
	public String getHelpSection() {
		return null;
	}

	/**
	 * Return the possible list of all manufacturers in the system.
	 * 
	 * @return the possible list of all manufacturers in the system
	 */
	private List<ManufacturerWrapper> getManufacturerList() {
		final IzarSystemDefinitionProvider isd = IzarSystemDefinitionProvider.INSTANCE;
		// Ids are sorted before wrapping, so the possible manufacturer list comes out in id order
		// without a further sort in load.
		final List<String> manufacturerIds = isd.getAllManObject();
		Collections.sort(manufacturerIds);
		final List<ManufacturerWrapper> manuLst = new ArrayList<>();
		for (final String id : manufacturerIds) {
			// The manufacturer code bytes are derived from the characters of the id string.
			final Manufacturer manu = new Manufacturer(Manufacturer.extractManufacturerBytes(id.toCharArray()));
			manuLst.add(new ManufacturerWrapper(manu));
		}
		return manuLst;
	}

	/**
	 * Return the possible list of all media in the system.
	 * 
	 * @return the possible list of all media in the system
	 * @throws HexStringException
	 *             error when a device type hex string cannot be parsed
	 */
	private List<Medium> getMediaList() throws HexStringException {
		// For each medium id, the device type hex and the localized label are looked up; a hex
		// string that cannot be parsed throws HexStringException, which the catch in load logs.
		final IzarSystemDefinitionProvider isd = IzarSystemDefinitionProvider.INSTANCE;
		final List<Medium> medialist = new ArrayList<>();
		// The result follows the iteration order of this Set, which is why load sorts the media
		// lists afterwards.
		final Set<String> media = isd.getAllMedia();
		for (final String mediumId : media) {
			final String hex = isd.getDeviceTypeByte(mediumId);
			final String i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", mediumId);
			final HexString string = new HexString(hex);
			final Medium medium = new Medium(mediumId, i18nLabel, string);
			medialist.add(medium);
		}
		return medialist;
	}

	@Override
	public String getPanelName(final Labeled labeled) {
		return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.TOUR_FILTERS_TITLE);
	}

	@Override
	public Pane getPanelNode() {
		return this;
	}

	@Override
	public void init() {
		initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return this.initialized;
	}

	@Override
	public void load(final RootEntity entity) {
		final ReceptionFiltersEntity receptionFiltersEntity = entity.getReceptionFiltersEntity();
		final List<ManufacturerWrapper> manuFilters = new ArrayList<>();
		final List<Medium> mediumFilters = new ArrayList<>();
		final List<HexString> versionFiltersSelected = new ArrayList<>();
		final List<EnumFilterTelegramType> selectedTelegramFilters = new ArrayList<>();

		// MAXIMUM ELEMENT HAVE TO BE ADJUST IN CONSEQUENCE
		maxElements = receptionFiltersEntity.getMaxElements();
		setMaxAllowedElements(maxElements);

		final boolean supportedFilter = receptionFiltersEntity.isSupportsTyp1();
		// Each dimension's toggle and list are disabled unless the entity supports type-1
		// filtering in general and that dimension in particular.
		manuDropPass.setDisable(!receptionFiltersEntity.isSupportsTyp1Manufacturer() || !supportedFilter);

		manuFilter.setDisable(!receptionFiltersEntity.isSupportsTyp1Manufacturer() || !supportedFilter);

		mediumDropPass.setDisable(!receptionFiltersEntity.isSupportsTyp1Medium() || !supportedFilter);

		mediumFilter.setDisable(!receptionFiltersEntity.isSupportsTyp1Medium() || !supportedFilter);

		versionDropPass.setDisable(!receptionFiltersEntity.isSupportsTyp1Generation() || !supportedFilter);
		versionFilter.setDisable(!receptionFiltersEntity.isSupportsTyp1Generation() || !supportedFilter);

		telegramTypeDropPass.setDisable(!receptionFiltersEntity.isSupportsTyp1TelegramType() || !supportedFilter);
		telegramFilter.setDisable(!receptionFiltersEntity.isSupportsTyp1TelegramType() || !supportedFilter);
		try {
			// Each sub-entity is cast to ReceptionFilterEntity; a different type throws, and the
			// catch below ends load before hasLoaded is set.
			for (final IEntity<ITertiaryTelegram> subEntity : receptionFiltersEntity.getSubEntities()) {
				final ReceptionFilterEntity receptionFilterEntity = (ReceptionFilterEntity) subEntity;
				final long value = receptionFilterEntity.getType1Value();
				switch (receptionFilterEntity.getType1Dimension()) {
				// MANUFACTURER
				case MANUFACTURER:
					// Turns the stored long back into manufacturer code bytes, the reverse of
					// getPositiveLongFromBytes in save.
					final byte[] manuBytes = LongBytesConverter.getBytesFromPositiveLong(value);
					final Manufacturer manufacturer = new Manufacturer(manuBytes);
					manuFilters.add(new ManufacturerWrapper(manufacturer));
					break;
				// DEVICE VERSION
				case VERSION:
					// Stored in the same one-element HexString form as the entries of
					// getGenerationList, which removeAll below compares against.
					versionFiltersSelected.add(new HexString(new int[] { (int) value }));
					break;

				// DEVICE TYPE
				case DEVICE_TYPE:
					// Maps the stored device type number back to a medium id, then repeats the
					// label and hex lookups of getMediaList.
					final String mediumId = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey((int) value);
					final String i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", mediumId);
					final String hex = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeByte(mediumId);
					final HexString string = new HexString(hex);
					mediumFilters.add(new Medium(mediumId, i18nLabel, string));
					break;

				// TELEGRAM TYPE
				case TELEGRAM_TYPE:
					// Any telegram-type value other than R4's value is loaded as R3.
					if (EnumFilterTelegramType.R4.getValue() == receptionFilterEntity.getType1Value()) {
						selectedTelegramFilters.add(EnumFilterTelegramType.R4);
					} else {
						selectedTelegramFilters.add(EnumFilterTelegramType.R3);
					}
					break;
				default:
					break;
				}
			}

		

			// MANUFACTURER
			List<ManufacturerWrapper> allPossValues = getManufacturerList();
			// Selected values are taken out of the possible list, so each value shows on only one
			// side of the assignment widget.
			allPossValues.removeAll(manuFilters);
			manuFilter.cleanAndAddAllToPossibleList(allPossValues);
			manuFilter.cleanAndAddAllToSelectedList(manuFilters);

			// MEDIUM
			List<Medium> allPossValuesMedium = getMediaList();
			allPossValuesMedium.removeAll(mediumFilters);
			// Both media lists are sorted because getMediaList returns them in Set order.
			Collections.sort(mediumFilters);
			Collections.sort(allPossValuesMedium);
			mediumFilter.cleanAndAddAllToPossibleList(allPossValuesMedium);
			mediumFilter.cleanAndAddAllToSelectedList(mediumFilters);
			
			// VERSION
			List<HexString> allPossValuesVersion = getGenerationList();
			allPossValuesVersion.removeAll(versionFiltersSelected);
			versionFilter.cleanAndAddAllToPossibleList(allPossValuesVersion);
			versionFilter.cleanAndAddAllToSelectedList(versionFiltersSelected);
	
			// TELEGRAM TYPE
			List<EnumFilterTelegramType> allPossValuesTelegramFilters = getFilterList();
			allPossValuesTelegramFilters.removeAll(selectedTelegramFilters);
			telegramFilter.cleanAndAddAllToPossibleList(allPossValuesTelegramFilters);
			telegramFilter.cleanAndAddAllToSelectedList(selectedTelegramFilters);

			// Both sides of each toggle are set explicitly from the entity's pass flag: pass
			// selects left, otherwise right.
			manuDropPass.setSelectionLeft(receptionFiltersEntity.isTypeManufactuererPass());
			manuDropPass.setSelectionRight(!receptionFiltersEntity.isTypeManufactuererPass());
			mediumDropPass.setSelectionLeft(receptionFiltersEntity.isTypeMediumPass());
			mediumDropPass.setSelectionRight(!receptionFiltersEntity.isTypeMediumPass());
			versionDropPass.setSelectionLeft(receptionFiltersEntity.isTypeGenerationPass());
			versionDropPass.setSelectionRight(!receptionFiltersEntity.isTypeGenerationPass());
			telegramTypeDropPass.setSelectionLeft(receptionFiltersEntity.isTypeTelegrammPass());
			telegramTypeDropPass.setSelectionRight(!receptionFiltersEntity.isTypeTelegrammPass());
			// Reached only when every list and toggle has been filled; after an exception it keeps
			// its previous value.
			hasLoaded=true;

		} catch (final Exception e) {
			// Only the message is logged, so after a failure the tab can be left partly filled.
			LOG.error(e.getMessage());
		}
	}	

	@Override
	public void onDisplay(final AbstractScreen screen) {
		// NOTHING TO DO.
	}

	@Override
	public boolean onLeave() {
		// Leaving the tab is never blocked; the R3/R4 dialogs only warn.
		return true;
	}

	@Override
	public void save(final RootEntity entity) {
		final ReceptionFiltersEntity receptionFiltersEntity = entity.getReceptionFiltersEntity();
		try {

			// Existing elements are cleared first and then rebuilt, in the order manufacturer,
			// version, medium, telegram type.
			receptionFiltersEntity.clearData();
			receptionFiltersEntity.setTypeManufactuererPass(manuDropPass.isLeftButtonSelected());

			LOG.debug("Filter : {}", manuFilter.getSelectedListSize() + versionFilter.getSelectedListSize() + mediumFilter.getSelectedListSize()
					+ telegramFilter.getSelectedListSize());

			for (final ManufacturerWrapper manuObj : manuFilter.getSelectedValues()) {
				// The manufacturer code bytes become a positive long, which load turns back into
				// bytes.
				final long value = LongBytesConverter.getPositiveLongFromBytes(manuObj.getManufacturer().getManufacturerCode());
				final ReceptionFilterEntity receptionFilterEntity = receptionFiltersEntity.addNewElement();
				receptionFilterEntity.setType1Value(value);
				receptionFilterEntity.setType1Dimension(EnumFilterDimension.MANUFACTURER);
			}

			receptionFiltersEntity.setTypeGenerationPass(versionDropPass.isLeftButtonSelected());
			for (final HexString value : versionFilter.getSelectedValues()) {
				final ReceptionFilterEntity receptionFilterEntity = receptionFiltersEntity.addNewElement();
				// Only the first byte is saved, and the mask keeps it positive: a byte of -1 is
				// stored as 255.
				receptionFilterEntity.setType1Value(value.getByteArray()[0]&0xff);
				receptionFilterEntity.setType1Dimension(EnumFilterDimension.VERSION);
			}

			receptionFiltersEntity.setTypeMediumPass(mediumDropPass.isLeftButtonSelected());
			for (final Medium value : mediumFilter.getSelectedValues()) {
				final ReceptionFilterEntity receptionFilterEntity = receptionFiltersEntity.addNewElement();
				// Same single-byte rule for the medium's device type hex.
				receptionFilterEntity.setType1Value(value.getHex().getByteArray()[0]&0xff);
				receptionFilterEntity.setType1Dimension(EnumFilterDimension.DEVICE_TYPE);
			}

			receptionFiltersEntity.setTypeTelegrammPass(telegramTypeDropPass.isLeftButtonSelected());
			for (final EnumFilterTelegramType value : telegramFilter.getSelectedValues()) {
				final ReceptionFilterEntity receptionFilterEntity = receptionFiltersEntity.addNewElement();
				receptionFilterEntity.setType1Value(value.getValue());
				receptionFilterEntity.setType1Dimension(EnumFilterDimension.TELEGRAM_TYPE);
			}

		} catch (final HexStringException e) {
			// Elements added before the failure stay in the entity, since clearData has already
			// run.
			LOG.error("Cannot save configuration.", e);
		}

	}

	/**
	 * Caps each list at its own current selection plus the remaining shared budget, so each list
	 * can grow only by that remainder. With a remainder of 3, a list holding 3 selected values
	 * gets a cap of 6 and one holding 2 gets 5.
	 */
	private void setMaxAllowedElements(final int maximumElements) {

		manuFilter.setMaxAssign(maximumElements + manuFilter.getSelectedListSize());
		versionFilter.setMaxAssign(maximumElements + versionFilter.getSelectedListSize());
		mediumFilter.setMaxAssign(maximumElements + mediumFilter.getSelectedListSize());
		telegramFilter.setMaxAssign(maximumElements + telegramFilter.getSelectedListSize());
	}

	@Override
	public boolean isScrollWanted() {
		
		return true;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////
	// INNER CLASS : TELEGRAMFILTER
	///////////////////////////////////////////////////////////////////////////////////////////////////

	class TelegramFilter<T> implements ListChangeListener<T> {
		@Override
		public void onChanged(final ListChangeListener.Change<? extends T> change) {
			// Counts the selections of all four lists together, whichever list triggered the
			// change.
			final int totalSize = versionFilter.getSelectedListSize() + manuFilter.getSelectedListSize() + mediumFilter.getSelectedListSize()
					+ telegramFilter.getSelectedListSize();
			final int newMaxAllowdElements = maxElements - totalSize;
			// A zero or negative remainder is clamped to 0, so each cap equals its current size
			// and no list accepts more. With maxElements 4 and 5 selected, the remainder is -1 and
			// becomes 0.
			if (newMaxAllowdElements <= 0) {
				setMaxAllowedElements(0);
			} else {
				setMaxAllowedElements(newMaxAllowdElements);
			}
		}
	}
}
