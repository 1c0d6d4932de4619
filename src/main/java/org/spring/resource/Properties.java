package org.spring.resource;

/**
 * The Properties class stores the screen size values
 * which could be used all over the program.
 * These properties could be modified by the methods of
 * this class.
 * 
 *
 */
public class Properties {

	/**
	 * Both stay 0 until the setters run, so every DPUtil size before then is 0.
	 */
	private static float screenHeight;
	private static float screenWidth;

	public static float getScreenHeight() {
		return screenHeight;
	}

	public static float getScreenWidth() {
		return screenWidth;
	}

	public static void setScreenHeight(float screenHeight) {
		Properties.screenHeight = screenHeight;
	}

	public static void setScreenWidth(float screenWidth) {
		Properties.screenWidth = screenWidth;
	}

}
