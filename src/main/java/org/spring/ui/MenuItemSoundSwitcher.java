/*
 * Menu item that flips the sound setting in the GAME preferences, which Cell reads before playing
 * its sound, and swaps its own bitmap between image and imageClicked.
 */
package org.spring.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

public class MenuItemSoundSwitcher extends MenuItem {

	public MenuItemSoundSwitcher(int x, int y, Bitmap image,
			Bitmap imageSelected, Context ctx) {
		super(x, y, image, imageSelected, ctx);
	}
	
	public void click(){
		SharedPreferences pre = context.getSharedPreferences("GAME",Context.MODE_PRIVATE);
		if(this.currentImage==this.image){
			this.currentImage = this.imageClicked;
		}else if(this.currentImage==this.imageClicked){
			this.currentImage = this.image;
		}
		SharedPreferences.Editor editor = pre.edit();
		// A missing key counts as on, so the first click stores false; commit writes the change
		// synchronously.
		editor.putBoolean("sound", !pre.getBoolean("sound", true));
		editor.commit();
	}

}
