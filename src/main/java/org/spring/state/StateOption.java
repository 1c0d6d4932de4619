package org.spring.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.spring.game.tictactoe.R;
import org.spring.resource.DPUtil;
import org.spring.ui.MenuBack;
import org.spring.ui.MenuItemSound;
import org.spring.ui.MenuItemSoundSwitcher;

/**
 * The StateOption class handles the logic related to sound setting
 * of the game.
 * It handles the logic of updating UI to draw suitable background
 * for the options menu.
 * 
 *
 */
public class StateOption extends State {
	private Bitmap background = null;
	private MenuItemSound menuSound = null;
	private MenuItemSoundSwitcher switcher = null;
	private MenuBack menuBack = null;

	/**
	 * Constructor
	 * This is the options screen, which allows user to switch
	 * the sound on or off, or go back.
	 * 
	 * @param context
	 */
	public StateOption(Context context) {
		super(context);

		// Background image for options menu
		background = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.board);

		// individual option menus, including sound and back
		Bitmap menu_sound = BitmapFactory.decodeResource(context.getResources(), R.drawable.option_sound);
		// The same bitmap is passed for both images, so this item looks the same when selected.
		menuSound = new MenuItemSound((int) DPUtil.width(20), (int) DPUtil.height(200), menu_sound, menu_sound, context);

		Bitmap switcher_on = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_on);
		Bitmap switcher_off = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_off);
		
		// Sound defaults to on when never saved. The two images swap places so that the one
		// matching the stored setting comes first.
		if (context.getSharedPreferences("GAME", Context.MODE_PRIVATE).getBoolean("sound", true)){
			switcher = new MenuItemSoundSwitcher((int) DPUtil.width(180), (int) DPUtil.height(205), switcher_on, switcher_off, context);
		}else{
			switcher = new MenuItemSoundSwitcher((int) DPUtil.width(180), (int) DPUtil.height(205), switcher_off, switcher_on, context);
		}

		Bitmap back = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_back);
		Bitmap back_clicked = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_back_clicked);
		menuBack = new MenuBack((int) DPUtil.width(20), (int) DPUtil.height(440), back, back_clicked, context);
	}

	@Override
	public void updateLogic() {

	}

	@Override
	public void updateDraw(Canvas canvas) {
		// render background
		RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(background, null, rect, null);

		// draw menues
		menuSound.draw(canvas);
		switcher.draw(canvas);
		menuBack.draw(canvas);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (menuBack.containsPoint(event.getX(), event.getY()))
				menuBack.select();

			break;
		case MotionEvent.ACTION_UP:
			// Deselected on every release, even outside the button, so a drag away still clears
			// the selection.
			menuBack.deSelect();

			// The switcher has no selected look on press and reacts only on release.
			if (switcher.containsPoint(event.getX(), event.getY()))
				switcher.click();

			if (menuBack.containsPoint(event.getX(), event.getY()))
				menuBack.click();

			break;
		}
		// Always true, including for moves and touches outside every item.
		return true;
	}
}
