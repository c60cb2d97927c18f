package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Display images as thumbnails in a tile pane. <br>
 * Images could be deleted on user's click on an additional "delete icon" on top
 * of each thumbnail.
 *
 */
public final class ImagesTab implements ITabElement {

    private static final Logger LOG = LoggerFactory.getLogger(ImagesTab.class);

    private Labeled labeled;

    private final Pane node;
    private final String[] ids;

    private final TilePane tilePane;

    private int imageCount;

    private final boolean compact;

    /**
     * Constructs an {@link ImagesTab} instance. <br>
     * Images will be displayed in relation to the metering point id's passed in the param list. <br>
     *
     * @param compact
     *            <code>true</code> for a compact display without scroll pane, <code>false</code> else.
     * @param ids
     *            One or more metering point ids (= folder names where images are located)
     */
    public ImagesTab(final boolean compact, final String... ids) {

        this.compact = compact;

        // Create the main component
        node = new Pane();

        node.setPadding(new Insets(10));

        // creating the tilePane which hold the ImageViews which represents the pictures
        tilePane = new TilePane();

        // One gap value drives the vertical gap, the horizontal gap and the padding: 5 px in
        // compact mode, 20 px otherwise.
        final int hvgap = this.compact ? 5 : 20;
        // padding and size the tilePane component
        tilePane.setVgap(hvgap);
        tilePane.setHgap(hvgap);
        tilePane.setPadding(new Insets(hvgap));

        // add a scrollPane with a TilePane component if we will see more details
        if (!compact) {
            // Non-compact mode wraps the tiles in a scroll pane sized to the outer pane. Compact
            // mode has no scroll pane; the tile pane's width follows the outer pane, so the tiles
            // wrap inside it.
            final ScrollPane scroll = new ScrollPane();
            scroll.setContent(tilePane);
            node.getChildren().add(scroll);
            scroll.prefWidthProperty().bind(node.widthProperty());
            scroll.prefHeightProperty().bind(node.heightProperty());
        } else {
            final FlowPane flowPane = new FlowPane();
            flowPane.getChildren().add(tilePane);
            node.getChildren().add(flowPane);
            tilePane.prefWidthProperty().bind(node.widthProperty());
        }

        // The ids are copied, so later changes to the caller's array do not change which folders a
        // refresh scans.
        this.ids = ids.clone();
        refreshImageViews();

    }

    /**
     * Rebuilds all thumbnails on the UI thread. The count and tiles are reset first, so repeated
     * calls do not duplicate tiles. Null or empty ids and missing folders are skipped. Every file
     * found adds one tile and one to the count, even if it cannot be loaded as an image.
     */
    public void refreshImageViews() {

        UiThreadUtil.INSTANCE.runInUi( () -> {
            imageCount = 0;
            tilePane.getChildren().clear();

            // for each metering point id ...
            for (final String id : ids) {

                // ... iterate through the archive for extracting only the images that are related to this
                // meteringPointBean, down what the ImageView are created and shown in the tilepane used for display
                if (StringUtils.isNotEmpty(id)) {
                    final File directory = new File( MeteringPointImagesDirectoryHelper.INSTANCE.getImagePath(id) );
                    if (directory.exists()) {
                        final File[] files = directory.listFiles();

                        for (final File file : files) {

                            final Pane imageView = createImageView(file);
                            tilePane.getChildren().addAll( imageView );
                            imageCount++;
                        }
                    }
                }
            }

            // The label is null until getPanelName has been called, so the title count is only
            // updated after that.
            if (labeled != null) {
                labeled.setText( this.getPanelLabel());
            }

            tilePane.requestLayout();
        } );


    }

