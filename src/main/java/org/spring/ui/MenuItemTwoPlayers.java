/*
 * Menu item that starts a two-player game: it logs a play event labelled twoplayer, turns on
 * two-player mode in GameLogic, then changes to the play state with this item's context.
 */
package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.mobclick.android.MobclickAgent;

import org.spring.logic.GameLogic;
import org.spring.state.StateManager;

public class MenuItemTwoPlayers extends MenuItem {

	public MenuItemTwoPlayers(int x, int y, Bitmap image, Bitmap imageSelected, Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}
	
	public void click(){
		MobclickAgent.onEvent(context, "play", "twoplayer");
		GameLogic.setTwoPlayerMode(true);
		// go to the play screen
		StateManager.changeState(StateManager.STATE_PLAY,this.context);
	}
}
