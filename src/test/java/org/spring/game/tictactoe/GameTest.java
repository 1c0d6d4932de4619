/*
 * Drives the game end to end under Robolectric. Each test launches MainActivity, taps points given
 * in dp of the 320x480 reference, and checks the StateManager state, what MainView draws, the
 * GameLogic board and the FinishDialog. start launches before every test, and stop cancels the
 * view's timer after it. launch also clears statics, so a second launch within one test starts
 * afresh. Computer moves and result dialogs come from timers on other threads, so waitFor polls in
 * real time and runs the main looper's queued messages.
 */
package org.spring.game.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.spring.logic.GameLogic;
import org.spring.resource.DPUtil;
import org.spring.state.StateManager;
import org.spring.state.StateOption;
import org.spring.state.StatePlay;
import org.spring.state.StateWelcome;
import org.spring.ui.Cell;
import org.spring.ui.FinishDialog;

/**
 * The game's jobs, run as a user runs them: the Activity started, taps on MainView.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private MainView view;

	@Before
	public void start() throws Exception {
		// host set-up: Robolectric decodes no sound, so it is told about the chalk resource
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://org.spring.game.tictactoe/" + R.raw.chalk),
				new ShadowMediaPlayer.MediaInfo(1200, 0));
		launch();
	}

	/**
	 * Each launch gives MainView its own Timer; cancelling it after the test keeps that timer's
	 * thread from running on into the next test.
	 */
	@After
	public void stop() throws Exception {
		((Timer) field(MainView.class, "timer").get(view)).cancel();
	}

	// a new process: no state kept from an earlier test or launch
	private void launch() throws Exception {
		// Statics outlive the activity that filled them; nulling them before each build keeps a
		// second launch in one test from seeing the first launch's states or sound player.
		field(StateManager.class, "stateWelcome").set(null, null);
		field(StateManager.class, "stateOption").set(null, null);
		field(Cell.class, "player").set(null, null);
		// setup() runs the activity through create and resume, so MainActivity has set the screen
		// size and entered the welcome state before the view is looked up.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = activity.findViewById(R.id.mainVIew);
	}

	/**
	 * The test reaches private fields, such as MainView's timer and StateManager's states, through
	 * reflection; a misspelt name throws NoSuchFieldException.
	 */
	static Field field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Waits in real time for the game's timers, handing their messages to the main thread. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The wait is capped at five seconds of wall-clock time. Each 20 ms pause lets timer
		// threads work, and idle() then runs whatever they posted to the main looper, as a real
		// main thread would.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// a tap at a point given in dp of the 320x480 reference screen
	private void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down and up carry the same time, and DPUtil turns the dp point into pixels, so the
			// tap lands where the drawing is scaled to; idle() then runs anything the tap posted.
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, DPUtil.width(x), DPUtil.height(y), 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	// cells stand 110 by 102 dp apart from (15, 100); the centre of an 85 dp mark
	private void tapCell(int i) {
		// For cell 4, i % 3 = 1 and i / 3 = 1, so x = 15 + 110 + 42 = 167 and y = 100 + 102 + 42 =
		// 244, the centre of the board.
		tap(15 + (i % 3) * 110 + 42, 100 + (i / 3) * 102 + 42);
	}

	private String drawn() {
		// The shadow canvas records what is drawn as text, so drawn bitmaps can be checked by
		// their resource names.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return shadowOf(canvas).getDescription();
	}

	static FinishDialog finishDialog() throws InterruptedException {
		// The dialog is shown from a timer, after a delay, so the test waits until it is the
		// latest dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof FinishDialog);
		return (FinishDialog) ShadowDialog.getLatestDialog();
	}

	static String title(FinishDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
	}

	private void assertNewRound(FinishDialog dialog) {
		// img_btn starts the next round; afterwards every cell must be empty and the round open.
		dialog.findViewById(R.id.img_btn).performClick();
		for (Cell cell : GameLogic.getCells()) {
			assertTrue(cell.isEmpty());
		}
		assertFalse(GameLogic.isRoundFinish());
	}

	@Test
	public void launchShowsTheMenu() {
		assertTrue(StateManager.getCurrentState() instanceof StateWelcome);
		assertTrue(drawn().contains("drawable/menu_start"));
	}

	@Test
	public void closingTheGameStopsTheViewTimer() throws Exception {
		// Timer.schedule throws IllegalStateException once a timer is cancelled, so a schedule
		// that succeeds after destroy means the view left its timer running.
		Timer timer = (Timer) field(MainView.class, "timer").get(view);
		controller.pause().stop().destroy();
		try {
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 0);
			fail("the view's timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void onePlayerPlaysTheComputerToAResultAndANewRound() throws Exception {
		// The first menu item starts a round against the computer; its analytics event is read
		// back from the log.
		tap(160, 125);
		assertTrue(StateManager.getCurrentState() instanceof StatePlay);
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.contains("play"));
		// choosing X lets the computer, holding O, begin
		ShadowDialog.getLatestDialog().findViewById(R.id.imgX).performClick();
		Cell[] cells = GameLogic.getCells();
		// Each pass waits for the player's turn, then taps empty cells from 0 upward; the inner
		// loop stops once the turn leaves the player or the round ends.
		while (!GameLogic.isRoundFinish()) {
			waitFor(() -> GameLogic.getTurn() == GameLogic.TURN_PLAYER || GameLogic.isRoundFinish());
			for (int i = 0; i < 9 && !GameLogic.isRoundFinish() && GameLogic.getTurn() == GameLogic.TURN_PLAYER; i++) {
				if (cells[i].isEmpty()) {
					tapCell(i);
					assertEquals(GameLogic.FLAG_X, cells[i].getFlag());
				}
			}
		}
		FinishDialog dialog = finishDialog();
		int[] line = GameLogic.getFinishTable();
		// No winning line means a draw; otherwise the flag in the line's first cell tells whether
		// X, the player, or O, the computer, won.
		int result = line == null ? R.string.gamrDrop
				: cells[line[0]].getFlag() == GameLogic.FLAG_X ? R.string.playerWins : R.string.computerWins;
		assertEquals(activity.getString(result), title(dialog));
		assertNewRound(dialog);
		// the computer, holding O, begins again
		waitFor(() -> GameLogic.getTurn() == GameLogic.TURN_PLAYER);
		// Once the turn is back with the player, only the computer's opening mark is on the board.
		assertEquals(1, Arrays.stream(cells).filter(cell -> !cell.isEmpty()).count());
	}

	@Test
	public void twoPlayersPlayInTurnToAResultAndANewRound() throws Exception {
		// The second menu item starts a two-player round.
		tap(160, 200);
		Cell[] cells = GameLogic.getCells();
		// player 2's tap on a taken cell keeps the turn
		for (int i : new int[] { 0, 0, 3, 1, 4, 2 }) {
			// Player 1 marks O at 0; player 2's second tap on 0 is ignored. Then X goes at 3, O at
			// 1, X at 4 and O at 2, so the top row goes to player 1.
			tapCell(i);
		}
		assertEquals(GameLogic.FLAG_O, cells[0].getFlag());
		assertEquals(GameLogic.FLAG_X, cells[3].getFlag());
		FinishDialog dialog = finishDialog();
		assertEquals(activity.getString(R.string.player1Win), title(dialog));
		assertNewRound(dialog);
		// After the new round, the player again has the turn.
		assertEquals(GameLogic.TURN_PLAYER, GameLogic.getTurn());
	}

	// places one mark in a two-player round and tells whether the chalk sound started
	private boolean markPlaysSound() throws Exception {
		tap(160, 200);
		tapCell(4);
		// The chalk sound's MediaPlayer is the static Cell.player. It is read right after the
		// mark, before the tap at (70, 455) goes back to the menu.
		MediaPlayer player = (MediaPlayer) field(Cell.class, "player").get(null);
		boolean playing = player.isPlaying();
		tap(70, 455);
		return playing;
	}

	@Test
	public void optionsSwitchTheSoundOffAndOn() throws Exception {
		// The third menu item opens the options, where sound starts on.
		tap(160, 275);
		assertTrue(StateManager.getCurrentState() instanceof StateOption);
		assertTrue(drawn().contains("drawable/btn_on"));
		tap(230, 225);
		assertTrue(drawn().contains("drawable/btn_off"));
		// With a default of true, this passes only when false was stored.
		assertFalse(activity.getSharedPreferences("GAME", 0).getBoolean("sound", true));
		tap(70, 455);
		assertFalse(markPlaysSound());

		// a later start shows the stored setting
		stop();
		// A second launch, with the stored preferences kept, acts as a restart of the game.
		launch();
		tap(160, 275);
		assertTrue(drawn().contains("drawable/btn_off"));
		tap(230, 225);
		// Here the default is false, so only a stored true passes.
		assertTrue(activity.getSharedPreferences("GAME", 0).getBoolean("sound", false));
		tap(70, 455);
		assertTrue(markPlaysSound());
	}

	@Test
	public void backReturnsToTheMenu() {
		tap(160, 200);
		assertTrue(StateManager.getCurrentState() instanceof StatePlay);
		tap(70, 455);
		assertTrue(StateManager.getCurrentState() instanceof StateWelcome);
		tap(160, 275);
		assertTrue(StateManager.getCurrentState() instanceof StateOption);
		tap(70, 455);
		assertTrue(StateManager.getCurrentState() instanceof StateWelcome);
	}

	@Test
	public void feedbackOpensAMailChooser() {
		// The feedback button at the foot of the menu starts a chooser that wraps a send intent
		// carrying the address and the subject.
		tap(220, 455);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals(activity.getString(R.string.tictactoeFeedback), mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	@SuppressWarnings("removal")
	public void exitEndsTheProcessWithStatusZero() {
		// The status stays -1 until checkExit runs, so 0 shows that an exit was asked for with
		// status 0.
		int[] status = { -1 };
		SecurityManager before = System.getSecurityManager();
		// refuses the exit, so that the test JVM goes on, and records its status
		System.setSecurityManager(new SecurityManager() {
			// Allowing every other permission lets the test go on and later put back the earlier
			// manager.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				// The throw keeps System.exit from ending the JVM and travels out through tap to
				// the catch below.
				throw new SecurityException("exit refused");
			}
		});
		try {
			// The fourth menu item exits.
			tap(160, 345);
			fail("the process went on");
		} catch (SecurityException refused) {
			assertEquals(0, status[0]);
		} finally {
			System.setSecurityManager(before);
		}
	}
}
