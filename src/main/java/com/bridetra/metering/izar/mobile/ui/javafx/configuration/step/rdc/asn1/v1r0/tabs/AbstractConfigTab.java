/*
 * Base for the tabs of the ASN.1 configuration step. A subclass loads its FXML through loadNode,
 * which makes the tab both the controller and the root. It then registers the widgets whose
 * visibility marks unsaved edits and the input fields that feed validity. isSaved and isValid
 * answer from those registrations, and disableButton lets worker threads toggle buttons on the UI
 * thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.IConfigTab;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ValidityBinding;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

@KeepClassMemberNames
@KeepName
public abstract class AbstractConfigTab extends ConstrainedFlowPane implements IConfigTab<RootEntity>
{
  /**
   * Widgets that isSaved checks. While this is null, because registerForChekUnsaved was never
   * called, isSaved reports true.
   */
  private Node[] widgets;
  private final ValidityBinding validityBinding = new ValidityBinding();

  /**
   * The property is set through runLater, so a caller on a worker thread, such as the CSV import,
   * never touches the scene graph itself. The change happens later, not before this returns.
   */
  protected void disableButton(final BooleanProperty property, final boolean disable)
  {
    UiThreadUtil.INSTANCE.runLater(() -> property.setValue(disable));
  }

  @Override
  public boolean isSaved()
  {
    // A registered widget that is visible counts as an open, unsaved edit. With none visible, or
    // none registered, the tab counts as saved.
    if (widgets != null)
    {
      for (final Node widget : widgets)
      {
        if (widget.isVisible())
        {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public boolean isValid()
  {
    return validityBinding().get();
  }

  protected final Pane loadNode(final String name) throws IOException
  {
    final String resource = name;
    final Properties i18n = new Properties();
    final ResourceBundle i18nResource;
    // Configuration texts go in before common texts, so when a key is in both, the common text
    // wins.
    i18n.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
    i18n.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/common/common"));
    i18nResource = new I18nManager.ResourceBundleProperties(i18n);
    final FXMLLoader loader = new FXMLLoader();
    // Controller and root are both this tab. The FXML's fields are injected into the subclass's
    // @FXML members, and the loaded content is built onto this pane, so subclasses must call this
    // before using those members.
    loader.setController(this);
    loader.setResources(i18nResource);
    loader.setRoot(this);
    // The name maps into a fixed folder: data-sources gives
    // /fxml/configuration/config/asn1/v1r0/data-sources.fxml.
    final ConstrainedFlowPane pane = loader.load(
        getClass().getResourceAsStream("/fxml/configuration/config/asn1/v1r0/" + resource + ".fxml"));
    return pane;
  }

  /**
   * Each call replaces the earlier array instead of adding to it. The clone keeps later changes to
   * the caller's array away from isSaved.
   */
  protected void registerForChekUnsaved(final Node... nodes)
  {
    widgets = nodes == null ? null : nodes.clone();
  }

  protected void registerForValidation(final IValidationInputField... fields)
  {
    for (final IValidationInputField inputField : fields)
    {
      // Each field adds one observable that is true while the field is valid or disabled, so a
      // disabled field's entry stays true whatever its input.
      validityBinding.addObservable(inputField.validProperty().or(inputField.disabledProperty()));
    }
  }

  public ValidityBinding validityBinding()
  {
    return validityBinding;
  }

}
