/*
 * Shows a device picture in a left-hand VBox, either from an image file name or by mapping a
 * device type key to its file name. Images are loaded from the device folder and scaled to 250
 * pixels wide with the aspect ratio kept. The picture sits at index 1 when the box already holds
 * another child.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class DeviceFeatureTypeHelper {

  private static final Logger LOG = LoggerFactory.getLogger(DeviceFeatureTypeHelper.class);
  public static final DeviceFeatureTypeHelper INSTANCE = new DeviceFeatureTypeHelper();

  private DeviceFeatureTypeHelper() {
    //empty private constructor
  }

  public void addDeviceTypeImage(VBox leftVBox, String image) {
    if (leftVBox != null) {
      // With two or more children the picture at index 1 is replaced, so repeated calls swap
      // pictures instead of stacking them; with fewer children it is appended.
      if (leftVBox.getChildren().size() > 1) {
        leftVBox.getChildren().set(1, getDeviceImageView(image, 250));
      } else {
        leftVBox.getChildren().add(getDeviceImageView(image, 250));
      }
    }
  }

  public void addDeviceTypeImageByType(VBox leftVBox, String deviceType) {
    if (StringUtils.isNotEmpty(deviceType)) {
      String image = "";

      switch (deviceType) {
        case "radioAndSimpleDevice":
          image = "meter_radio.png";
          break;
        case "simpleMeter":
          image = "meter_simple.png";
          break;
        case "allInOneDevice":
          image = "meter_all-in-one.png";
          break;
        case "radioDevice":
          image = "radio.png";
          break;
        // An unknown type is logged and still passed on with an empty name, so the path becomes
        // just device/.
        default:
          LOG.error("Cannot identify Device type. Device type= {}.", deviceType);
          break;
      }
      addDeviceTypeImage(leftVBox, image);
    }
  }

  public ImageView getDeviceImageView(String typeName, int fitWidth) {
    ImageView imageView = new ImageView(ImageLoader.getImage("device/".concat(typeName)));
    // The id is derived from the file name, for example radio.png gives image-view-radio.png.
    imageView.setId("image-view-" + typeName);
    imageView.setFitWidth(fitWidth);
    imageView.setPreserveRatio(true);
    return imageView;
  }
}
