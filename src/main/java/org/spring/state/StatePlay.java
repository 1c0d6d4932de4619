package org.spring.state;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.spring.ai.AI;
import org.spring.game.tictactoe.R;
import org.spring.logic.GameLogic;
import org.spring.resource.DPUtil;
import org.spring.ui.Cell;
import org.spring.ui.InfoDialog;
import org.spring.ui.MenuBack;

/**
 * The StatePlay class is the main state in the game, which
 * actually processes the game logic.
 * It handles the UI processing such as motion event processing,
 * updating drawings, etc.
 * It handles the logic of updating UI and check whether
 * round should be finished. It also contains the logic of
 * initializing a new round.
 * 
 *
 */
public class StatePlay extends State {
	private MenuBack menuBack = null;
	private Bitmap background = null;
	private Cell[] cells;

	private Paint winnerPaint = new Paint();

	Timer timer;

	/**
	 * Constructor.
	 * It initialize the timer and back button, and
	 * reset the game.
	 * 
	 * @param context
	 */
	public StatePlay(Context context) {
		super(context);

		winnerPaint.setColor(Color.WHITE);
		winnerPaint.setStyle(Paint.Style.STROKE);
		winnerPaint.setStrokeWidth(DPUtil.width(15));
		winnerPaint.setAntiAlias(true);
		winnerPaint.setDither(true);

		// back button
		Bitmap back = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_back);
		Bitmap back_selected = BitmapFactory.decodeResource(context.getResources(), R.drawable.btn_back_clicked);
		menuBack = new MenuBack((int) DPUtil.width(20), (int) DPUtil.height(440), back, back_selected, context);

		// background image
		background = BitmapFactory.decodeResource(context.getResources(), R.drawable.board_play);

		// timer to delay the AI move
		timer = new Timer();

		// cells for 3x3 grid
		cells = new Cell[9];

		// initialize the grid
		for (int i = 0; i < 9; i++) {
			// Cell i sits in column i % 3 and row i / 3, 110 dp apart across and 102 dp down,
			// offset by 15 and 100 dp. Example: cell 4 starts at dp (125, 202). Each term is
			// truncated separately.
			cells[i] = new Cell((int) DPUtil.width((i % 3) * 110) + (int) DPUtil.width(15), (int) DPUtil.height((i / 3) * 102) + (int) DPUtil.height(100), null, context);
		}

		// clear the grid
		reset();
	}

	/**
	 * Reset the game
	 */
	public void reset() {
		// set flag to round finish, wait for user choice
		GameLogic.setRoundFinish(true);

		// Two-player rounds start at once on TURN_PLAYER. In one-player mode the round stays
		// finished here, which blocks both touch input and the AI until it is cleared elsewhere.
		if (GameLogic.isTwoPlayerMode()) {
			// means that we are playing game for 2P, it is player's turn
			GameLogic.setPlayerFlag(GameLogic.FLAG_O);
			GameLogic.setAiFlag(GameLogic.FLAG_X);
			GameLogic.setTurn(GameLogic.TURN_PLAYER);
			GameLogic.setRoundFinish(false);
		} else {
			// means that we are playing game for 1P, show the info dialog
			InfoDialog dialog = new InfoDialog(context);
			dialog.show();

		}

		// set cells set to GameLogic class
		GameLogic.setCells(cells);

	}

	/**
	 * Checks whether the round is finished. In single player
	 * mode it schedules the AI move one second after the
	 * AI's turn begins.
	 */
	@Override
	public void updateLogic() {
		if (!GameLogic.isRoundFinish()) {

			if (GameLogic.isTwoPlayerMode()) {
				GameLogic.checkFinish(cells, context);
			} else if (GameLogic.getTurn() == GameLogic.TURN_AI) {
				// TURN_WAIT marks the AI move as pending, so later frames do not schedule it again.
				// The task runs on the timer's own thread a second later, so it checks turn and
				// round state again in case they changed meanwhile.
				GameLogic.setTurn(GameLogic.TURN_WAIT);
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						if (GameLogic.getTurn() == GameLogic.TURN_WAIT && !GameLogic.isRoundFinish()) {
							AI.put(cells);

							GameLogic.checkFinish(cells, context);
						}
					}
				}, 1000);
			}
		}
	}

	@Override
	public void updateDraw(Canvas canvas) {
		// render background
		Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
		canvas.drawBitmap(background, null, rect, null);

		// render the grid
		for (Cell c : cells) {
			c.draw(canvas);
		}

		// render back button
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
			menuBack.deSelect();

			if (menuBack.containsPoint(event.getX(), event.getY()))
				menuBack.click();

			break;
		}

		if (GameLogic.isTwoPlayerMode()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// TURN_WAIT blocks all cell input in two-player mode.
				if (GameLogic.getTurn() == GameLogic.TURN_WAIT) {
					return false;
				} else {
					for (Cell c : cells) {
						if (c.containsPoint(event.getX(), event.getY())) {
							// TURN_PLAYER places a mark with click. Any other turn places the second
							// player's mark on an empty cell with aiClick and hands the turn back.
							if (GameLogic.getTurn() == GameLogic.TURN_PLAYER) {
								c.click();
							} else if (c.isEmpty()) {
								c.aiClick();
								GameLogic.setTurn(GameLogic.TURN_PLAYER);
							}
							GameLogic.checkFinish(cells, context);
						}
					}
				}
			}
		} else {
			// One-player input counts only on TURN_PLAYER of an active round; other events are
			// reported as unhandled.
			if (GameLogic.isRoundFinish() || GameLogic.getTurn() != GameLogic.TURN_PLAYER) {
				return false;
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				for (Cell c : cells) {
					// The turn is checked again for each cell, so once a click moves the turn on,
					// later cells under the point are left alone.
					if (c.containsPoint(event.getX(), event.getY()) && GameLogic.getTurn() == GameLogic.TURN_PLAYER) {
						c.click();
						GameLogic.checkFinish(cells, context);
					}
				}
			}
		}
		return true;
	}

}
