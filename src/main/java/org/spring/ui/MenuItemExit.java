/*
 * Menu item whose click ends the whole process at once via System.exit with status 0.
 */
package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class MenuItemExit extends MenuItem {

	public MenuItemExit(int x, int y, Bitmap image, Bitmap imageSelected, Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}
	
	public void click() {
		System.exit(0);
	}

}
