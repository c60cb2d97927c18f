package com.bridetra.metering.izar.mobile.core.services;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GeoOrientation;
import com.bridetra.metering.izar.mobile.core.bean.services.IGeoOrientationService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGeoOrientationDataEventListener;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android compass / geo-orientation service implementation
 *
 */
public final class AndroidGeoOrientationServiceImpl implements IGeoOrientationService, SensorEventListener
{
	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(AndroidGeoOrientationServiceImpl.class);
	/** Minimum degrees steps */
	private static final float DELTA_DEGREES_MIN = 2.5f;
	/** LowPassFilter smoothing factor */
	private static final float ALPHA = 0.05f;

	// Context
	/** Activity reference */
	private Activity context;

	// Sensors
	/** Sensor manager for compass */
	private final SensorManager sensorManager;
	/** Accelerometer sensor instance */
	private final Sensor accelerometer;
	/** Magnetometer sensor instance */
	private final Sensor magnetometer;
	/** Last accelerometer value (x,y,z) */
	private float[] lastAccelerometer;
	/** Last magnetometer value (x, y, z) */
	private float[] lastMagnetometer;
	/** Indicates a first accelerometer measure */
	private boolean lastAccelerometerSet;
	/** Indicates a first magnetometer measure */
	private boolean lastMagnetometerSet;

	// Sensor values
	/** Rotation matrix */
	private final float[] rotationMatrix;
	/** Orientation angles (azimuth, pitch, roll) */
	private final float[] orientation;
	/** Current geo orientation */
	private GeoOrientation currentOrientation;
	/** Raw azimuth in degrees from which the current orientation was computed */
	private float lastRawAzimuth;
	/** Registered observers */
	private final Set<IGeoOrientationDataEventListener> listeners;

	/**
	 * Creates a new {@link AndroidGeoOrientationServiceImpl} instance
	 *
	 * @param context
	 *            activity
	 */
	public AndroidGeoOrientationServiceImpl(final Activity context)
	{
		super();

		// Initialize observer set
		this.listeners = ConcurrentHashMap.newKeySet();

		// Initialize sensor values
		this.lastAccelerometer = new float[3];
		// Both filter arrays start at zero, so the smoothed values ramp up: with ALPHA 0.05 a
		// first reading of 9.81 is stored as about 0.49.
		this.lastMagnetometer = new float[3];
		this.lastAccelerometerSet = false;
		this.lastMagnetometerSet = false;
		// This is a 3x3 rotation matrix; the orientation holds azimuth, pitch and roll in radians.
		this.rotationMatrix = new float[9];
		this.orientation = new float[3];

		this.context = context;

		AndroidGeoOrientationServiceImpl.LOG.info("Retrieving orientation sensors...");
		// The activity must not be null; it is also used later to read the display rotation.
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		// Get accelerometer and magnetometer
		this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// If either sensor is missing, start and stop only log a warning and no events are ever
		// delivered.
		this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		if (this.isOrientationSensorAvailable())
		{
			AndroidGeoOrientationServiceImpl.LOG.info("Geo orientation initialized successfully.");
		}
		else
		{
			AndroidGeoOrientationServiceImpl.LOG.info("Geo orientation service not initialized: No sensors available");
		}
	}

	@Override
	public void addEventListener(final IGeoOrientationDataEventListener listener)
	{
		if (listener != null)
		{
			// The set is concurrent, so listeners may be added or removed while another thread
			// iterates it, without ConcurrentModificationException.
			this.listeners.add(listener);
		}
	}

	@Override
	public void removeEventListener(final IGeoOrientationDataEventListener listener)
	{
		if (listener != null)
		{
			this.listeners.remove(listener);
		}
	}

	@Override
	public void removeAllEventListener()
	{
		this.listeners.clear();
	}

	@Override
	public void startGeoOrientationService()
	{
		if (this.isOrientationSensorAvailable())
		{
			this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
			this.sensorManager.registerListener(this, this.magnetometer, SensorManager.SENSOR_DELAY_GAME);
			for (final IGeoOrientationDataEventListener l : this.listeners)
			{
				// Only listeners registered before start receive this callback.
				l.onGeoOrientationServiceStarted();
			}
			AndroidGeoOrientationServiceImpl.LOG.info("Geo orientation service started successfully.");
		}
		else
		{
			AndroidGeoOrientationServiceImpl.LOG.warn("Cannot start geo orientation service: No sensors available.");
		}
	}

