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
		this.setCancelable(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_choose);
		imgO = (ImageView) findViewById(R.id.imgO);
		imgX = (ImageView) findViewById(R.id.imgX);
		// Choosing o: player 2, AI 1, turn 1. Choosing x: player 1, AI 2, turn 2. Player and AI
		// flags are always opposite.
		imgO.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				GameLogic.setPlayerFlag(2);
				GameLogic.setAiFlag(1);
				GameLogic.setTurn(1);
				GameLogic.setRoundFinish(false);
				InfoDialog.this.dismiss();
			}
		});
		imgX.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				GameLogic.setPlayerFlag(1);
				GameLogic.setAiFlag(2);
				GameLogic.setTurn(2);
				GameLogic.setRoundFinish(false);
				InfoDialog.this.dismiss();
			}
		});

	}

}
