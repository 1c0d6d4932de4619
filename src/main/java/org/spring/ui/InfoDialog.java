/*
 * Lets the player pick a piece before a round in an untitled dialog whose layout is set up in
 * onCreate. Each of its two image views writes opposite player and AI flags to GameLogic, sets who
 * moves first, marks the round unfinished, and then dismisses the dialog.
 */
package org.spring.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import org.spring.game.tictactoe.R;
import org.spring.logic.GameLogic;

public class InfoDialog extends Dialog {
	private ImageView imgO;
	private ImageView imgX;

	public InfoDialog(Context context) {
		super(context);
		// The back button and outside taps can't close it, so the player must tap one of the two
		// images.
		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_choose);
		imgO = findViewById(R.id.imgO);
		imgX = findViewById(R.id.imgX);
		// Choosing o gives the player the first turn, choosing x gives it to the AI. Player and AI
		// flags are always opposite.
		imgO.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				GameLogic.setPlayerFlag(GameLogic.FLAG_O);
				GameLogic.setAiFlag(GameLogic.FLAG_X);
				GameLogic.setTurn(GameLogic.TURN_PLAYER);
				GameLogic.setRoundFinish(false);
				InfoDialog.this.dismiss();
			}
		});
		imgX.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				GameLogic.setPlayerFlag(GameLogic.FLAG_X);
				GameLogic.setAiFlag(GameLogic.FLAG_O);
				GameLogic.setTurn(GameLogic.TURN_AI);
				GameLogic.setRoundFinish(false);
				InfoDialog.this.dismiss();
			}
		});

	}

}
