/*
 * Shows the metering points of the tour held in the shared view context as a touch list, under a
 * header with the tour name and a "shown/total" count, plus a search icon that opens a modal
 * filter dialog. init builds the widgets once, onEnter binds the list to the tour's points and
 * onLeave empties it, so each visit starts from the full tour list. The filter dialog reuses one
 * panel holding a free-text field and a status combo: OK rebuilds the list from the points that
 * pass MeteringPointFilter, and Cancel restores all points and resets both inputs. Selecting an
 * item opens a detail browser over the listed points and their child devices.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.MeteringPointFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.cell.MPointCellFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultListBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import java.io.IOException;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Tour content view component<BR>
 */
public final class TourContentCtrl extends AbstractTourSubView {

    /**
     * Shows "visible/total": onFilterAction uses the tour's total point count as the second part,
     * while onEnter and onFilterCancelAction use the list size for both parts.
     */
    private final Label meteringPointsCountLabel = new Label();
    private final ImageView iconSearch = new ImageView();
    private final HBox searchBox = new HBox();
    /**
     * Built once in init and handed to the message box on every search click, so the text and
     * status chosen last time are still there when the dialog reopens, until Cancel resets them.
     */
    private final VBox searchContent = new VBox();
    private final TextField freeTextField = new TouchTextField(false);
    /**
     * Holds constants of three enum types (EnumFilter, EnumDone, Severity), so the element type is
     * Enum<?> and the converter set in init must handle each kind.
     */
    private final IzarComboBox<Enum<?>> comboFilter = new IzarComboBox<>();

    private BorderPane rootNode;

    private TouchListView<MeteringPointBean> contentList;

    private Label labelTourName;

    /**
     * @return {@link BorderPane} The globale {@link BorderPane} container
     */
    public BorderPane getRootNode() {
        return rootNode;
    }

    protected TourContentCtrl(final ITourController tourController) {
        super(EnumTourSubView.TOUR_CONTENT, tourController);
    }

    @Override
    public Node getNode() {
        return rootNode;
    }

