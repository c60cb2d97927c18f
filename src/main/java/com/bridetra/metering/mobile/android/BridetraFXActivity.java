/*
 * Android activity that hosts the JavaFX app and keeps the most recently created instance in a
 * static field for getInstance. It handles permission results for request code 10001 by logging
 * each permission as granted or not. It then calls releaseSemaphore on JavaFXApp.INSTANCE whatever
 * the outcome, and passes any other request code to FXActivity.
 */
package com.bridetra.metering.mobile.android;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import javafxports.android.FXActivity;

public class BridetraFXActivity extends FXActivity {
    private static BridetraFXActivity bridetraFxActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bridetraFxActivity = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BridetraFXActivity getInstance() {
        return bridetraFxActivity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10001: {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Log.i("Permissions", "Permission granted.");
                    } else {
                        Log.i("Permissions", "Permission NOT granted: " + permissions[i]);
                    }
                }
                JavaFXApp.INSTANCE.releaseSemaphore();
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
