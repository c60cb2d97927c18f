/*
 * A fixed-size pane that wraps a JavaFX ProgressIndicator and an animated GIF and holds exactly
 * one of them as its child. Progress and indeterminate state live in the wrapped indicator and are
 * exposed through the interface methods. A listener on indeterminateProperty swaps the child to
 * the GIF when indeterminate and to the indicator otherwise. Child swaps and progress writes are
 * posted through UiThreadUtil.runInUi.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.obfuscation.Keep;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;

/**
 * custom izar progress indicator.
 * <p/>
 * Is display:
 * <ul>
 * <li>an java fx progress indicator in the non - interminate mode and</li>
 * <li>an animated gif in the interminate mode.</li>
 * </ul>
 *
 */
@Keep
public class IzarProgressIndicator extends Pane implements IIzarProgressIndicator {

  /**
   * Extra pixels added by setSize to the indicator and the pane, but not to the GIF.
   */
  private static final double DEFAULT_BORDER = 15;
  /**
   * Initial size before the border, giving a 65 by 65 pane.
   */
  private static final int PREF_SIZE = 50;

  private final ProgressIndicator javafxIndicator;
  private final ImageView izarSpinnerView = new ImageView();

  /**
   * Default constructor without parameter.
   */
  public IzarProgressIndicator() {
    super();
    this.javafxIndicator = new ProgressIndicator();
    init();
  }

  /**
   * constructor with parameter.
   * 
   * @param progress
   *          initial value between 0, 0 and 1, 0.
   */
  public IzarProgressIndicator(double progress) {
    super();
    this.javafxIndicator = new ProgressIndicator(progress);
    init();
  }

  private void init() {
    registerInterminateListener();
    initIzarSpinnerView();
    setSize(PREF_SIZE);
    // The default ProgressIndicator is indeterminate with progress -1, so the default constructor
    // starts with the GIF, while new IzarProgressIndicator(0.3) starts with the indicator.
    refreshUi(javafxIndicator.getProgress() < 0 || javafxIndicator.isIndeterminate());
  }

  private void initIzarSpinnerView() {
    Image image = ImageLoader.getImage("status/loading.gif");
    izarSpinnerView.setImage(image);
    izarSpinnerView.setSmooth(true);
  }

  /**
   * The size includes a standard border margin.
   *
   * @param size
   *          size of the progress indicator without border.
   */
  public void setSize(int size) {
    // Pins min, pref and max to one value so layout cannot stretch the pane; e.g. size 50 gives a
    // 50 px GIF inside a 65 px pane.
    izarSpinnerView.setFitHeight(size);
    izarSpinnerView.setFitWidth(size);

    javafxIndicator.setPrefHeight(size + DEFAULT_BORDER);
    javafxIndicator.setPrefWidth(size + DEFAULT_BORDER);

    setMinHeight(size + DEFAULT_BORDER);
    setPrefHeight(size + DEFAULT_BORDER);
    setMaxHeight(size + DEFAULT_BORDER);
    setMinWidth(size + DEFAULT_BORDER);
    setPrefWidth(size + DEFAULT_BORDER);
    setMaxWidth(size + DEFAULT_BORDER);
  }

  /**
   * The size includes no standard border margin.
   *
   * @param size
   *          size of the progress indicator without border.
   */
  public void setSizeWithoutBorder(int size) {
    // Same as setSize, but every part gets exactly the given size.
    izarSpinnerView.setFitHeight(size);
    izarSpinnerView.setFitWidth(size);

    javafxIndicator.setPrefHeight(size);
    javafxIndicator.setPrefWidth(size);

    setMinHeight(size);
    setPrefHeight(size);
    setMaxHeight(size);
    setMinWidth(size);
    setPrefWidth(size);
    setMaxWidth(size);
  }

  private void registerInterminateListener() {
    // Fires only when the indeterminate state flips, e.g. progress going from -1 to 0.5, so the
    // child is swapped only then.
    indeterminateProperty().addListener((ObservableValue<? extends Boolean> ov, final Boolean oBool, Boolean nBool) -> {
      refreshUi(nBool);
    });
  }

  private void refreshUi(Boolean b) {
    UiThreadUtil.INSTANCE.runInUi(() -> {
      // Clearing first keeps a single child, so repeated refreshes do not stack nodes.
      getChildren().clear();
      if (b) {
        getChildren().add(izarSpinnerView);
      } else {
        getChildren().add(javafxIndicator);
      }
    });
  }

  @Override
  public double getProgress() {
    return javafxIndicator.getProgress();
  }

  @Override
  public ReadOnlyBooleanProperty indeterminateProperty() {
    return javafxIndicator.indeterminateProperty();
  }

  @Override
  public boolean isIndeterminate() {
    return javafxIndicator.isIndeterminate();
  }

  @Override
  public DoubleProperty progressProperty() {
    // Returns the wrapped property itself, so binding to it changes the same state that
    // setProgress writes.
    return javafxIndicator.progressProperty();
  }

  @Override
  public void setProgress(double value) {
    // Only the write is posted through runInUi; the getters read the wrapped indicator directly.
    UiThreadUtil.INSTANCE.runInUi(() -> javafxIndicator.setProgress(value));
  }
}
