package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;

import org.spring.state.StateManager;

public class MenuItemOptions extends MenuItem {

	public MenuItemOptions(int x, int y, Bitmap image, Bitmap imageSelected, Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}
	/**
	 * Clicking moves to the option state using this item's context.
	 */
	public void click() {
		// go to the options screen
		StateManager.changeState(StateManager.STATE_OPTION,this.context);
	}
}
