/*
 * Menu item that opens a send chooser for a plain-text message with a preset recipient and a
 * subject taken from a string resource.
 */
package org.spring.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.spring.game.tictactoe.R;

public class MenuItemFeedback extends MenuItem {

	public MenuItemFeedback(int x, int y, Bitmap image, Bitmap imageSelected,
			Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}
	
	public void click() {
		
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		mailIntent.setType("text/plain");
		mailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
		new String[] { "feedback@mail.example" });
		mailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				context.getString(R.string.tictactoeFeedback));
		// The chooser lets the user pick which app sends the message, and the same string is used
		// as its title.
		context.startActivity(Intent.createChooser(mailIntent,
				context.getString(R.string.tictactoeFeedback)));
	}
}
