package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A menu button: shows its selected image while pressed and does its job on click.
 */
public abstract class MenuItem extends UIBase {
	protected Bitmap image;
	protected Bitmap imageClicked;

	public MenuItem(int x, int y, Bitmap image, Bitmap imageSelected, Context ctx) {
		super(x, y, image, ctx);
		this.image = image;
		this.imageClicked = imageSelected;
	}

	public void select() {
		currentImage = imageClicked;
	}

	public void deSelect() {
		currentImage = image;
	}

	public abstract void click();
}
