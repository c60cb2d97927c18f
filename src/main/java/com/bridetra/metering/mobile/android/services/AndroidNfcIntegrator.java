/*
 * Turns on NFC foreground dispatch for the ported JavaFX activity and installs an activity-result
 * handler that logs tag discoveries. setActivity must be called before init, because init uses the
 * stored activity for the pending intent, the adapter lookup and the handler.
 */
package com.bridetra.metering.mobile.android.services;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;

import javafxports.android.FXActivity;
import javafxports.android.IntentHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AndroidNfcIntegrator
{

    public static final AndroidNfcIntegrator INSTANCE = new AndroidNfcIntegrator();

	private static final Logger LOG = LoggerFactory.getLogger(AndroidNfcIntegrator.class);

    private NfcAdapter nfcAdapter;

    private AndroidNfcIntegrator()
    {
    }

	private FXActivity fxActivity;

	public void init() {
		// Tag intents come back as results of the running activity, which hands them to the
		// handler set below.
		PendingIntent pendingIntent = fxActivity.createPendingResult(0, new Intent(), 0);

		// On a device without NFC, init stops here, so neither dispatch nor the handler is set up.
		nfcAdapter = NfcAdapter.getDefaultAdapter(fxActivity);
		if (nfcAdapter == null) {
			LOG.warn("No NFC adapter available on this device");
			return;
		}
		// Null filters and tech lists make the activity receive every tag, delivered as
		// ACTION_TAG_DISCOVERED.
		nfcAdapter.enableForegroundDispatch(fxActivity, pendingIntent, null, null);

		fxActivity.setOnActivityResultHandler(new IntentHandler() {

			@Override
			public void gotActivityResult(int requestCode, int resultCode, Intent data) {
				final String action = data.getAction();
				LOG.error("On new Intent called for NFC");
				// Tags are only logged; no tag data is read.
				if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
					LOG.error("NFC tag detected");
				}
			}
		});
	}

	public void setActivity(FXActivity activity) {
		fxActivity = activity;
	}


}
