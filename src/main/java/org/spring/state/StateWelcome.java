/*
 * Builds and runs the main menu screen, which holds a background and five menu items, each given a
 * normal and a pressed bitmap. Four items are centred across the screen and stacked at scaled
 * heights of 100, 175, 250 and 320 out of 480. The feedback button sits at a fixed scaled spot.
 * Each frame, updateDraw paints the background and then the items. onTouchEvent highlights an item
 * on press and triggers it on release. StateManager creates this state once and reuses it.
 */
package org.spring.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.spring.game.tictactoe.R;
import org.spring.resource.DPUtil;
import org.spring.resource.Properties;
import org.spring.ui.MenuItem;
import org.spring.ui.MenuItemExit;
import org.spring.ui.MenuItemFeedback;
import org.spring.ui.MenuItemOptions;
import org.spring.ui.MenuItemStart;
import org.spring.ui.MenuItemTwoPlayers;

public class StateWelcome extends State {
	private MenuItem menuStart = null, menuTwoPlayer = null, menuOptions = null, menuExit = null;
	private Bitmap background = null;
	private MenuItemFeedback btnFeedback = null;

	public StateWelcome(Context context) {
		super(context);

		background = BitmapFactory.decodeResource(context.getResources(), R.drawable.board);

		// Text "start"
		Bitmap start = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_start);
		Bitmap startClicked = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_start_clicked);
		// Centres the item by subtracting half its scaled bitmap width from half the screen width;
		// with a 640-pixel-wide screen and a 100-pixel bitmap, DPUtil.width gives 200, so x is 320
		// - 100 = 220.
		menuStart = new MenuItemStart((int) Properties.getScreenWidth() / 2 - (int) DPUtil.width(start.getWidth()) / 2, (int) DPUtil.height(100), start, startClicked, context);

		// Text "2 players"
		Bitmap twoPlayers = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_twoplayers);
		Bitmap twoPlayersClicked = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_twoplayers_clicked);
		menuTwoPlayer = new MenuItemTwoPlayers((int) Properties.getScreenWidth() / 2 - (int) DPUtil.width(twoPlayers.getWidth()) / 2, (int) DPUtil.height(175 ), twoPlayers, twoPlayersClicked, context);

		// Text "options"
		Bitmap options = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_option);
		Bitmap optionsSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_option_clicked);
		menuOptions = new MenuItemOptions((int) Properties.getScreenWidth() / 2 - (int) DPUtil.width(options.getWidth()) / 2, (int) DPUtil.height(250), options, optionsSelected, context);

		// Text "exit"
		Bitmap exit = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_exit);
		Bitmap exitSelected = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_exit_clicked);
		menuExit = new MenuItemExit((int) Properties.getScreenWidth() / 2 - (int) DPUtil.width(exit.getWidth()) / 2, (int) DPUtil.height(320), exit, exitSelected, context);
		
		// feedback button
		Bitmap feedback = BitmapFactory.decodeResource(context.getResources(), R.drawable.feedback);
		Bitmap feedback_click = BitmapFactory.decodeResource(context.getResources(), R.drawable.feedback_clicked);
		btnFeedback = new MenuItemFeedback((int) DPUtil.width(160), (int) DPUtil.height(440), feedback, feedback_click, context);
	}

	@Override
	public void updateLogic() {

	}

	@Override
	public void updateDraw(Canvas canvas) {
		// render the background
		RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		// Passing a null source rect stretches the whole background over the canvas, and drawing
		// it first keeps the menu items on top.
		canvas.drawBitmap(background, null, rect, null);

		// draw menus
		menuStart.draw(canvas);
		menuTwoPlayer.draw(canvas);
		menuOptions.draw(canvas);
		menuExit.draw(canvas);
		btnFeedback.draw(canvas);

	}

	/**
	 * Handle motion event for start, two players, options, exit
	 * and feedback.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press only changes an item's look; nothing is triggered until the finger lifts.
			if (menuStart.containsPoint(event.getX(), event.getY()))
				menuStart.select();

			if (menuOptions.containsPoint(event.getX(), event.getY()))
				menuOptions.select();

			if (menuExit.containsPoint(event.getX(), event.getY()))
				menuExit.select();
			
			if (btnFeedback.containsPoint(event.getX(), event.getY()))
				btnFeedback.select();
			
			if (menuTwoPlayer.containsPoint(event.getX(), event.getY())){
				menuTwoPlayer.select();
			}

			break;
		case MotionEvent.ACTION_UP:
			// Every item is deselected before the hit tests, so an item pressed and then slid off
			// does not stay highlighted.
			menuStart.deSelect();
			menuOptions.deSelect();
			menuExit.deSelect();
			btnFeedback.deSelect();
			menuTwoPlayer.deSelect();

			// The release is tested on its own, without regard to where the press began, so
			// lifting over an item clicks it even if the press started elsewhere.
			if (menuStart.containsPoint(event.getX(), event.getY()))
				menuStart.click();

			if (menuOptions.containsPoint(event.getX(), event.getY()))
				menuOptions.click();

			if (menuExit.containsPoint(event.getX(), event.getY())) {
				menuExit.click();
			}
			
			if (btnFeedback.containsPoint(event.getX(), event.getY()))
				btnFeedback.click();

			if (menuTwoPlayer.containsPoint(event.getX(), event.getY())){
				menuTwoPlayer.click();
			}
			break;
		}

		// Returning true for every event, ACTION_DOWN included, keeps Android sending the later
		// events of the gesture, so ACTION_UP arrives here.
		return true;
	}
}
