package org.spring.state;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * The State "abstract" class is the base class of states.
 * Each state should inherit this class to implement the
 * common methods.
 * 
 *
 */
abstract public class State {
	/**
	 * Set once by the constructor; subclasses use it to load bitmaps and read preferences.
	 */
	protected Context context = null;

	/**
	 * Constructor
	 * @param context
	 */
	public State(Context context) {
		this.context = context;
	}

	abstract public void updateLogic();

	/**
	 * Draws the whole frame; each subclass paints its background first and then its items.
	 */
	abstract public void updateDraw(Canvas canvas);

	/**
	 * This method is used to process the motion event. Each state
	 * should reimplement this method
	 * @param event The motion event for this method to process
	 */
	abstract public boolean onTouchEvent(MotionEvent event);
}
