/*
 * Singleton that fills the labels and icons of a metering point cell from a bean and the cached
 * display settings. The settings are read once in the constructor and read again whenever the
 * settings service reports a DISPLAY change, so the setters always use the latest first, second
 * and third row parameters. Text setters build a string and show the label, and include it in
 * layout, only when that string is non-empty. Icon setters pick an image path under "icon/" from
 * the action, the done state and the severities.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.ui;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumRowDisplayParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.PlannedDateUtil;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Fills the labels and icons of a metering point cell according to the display settings.
 */
public final class MPointCellUtils implements ISettingsService.IChangeConfigListener {

  public static final boolean  ENABLE_BG_COLOR = true;

  private static final Logger  LOG             = LoggerFactory.getLogger(MPointCellUtils.class);

  // singleton
  public static final MPointCellUtils INSTANCE = new MPointCellUtils();

  /**
   * Stays null if the first read in the constructor throws, until onChangeConfig replaces it after
   * a DISPLAY change.
   */
  private DisplaySettingsParameter displaySettingsParameter;
  
  private MPointCellUtils() {
    try {
      displaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
    }
    catch (final IOException e) {
      LOG.error("Cannot update display settings parameter.", e);
    }
    // Registered after the first load, so each later display change replaces the cached parameter.
    ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.DISPLAY, this);
  }

  /**
   * The second row layout depends on the parameter. PITNAME joins pit name, pit number, building
   * number and area number, with " /" after each of the first three. STREENUMBER gives street,
   * number and add-on. STREET gives number, add-on, then street. Empty fields are skipped, and any
   * other value or a null location gives no text.
   */
  public void setAddr(final Label mpAddr, final MeteringPointBean item) {
    final StringBuilder wholeAdress = new StringBuilder();

    final PoiInfo poiInfo = item.getLocation().get();
    if (poiInfo != null) {
      final EnumRowDisplayParameter displayParamter = displaySettingsParameter.getSecondRowDisplayParameter();
      if (displayParamter == EnumRowDisplayParameter.PITNAME) {
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.PIT_NAME))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.PIT_NAME));
          wholeAdress.append(" /");
        }
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.PIT_NUMBER))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.PIT_NUMBER));
          wholeAdress.append(" /");
        }
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.BUILDING_NUMBER))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.BUILDING_NUMBER));
          wholeAdress.append(" /");
        }
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.AREA_NUMBER))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.AREA_NUMBER));
        }
      }
      else if (displayParamter == EnumRowDisplayParameter.STREENUMBER) {
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.STREET))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET));
          wholeAdress.append(' ');
        }
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.STREET_NUMBER))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET_NUMBER));
          wholeAdress.append(' ');
        }
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON));
        }
      }
      else if (displayParamter == EnumRowDisplayParameter.STREET) {
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.STREET_NUMBER))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET_NUMBER));
          wholeAdress.append(' ');
        }
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET_NUMBER_ADD_ON));
          wholeAdress.append(' ');
        }
        if (StringUtils.isNotEmpty(poiInfo.get(PoiInfo.Field.STREET))) {
          wholeAdress.append(poiInfo.get(PoiInfo.Field.STREET));
        }
      }
    }
    // Trimming first lets a trailing " /" be detected; only the slash is cut, so "Pit /" becomes
    // "Pit " with its space kept.
    String trim = wholeAdress.toString().trim();
    if (trim.endsWith(" /")) {
      trim = trim.substring(0, trim.length() - 1);
    }
    mpAddr.setText(trim);
    // Visibility is tested on the untrimmed builder, so a null location or no filled field hides
    // the label and removes it from layout.
    final boolean show = StringUtils.isNotEmpty(wholeAdress);
    mpAddr.setVisible(show);
    mpAddr.setManaged(show);
  }

  /**
   * A null action leaves the previous image in place; R and any action not listed get the read
   * icon.
   */
  public void setIconAction(final ImageView buttonAction, final EnumMeteringPointAction action) {
    if (action != null) {
      switch (action) {
        case I:
          buttonAction.setImage(ImageLoader.getImage("icon/action-install.png"));
          break;
        case X:
          buttonAction.setImage(ImageLoader.getImage("icon/action-exchange.png"));
          break;
        case C:
          buttonAction.setImage(ImageLoader.getImage("icon/action-configure.png"));
          break;
        case R:
        default:
          buttonAction.setImage(ImageLoader.getImage("icon/action-read.png"));
      }
    }
  }

  /**
   * Not done always shows the empty icon. For the read action, a missing or empty last reading
   * shows the empty icon; otherwise the highest severity's icon is shown, or the done icon if
   * there is no severity. Other actions show the done icon when the bean's done state says so,
   * else the severity icon.
   */
  public void setIconDone(final ImageView buttonStatus,
                   final EnumMeteringPointAction action,
                   final boolean done,
                   final MeteringPointBean meteringPointBean) {

    if (done) {
      final MeteringPointSeverities severities = meteringPointBean.getSeverities();
      if (action == EnumMeteringPointAction.R) {
        final List<MeterValueElt> value = meteringPointBean.getLastMeterReading();
        if ((value == null) || value.isEmpty()) {
          buttonStatus.setImage(ImageLoader.getImage("icon/empty.png"));
        }
        else {
          if (severities.hasSeverity()) {
            // The icon path is "icon/" followed by the style class name of the highest severity
            // and ".png".
            final String name = SeverityHelper.INSTANCE.forceConvertToStyleclassName(severities.getHighestSeverity(), false);
            buttonStatus.setImage(ImageLoader.getImage(
                                                       new StringBuilder().append("icon/")
                                                                          .append(name)
                                                                          .append(".png").toString()));
          }
          else {
            buttonStatus.setImage(ImageLoader.getImage("icon/done.png"));
          }
        }
      }
      else {
        // Any exception while reading the done state or converting the severity is logged, and the
        // image keeps its previous value.
        try {
          if (meteringPointBean.getDone().get().isDone()) {
            buttonStatus.setImage(ImageLoader.getImage("icon/done.png"));
          }
          else {
            final String name = SeverityHelper.INSTANCE.forceConvertToStyleclassName(severities.getHighestSeverity(), false);
            buttonStatus.setImage(ImageLoader.getImage(
                                                       new StringBuilder().append("icon/")
                                                                          .append(name)
                                                                          .append(".png").toString()));
          }
        }
        catch (final Exception e) {
          LOG.error(e.getMessage(), e);
        }
      }
    }
    else {
      buttonStatus.setImage(ImageLoader.getImage("icon/empty.png"));
    }
  }

  /**
   * The first row lists the contacts whose type matches the configured first row type, each as
   * first name, then a space, then last name. A null type hides the label. The names of several
   * matching contacts are appended to the same builder with no separator between contacts.
   */
  public void setName(final Label mpContactName, final MeteringPointBean item) {
    EnumContactType enumContactType = displaySettingsParameter.getFirstRowDisplayParameter();
    
    if (enumContactType == null) {
      mpContactName.setVisible(false);
      mpContactName.setManaged(false);
    }
    else {
      final Contacts contacts = item.getContacts().getValue();
      final StringBuilder str = new StringBuilder();

      for (ContactElt contactElt : contacts) {
        if (enumContactType == contactElt.getType()) {
          if (contactElt.get(ContactElt.FieldEltValue.FIRSTNAME) != null) {
            str.append(contactElt.get(ContactElt.FieldEltValue.FIRSTNAME));
          }
          
          if (contactElt.get(ContactElt.FieldEltValue.LASTNAME) != null) {
            // The space is added only when the builder already has text, so a last name with no
            // first name gets no leading space.
            if (StringUtils.isNotEmpty(str.toString())) {
              str.append(' ');
            }
            str.append(contactElt.get(ContactElt.FieldEltValue.LASTNAME));
          }
        }
      }

      mpContactName.setText(str.toString().trim());

      final boolean show = StringUtils.isNotEmpty(str);
      mpContactName.setManaged(show);
      mpContactName.setVisible(show);
    }
  }

  public void setPlannedDate(final Label mpPlannedDate, final MeteringPointBean item) {
    final PlannedDateUtil.PlannedDate plannedDate = PlannedDateUtil.INSTANCE.getPlannedDate(item);
    // The label is hidden and cleared only when both bounds are null; one bound is enough for
    // DetailHelper to format a date text.
    if ((plannedDate.getFrom() == null) && (plannedDate.getTo() == null)) {
      mpPlannedDate.setText("");
      mpPlannedDate.setManaged(false);
      mpPlannedDate.setVisible(false);
    }
    else {
      mpPlannedDate.setText(DetailHelper.INSTANCE.setDateText(plannedDate));
      mpPlannedDate.setManaged(true);
      mpPlannedDate.setVisible(true);
    }
  }

  /*
   * Display a label that can display multiple informations.
   */
  public void setThirdRow(final Label thirdRow, final MeteringPointBean item) {
    // ADD_INFO shows the meter's additional info; any other non-null value shows the location's
    // DIGICODE field, or nothing when there is no location.
    final EnumRowDisplayParameter enumThirdRow = displaySettingsParameter.getThirdRowDisplayParameter();
    if (enumThirdRow == null) {
      thirdRow.setVisible(false);
      thirdRow.setManaged(false);
    }
    else {
      final String text;
      if (EnumRowDisplayParameter.ADD_INFO == enumThirdRow) {
        text = item.getMeterAdditionalInfo().get();
      }
      else {
        final PoiInfo poiInfo = item.getLocation().getValue();
        text = (poiInfo != null) ? poiInfo.get(PoiInfo.Field.DIGICODE) : null;
      }
      
      thirdRow.setText(text);

      // Null or empty text hides the label and removes it from layout.
      final boolean show = StringUtils.isNotEmpty(text);
      thirdRow.setManaged(show);
      thirdRow.setVisible(show);
    }
  }

  @Override
  public void onChangeConfig(EnumConfigPart part, Properties properties) {
    try {
      // Other config parts are ignored; if the reload throws, the previous cached parameter is
      // kept.
      if (EnumConfigPart.DISPLAY == part) {
        displaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
      }
    }
    catch (final IOException e) {
      LOG.error("Cannot update display settings parameter.", e);
    }    
  }
}
