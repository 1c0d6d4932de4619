/*
 * Holds the game's shared static state (marks for player and AI, whose turn it is, the board
 * cells, the winning line) and judges each round. checkFinish scans the eight lines and, on a win
 * or a full board, sets the turn to TURN_WAIT and marks the round finished. A timer task then
 * sends a message whose code the Handler turns into a FinishDialog. reBuildGame clears the board
 * for a new round and needs setCells and setPlayerFlag to have been called first.
 */
package org.spring.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

import org.spring.game.tictactoe.R;
import org.spring.ui.Cell;
import org.spring.ui.FinishDialog;

public class GameLogic 
{	
	public static final int FLAG_NON = 0;
	public static final int FLAG_X = 1;
	public static final int FLAG_O = 2;
	
	public static final int TURN_PLAYER = 1;
	public static final int TURN_AI = 2;
	public static final int TURN_WAIT = 3;
			
	/**
	 * Shared by every checkFinish call; its tasks run on the timer thread, so results are passed
	 * to handler as messages.
	 */
	private static Timer timer = new Timer();
	private static int playerFlag, aiFlag;
	private static int turn;
	private static Cell[] cells;
	private static int[] finishTable;
	private static boolean roundFinish;
	private static int[][] winTable = new int[][] {
		{0, 1, 2}, {3, 4, 5}, {6, 7, 8},
		{0, 3, 6}, {1, 4, 7}, {2, 5, 8},
		{0, 4, 8}, {2, 4, 6}
	};
	private static int winnerFlag;
	private static Context context;
	private static boolean isTwoPlayerMode;
	private static boolean soundEnable;
	
	/**
	 * Codes: 1 means the player's mark won, 2 the AI's mark, 3 a draw. Any other code, including
	 * the 0 that getInt returns from a bundle with no flag, shows nothing.
	 */
	private static Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			
			int flag = data.getInt("flag");
			
			switch(flag)
			{
			case 1:
				
				if(isTwoPlayerMode())
				{
					new FinishDialog(context, context.getString(R.string.player1Win)).show();
				}
				else
				{
					new FinishDialog(context, context.getString(R.string.playerWins)).show();
				}
				
				break;
				
			case 2:
				
				if(isTwoPlayerMode())
				{
					new FinishDialog(context, context.getString(R.string.player2Win)).show();
				}
				else
				{
					new FinishDialog(context, context.getString(R.string.computerWins)).show();
				}
				break;
				
			case 3:
				new FinishDialog(context, context.getString(R.string.gamrDrop)).show();
				break;
			}
		}		
	};
	
	public static void checkFinish(Cell[] cells, Context context)
	{
		winnerFlag = FLAG_NON;
		GameLogic.context = context;
		
		// There is no break, so if several lines are complete the last one in table order becomes
		// finishTable.
		for(int[] winTbl: winTable)
		{
			if(cells[winTbl[0]].isEmpty() == false &&
					cells[winTbl[1]].isEmpty() == false &&
					cells[winTbl[2]].isEmpty() == false &&
					cells[winTbl[0]].getFlag() == cells[winTbl[1]].getFlag() &&
					cells[winTbl[1]].getFlag() == cells[winTbl[2]].getFlag() &&
					cells[winTbl[0]].getFlag() == cells[winTbl[2]].getFlag())
			{
				winnerFlag = cells[winTbl[0]].getFlag();
				finishTable = winTbl;
			}	
		}
		
		// Delay in milliseconds before the result dialog: 1300 against the computer, 100 in
		// two-player mode.
		int time = 1300;
		
		if(isTwoPlayerMode())
		{
			time = 100;
		}
		
		// No winner and no empty cell means a draw; no winner with empty cells returns leaving
		// turn and round state untouched.
		if(winnerFlag == FLAG_NON)
		{
			boolean draw = true;
			
			for(Cell cell: cells)
			{
				if(cell.isEmpty())
				{
					draw = false;
					break;
				}
			}
			
			if(draw)
			{
				setRoundFinish(true);
				
				setTurn(TURN_WAIT);
				
				timer.schedule(new TimerTask()
				{
					@Override
					public void run() 
					{
						Message message = new Message();
						
						message.setTarget(handler);
						
						Bundle data = new Bundle();
						
						data.putInt("flag", 3);
						
						message.setData(data);
						message.sendToTarget();
					}
				}, time);
				}
			
			return;
		}
		
		setTurn(TURN_WAIT);
		setRoundFinish(true);
		
		timer.schedule(new TimerTask()
		{
			@Override
			public void run() 
			{
				Message message = new Message();
				
				message.setTarget(handler);
				
				Bundle data = new Bundle();
				
				// winnerFlag is read when the task runs, not when it was scheduled, since it is a
				// static field.
				if(winnerFlag == GameLogic.getPlayerFlag())
				{
					data.putInt("flag", 1);
				}
				else if(winnerFlag == GameLogic.getAiFlag())
				{
					data.putInt("flag", 2);
				}
				
				message.setData(data);
				message.sendToTarget();
			}
		}, time);
	}

	public static boolean isRoundFinish() {
		return roundFinish;
	}

	public static void setRoundFinish(boolean roundFinish) {
		GameLogic.roundFinish = roundFinish;
	}

	public static void reBuildGame()
	{
		for(Cell cell: cells)
		{
			cell.setCurrentImage(null);
			cell.setEmpty(true);
		}
		
		// A player holding O moves first; any other player flag gives the AI the first move.
		if(getPlayerFlag() == FLAG_O)
		{
			setTurn(TURN_PLAYER);
		}
		else
		{
			setTurn(TURN_AI);
		}
		
		setRoundFinish(false);
		// Clearing finishTable drops the winning line from the previous round.
		finishTable = null;
	}
	
	public static void setTurn(int turn) 
	{
		GameLogic.turn = turn;
	}
	
	public static int getTurn() 
	{
		return turn;
	}
	
	public static int getAiFlag() 
	{
		return aiFlag;
	}

	public static void setAiFlag(int aiFlag) 
	{
		GameLogic.aiFlag = aiFlag;
	}

	public static int getPlayerFlag() 
	{
		return playerFlag;
	}

	public static void setPlayerFlag(int playerFlag) 
	{
		GameLogic.playerFlag = playerFlag;
	}

	public static Cell[] getCells() 
	{
		return cells;
	}

	public static void setCells(Cell[] cells) 
	{
		GameLogic.cells = cells;
	}

	public static int[] getFinishTable() 
	{
		return finishTable;
	}

	public static void setFinishTable(int[] finishTable) 
	{
		GameLogic.finishTable = finishTable;
	}

	public static void setSoundEnable(boolean soundEnable) 
	{
		GameLogic.soundEnable = soundEnable;
	}
	
	public static boolean isSoundEnable() 
	{
		return soundEnable;
	}
	
	public static boolean isTwoPlayerMode() {
		return isTwoPlayerMode;
	}

	public static void setTwoPlayerMode(boolean isTwoPlayerMode) {
		GameLogic.isTwoPlayerMode = isTwoPlayerMode;
	}
}
