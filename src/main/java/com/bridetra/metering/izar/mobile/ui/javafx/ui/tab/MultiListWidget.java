/*
 * Lays every tab element out at once in one vertically scrolling column instead of switching
 * between pages. addTabElement numbers the elements in the order they arrive and appends, for
 * each, an optional header bar followed by the element's panel; indexOf returns that number.
 * Because nothing is ever hidden, goToTabIndex and setTabValid do nothing and size always reports
 * 1.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.tab;

import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

/**
 * The Class MultiListWidget.
 */
public final class MultiListWidget extends ScrollPane implements IMultiContentWidget {

    /** The container. */
    private final VBox container = new VBox();

    /** The map of elements. */
    private final Map<ITabElement, Integer> elements = new HashMap<>();

    /** Flag that says if first header should be added. */
    private final boolean addFirstHeader;

    /**
     * Instantiates a new multi list widget.
     * 
     * @param addFirstHeader the add first header
     */
    public MultiListWidget(final boolean addFirstHeader) {
        // parent
        super();

        // set flag
        this.addFirstHeader = addFirstHeader;

        // Set automatic width
        setFitToWidth(true);
        container.setFillWidth(true);
        container.setSpacing(5);
        container.setPadding(new Insets(5, 2, 40, 2));

        // Set scrollpane content
        setContent(container);
        // Content is stretched to the viewport width, so no horizontal bar is needed; the vertical
        // bar stays visible even when everything fits.
        setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        setVbarPolicy(ScrollPane.ScrollBarPolicy.ALWAYS);
    }

    /** {@inheritDoc} */
    @Override
    public void addTabElement(final AbstractScreen refreshReference, final ITabElement panel) {
        // Map the panel
        final int position;
        // Reading the size and storing the entry under one lock keeps two concurrent adds from
        // getting the same position. Adding an element already in the map overwrites its entry, so
        // the map does not grow and the next new element gets that same number.
        synchronized (elements) {
            position = elements.size();
            elements.put(panel, position);
        }

        // Add node to container.
        final ObservableList<Node> containerChildren = container.getChildren();
        // Only the first element can lack a header: with addFirstHeader false, the first panel is
        // added bare while the second and later ones each get a named bar.
        if (position > 0 || addFirstHeader) {
            final BorderPane barPane = new BorderPane();
            final Label barLabel = new Label();
            barLabel.setText(panel.getPanelName(barLabel));

            barPane.setCenter(barLabel);
            barPane.getStyleClass().add("tabWidget-v-tab");

            // The first element already sits at the top, so only later headers get the icon that
            // scrolls back to the top.
            if (position != 0) {
                final BoundingBox moveImageBox = new BoundingBox(0, 0, 24, 24);
                final Image moveImage = ImageLoader.getSvgImage("/images/action/move-up", moveImageBox);
                final ImageView moveTopView = new ImageView(moveImage);
                // Clicks on transparent parts of the icon also count.
                moveTopView.setPickOnBounds(true);
                moveTopView.setOnMouseClicked(event -> {
                    setVvalue(0);
                });
                barPane.setRight(moveTopView);
            }

            containerChildren.add(barPane);
        }
        containerChildren.add(panel.getPanelNode());
    }

    /** {@inheritDoc} */
    @Override
    public int indexOf(final ITabElement te) {
        final Integer position = elements.get(te);
        return position == null ? -1 : position.intValue();
    }

    /** {@inheritDoc} */
    @Override
    public void goToTabIndex(final AbstractScreen refreshReference, final int tabIndex) {
        // Nothing special to do
    }

    /** {@inheritDoc} */
    @Override
    public Node getNode() {
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public int size() {
        return 1;
    }

    /** {@inheritDoc} */
    @Override
    public void setTabValid(final int index, final boolean valid) {
        // Nothing special to do
    }

}
