/*
 * Menu item that starts a one-player game: it logs a play event labelled oneplayer, turns off
 * two-player mode in GameLogic, then changes to the play state with this item's context.
 */
package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.mobclick.android.MobclickAgent;

import org.spring.logic.GameLogic;
import org.spring.state.StateManager;

public class MenuItemStart extends MenuItem {


	public MenuItemStart(int x, int y, Bitmap image, Bitmap imageSelected,
			Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}

	public void click() {
		MobclickAgent.onEvent(context, "play", "oneplayer");
		GameLogic.setTwoPlayerMode(false);
		// go to the play screen
		StateManager.changeState(StateManager.STATE_PLAY, this.context);
	}

}
