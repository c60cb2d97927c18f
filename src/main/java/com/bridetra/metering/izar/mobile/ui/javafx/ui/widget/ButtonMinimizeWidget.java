/*
 * Touch button that collapses and expands a parent pane: each click flips the expanded flag, swaps
 * the arrow graphic and removes or adds the GRAPHIC_ONLY style class on that pane. setParentNode
 * must be called before the first click, as the handler reads parentNode without a null check.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import javafx.event.EventHandler;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public class ButtonMinimizeWidget extends TouchButton
{
    private static final ImageView rightImage = ImageLoader.getImageView("/navigation/next.png", 16);
    private static final ImageView leftImage = ImageLoader.getImageView("/navigation/previous.png", 16);
    /**
     * Starts true, so the first click makes it false and runs the collapse branch, keeping
     * rightImage as set in the constructor.
     */
    private boolean expanded = true;
    private Pane parentNode;
    private static final String GRAPHIC_ONLY = "contoller-bar-hide";

    /**
     * Constructor
     */
    public ButtonMinimizeWidget()
    {
        super();
        setGraphic(rightImage);
        setListener();
    }

    /**
     * @param newParentNode
     */
    public void setParentNode(final Pane newParentNode)
    {
        this.parentNode = newParentNode;
    }

    private void setListener()
    {
        setOnMouseClicked(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                expanded = !expanded;
                if (expanded)
                {
                    setGraphic(leftImage);
                    parentNode.getStyleClass().remove(GRAPHIC_ONLY);
                    // Only the expand branch asks the pane for a fresh layout pass after dropping
                    // the class.
                    parentNode.requestLayout();
                }
                else
                {
                    setGraphic(rightImage);
                    parentNode.getStyleClass().add(GRAPHIC_ONLY);

                }
            }
        });
    }

}
