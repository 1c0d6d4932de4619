package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;

import org.spring.state.StateManager;

/**
 * Clicking moves to the welcome state using this item's context.
 */
public class MenuBack extends MenuItem {

	public MenuBack(int x, int y, Bitmap image,
			Bitmap imageSelected, Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}

	public void click() {
		// back to the menu screen
		StateManager.changeState(StateManager.STATE_WELCOME,this.context);
	}

}
