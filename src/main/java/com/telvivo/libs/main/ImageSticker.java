/*
 * Holds one bitmap placed on screen, with a center, scale, rotation and the bounds
 * left/top/right/bottom that drawing and hit testing use. The placement methods compute candidate
 * values and commit them only through tryPlace or tryPlaceWithClip, which reject any placement
 * leaving less than 100 pixels of the sticker on screen. The screen size is refreshed from
 * Resources before each placement. draw rotates the canvas about the middle of the bounds and may
 * clip to a path, while contains tests a point against that path or the bounds. The initial flag
 * tells whether the sticker has been placed yet.
 */
package com.telvivo.libs.main;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;


public class ImageSticker {
	
	private Bitmap bitmap;	
	/**
	 * Set only by placeInClip; draw clips to it when clipEnabled is true, and contains reads it
	 * whenever clipEnabled is true.
	 */
	private Path clipPath;
	
	private float centerX;
	private float centerY;
	private float scaleX;
	private float scaleY;
	private float rotation;
	private String tag;
	/**
	 * True until the first placeInitially, placeInArea or placeInClip call, and it chooses between
	 * a fresh placement and a nudge of the previous one.
	 */
	private boolean initial;
	private Placement transformer;
	private int screenWidth;
	private int screenHeight;
	private int imageWidth;
	private int imageHeight;
	/**
	 * Bounds in screen pixels from the last accepted placement; draw and contains work from these
	 * rather than from center and scale.
	 */
	private float left;
	private float top;
	private float right;
	private float bottom;
	private RectF area;			
	private Paint paint;	
	/**
	 * With the default 1, applyTransformer uses one uniform scale for both axes; no method in this
	 * class changes it.
	 */
	private int scaleMode = 1;
	/**
	 * Defaults to true; when false, draw skips the clip path and contains uses the rectangular
	 * bounds.
	 */
	private boolean clipEnabled = true;
	private boolean bordered;
	private boolean fixed;
	private boolean selected = false;
	
	/**
	 * Pixels added on each side of the white rectangle behind a bordered sticker; with 5 the
	 * rectangle is 10 pixels wider and taller than the image.
	 */
	public int borderWidth = 5;

	/**
	 * Create a ImageSticker from bitmap
	 */
	
	public ImageSticker(Bitmap bitmap, Resources resources) {
		// One Paint with default settings is created here and reused for every bitmap draw.
		paint = new Paint();
		this.bitmap = bitmap;		
		initial = true;
		updateScreenSize(resources);
	}

	/**
	 * Try apply placement parameters to the ImageSticker, placement will be
	 * ignored if the ImageSticker is out of screen
	 * 
	 * @return Whether the placement is applied
	 */
	
	private boolean tryPlace(float centerX, float centerY, float scaleX,
			float scaleY, float rotation) {
	
		// imageWidth / 2 is integer division, so an odd width loses half a pixel: width 101 at
		// scale 2 gives a half-width of 100, not 101.
		float halfWidth = imageWidth / 2 * scaleX;
		float halfHeight = imageHeight / 2 * scaleY;
		float left = centerX - halfWidth;
		float top = centerY - halfHeight;
		float right = centerX + halfWidth;
		float bottom = centerY + halfHeight;

		// A rejected placement leaves every field unchanged; on a 1080-pixel-wide screen a left
		// edge of 990 fails because 990 > 980.
		if (left > screenWidth - 100.0F || right < 100.0F || top > screenHeight - 100.0F || bottom < 100.0F) {
			return false;
		}
		this.centerX = centerX;
		this.centerY = centerY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rotation = rotation;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		return true;
	}
	
	/**
	 * Like tryPlace, but the caller may pass the bounds directly. placeInArea and placeInClip do
	 * so with scale 0, so the stored scale is 0 while the bounds keep the bitmap's own size; only
	 * all-zero bounds fall back to center and scale.
	 */
	private boolean tryPlaceWithClip(float centerX, float centerY, float scaleX,
			float scaleY, float rotation, float left, float right, float top, float bottom) {
	
		float halfWidth = imageWidth / 2 * scaleX;
		float halfHeight = imageHeight / 2 * scaleY;
		
		// No bounds given: derive them from center and scale
		if (left == 0 && right == 0 && top == 0 && bottom == 0) {			
			left = centerX - halfWidth;
			top = centerY - halfHeight;
			right = centerX + halfWidth;
			bottom = centerY + halfHeight;
		}
		
		if (left > screenWidth - 100.0F || right < 100.0F || top > screenHeight - 100.0F || bottom < 100.0F) {
			return false;
		}
		this.centerX = centerX;
		this.centerY = centerY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rotation = rotation;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;		
		return true;
	}

