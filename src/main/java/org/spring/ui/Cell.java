package org.spring.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import org.spring.game.tictactoe.R;
import org.spring.logic.GameLogic;

/**
 * A board cell. FLAG_X shows x and FLAG_O shows o. Once a piece is placed, the cell is no longer
 * empty and ignores further clicks.
 */
public class Cell extends UIBase{
	private boolean empty;
	private int flag;
	/**
	 * Static, so every cell shares one player. The first cell constructed creates it.
	 */
	private static MediaPlayer player;
	
	public Cell(int x, int y, Bitmap currentImage,Context context) {
		super(x, y, currentImage,context);
		if(player==null){
			player = MediaPlayer.create(context, R.raw.chalk);
		}
		// Width and height come from the o image rather than currentImage, so every cell's size
		// matches the piece size.
		Bitmap tmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.o);
		this.width = tmp.getWidth();
		this.height = tmp.getHeight();
		setEmpty(true);
	}
	/*
	 * The AI places its piece on this cell
	 */
	public void aiClick(){
		if (isEmpty()) {
			// The AI flag picks the image.
			if (GameLogic.getAiFlag()== GameLogic.FLAG_O) {
				this.setCurrentImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.o));
				this.setFlag(GameLogic.FLAG_O);
				this.setEmpty(false);
			} else if (GameLogic.getAiFlag() == GameLogic.FLAG_X) {
				this.setCurrentImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.x));
				this.setFlag(GameLogic.FLAG_X);
				this.setEmpty(false);
			}
			doSound();
		}
	}
	// The player places a piece on this cell
	public void click() {
		if (isEmpty()) {
			if (GameLogic.getPlayerFlag()== GameLogic.FLAG_O) {
				this.setCurrentImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.o));
				this.setEmpty(false);
				// Either piece hands the turn to TURN_AI before the flag is stored.
				GameLogic.setTurn(GameLogic.TURN_AI);
				this.setFlag(GameLogic.FLAG_O);
			} else if (GameLogic.getPlayerFlag()== GameLogic.FLAG_X) {
				this.setCurrentImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.x));
				this.setEmpty(false);
				GameLogic.setTurn(GameLogic.TURN_AI);
				this.setFlag(GameLogic.FLAG_X);
			}
			doSound();
		}
	}
	
	private void doSound(){
		SharedPreferences pre = context.getSharedPreferences("GAME", Context.MODE_PRIVATE);
		// Sound plays unless the "sound" preference has been set to false, so it is on by default.
		if(pre.getBoolean("sound", true)){
			// Starts the clip 900 ms in, skipping its opening.
			player.seekTo(900);
			player.start();
		}
		
	}
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public boolean isEmpty() {
		return empty;
	}
	public void setEmpty(boolean empty) {
		this.empty = empty;
	}

}
