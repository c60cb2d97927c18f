/*
 * Shows one device configuration shortcut as a dark block widget: the header is bound to the bean
 * name, a favorite star sits on the left, a type icon on the right, and a center column whose rows
 * depend on the concrete config bean. updateItem detaches the listeners of the previous bean,
 * hooks the favorites set, then gets a config bean from ConfigBeanFactory and dispatches to one of
 * the visit methods. Each visit method clears the center column and fills it with its own rows.
 * The opto-head address listener is kept in fields so the next updateItem can remove it. Mouse
 * events passed to handle are consumed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDcRemote;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBusP2P;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMdc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanNfc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanVisitor;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Properties;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.collections.SetChangeListener;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ShortcutWidget extends AbstractDataWidget<DeviceConfigShortcutBean, BlockWidget> implements EventHandler<MouseEvent>, IConfigBeanVisitor {
    private static final String KEY_VAL_SEPARATOR = " : ";

    private Label labelTypeName;
    private final ImageView typeIcon = new ImageView();
    private final VBox centerVBox = new VBox();
    private final ImageView buttonFav = new ImageView();
    /**
     * Set only while an opto-head bean is shown, together with its listener, so updateItem can
     * detach both; otherwise both are null.
     */
    private ObservableValue<String> optoHeadAddr;
    private ChangeListener<String> optoHeadAddrListener;

    /**
     * The star follows whether the favorite set has any entry, so removing the last action
     * switches it to the off icon.
     */
    private final SetChangeListener<EnumShortcutAction> favChangeListener = new SetChangeListener<EnumShortcutAction>() {
        @Override
        public void onChanged(final Change<? extends EnumShortcutAction> c) {
            final boolean favorite = !c.getSet().isEmpty();
            setIconFav(favorite);
        }
    };

    /**
     * Lays out the favorite star on the left, a center column with 3 px spacing, and the type icon
     * on the right.
     */
    public ShortcutWidget() {
        super(new BlockWidget(BlockWidget.EnumWidgetTheme.DARK));
        final BlockWidget mainPanel = getMainPanel();
        centerVBox.setSpacing(3D);
        mainPanel.setCenter(centerVBox);
        buttonFav.setPreserveRatio(true);
        buttonFav.setSmooth(true);
        mainPanel.setLeft(buttonFav);
        setTypeIcon();

    }

    public ImageView getButtonFav() {
        return buttonFav;
    }

    /**
     * Creates the styled type label once and reuses it. Because visitors clear the column first,
     * the label is re-appended at the end, so it lands after whatever rows were added before this
     * call. The contains check keeps the same node from being added twice, which JavaFX rejects.
     */
    private void addTypeLabel(final String text) {
        if (labelTypeName == null) {
            labelTypeName = new Label();
            labelTypeName.getStyleClass().add("enlight");
            StackPane.setAlignment(labelTypeName, Pos.CENTER_LEFT);
        }
        final ObservableList<Node> children = centerVBox.getChildren();
        if (!children.contains(labelTypeName)) {
            children.add(labelTypeName);
        }

        labelTypeName.setText(text);
    }

    /**
     * Rebuilds the column as: type label, an "address : value" row, then an error row. The error
     * row is visible only while the address is empty. For example, an empty address shows the
     * default text plus the error row, while "5" shows the key followed by " : 5" and hides the
     * error row.
     */
    private void fillLabelOptoHead(final ConfigBeanOptoHead head) {
        final StringBuilder label = new StringBuilder();
        label.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_OPTO_ADDR));
        label.append(KEY_VAL_SEPARATOR);
        final String addr = head.getOptoHeadAddr().get();
        if (StringUtils.isEmpty(addr)) {
            label.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT));
        } else {
            label.append(addr);
        }

        // Clearing is required because this runs again on every address change and would otherwise
        // stack duplicate rows.
        centerVBox.getChildren().clear();
        addTypeLabel(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_OPTO_TYPE));
        centerVBox.getChildren().add(new Label(label.toString()));

        final Label err = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_OPTO_ADDR_NOTDEFINE));
        err.getStyleClass().add("enlight-error");

        centerVBox.getChildren().add(err);
        
        // Binding managed as well as visible makes the hidden error row take no layout space.
        final BooleanBinding emptyDefaultAddrBinding = head.getOptoHeadAddr().isEmpty();
        err.visibleProperty().bind(emptyDefaultAddrBinding);
        err.managedProperty().bind(emptyDefaultAddrBinding);

        setTypeIcon();
    }

    /**
     * Consuming the event stops the click from reaching parent nodes.
     */
    @Override
    public void handle(final MouseEvent event) {
        event.consume();
    }

    public void setIconFav(final boolean isFavorite) {
        if (isFavorite) {
            buttonFav.setImage(ImageLoader.getImage("icon/star_16.png"));
        } else {
            buttonFav.setImage(ImageLoader.getImage("icon/star_off16.png"));
        }
    }

    private void setTypeIcon() {
        final BlockWidget mainPanel = getMainPanel();
        typeIcon.setSmooth(true);
        typeIcon.setPreserveRatio(true);
        typeIcon.setFitHeight(40D);
        mainPanel.setRight(typeIcon);
    }

    /**
     * Old listeners are detached before the new bean is stored, so a previous bean can no longer
     * update this widget. A null bean only detaches listeners and leaves the displayed content as
     * it was.
     */
    @Override
    public void updateItem(final DeviceConfigShortcutBean bean) {
        final DeviceConfigShortcutBean oldBean = getCurrentBean();
        if (oldBean != null) {
            oldBean.getFavoriteActions().removeListener(favChangeListener);
        }
        if (optoHeadAddr != null) {
            optoHeadAddr.removeListener(optoHeadAddrListener);
            optoHeadAddr = null;
            optoHeadAddrListener = null;
        }
        setCurrentBean(bean);
        if (bean != null) {
            bean.getFavoriteActions().addListener(favChangeListener);
            // The set listener fires only on changes, so the star is set here from the current
            // state.
            setIconFav(!bean.getFavoriteActions().isEmpty());

            getMainPanel().bindHeaderText(bean.getName());

            final IConfigBean configBean=ConfigBeanFactory.INSTANCE.createConfigBean(bean);
            if (configBean != null) {
                // Dispatches to the visit overload matching the concrete config bean type; a null
                // result from the factory leaves the column untouched.
                configBean.doVisite(this);
            }
        }
    }

    /**
     * Shows the UID and IP address rows, then the type label. When the parameters property
     * changes, the listener rewrites both row texts from the bean's current getters.
     */
    @Override
    public void visit(final ConfigBeanDc dc) {
        final ConfigBeanDc configBeanRDC = dc;
        centerVBox.getChildren().clear();
        final Label rdcUid = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_DEVICEUID) + KEY_VAL_SEPARATOR
                + configBeanRDC.getUid());
        centerVBox.getChildren().add(rdcUid);
        final Label rdcIpAdress = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_IPADDR) + KEY_VAL_SEPARATOR
                + configBeanRDC.getIpAddress());
        centerVBox.getChildren().add(rdcIpAdress);
        addTypeLabel(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_TYPE));

        configBeanRDC.getParameters().addListener(new ChangeListener<Properties>() {
            @Override
            public void changed(final ObservableValue<? extends Properties> value, final Properties oldValue, final Properties newValue) {
                rdcUid.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_DEVICEUID) + KEY_VAL_SEPARATOR
                        + configBeanRDC.getUid());
                rdcIpAdress.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_IPADDR) + KEY_VAL_SEPARATOR
                        + configBeanRDC.getIpAddress());
            }
        });
    }

    /**
     * Same as the DC case but with only the UID row, which the parameters listener refreshes.
     */
    @Override
    public void visit(final ConfigBeanDcRemote remote) {

        final ConfigBeanDcRemote configBeanRDC = remote;
        centerVBox.getChildren().clear();

        final Label rdcUid = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_DEVICEUID) + " : "
                + configBeanRDC.getUid());
        centerVBox.getChildren().add(rdcUid);

        addTypeLabel(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_TYPE));

        configBeanRDC.getParameters().addListener(new ChangeListener<Properties>() {
            @Override
            public void changed(final ObservableValue<? extends Properties> value, final Properties oldValue, final Properties newValue) {
                rdcUid.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_RDC_DEVICEUID) + " : "
                        + configBeanRDC.getUid());
            }
        });

    }

    /**
     * The row shows the constant name of the physical layer enum, not a translated text.
     */
    @Override
    public void visit(final ConfigBeanMBus bus) {
        centerVBox.getChildren().clear();
        centerVBox.getChildren().add(new Label(bus.getPhysicalLayer().name()));
        addTypeLabel(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_MBUS_TYPE));
    }

    /**
     * Shows only the M-Bus type label, with no detail row.
     */
    @Override
    public void visit(final ConfigBeanMBusP2P p2p) {
        centerVBox.getChildren().clear();
        addTypeLabel(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.CONFIG_WGT_MBUS_TYPE));
    }

    /**
     * Renders once, then re-renders the whole column on every address change. The listener is
     * stored so updateItem can remove it when the widget is reused.
     */
    @Override
    public void visit(final ConfigBeanOptoHead head) {
        fillLabelOptoHead(head);

        optoHeadAddrListener = new ChangeListener<String>() {
            @Override
            public void changed(final ObservableValue<? extends String> value, final String oldValue, final String newValue) {
                fillLabelOptoHead(head);
            }
        };
        optoHeadAddr = head.getOptoHeadAddr();
        optoHeadAddr.addListener(optoHeadAddrListener);
    }

    /**
     * Empties the column without adding a type label.
     */
    @Override
    public void visit(final ConfigBeanNfc nfc) {
        centerVBox.getChildren().clear();
    }

    /**
     * Like the NFC case, only empties the column.
     */
    @Override
    public void visit(final ConfigBeanMdc mdc) {
        centerVBox.getChildren().clear();
    }
}
