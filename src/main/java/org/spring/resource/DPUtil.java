package org.spring.resource;

/**
 * The DPUtil class is used to change measurement unit
 * from logical unit DP to pixel unit.
 * 
 *
 */
public class DPUtil {

	/**
	 * Scales against a 320x480 reference layout: 160 dp on a 640-pixel-wide screen gives 320.
	 */
	public static float width(float dpWidth) {
		return dpWidth / 320f * Properties.getScreenWidth();
	}

	public static float height(float dpHeight) {
		return dpHeight / 480f * Properties.getScreenHeight();

	}
}
