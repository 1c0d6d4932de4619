/*
 * Checks GameLogic and AI directly, on boards written as strings, without MainActivity. setUp uses
 * a plain activity, turns the sound setting off and sets a one-player round: X for the player, O
 * for the computer, and the computer to move. board writes nine cells into GameLogic and marks
 * reads them back. So a test gives a position, calls checkFinish, AI.put or reBuildGame, and
 * compares the result as text.
 */
package org.spring.game.tictactoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.spring.ai.AI;
import org.spring.logic.GameLogic;
import org.spring.ui.Cell;

/**
 * The rules the games rest on: the end of a round, the computer's move, the new round.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.getSharedPreferences("GAME", 0).edit().putBoolean("sound", false).commit();
		// one player holding X against the computer holding O
		GameLogic.setTwoPlayerMode(false);
		GameLogic.setPlayerFlag(GameLogic.FLAG_X);
		GameLogic.setAiFlag(GameLogic.FLAG_O);
		GameLogic.setRoundFinish(false);
		GameLogic.setTurn(GameLogic.TURN_AI);
	}

	// a board from nine marks, row by row: 'x', 'o' or '.' for an empty cell
	private Cell[] board(String marks) {
		Cell[] cells = new Cell[9];
		for (int i = 0; i < 9; i++) {
			// These cells have no image, which UIBase allows; the rules use only their flag and
			// empty state.
			cells[i] = new Cell(0, 0, null, activity);
			if (marks.charAt(i) != '.') {
				cells[i].setFlag(marks.charAt(i) == 'x' ? GameLogic.FLAG_X : GameLogic.FLAG_O);
				cells[i].setEmpty(false);
			}
		}
		GameLogic.setCells(cells);
		return cells;
	}

	private String marks(Cell[] cells) {
		StringBuilder marks = new StringBuilder();
		for (Cell cell : cells) {
			// Any flag that is not X is written as 'o'.
			marks.append(cell.isEmpty() ? '.' : cell.getFlag() == GameLogic.FLAG_X ? 'x' : 'o');
		}
		return marks.toString();
	}

	@Test
	public void anOpenBoardGoesOnAndALineWins() throws Exception {
		// X holds 0 and 3 and O holds 1 and 4, with no line and free cells left, so the round
		// stays open and the turn is untouched.
		GameLogic.checkFinish(board("xo." + "xo." + "..."), activity);
		assertFalse(GameLogic.isRoundFinish());
		assertEquals(GameLogic.TURN_AI, GameLogic.getTurn());

		// O at 7 completes the middle column 1, 4, 7. The round ends, the turn waits and, since
		// the computer holds O, the dialog names it the winner.
		GameLogic.checkFinish(board("xo." + "xo." + ".o."), activity);
		assertTrue(GameLogic.isRoundFinish());
		assertEquals(GameLogic.TURN_WAIT, GameLogic.getTurn());
		assertArrayEquals(new int[] { 1, 4, 7 }, GameLogic.getFinishTable());
		assertEquals(activity.getString(R.string.computerWins), GameTest.title(GameTest.finishDialog()));
	}

	@Test
	public void aFullBoardWithoutALineIsADrawShownSoonToTwoPlayers() throws Exception {
		GameLogic.setTwoPlayerMode(true);
		long start = System.currentTimeMillis();
		// The board is full with no line. The draw dialog must come within a second of
		// checkFinish, the wait included.
		GameLogic.checkFinish(board("xox" + "xoo" + "oxx"), activity);
		assertTrue(GameLogic.isRoundFinish());
		assertEquals(activity.getString(R.string.gamrDrop), GameTest.title(GameTest.finishDialog()));
		assertTrue(System.currentTimeMillis() - start < 1000);
	}

	@Test
	public void theComputerWinsBlocksOrTakesAFreeCell() {
		Cell[] cells = board("xo." + ".o." + "..x");
		// O on 1 and 4 takes 7 to win the middle column, then hands the turn to the player.
		AI.put(cells);
		assertEquals("xo." + ".o." + ".ox", marks(cells));
		assertEquals(GameLogic.TURN_PLAYER, GameLogic.getTurn());

		cells = board("xx." + ".o." + "...");
		// X on 0 and 1 threatens the top row, so O blocks at 2.
		AI.put(cells);
		assertEquals("xxo" + ".o." + "...", marks(cells));

		cells = board("x........");
		// With no line to win or block, exactly one O goes on one of the eight free cells, and X
		// stays at 0.
		AI.put(cells);
		assertEquals('x', marks(cells).charAt(0));
		assertEquals(7, marks(cells).chars().filter(mark -> mark == '.').count());
		assertEquals(1, marks(cells).chars().filter(mark -> mark == 'o').count());
	}

	@Test
	public void oMovesFirstInTheNewRound() {
		board("xo." + "xo." + ".o.");
		// With the player on X, the computer holds O and moves first.
		GameLogic.reBuildGame();
		assertTrue(Arrays.stream(GameLogic.getCells()).allMatch(Cell::isEmpty));
		assertFalse(GameLogic.isRoundFinish());
		assertNull(GameLogic.getFinishTable());
		assertEquals(GameLogic.TURN_AI, GameLogic.getTurn());

		GameLogic.setPlayerFlag(GameLogic.FLAG_O);
		// Once the player holds O, the player begins.
		GameLogic.reBuildGame();
		assertEquals(GameLogic.TURN_PLAYER, GameLogic.getTurn());
	}
}