	/**
	 * In landscape the larger display side becomes the width, otherwise the smaller one, so a 1080
	 * by 2340 display gives 1080 by 2340 in portrait and 2340 by 1080 in landscape, whichever
	 * order DisplayMetrics reports.
	 */
	private void updateScreenSize(Resources resources) {
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		this.screenWidth = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) : Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
		this.screenHeight = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) : Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
	}

	/**
	 * Places this ImageSticker at the screen center with a random scale the
	 * first time, afterwards keeps it on screen
	 */
	
	public void placeInitially(Resources resources) {
		// Screen and image sizes are reread on every call, so a rotation or a new bitmap size is
		// reflected in the bounds check.
		updateScreenSize(resources);
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();

		float centerX;
		float centerY;
		float scaleX;
		float scaleY;
		float rotation;

		if (initial) {
			centerX = screenWidth / 2;
			centerY = screenHeight / 2;
			// The scale falls in [0.2, 0.2 + 0.3 × ratio), where ratio is the larger screen side
			// over the larger image side: a 2000-pixel screen and a 1000-pixel image give a scale
			// between 0.2 and 0.8.
			scaleX = (float) ((float) Math.max(screenWidth, screenHeight) / Math.max(imageWidth, imageHeight) * Math.random() * 0.3 + 0.2);			
			scaleY = scaleX;
			rotation = 0.0F;
			initial = false;
		} else {
			centerX = this.centerX;
			centerY = this.centerY;
			scaleX = this.scaleX;
			scaleY = this.scaleY;
			rotation = 0.0F;
			
			// On later calls the previous center is kept unless the last bounds sat past the
			// margin: a right edge left of 100 moves the center to x = 100, a left edge beyond
			// screenWidth - 100 moves it to screenWidth - 100, and y is handled the same way.
			if (this.right < 100.0F) {
				centerX = 100.0f;
			} else if (this.left > screenWidth - 100.0F) {
				centerX = screenWidth - 100.f;
			}

			if (this.bottom < 100.0F) {
				centerY = 100.0F;
			} else if (this.top > screenHeight - 100.0F) {
				centerY = screenHeight - 100.0F; 
			}				
		}

		// The result is ignored, so a rejected placement leaves the sticker where it was.
		tryPlace(centerX, centerY, scaleX, scaleY, rotation);		
	}

	/**
	 * Places this ImageSticker centered in the given area
	 */
	
	public void placeInArea(Resources resources, RectF area) {
		// The bounds are the bitmap's unscaled size centered on the area, with halved sides: a
		// 301-pixel-wide bitmap in an area centered at x = 500 spans 350 to 650.
		float right = area.centerX() + bitmap.getWidth() / 2;
		float bottom = area.centerY() + bitmap.getHeight() / 2;
		float left = area.centerX() - bitmap.getWidth() / 2;
		float top = area.centerY() - bitmap.getHeight() / 2;
		
		float centerX;
		float centerY;
		float scaleX;
		float scaleY;
		float rotation;

		centerX = area.centerX();
		centerY = area.centerY();
		scaleX = 0.0F;
		scaleY = 0.0F;
		rotation = 0.0F;

		updateScreenSize(resources);
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		// On later calls the off-screen nudge changes only centerX and centerY; the bounds handed
		// to tryPlaceWithClip still come from the area.
		if (initial) {
			initial = false;
		} else {			
			if (this.right < 100.0F) {
				centerX = 100.0f;
			} else if (this.left > screenWidth - 100.0F) {
				centerX = screenWidth - 100.f;
			}

			if (this.bottom < 100.0F) {
				centerY = 100.0F;
			} else if (this.top > screenHeight - 100.0F) {
				centerY = screenHeight - 100.0F; 
			}
		}
		tryPlaceWithClip(centerX, centerY, scaleX, scaleY, rotation, left, right, top, bottom);
	}
	
	/**
	 * Works like placeInArea but also stores path as the clip for draw and contains; the path is
	 * kept even when the placement is rejected.
	 */
	public void placeInClip(Resources resources, RectF area, Path path) {
		clipPath = path;		
		float right = area.centerX() + bitmap.getWidth() / 2;
		float bottom = area.centerY() + bitmap.getHeight() / 2;
		float left = area.centerX() - bitmap.getWidth() / 2;
		float top = area.centerY() - bitmap.getHeight() / 2;
		
		float centerX;
		float centerY;
		float scaleX;
		float scaleY;
		float rotation;

		centerX = area.centerX();
		centerY = area.centerY();
		scaleX = 0.0F;
		scaleY = 0.0F;
		rotation = 0.0F;

		updateScreenSize(resources);
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		if (initial) {
			initial = false;
		} else {
			if (this.right < 100.0F) {
				centerX = 100.0f;
			} else if (this.left > screenWidth - 100.0F) {
				centerX = screenWidth - 100.f;
			}

			if (this.bottom < 100.0F) {
				centerY = 100.0F;
			} else if (this.top > screenHeight - 100.0F) {
				centerY = screenHeight - 100.0F; 
			}
		}
		tryPlaceWithClip(centerX, centerY, scaleX, scaleY, 0.0F, left, right, top, bottom);
	}
	

	public void draw(Canvas canvas) {
		canvas.save();
		float middX = (right + left) / 2;
		float middY = (bottom + top) / 2;
		
		if (bitmap == null) {			
			canvas.setBitmap(Bitmap.createBitmap(240, 320,Bitmap.Config.ARGB_8888));
		} else {		
			// The bitmap is stretched to fill this rectangle, whose edges are truncated to whole
			// pixels.
			Rect mesh = new Rect((int) left, (int) top, (int) right, (int) bottom);			
			
			if (clipEnabled && this.clipPath != null) {					
				canvas.clipPath(this.clipPath);
			}
			
			canvas.translate(middX , middY);
			// Canvas.rotate takes degrees, so rotation is multiplied by 180: a value of 0.25 turns
			// the sticker 45 degrees.
			canvas.rotate((rotation * 180.0f));
			canvas.translate(-middX, -middY);
						
			// The border rectangle is drawn before the bitmap, so only the borderWidth strip
			// around the image stays visible, and it is rotated and clipped along with the image.
			if (isBordered()) {
				Paint border = new Paint();
				border.setColor(Color.WHITE);
				
				Rect borderMesh = new Rect((int) left - borderWidth, (int) top - borderWidth, (int) right + borderWidth, (int) bottom + borderWidth);
				canvas.drawRect(borderMesh,border);
			}
			
			canvas.drawBitmap(bitmap, null, mesh, paint);						
		
			canvas.restore();
		}
	}

	/**
	 * Set a restrict area to this ImageSticker
	 */
	
	public void setArea(RectF area) {
		this.area = area;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setBordered(boolean bordered) {
		this.bordered = bordered;
	}
	
	
	public boolean isBordered() {		
		return bordered;
	}

	/**
	 * Test contain point in the area of this ImageSticker
	 * 
	 * @return True if the point in this, otherwise false
	 */
	public boolean contains (float x, float y) {
		// With clipping on, the bounds of the clip path form the clip region for Region.setPath,
		// and the point, truncated to int, is tested against the resulting region.
		if (this.clipEnabled) {
		
		Region region = new Region();
		RectF bounds = new RectF();
		this.clipPath.computeBounds(bounds, true);
		region.setPath(this.clipPath,new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom));
		return region.contains((int)x, (int)y);
		} else {
		
		// Edges count as inside, and rotation is ignored, so a rotated sticker is hit-tested as
		// its unrotated rectangle.
		return x >= this.left && x <= this.right && y >= this.top && y <= this.bottom;
		}
	}

	/**
	 * Apply a placement parameters to this
	 * 
	 * @return Whether the placement is applied
	 */
	public boolean applyTransformer(Placement transformer) {
		// The transformer is stored before tryPlace runs, so getTransformer returns it even when
		// the placement was rejected.
		this.transformer = transformer;
		// Bit 2 of scaleMode selects separate x/y scales instead of a uniform one
		return tryPlace(
				transformer.getCenterX(),
				transformer.getCenterY(),
				(scaleMode & 2) != 0 ? transformer
						.getScaleX() : transformer.getScale(),
				(scaleMode & 2) != 0 ? transformer
						.getScaleY() : transformer.getScale(), transformer.getRotation());
	}

	/**
	 * 
	 * @return Transformer applied this
	 */
	public Placement getTransformer() {
		return transformer;
	}
	
	public float getCenterX() {
		return centerX;
	}
	
	public void setClipEnabled(boolean clipEnabled) {
		this.clipEnabled = clipEnabled;
	}
	

	public float getCenterY() {
		return centerY;
	}
	
	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}
	

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public String getTag() {
		return tag;
	}
	
	public Path getClipPath() {
		return this.clipPath;
	}
	
	public boolean isFixed() {
		return this.fixed;
	}
}