    @Override
    public void init() throws IOException {
        rootNode = new BorderPane();
        rootNode.getStyleClass().add("light-content");

        final BorderPane topPane = new BorderPane();
        topPane.getStyleClass().add("light-content-color");
        topPane.setPadding(new Insets(10, 20, 10, 20));
        this.labelTourName = new Label("");
        BorderPane.setAlignment(labelTourName, Pos.CENTER_LEFT);
        topPane.setLeft(labelTourName);

        topPane.setRight(meteringPointsCountLabel);
        rootNode.setTop(topPane);

        this.contentList = new TouchListView<>();
        this.contentList.getStyleClass().add("light-content");

        contentList.setCellFactory(new MPointCellFactory(this.contentList));

        contentList.setPadding(new Insets(3, 3, 3, 3));
        contentList.setId("contentList");

        rootNode.setCenter(contentList);

        final MultipleSelectionModel<MeteringPointBean> selectionModel = this.contentList.getSelectionModel();
        // The listener ignores null values, such as when the selection is cleared, so only a real
        // pick opens the detail view.
        selectionModel.selectedItemProperty()
                .addListener(new ChangeListener<MeteringPointBean>() {

                    @Override
                    public void changed(
                            final ObservableValue<? extends MeteringPointBean> observable,
                            final MeteringPointBean oldValue,
                            final MeteringPointBean newValue) {
                        final MeteringPointBean selectedBean = newValue;
                        if (selectedBean != null) {
                            doSelection(selectionModel);
                        }
                    }
                });

        NavigationBar.INSTANCE.clearMenu();

        this.iconSearch.setId("iconSearch");
        this.iconSearch.getStyleClass().add("clickable");
        this.iconSearch.setFitHeight(50);
        this.iconSearch.setFitWidth(50);
        ImageLoader.loadSvgImage(this.iconSearch, "/images/light/details");
        searchBox.setPadding(new Insets(5));
        searchBox.getChildren().add(this.iconSearch);

        // The whole padded box reacts to clicks, not just the icon; the box is returned by
        // getHeaderRightNode, which TourController places in the title bar.
        searchBox.setOnMouseClicked((e) -> {
            this.onClickSearch();
        });
        // filter text
        Label touchTextFieldLabel = new Label(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common",
                EnumTourLangData.FILTER_FOR_FREE_TEXT));
        touchTextFieldLabel.setWrapText(true);
        searchContent.getChildren().add(touchTextFieldLabel);
        searchContent.getChildren().add(this.freeTextField);
        // separator
        searchContent.getChildren().add(new Label());
        final String filterTypeString = I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common",
                EnumTourLangData.FILTER_FOR_STATUS);
        // filter type
        Label typeFilterLabel = new Label(filterTypeString);
        searchContent.getChildren().add(typeFilterLabel);
        this.comboFilter.setHeaderTextFix(filterTypeString);
        // Order is ALL, DONE, NOT_DONE, then every Severity constant; ALL is preselected, so
        // pressing OK without changes passes EnumFilter.ALL to the filter.
        this.comboFilter.getItems().add(EnumFilter.ALL);
        this.comboFilter.getItems().add(EnumDone.DONE);
        this.comboFilter.getItems().add(EnumDone.NOT_DONE);
        this.comboFilter.getItems().addAll(Severity.values());
        this.comboFilter.select(EnumFilter.ALL);
        // Labels: null gives an empty string, a Severity gets SeverityHelper's full translation,
        // DONE and NOT_DONE get the capitalized read and not-read messages, and any other enum,
        // EnumFilter.ALL for example, is looked up in the common bundle with the enum itself as
        // key.
        this.comboFilter.setConverter(new StringConverter<Enum<?>>() {

            @Override
            public String toString(final Enum<?> object) {
                String str;
                if (object == null) {
                    str = "";
                } else {
                    if (object instanceof Severity) {
                        str = SeverityHelper.INSTANCE
                                .getFullTranslation((Severity) object);
                    } else {
                        if (object instanceof EnumDone) {
                            switch ((EnumDone) object) {
                                case DONE:
                                    return StringUtils.capitalize(I18nManager.INSTANCE
                                            .getMessage(
                                                    "/i18n/mobile/common/common",
                                                    EnumTourLangData.READING_STATE_READ));
                                case NOT_DONE:
                                    return StringUtils.capitalize(I18nManager.INSTANCE
                                            .getMessage(
                                                    "/i18n/mobile/common/common",
                                                    EnumTourLangData.READING_STATE_NOT_READ));
                                // An EnumDone constant other than DONE or NOT_DONE falls through
                                // to the generic lookup below.
                                default:
                                    break;
                            }
                        }
                        str = I18nManager.INSTANCE.getMessage(
                                "/i18n/mobile/common/common", object);
                    }
                }

                return str;
            }

            @Override
            public Enum<?> fromString(final String string) {
                // The combo only maps enums to text and never parses typed input, so this
                // direction is unsupported and throws if called.
                throw new UnsupportedOperationException(
                        "This method is not support in this case.");
            }
        });
        searchContent.getChildren().add(this.comboFilter);
    }

    /**
     * Open search window if you click on search
     */
    private void onClickSearch() {
        // The message text is empty and searchContent is the dialog body; OK reads the combo
        // selection and the text field as they are when it is pressed.
        ViewManager.INSTANCE.showOKCancelMessageBox(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/common/common",
                        EnumTourLangData.FILTER_TITLE),
                "", new IMessageBoxCallBack() {

                    @Override
                    public void clickOnOK() {
                        TourContentCtrl.this.onFilterAction(
                                comboFilter.getSelectedItem(),
                                freeTextField.getText());
                    }

                    @Override
                    public void clickOnCancel() {
                        TourContentCtrl.this.onFilterCancelAction();
                    }

                },
                TourContentCtrl.this.searchContent);
        // Shows the modal with the compact keyboard format so the free-text field can be typed
        // into.
        ViewManager.INSTANCE
                .showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }

    /**
     * If the user cancel
     */
    private void onFilterCancelAction() {// NOPMD
        // Copies the points into a fresh list instead of installing the tour's own list, then
        // resets the inputs; the label shows size/size, for example 12/12 for twelve points.
        TourViewContext ctx = super.getContext();
        TourBean tourBean = ctx.getTour();
        this.contentList.setItems(FXCollections.observableArrayList());
        this.contentList.getItems().addAll(tourBean.getMeteringPoints());
        int size = this.contentList.getItems().size();
        this.comboFilter.select(EnumFilter.ALL);
        this.freeTextField.clear();
        this.meteringPointsCountLabel.setText(size + "/" + size);
    }

    /**
     * Change the search/filter and refresh list
     */
    private void onFilterAction(final Enum<?> filter, final String searchText) {// NOPMD
        // New items are set first, so filtering never adds to or removes from the tour's own list,
        // which onEnter may have installed directly as the items.
        this.contentList.setItems(FXCollections.observableArrayList());

        TourViewContext ctx = super.getContext();
        TourBean tourBean = ctx.getTour();
        ObservableList<MeteringPointBean> meteringPoints = tourBean
                .getMeteringPoints();
        // Keeps tour order; with 10 points, 3 of them matching and a total count of 10, the label
        // reads 3/10.
        for (MeteringPointBean mp : meteringPoints) {
            if (MeteringPointFilter.filter(filter, searchText, mp)) {
                this.contentList.getItems().add(mp);
            }
        }
        int size = this.contentList.getItems().size();
        this.meteringPointsCountLabel.setText(size + "/"
                + tourBean.getPointTotalCount().get());
    }

    @Override
    public Node getHeaderRightNode() {
        return searchBox;
    }

    @Override
    public void onEnter() {
        // The tour's own observable list is installed only when the current items are empty, which
        // always holds after onLeave; a call through TourController.refresh keeps a filtered list
        // but still resets the label to size/size.
        TourViewContext ctx = super.getContext();
        TourBean tourBean = ctx.getTour();

        if (this.contentList.getItems().isEmpty()) {
            this.contentList.setItems(tourBean.getMeteringPoints());
        }
        this.searchBox.setVisible(true);
        int size = this.contentList.getItems().size();
        this.meteringPointsCountLabel.setText(size + "/" + size);
        // Binding again replaces the previous binding, so entering with a different tour in the
        // context shows that tour's name.
        this.labelTourName.textProperty().bind(
                tourBean.getTourName());

    }

    @Override
    public void onLeave() {
        // Hidden because this box stays in TourController's title bar after the view is left,
        // unless the next view supplies its own header node.
        this.searchBox.setVisible(false);
        // Swapping in an empty list detaches the tour's list, so the next onEnter installs it
        // again and no filtered result outlives the visit.
        this.contentList.setItems(FXCollections.observableArrayList());
    }

    /**
     * Flattens the visible points, each followed by its child devices, finds the selected item in
     * that list and opens the detail browser there; for items A (children c1, c2) and B, selecting
     * B gives [A, c1, c2, B], indexOf 3, and the browser receives 4.
     */
    private void doSelection(
            final MultipleSelectionModel<MeteringPointBean> selectionModel) {
        int index = selectionModel.getSelectedIndex();
        if (index >= 0) {
            final ObservableList<MeteringPointBean> meteringPoints = FXCollections
                    .observableArrayList();
            for (MeteringPointBean elt : this.contentList.getItems()) {
                meteringPoints.add(elt);
                if (!elt.getChildDevices().isEmpty()) {
                    meteringPoints.addAll(elt.getChildDevices());
                }
            }
            int indexOf = meteringPoints.indexOf(selectionModel
                    .getSelectedItem());
            // Creating the browser and showing the detail view are run through UiThreadUtil's
            // runInUi.
            UiThreadUtil.INSTANCE.runInUi(() -> {
                DefaultListBrowser listBrowser = new DefaultListBrowser(meteringPoints, indexOf + 1);
                ControllerHelper.INSTANCE.getMainController().showDetailView(
                        listBrowser);
            });

        }
    }
}
