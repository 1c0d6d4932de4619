/*
 * Chooses and plays the computer's move on a 3×3 board of nine cells numbered row by row. put
 * walks the eight lines in table order and takes the empty cell of the first line with two player
 * marks (a block) or with two AI marks and no player mark (a win). Failing that, it draws random
 * empty cells, clicks the chosen one and gives the turn back to the player through GameLogic.
 */
package org.spring.ai;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.spring.logic.GameLogic;
import org.spring.ui.Cell;

public class AI
{
	private static int[][] winTable = new int[][] {
		{0, 1, 2}, {3, 4, 5}, {6, 7, 8},
		{0, 3, 6}, {1, 4, 7}, {2, 5, 8},
		{0, 4, 8}, {2, 4, 6}
	};
	
	public static void put(Cell[] cells)
	{
		int[] finalTableUseful;
		int suggestion = -1;
		int playerCount, aiCount;
		List<int[]> usefulWinTables = new ArrayList<int[]>();
		
		for (int[] winTbl: winTable)
		{
			playerCount = 0;
			for (int index: winTbl)
			{
				if (cells[index].isEmpty() == false && cells[index].getFlag() == GameLogic.getPlayerFlag())
				{
					playerCount++;
				}
			}
			
			// block the player's winning line
			if (playerCount >= 2)
			{
				for (int index: winTbl)
				{
					if (cells[index].isEmpty())
					{
						suggestion = index;
					}
				}
			}	
			
			if (suggestion != -1)
			{
				break;
			}
			else if (playerCount < 1)
			{
				usefulWinTables.add(winTbl);
				
				aiCount = 0;
				for (int index: winTbl)
				{
					if (cells[index].isEmpty() == true || cells[index].getFlag() != GameLogic.getAiFlag())
					{
						continue;
					}
					
					aiCount++;
				}
			
				// is there hope for victory
				if (aiCount >= 2)
				{
					for (int index: winTbl)
					{
						if (cells[index].isEmpty() == true)
						{
							suggestion = index;
						}
					}
				}
				
				if (suggestion != -1)
				{
					break;
				}
				else
				{
					continue;
				}
			}
		}
		
		// Lines with no player mark are the only ones the AI could still complete, so random picks
		// are drawn from them first, repeating until an empty cell comes up.
		if (suggestion == -1 && usefulWinTables.size() > 0)
		{
			Random rand = new Random();
			do
			{
				// useful table
				finalTableUseful = usefulWinTables.get(rand.nextInt(usefulWinTables.size()));
				// index in useful table
				suggestion = finalTableUseful[rand.nextInt(finalTableUseful.length)];
				
			}while(cells[suggestion].isEmpty() != true);
		}
		else if(suggestion == -1)
		{
			Random rand = new Random();
			do
			{
				suggestion = rand.nextInt(cells.length);
			}while(!cells[suggestion].isEmpty());
		}
		
		cells[suggestion].aiClick();
		GameLogic.setTurn(GameLogic.TURN_PLAYER);
	}
}
