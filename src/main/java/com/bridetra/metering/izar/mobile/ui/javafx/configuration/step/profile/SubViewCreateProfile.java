/*
 * Lets the user create and store a device profile. On entry it builds either a full and an
 * incremental profile from the session's device handle, or only a full profile from the session's
 * RDC map. A radio choice in the left bar picks which profile the center table shows: a
 * FlagListener rewrites a one-element observable list, and that list's listener pushes the list to
 * the table. On the create action, the chosen profile is named, timestamped and stored, and a
 * notification is posted on the UI thread. Then the next step id is picked from the kind of device
 * in the session.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextMultiStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileCreationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.TableProfileView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The step to create a profile
 */
@KeepName
public class SubViewCreateProfile extends AbstractStep {
	/**
	 * Specific {@link ChangeListener} to update the items according to selection state change.
	 */
	private static class FlagListener implements ChangeListener<Boolean> {

		/**
		 * The listener reads this property itself rather than using the value passed to changed.
		 */
		private final BooleanProperty selectionProperty;
		private final ProfileWrapper itemTrue;
		private final ProfileWrapper itemFalse;
		private final ObservableList<IDeviceProfileHandle> list;

		public FlagListener(BooleanProperty property, ProfileWrapper itemTrue, ProfileWrapper itemFalse, ObservableList<IDeviceProfileHandle> list) {
			this.selectionProperty = property;
			this.itemTrue = itemTrue;
			this.itemFalse = itemFalse;
			this.list = list;
		}

