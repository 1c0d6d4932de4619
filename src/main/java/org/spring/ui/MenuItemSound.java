/*
 * Menu item built from a position, two bitmaps and a context, all passed unchanged to MenuItem.
 */
package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class MenuItemSound extends MenuItem {

	public MenuItemSound(int x, int y, Bitmap image, Bitmap imageSelected,
			Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}
	
	public void click() {
		
	}
}
