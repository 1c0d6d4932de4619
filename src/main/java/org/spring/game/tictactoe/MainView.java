/*
 * Custom view that drives whichever state StateManager currently holds. A timer updates that
 * state's logic and requests redraws, while drawing and touch events are passed on to the same
 * state.
 */
package org.spring.game.tictactoe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import org.spring.state.StateManager;

public class MainView extends View
{	
	private Timer timer;
	
	public MainView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		init();
	}

	private void init() 
	{
		timer = new Timer();
		// The period is (1.0/20)*1000 = 50 ms, about 20 updates a second. The task runs on the
		// timer thread, hence postInvalidate rather than invalidate.
		timer.schedule(new TimerTask()
		{
			
			@Override
			public void run() 
			{
				if(StateManager.getCurrentState() == null)
				{
					return;
				}
				
				StateManager.getCurrentState().updateLogic();
				MainView.this.postInvalidate();
			}
		}, (long)((1.0/20)*1000), (long)((1.0/20)*1000));
	}

	// The view leaves its window when the activity is destroyed; its timer goes with it.
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		timer.cancel();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{	
		if(StateManager.getCurrentState() == null)
		{
			return;
		}
		
		StateManager.getCurrentState().updateDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when there is no state leaves the touch unconsumed.
		return StateManager.getCurrentState() != null?
				StateManager.getCurrentState().onTouchEvent(event):false;
	}
}
