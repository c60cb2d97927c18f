package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * Implementation of this service is responsible to play sounds.
 */
public interface ISoundService {

	/**
	 * Which sound a key selects is left to the implementation.
	 */
	void playSound(String key);

	void mute();

	void increaseSound();

	void decreaseSound();
}
