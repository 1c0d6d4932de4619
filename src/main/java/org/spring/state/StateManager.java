package org.spring.state;

import android.content.Context;

/**
 * The StateManager is a static class which is used
 * to manage different states. It provides functions to
 * create states, changes states, access current state, etc.
 * 
 *
 */
public class StateManager {

	/* Constants for different states */
	public static final int STATE_WELCOME = 1;
	public static final int STATE_PLAY = 2;
	public static final int STATE_OPTION = 3;

	public static State currentState = null;

	private static StateWelcome stateWelcome = null;
	private static StateOption stateOption = null;

	/**
	 * Return current running state
	 * @return The current running state in use
	 */
	public static State getCurrentState() {
		return currentState;
	}

	/**
	 * Change to a new state
	 * @param type The type of state to be changed to
	 * @param context
	 */
	public static void changeState(int type, Context context) {
		// Welcome and option states are built once and reused, keeping their first context and
		// setting. Play is rebuilt on every change, so each entry gets fresh cells and a new
		// timer; the play state that is left has its timer cancelled. An unknown type leaves
		// currentState unchanged.
		if (currentState instanceof StatePlay)
			((StatePlay) currentState).timer.cancel();

		switch (type) {
		case STATE_WELCOME:
			if (stateWelcome == null)
				stateWelcome = new StateWelcome(context);

			currentState = stateWelcome;
			break;
		case STATE_PLAY:
			currentState = new StatePlay(context);
			break;
		case STATE_OPTION:
			if (stateOption == null)
				stateOption = new StateOption(context);

			currentState = stateOption;
			break;
		}
	}
}
