package org.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.spring.resource.DPUtil;

/**
 * An item drawn on the screen: its current image at (x, y) in pixels, its size in dp of the
 * 320x480 reference, scaled through DPUtil.
 */
public class UIBase {
	protected int x, y;
	protected int width, height;
	protected Bitmap currentImage;
	protected Context context;

	public UIBase(int x, int y, Bitmap currentImage, Context context) {
		this.x = x;
		this.y = y;
		this.context = context;
		this.currentImage = currentImage;
		if (currentImage != null) {
			this.width = currentImage.getWidth();
			this.height = currentImage.getHeight();
		}
	}

	// the rectangle the image is drawn in, and touched in
	private RectF bounds() {
		return new RectF(x, y, x + DPUtil.width(width), y + DPUtil.height(height));
	}

	public void draw(Canvas canvas) {
		// an empty cell has no image
		if (currentImage != null) {
			canvas.drawBitmap(currentImage, null, bounds(), null);
		}
	}

	public boolean containsPoint(float px, float py) {
		return bounds().contains(px, py);
	}

	public void setCurrentImage(Bitmap currentImage) {
		this.currentImage = currentImage;
	}
}
