package org.spring.game.tictactoe;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import org.spring.resource.Properties;
import org.spring.state.StateManager;

/**
 * The start: measures the screen, shows MainView and enters the menu.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// before any state is built, as every DPUtil size depends on it
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Properties.setScreenWidth(metrics.widthPixels);
		Properties.setScreenHeight(metrics.heightPixels);
		
		setContentView(R.layout.main);
		StateManager.changeState(StateManager.STATE_WELCOME, this);
	}
}
