/*
 * Shows one tile per attachment, each with a fixed icon and the file's last-modified date and
 * time, and double-clicking a tile opens that file. refreshLogView rebuilds all tiles from the
 * attachment list and recounts them. The list field refers to the list passed in, so calling
 * refreshLogView again picks up entries that have been added since. getPanelName stores the tab's
 * header control, and each later refresh rewrites its text with the current count. Compact mode
 * uses small gaps and stacked date text inside a flow pane, while normal mode uses larger gaps and
 * icons inside a scroll pane that fills the panel.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.util.List;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

/**
 * Tab implementation showing read results on attachments.
 */
public final class ReadLogTab implements ITabElement {

    private final boolean compact;

    private final Pane node;

    private final TilePane tilePane;

    private final List<MetaDataAttachment> pointAttachments;

    /**
     * Null until getPanelName is first called, so refreshes before that point do not touch any
     * header.
     */
    private Labeled labeled;

    /**
     * Equals the number of tiles built by the last refresh and is shown in the header text.
     */
    private int logCount;

    /**
     * Constructor.
     *
     * @param compact
     *            <code>true</code> to have a compact layout for log writing, <code>false</code> for information
     *            purpose only.
     * @param attachmentList
     *            Attachments to show as logs.
     */
    public ReadLogTab(final boolean compact, final List<MetaDataAttachment> attachmentList) {
        final int padding;
        List<MetaDataAttachment> attachments = attachmentList;

        this.compact = compact;
        node = new Pane();
        node.setPadding(new Insets(10));
        tilePane = new TilePane();
        // The same value serves as vertical gap, horizontal gap and inner padding: 5 pixels in
        // compact mode, 20 otherwise.
        padding = this.compact ? 5 : 20;
        tilePane.setVgap(padding);
        tilePane.setHgap(padding);
        tilePane.setPadding(new Insets(padding));
        if (compact) {
            FlowPane flowPane = new FlowPane();
            flowPane.getChildren().add(tilePane);
            node.getChildren().add(flowPane);
            // Binding the tile pane's preferred width to the root lets tiles wrap into rows that
            // fit the panel.
            tilePane.prefWidthProperty().bind(node.widthProperty());
        } else {
            ScrollPane scroll = new ScrollPane();
            scroll.setContent(tilePane);
            node.getChildren().add(scroll);
            // The scroll pane tracks both dimensions of the root, so the tiles scroll inside the
            // panel and the host does not need to scroll it; see isScrollWanted.
            scroll.prefWidthProperty().bind(node.widthProperty());
            scroll.prefHeightProperty().bind(node.heightProperty());
        }
        pointAttachments = attachments;
        refreshLogView();
    }

    /**
     * Refresh the graphic image in function of added elements (logs).
     */
    public void refreshLogView() {
        // The count is reset and the old tiles are cleared first, so repeated refreshes never
        // produce duplicate tiles or an inflated count.
        logCount = 0;
        tilePane.getChildren().clear();
        for (MetaDataAttachment attachment : pointAttachments) {
            VBox vb = new VBox();
            vb.setPadding(new Insets(10));
            ImageView imv = new ImageView(ImageLoader.getImage("add_Info.png")); //$NON-NLS-1$
            // Kept in a final local so the click handler below captures this tile's file and not a
            // later one.
            final File attachmentFile = attachment.getAttachmentFile();
            // File.lastModified returns 0 when the file does not exist, so a missing file shows
            // the formatted epoch time instead of failing.
            long lastModified = attachmentFile.lastModified();
            String date = DateTimePointFormat.INSTANCE.format(lastModified, 3);
            if (!compact) {
                imv.setFitHeight(100);
                imv.setFitWidth(100);
            } else {
                // Every space becomes a line break, which stacks the date parts vertically to keep
                // compact tiles narrow.
                date = date.replace(" ", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            Label lb = new Label(date);
            vb.getChildren().addAll(imv, lb);
            tilePane.getChildren().add(vb);
            logCount++;
            // Only a double click opens the file, by its absolute path; single clicks do nothing.
            vb.setOnMouseClicked((EventHandler<MouseEvent>) event -> {
                if (event.getClickCount() == 2) {
                    UtilityHelper.INSTANCE.getFsDialogUtil().openFile(attachmentFile.getAbsolutePath());
                }
            });
        }
        // Keeps the header count in step with the tiles, for example "(2)" becomes "(3)" after one
        // more attachment is added and the view is refreshed.
        if (labeled != null) {
            labeled.setText(getPanelText());
        }
        tilePane.requestLayout();
    }

    @Override
    public String getHelpSection() {
        return "existingLogsTab";
    }

    @Override
    public String getPanelName(final Labeled labeled) {
        // The control is kept so that refreshLogView can update its text later.
        this.labeled = labeled;
        return getPanelText();
    }

    /**
     * Get the current panel text.
     *
     * @return The current panel text.
     */
    protected String getPanelText() {
        // Produces the localized read-log label followed by the count in parentheses, for example
        // "<label> (4)" for four tiles.
        return new StringBuilder().append(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_READ_LOG_MEMORY))
            .append(" (").append(logCount).append(')').toString();
    }

    @Override
    public Pane getPanelNode() {
        return node;
    }

    @Override
    public void init() {
        // NOP
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {
        // NOP
    }

    @Override
    public boolean onLeave() {
        return true;
    }

    @Override
    public boolean isScrollWanted() {
        // Only compact mode asks the host to scroll, because normal mode already scrolls inside
        // its own ScrollPane.
        return compact;
    }
}
