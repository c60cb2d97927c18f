package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IUpdatePlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.UpdateParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import javafx.scene.control.Label;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class WidgetUpdate.
 */
public final class WidgetUpdate extends AbstractWidget implements ISettingsService.IChangeConfigListener {
	/** The update plugin. */
	private IUpdatePlugin updatePlugin;

	/** The text. */
	private final Label text = new Label();

	/** The available version. */
	private String availableVersion = "";

	/**
	 * Instantiates a new update widget.
	 */
	public WidgetUpdate() {
		// Title and icon are fixed here; afterwards only the label text changes.
		super(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_UPDATE_TITLE), "/images/home/info");

		// Wrapping keeps the app and language messages inside the widget width instead of clipping
		// them.
		text.setWrapText(true);
		getUiComponent().getContent().getChildren().add(text);
		// register listener
		ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
		// Later UPDATE changes reach onChangeConfig; the refresh below still runs once with an
		// empty version, so only a language update can show the widget at start.
		configService.addChangeConfigListener(EnumConfigPart.UPDATE, this);

		// set close event
		WidgetUtils.INSTANCE.setCloseButtonEvent(getUiComponent(), EnumDashboardWidget.UPDATE_INFO);

		// init ui
		refreshUi();
	}

	/**
	 * On change config.
	 *
	 * @param part
	 *            the part
	 * @param properties
	 *            the properties
	 */
	@Override
	public void onChangeConfig(EnumConfigPart part, Properties properties) {
		// Only the UPDATE part carries the available version; any other part leaves the state as
		// it was.
		if (part == EnumConfigPart.UPDATE) {
			// init config
			UpdateParameter config = new UpdateParameter(properties);
			// The value is kept for refreshUi, which rebuilds the label on the JavaFX thread.
			availableVersion = config.getAvailableNewVersion();

			// refresh
			refreshUiJfxThread();
		}
	}

	/**
	 * On click.
	 */
	@Override
	protected void onClick() {
		// nothing to do
	}

	/**
	 * On enter.
	 */
	@Override
	public void onEnter() {
		// Language updates come from the plugin, not from config events, so they are re-checked on
		// every entry.
		refreshUiJfxThread();
	}

	/**
	 * On leave.
	 */
	@Override
	public void onLeave() {
		// nothing to do
	}

	/**
	 * Keeps the first thread plugin that is an IUpdatePlugin; while none is found, every refresh
	 * searches again.
	 */
	private void initUpdatePlugin() {
		// init plugin
		if (updatePlugin == null) {
			for (IThreadPlugin plugin : ServicesImpl.INSTANCE.getThreadPlugins()) {
				if (plugin instanceof IUpdatePlugin) {
					updatePlugin = (IUpdatePlugin) plugin;
					break;
				}
			}
		}
	}

	/**
	 * Update text label.
	 */
	@Override
	protected void refreshUi() {
		// init plugin
		initUpdatePlugin();

		// get available updates
		SimpleGroupWidget uiComponent = getUiComponent();
		boolean langUpdate = false;
		// Without an update plugin, only the app version can make the widget appear.
		if (updatePlugin != null) {
			Set<Locale> langUpdates = updatePlugin.getLangUpdates();
			Locale locale = I18nManager.INSTANCE.getLocale();
			langUpdate = langUpdates.contains(locale);
		}

		// check available updates
		if (StringUtils.isBlank(availableVersion) && !langUpdate) {
			// no updates
			uiComponent.setVisible(false);
			// Unmanaged as well as invisible, so the hidden widget takes no layout space.
			uiComponent.setManaged(false);

		} else {
			// visible with updates
			uiComponent.setVisible(true);
			uiComponent.setManaged(true);

			// gen string
			StringBuilder sb = new StringBuilder();

			// app update
			if (StringUtils.isNotBlank(availableVersion)) {
				// The version is passed as the single message argument.
				String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_UPDATE_STRING, new String[] { availableVersion });
				sb.append(message);

				// lang update
				if (langUpdate) {
					// The separator is added only when both messages follow, so a single message
					// has no trailing newline.
					sb.append("\n");
				}
			}

			// lang update
			if (langUpdate) {
				String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.LANG_UPDATE_AVAILABLE);
				sb.append(message);
			}

			// set text
			text.setText(sb.toString());
		}
	}
}
