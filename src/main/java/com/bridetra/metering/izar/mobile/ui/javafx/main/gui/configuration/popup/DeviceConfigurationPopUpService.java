/*
 * Implements the device-configuration pop-up service as one shared instance that routes dialog
 * requests from the configuration module to the JavaFX UI. File and directory choosers are
 * delegated to ConfigurationController.INSTANCE. Information, confirmation and parameter-input
 * pop-ups each create a new ThreadPopupHandler and show under the same localized confirmation
 * title. Toasts go to the main controller's notification area with a fixed status icon, and no
 * state is kept between calls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.configuration.popup;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceUiVisitorImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.geometry.BoundingBox;
import javafx.scene.image.Image;

public class DeviceConfigurationPopUpService implements IDeviceConfigurationPopUpService
{

    public static final DeviceConfigurationPopUpService INSTANCE = new DeviceConfigurationPopUpService();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private DeviceConfigurationPopUpService()
    {
    }

    @Override
    public File showDirectorySelectionDialog(String pDialogTitle) throws IOException
    {
        // Whatever the controller returns, including its exceptions, is passed straight back to
        // the caller.
        return ConfigurationController.INSTANCE.openDirectoryChooser(pDialogTitle);
    }

    @Override
    public File showFileSelectionDialog(String pDialogTitle, String pFileName, String pFilterName,
            String... pExtFilters) throws IOException
    {
        // The varargs extensions are forwarded as one array together with the filter name they
        // belong to.
        return ConfigurationController.INSTANCE.openFileChooserSave(pDialogTitle, pFileName, pFilterName,
                pExtFilters);
    }

    @Override
    public void showInformationPopUp(String pMessage)
    {
        // A fresh handler is created per call, so pop-ups share no handler state.
        ThreadPopupHandler popupHandler = new ThreadPopupHandler();

        // Passes false where the confirmation variants pass true, and the handler's boolean result
        // is discarded because an information pop-up has no answer to report.
        popupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLangData.DIALOG_TITLE_CONFIGURATION_CONFIRM), pMessage, false);
    }

    @SuppressWarnings("nls")
    @Override
    public void showToastMessage(String pMessage)
    {
        // The status icon is loaded from SVG and fitted into a 24x24 box to match notification
        // size.
        Image image = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
        ControllerHelper.INSTANCE.getMainController().addNotification(image, pMessage);
    }

    @Override
    public boolean showUserConfirmationPopUp(String pMessage)
    {
        ThreadPopupHandler popupHandler = new ThreadPopupHandler();

        // The caller's message is shown under the shared confirmation title from the common
        // bundle.
        boolean buttonConfirmed = popupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLangData.DIALOG_TITLE_CONFIGURATION_CONFIRM), pMessage, true);

        return buttonConfirmed;
    }

    @Override
    public boolean showUserInputPopUp(String pTitle, String pMessage, List<IParameter> pParameterUserInputValues,
            IDeviceHandle pDeviceHandle)
    {
        // The input controls are built from the parameter list and device handle before the pop-up
        // opens, so the grid exists when it is embedded.
        ConfigurationGridPane gridPane = DeviceUiVisitorImpl.addParametersToGridPane(pParameterUserInputValues,
                pDeviceHandle);
        ThreadPopupHandler popupHandler = new ThreadPopupHandler();

        // Same title and confirm flag as the plain confirmation, with the grid passed as extra
        // content; the result tells the caller whether the user confirmed.
        boolean buttonConfirmed = popupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLangData.DIALOG_TITLE_CONFIGURATION_CONFIRM), pMessage, true, gridPane);
        return buttonConfirmed;
    }
}
