/*
 * Stand-in for javafxports.android.IntentHandler of javafxports (the JavaFX port to Android), which no
 * repository serves. It is the callback through which FXActivity hands on the results of activities
 * started for a result.
 */
package javafxports.android;

import android.content.Intent;

public interface IntentHandler {

    /**
     * Called with what the activity's onActivityResult receives.
     */
    void gotActivityResult(int requestCode, int resultCode, Intent data);
}