	@Override
	public void stopGeoOrientationService()
	{
		if (this.isOrientationSensorAvailable())
		{
			// The filtered values and the "set" flags are not reset, so after a restart smoothing
			// continues from the old values.
			this.sensorManager.unregisterListener(this, this.accelerometer);
			this.sensorManager.unregisterListener(this, this.magnetometer);
			for (final IGeoOrientationDataEventListener l : this.listeners)
			{
				l.onGeoOrientationServiceStop();
			}
			AndroidGeoOrientationServiceImpl.LOG.info("Geo orientation service stopped successfully.");
		}
		else
		{
			AndroidGeoOrientationServiceImpl.LOG.warn("Cannot stop geo orientation service: No sensors available.");
		}
	}

	/**
	 * Applies a low-pass filter to smooth sensor values.
	 *
	 * @param input
	 *            input value
	 * @param output
	 *            ouput value
	 * @return Smoothed output value
	 */
	private float[] applyLowPassFilter(final float[] input, final float[] output)
	{
		// The output array is updated in place by output += ALPHA * (input - output). Example:
		// output 0 and input 10 gives 0.5, and a second input of 10 gives 0.975. Input must not be
		// longer than output.
		float[] result = input;
		if (output != null)
		{
			for (int i = 0; i < input.length; i++)
			{
				output[i] += ALPHA * (input[i] - output[i]);
			}
			result = output;
		}
		return result;
	}

	/**
	 * Returns null until a first orientation has been computed.
	 */
	public GeoOrientation getCurrentOrientation()
	{
		return this.currentOrientation;
	}

	@Override
	public boolean isOrientationSensorAvailable()
	{
		return this.accelerometer != null && this.magnetometer != null;
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy)
	{
		// N/A
	}

	@Override
	public void onSensorChanged(final SensorEvent event)
	{
		/*
		 * Smooth the sensor values and compute the azimuth once both sensors have reported
		 */
		if (event.sensor == this.accelerometer)
		{
			this.lastAccelerometer = this.applyLowPassFilter(event.values, this.lastAccelerometer);
			this.lastAccelerometerSet = true;
		}
		else if (event.sensor == this.magnetometer)
		{
			this.lastMagnetometer = this.applyLowPassFilter(event.values, this.lastMagnetometer);
			this.lastMagnetometerSet = true;
		}

		// A rotation matrix needs both gravity and magnetic readings, so nothing is computed until
		// each sensor has reported once.
		if (this.lastAccelerometerSet && this.lastMagnetometerSet)
		{
			// Compute the orientation
			SensorManager.getRotationMatrix(this.rotationMatrix, null, this.lastAccelerometer, this.lastMagnetometer);
			SensorManager.getOrientation(this.rotationMatrix, this.orientation);

			// Get the azimuth value (orientation[0]) in degrees
			float azimuth = (float) (Math.toDegrees(this.orientation[0]) + 360) % 360;

			// A new orientation is created only on the first reading or when the change reaches
			// 2.5 degrees; otherwise the previous object is sent again.
			if (this.currentOrientation == null || Math.abs(this.lastRawAzimuth - azimuth) >= DELTA_DEGREES_MIN)
			{
				this.lastRawAzimuth = azimuth;
				// Inverse azimuth value
				azimuth = -azimuth;

				// Compensate the screen orientation
				final int rotation = this.context.getWindowManager().getDefaultDisplay().getRotation();
				// Offsets are added to the negated azimuth and the result is not wrapped. A raw 30
				// degrees at ROTATION_0 gives 60, while a raw 300 at ROTATION_90 gives -300.
				switch (rotation)
				{
				case Surface.ROTATION_0:
					azimuth += 90;
					break;
				case Surface.ROTATION_90:
					azimuth += 0;
					break;
				case Surface.ROTATION_180:
					azimuth += 270;
					break;
				case Surface.ROTATION_270:
					azimuth += 180;
					break;
				default:
					break;
				}

				this.currentOrientation = new GeoOrientation(azimuth);

			}

			// Listeners are notified on every sensor event once both sensors have reported, even
			// when the orientation did not change.
			this.notifyListeners(this.currentOrientation);

		}
	}

	/**
	 * Calls onGeoOrientationChanged() on all registered observers
	 *
	 * @param newGeoOrientation
	 *            Updated orientation object
	 */
	private void notifyListeners(final GeoOrientation newGeoOrientation)
	{
		for (final IGeoOrientationDataEventListener l : this.listeners)
		{
			l.onGeoOrientationChanged(newGeoOrientation);
		}
	}
}
