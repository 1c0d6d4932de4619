/*
 * Shows an untitled end-of-round dialog whose title view displays the given text. Tapping its
 * image button rebuilds the game through GameLogic and then dismisses the dialog.
 */
package org.spring.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.spring.game.tictactoe.R;
import org.spring.logic.GameLogic;

public class FinishDialog extends Dialog {

	public FinishDialog(Context context,String text) {
		super(context);
		// The back button and outside taps don't close it, so the image button is how the player
		// leaves it.
		this.setCancelable(false);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_finish);
		TextView textView = this.findViewById(R.id.title);
		textView.setText(text);
		ImageView img = this.findViewById(R.id.img_btn);
		img.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				GameLogic.reBuildGame();
				FinishDialog.this.dismiss();
			}
		});
	}

}
