package com.bridetra.metering.izar.mobile.ui.javafx.main.light;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

/**
 * Convenience class to implement draggable (JavaFX) nodes.
 */
public final class EffectUtilities {

  /** The Class Delta. */
  private static final class Delta {

    /** The x. */
    private double x;

    /** The y. */
    private double y;

  }

  /** Singleton instance. */
  public static final EffectUtilities INSTANCE = new EffectUtilities();

  /**
   * Construct EffectUtilities object.
   */
  private EffectUtilities() {

  }

  /**
   * Make draggable the provided stage by the provided view node.
   * 
   * @param stageRef the stage to render draggable.
   * @param nodeRef The node to drag the stage by.
   */
  public void makeDraggable(final Stage stageRef, final Node nodeRef) {

    // One Delta per call, shared by the pressed and dragged handlers of this node only, so each
    // node made draggable keeps its own offset.
    final Delta dragDelta = new Delta();

    nodeRef.setOnMousePressed(new EventHandler<MouseEvent>() {

      @Override
      public void handle(final MouseEvent event) {
        final MouseEvent mouseEvent = event;

        // Offset from the pointer to the stage's top-left corner; e.g. stage x=100 pressed at
        // screenX=130 gives -30.
        dragDelta.x = stageRef.getX() - mouseEvent.getScreenX();
        dragDelta.y = stageRef.getY() - mouseEvent.getScreenY();
        nodeRef.setCursor(Cursor.MOVE);
      }
    });

    nodeRef.setOnMouseReleased(new EventHandler<MouseEvent>() {

      @Override
      public void handle(final MouseEvent event) {
        nodeRef.setCursor(Cursor.HAND);
      }
    });

    nodeRef.setOnMouseDragged(new EventHandler<MouseEvent>() {

      @Override
      public void handle(final MouseEvent event) {
        final MouseEvent mouseEvent = event;

        // With that offset, dragging to screenX=200 puts the stage at 170, so the grabbed point
        // stays under the pointer.
        stageRef.setX(mouseEvent.getScreenX() + dragDelta.x);
        stageRef.setY(mouseEvent.getScreenY() + dragDelta.y);
      }
    });

    nodeRef.setOnMouseEntered(new EventHandler<MouseEvent>() {

      @Override
      public void handle(final MouseEvent event) {
        // While the primary button is held the MOVE cursor set on press is kept.
        if (!event.isPrimaryButtonDown()) {
          nodeRef.setCursor(Cursor.HAND);
        }
      }
    });

    nodeRef.setOnMouseExited(new EventHandler<MouseEvent>() {

      @Override
      public void handle(final MouseEvent event) {
        if (!event.isPrimaryButtonDown()) {
          nodeRef.setCursor(Cursor.DEFAULT);
        }
      }
    });
  }

}