    /**
     * Create the component imageView to be used in the tile view
     *
     * @param imageFile
     *            image file to display
     */
    private Pane createImageView(final File imageFile) {

        // This pane is returned even when loading fails; it is then an empty tile.
        final Pane pane = new Pane();

        try(FileInputStream fis = new FileInputStream(imageFile)) {

            // load the image as a thumbnail of 150 pixels width
            final Image image = new Image(fis, 150, 0, true, true);
            // The image was already decoded at a width of 150 px with its ratio kept. So the file
            // stream can be closed after this block.
            final ImageView imageView = new ImageView(image);

            // create a VBox holding the imageView and an optional subdevice label
            final VBox vBox = new VBox();
            vBox.setSpacing(2);
            vBox.getChildren().add(imageView);

            // Only the first match counts. "m_012_a.jpg" gets the label "012". A match of "_000_"
            // gets no label.
            final Pattern p = Pattern.compile("_\\d\\d\\d_"); // a 3-digits number between underscores ...
            final Matcher m = p.matcher(imageFile.getName());

            if (m.find()) {
                final String subdeviceId = m.group();
                if (!StringUtils.contains(subdeviceId, "000")) {
                    // Characters 1 to 3 drop the surrounding underscores: "_012_" becomes "012".
                    final Label label = new Label( subdeviceId.substring(1, 4));
                    label.getStyleClass().add("content-list");
                    vBox.getChildren().add(label);
                }
            }

            imageView.setPreserveRatio(true);

            // set the width since the width of the expected viewport is known
            imageView.setFitWidth(150);

            // The rounded frame follows the VBox size. The 20 px stroke is centred on the edge, so
            // 10 px of it lies outside the image.
            final Rectangle rect = new Rectangle();
            rect.widthProperty().bind(vBox.widthProperty());
            rect.heightProperty().bind(vBox.heightProperty());
            rect.setArcHeight(15);
            rect.setArcWidth(15);
            rect.setStroke(Color.BLACK);
            rect.setStrokeWidth(20);

            final ImageView deleteIcon = new ImageView(ImageLoader.getImage("icon/delete-icon-picture.png"));

            // For a 150 px thumbnail this puts the icon at x = 150 + 20 - 48 = 122, 20 px above
            // the tile's top edge.
            deleteIcon.setLayoutX( image.getWidth() + 20 - 48);
            deleteIcon.setLayoutY( -20 );

            // The tile disappears at once on the UI thread. The file is deleted off the UI thread,
            // and any failure to delete is ignored. The count is then lowered back on the UI
            // thread, whether or not the file was really removed.
            deleteIcon.setOnMouseClicked( (event) -> {
                tilePane.getChildren().remove(pane);
                tilePane.requestLayout();

                UiThreadUtil.INSTANCE.runAsync(() -> {
                    // and then we delete the image file in the archive
                    FileUtils.deleteQuietly(imageFile);
                    UiThreadUtil.INSTANCE.runInUi(() -> {

                        imageCount--;

                        if (labeled != null) {
                            labeled.setText( this.getPanelLabel());
                        }
                    });

                });

            });

            // what should happen when user presses on an image - show a bigger picture in a modal dialog
            pane.setOnMouseClicked(event -> {
                // Only a primary-button double click opens the full-size view; other clicks do
                // nothing here.
                if (event.getButton().equals(MouseButton.PRIMARY)) {
                    // double click show full screen
                    if (event.getClickCount() == 2) {

                        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();

                        final Window stage = mainController.getWindow();

                        final ImageView fullImageView = new ImageView();
                        try (FileInputStream fullImageStream = new FileInputStream(imageFile)) {
                            final Image fullImage = new Image(fullImageStream);
                            fullImageView.setImage(fullImage);
                            // The full image keeps its ratio inside the window less 100 px per
                            // side length. A 1280x800 window gives a box of 1180x700.
                            fullImageView.setFitHeight(stage.getHeight() - 100);
                            fullImageView.setFitWidth(stage.getWidth() - 100);
                            fullImageView.setPreserveRatio(true);
                            fullImageView.setSmooth(true);
                            fullImageView.setCache(true);

                            mainController.showModal(imageFile.getName(), fullImageView, true);

                        } catch (final Exception exception) {
                            LOG.error(exception.getMessage(), exception);
                        }

                    }
                }
            });

            // configuring the component
            pane.getChildren().add(rect);
            // Order sets the drawing order: frame, then content, then the delete icon on top, so
            // the icon stays visible and clickable.
            pane.getChildren().add(vBox);
            pane.getChildren().add(deleteIcon);

        } catch (final Exception exception) {
            LOG.error(exception.getMessage(), exception);
        }

        return pane;
    }

    @Override
    public void init() {
    }

    @Override
    public String getHelpSection() {
        return "imagesTab";
    }

    @Override
    public String getPanelName(final Labeled panelLabel) {

        // The label is kept so that later refreshes and deletions can rewrite its count.
        labeled = panelLabel;

        return getPanelLabel();
    }

    /**
     * Gives the localized title followed by the image count, for example "... (3)".
     */
    protected String getPanelLabel() {
        return  I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DETAIL_IMAGES_TITLE) + " (" + Integer.toString(imageCount) + ")";
    }

    @Override
    public Pane getPanelNode() {
        return node;
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {

    }

    @Override
    public boolean onLeave() {
        return true;
    }

    @Override
    public boolean isScrollWanted() {
        // Outer scrolling is requested only in compact mode, where this tab has no scroll pane of
        // its own.
        return compact;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

}
