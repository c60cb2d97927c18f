package com.evnevan.device.module.ray6;

/**
 * The SimpleParameterValues class holds the device specific parameter getters; RAY 6 defines none.
 */
public class SimpleParameterValues {

}