		/**
		 * The list is cleared and then refilled with a single handle, so after each change it
		 * holds exactly one profile. Each of the two edits fires the list's own listeners
		 * separately.
		 */
		@Override
		public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
			boolean selection = selectionProperty.get();
			this.list.clear();
			if (selection) {
				this.list.add(itemTrue.getProfileHandle());
			} else {
				this.list.add(itemFalse.getProfileHandle());
			}
		}

	}

	/** logger */
	private static final Logger LOG = LoggerFactory.getLogger(SubViewCreateProfile.class);

	/**
	 * The full profile of the current device
	 */
	private ProfileWrapper fullProfile;
	/**
	 * The incremental profile of the current device
	 */
	private ProfileWrapper incProfile;

	/** 'center position' table view of item content */
	private TableProfileView itemContentsTableView;

	/** the default profilecreationbar */
	private ProfileCreationBar profileCreationLeftBar;

	/** the SPI for profiling */
	private IDeviceProfileSPI deviceProfileService;

	/**
	 * Used only when the create action stores the chosen profile.
	 */
	private IDeviceProfileStorageSPI profileStorageService;

	/**
	 * The unchecked warning comes from passing the raw HashMap class as the session lookup type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void enter(Map<String, String> params) {
		final IDeviceHandle deviceModel = getSessionObject("devicehandle", IDeviceHandle.class);
		final HashMap<String, String> mapSet = getSessionObject("profileRDC", HashMap.class);

		this.deviceProfileService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileService();
		this.profileStorageService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileStorageService();

		if (deviceModel != null) {
			// The casts depend on the handle being a DeviceHandleImpl that wraps a
			// DeviceModelImpl; any other implementation throws a ClassCastException here.
			final UserGroup availableUserGroup = ((DeviceModelImpl) ((DeviceHandleImpl) deviceModel).getDeviceModel()).getDeviceRuntimeData().getAvailableUserGroup();
			// Computed once and used for both profiles. Dumps are written only when debug logging
			// is on and the device's available user group is the internal one.
			final boolean dumpProfile = LOG.isDebugEnabled() && (availableUserGroup == UserGroup.BRIDETRA_METERING_INTERNAL);
			// prepare the profiles
			this.fullProfile = new ProfileWrapper(deviceProfileService.createProfile(deviceModel, IDeviceProfileHandle.EnumProfileType.FULL), null);
			deviceProfileService.setProfileName(this.fullProfile.getProfileHandle(), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumLangData.DIALOG_LABEL_PROFILE_CREATE_PROFILE_TYPE_FULL));
			if (dumpProfile) {
				// Dump profile in case of debug level
				final String dump = deviceProfileService.dumpProfile(fullProfile.getProfileHandle());
				LOG.debug(dump);
			}
			// The incremental profile is built from the same device handle as the full one. Only
			// its type and its localized name differ.
			this.incProfile = new ProfileWrapper(deviceProfileService.createProfile(deviceModel, IDeviceProfileHandle.EnumProfileType.INCREMENTAL), null);
			deviceProfileService.setProfileName(this.incProfile.getProfileHandle(), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumLangData.DIALOG_LABEL_PROFILE_CREATE_PROFILE_TYPE_CHANGE));
			if (dumpProfile) {
				// Dump profile in case of debug level
				final String dump = deviceProfileService.dumpProfile(incProfile.getProfileHandle());
				LOG.debug(dump);
			}
		} else { // device is an RDC
			// With neither a device handle nor an RDC map, the method returns before the table and
			// left bar are built, so getCenter and getLeftBar return whatever those fields already
			// hold.
			if (mapSet == null) {
				LOG.error("No device model available");
				return;
			}
			final String rdcType = getSessionObject("RDCtype", String.class);
			// In the RDC case only a full profile exists; incProfile is not set here.
			this.fullProfile = new ProfileWrapper(deviceProfileService.createFullProfileRDC(mapSet, rdcType), null);
		}

		final ObservableList<IDeviceProfileHandle> selectedItems = FXCollections.observableArrayList();
		itemContentsTableView = new TableProfileView(null);
		this.profileCreationLeftBar = new ProfileCreationBar();
		// disable radiobuttons for an RDC profile
		this.profileCreationLeftBar.disableRadioButtons(mapSet != null);
		final BooleanProperty fullSelectedProperty = this.profileCreationLeftBar.getFullSelectedProperty();
		// A true value of the property selects fullProfile, and false selects incProfile.
		fullSelectedProperty.addListener(new FlagListener(fullSelectedProperty, fullProfile, incProfile, selectedItems));
		// check if we need to disable the create profile action or not!
		final AbstractWorkflowAction action = getAction("createProfileAction");
		if (action != null) {
			// The create action stays disabled while the left bar reports invalid input, and it
			// updates with that state through the binding.
			action.getDisableProperty().bind(profileCreationLeftBar.getValidProperty().not());
		}

		// add only items referencing selectedItems to table and reference
		// profiles in table
		selectedItems.addListener((final ListChangeListener.Change<? extends IDeviceProfileHandle> c) -> {
			// The whole current list is converted and handed to the table on every change, not
			// just the changed entries. The table starts on the full profile until the first radio
			// change.
			itemContentsTableView.setSelectedItems(ProfileWrapper.convertToProfileWrapper(c.getList()));
		});
		// Add a list referencing a default selection
		this.itemContentsTableView.setSelectedItems(FXCollections.observableArrayList(fullProfile));
	}

	@Override
	public Node getCenter() {
		return itemContentsTableView;
	}

	@Override
	public Node getHeader() {
		return null;
	}

	@Override
	public Node getLeftBar() {
		return profileCreationLeftBar;
	}

	@Override
	public String getStepHelpSection() {
		// no help available...
		return null;
	}

	/**
	 * The method to handle action after pressing the "create profile" button
	 * 
	 * @param action
	 *            the command to set the next step on
	 */
	public void handleCreateProfileAction(final GoToNextMultiStepCommand action) {
		final IDeviceHandle deviceModel = getSessionObject("devicehandle", IDeviceHandle.class);
		final ProfileWrapper selection;
		// The profile to store follows the left bar radio state at click time, not the last list
		// change.
		if (profileCreationLeftBar.getFullSelectedProperty().get()) {
			selection = this.fullProfile;
		} else {
			selection = this.incProfile;
		}

		final String ns;
		final NetDcDevice netDcChecked = getSessionObject("netDcDevice", NetDcDevice.class);

		// A null handle skips naming and storing, but the step still moves on to the next step
		// below.
		final IDeviceProfileHandle hProfile = selection.getProfileHandle();
		if (hProfile != null) {
			deviceProfileService.setProfileName(hProfile, profileCreationLeftBar.getTextProperty().get());
			// The creation time is stored in milliseconds since the epoch.
			deviceProfileService.setProfileCreationTime(hProfile, System.currentTimeMillis());

			// store the profile
			try {
				// Storage errors are caught and turned into an alarm notification, so navigation
				// below happens whether or not the store succeeded.
				profileStorageService.storeProfiles(new IDeviceProfileHandle[] { hProfile });
				final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.UTIL_MESSAGE_SAVE_PROFILE_FINISHED);
				final Image img = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));

				// The notification is handed to the UI thread, so this method can also be called
				// from a thread other than the JavaFX thread.
				UiThreadUtil.INSTANCE.runInUi(() -> {
					ControllerHelper.INSTANCE.getMainController().addNotification(img, message);
				});
			} catch (final Exception exc) {
				LOG.error("Profile storage failed", exc);

				final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.UTIL_EXCEPTION_SAVE_PROFILE_FAILED);
				final Image img = ImageLoader.getSvgImage("/images/status/elt-alarm", new BoundingBox(0, 0, 24, 24));

				UiThreadUtil.INSTANCE.runInUi(() -> {
					ControllerHelper.INSTANCE.getMainController().addNotification(img, message);
				});
			}
		}

		// A device handle always leads to configureStep. Otherwise, a network DC with an XML V2R4
		// interface over HTTP or MQTT leads to the XML V2R4 step. Any other case, including a
		// missing netDcDevice, leads to the ASN1 step.
		if (deviceModel != null) {
			ns = "configureStep";
		} else {
			// if netDcDevice is XML V2R4 create XML V2R4 configure device step
			if (netDcChecked != null
					&& (netDcChecked.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4 || netDcChecked.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4)) {
				// The step id must match a step known to the workflow manager, because it is
				// looked up by id just below.
				ns = "configureDcXmlv2r4Step";
			} else {
				// if netDcDevice is ASN1 create ASN1 configure device step
				ns = "configureDcAsn1Step";
			}
		}
		// look up the next step by its id
		final Step nStep = getWorkflowManager().getStepFromId(ns);
		// set the next step
		action.setNextStep(nStep);
	}
}
