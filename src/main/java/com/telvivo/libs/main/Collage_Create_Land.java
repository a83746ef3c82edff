/*
 * Runs the collage editor screen: a full-screen activity that draws a chosen frame in a MyView,
 * fills its cells with photos, and layers stickers, text and freehand drawing on top before
 * saving. Cell anchors and polygon outlines come from CollageApplication or CollageApplication2,
 * depending on AppConfig.layoutMode. toCanvasRect maps them into view coordinates and stores
 * scaleX and scaleY, which the clip-path loops then read, so it must run before each path is
 * built. Photos reach the 1-based selectedIndex cell through the gallery activity (request code
 * 100), and addPhotoWithFrame increments photoCounter, which the save button compares with the
 * slot count. Touch callbacks open a per-item menu that works from selectedItem and
 * touchCoordinates, toolbar clicks in onClick show one bottom panel and hide the rest, and back
 * presses close open panels one at a time.
 */
package com.telvivo.libs.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.telvivo.libs.photos.Collage_Share;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.maxmedia.romantic.love.locket.photo.frames.R;
import com.maxmedia.romantic.love.locket.photo.frames.StickerResources;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Collage_Create_Land extends Activity implements View.OnClickListener, PhotoTapListener, SizeListener, TouchCallback {

	/**
	 * Last URI returned for request code 9072, before it is turned into a file path.
	 */
	Uri pickedUri;
	private SeekBar sizeSeekBar;
	MyView collageView;
	ImageView textureButton;
	ImageView keyboardButton;
	/**
	 * Chooses which preference key the color picker reads: true for color_2, the color
	 * addTextToCollage uses for text, and false for color_1, the drawing color.
	 */
	boolean useSecondaryColor;
	/**
	 * Read from the "type" extra only when a "frame" extra is also present, then passed to
	 * StickerPanelBuilder.
	 */
	private int collageType;
	private LinearLayout stickerTextTypes, textureContainer;
	FontAdapter fontAdapter;

	long[] photoIds;
	private View stickerSection;
	private View textureSection, styleSection;
	/**
	 * Touch data saved by onTouch; placePhotoInRegion tests its centre against the clip region.
	 */
	private TouchSnapshot touchCoordinates;
	StickerAdapter2 colorAdapter;
	/**
	 * selectedIndex is 1-based, since cells are read at selectedIndex - 1. frameId is a drawable
	 * resource id, and 0 means onCreate loads no frame bitmap.
	 */
	int alignMode = 1, selectedIndex,frameId,backgroundResId;
	private Point  screenSize;
	private LinearLayout textPanel;
	private View drawSection;
	private CollageApplication primaryGrids;
	private Bitmap frameBitmap;
	/**
	 * The non-fixed photo sticker last tapped, set in onTouch.
	 */
	ImageSticker selectedItem;

	private String fontName;
	boolean enabled=true;

	/**
	 * Static, so it is shared by all instances and reassigned on each onCreate.
	 */
	private static File storageDir;
	/**
	 * Starts at 1 and is incremented by addPhotoWithFrame; the save check compares it with the
	 * slot count.
	 */
	private int photoCounter=1;
	
	private GridView stickerGrid;

	Bitmap baseBitmap;

	GridView fontGrid;
	MyEditText textEditor;
	ImageView fontButton,colorButton,doneButton,alignButton;
	LinearLayout textColorLayout;
	private TextItem textSticker;
	private EditText textInput;
	Dialog textDialog;
	private SeekBar opacitySeekBar;
	private CollageApplication2 secondaryGrids;
	GridView freeColorGrid;
	GridView colorGrid;
	ColorStickerAdapter textureAdapter;
	/**
	 * Background color for new text; 0 means none.
	 */
	int textBackgroundColor;
	private InterstitialAd interstitialAd;
	/**
	 * Display density, set in onCreate and used to turn the text size into pixels.
	 */
	private float density;
	/**
	 * Scale from frame image pixels to view pixels, written only by toCanvasRect.
	 */
	private float scaleX;
	private float scaleY;
	int brushSize;
	private ArrayList pendingItems;
	private Dialog stickerDialog;
	private StickerAdapter stickerAdapter;
	private Bitmap addButtonBitmap;
	/**
	 * When true, picking a sticker changes the photo crop shape instead of adding a sticker.
	 */
	boolean useStickerMode;
	String lastPath;
	boolean useAddImageMode;
	/**
	 * Picks a uniformly random element; an empty array throws because Random.nextInt rejects a
	 * bound of 0.
	 */
	public static int randomElement(int[] arr)
	{ return arr[new Random().nextInt(arr.length)];}
	ProgressDialog progressDialog;
	/**
	 * Font files as paths inside the app's assets, in the form Typeface.createFromAsset expects;
	 * the extension case differs between entries and has to match the stored file names.
	 */
	String[] fontPaths=new String[]{
			"fonts/text_type_face_1.ttf",
			"fonts/text_type_face_2.ttf",
			"fonts/text_type_face_3.TTF",
			"fonts/text_type_face_4.ttf",
			"fonts/text_type_face_5.ttf",
			"fonts/text_type_face_6.ttf",
			"fonts/text_type_face_7.ttf",
			"fonts/text_type_face_8.ttf",
			"fonts/text_type_face_9.TTF",
			"fonts/text_type_face_10.ttf",
			"fonts/text_type_face_11.ttf",
			"fonts/text_type_face_12.ttf",
			"fonts/text_type_face_13.ttf",
			"fonts/text_type_face_14.TTF",
			"fonts/text_type_face_15.ttf",
	};

	/**
	 * Sets initial values before onCreate runs; onCreate clears pendingItems again.
	 */
	public Collage_Create_Land() {
		pendingItems = new ArrayList();
		enabled = true;
		useStickerMode = false;
	}

	/**
	 * RGB_565 uses two bytes per pixel and has no alpha channel. With scaled false the resource is
	 * decoded at its stored pixel size, with no adjustment for screen density.
	 */
	private Bitmap decodeResourceBitmap(int resourceId, boolean scaled) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inScaled = scaled;
		return BitmapFactory.decodeResource(getResources(), resourceId, opts);
	}

	/**
	 * Makes a copy scaled to exactly width by height, with a separate factor for each axis, so the
	 * aspect ratio can change: 100x50 to 300x150 gives 3.0 and 3.0. The input is recycled, so
	 * callers must not draw it afterwards.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int currentWidth = bitmap.getWidth();
		int currentHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleX = width / (float) currentWidth;
		float  scaleY = height / (float)currentHeight;
		matrix.postScale(scaleX, scaleY);
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, currentWidth, currentHeight, matrix, false);
		bitmap.recycle();
		return scaledBitmap;
	}   

	/**
	 * Ubhais mirrors top to bottom (y scale -1) and Aaadis mirrors left to right (x scale -1). Any
	 * other value, including null, returns the same bitmap untouched; the flipped copy is drawn
	 * with filtering.
	 */
	public static Bitmap flipBitmap(Bitmap bmp, FlipDirection mode) {
		Matrix matrix = new Matrix();
		if (mode == FlipDirection.Ubhais) {
			matrix.preScale(1.0f, -1.0f);
		} else if (mode == FlipDirection.Aaadis) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return bmp;
		}

		bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
		return bmp;
	}

	/**
	 * A view that has never been measured is measured and laid out at the origin first, so its
	 * wrapped size sets the bitmap size. A measured view is drawn at its current width and height.
	 * Both paths produce an ARGB_8888 bitmap.
	 */
	public static Bitmap captureView(View v) {
		Bitmap bitmap;
		if (v.getMeasuredHeight() <= 0) {
			v.measure(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(canvas);
		} else {
			bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(canvas);
		}
		return bitmap;
	}


	/**
	 * Display.getSize is tried first. On platforms without it, the NoSuchMethodError is caught and
	 * the older getWidth and getHeight supply the size.
	 */
	@Deprecated
	@SuppressLint("NewApi")
	private static Point getDisplaySize(Display display) {
		Point point = new Point();
		try {
			display.getSize(point);
		} catch (NoSuchMethodError  e) {
			point.x = display.getWidth();
			point.y = display.getHeight();
		}
		return point;
	}

	/**
	 * Hides the soft keyboard for view's window; the view must be attached, because its window
	 * token is used.
	 */
	public static void hideKeyboard(Context context, View view)
	{
		((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

  /**
   * Replaces the photo item with the image at imgPath, clipped to clipPath. Nothing changes unless
   * the last touch centre lies inside the clip region.
   */
  void placePhotoInRegion(String imgPath,Path clipPath,Object item) {
		   // Layout mode 1 reads cell anchors from CollageApplication2; mode 0 and every other
		   // value use CollageApplication.
		   float[][] shapeCoords = null;
		if(AppConfig.layoutMode == 0) {
			shapeCoords = primaryGrids.getShapeBounds(frameId);
		}
		else if(AppConfig.layoutMode==1){
			shapeCoords=secondaryGrids.getBoundsFor(frameId);

		}
		else
			shapeCoords = primaryGrids.getShapeBounds(frameId);
		// selectedIndex is 1-based, so cell 1 is row 0 of the table.
		float gridX = shapeCoords[selectedIndex - 1][0];
		float gridY = shapeCoords[selectedIndex - 1][1];
		// A zero-size rect at the cell's anchor point. Only its position is used.
		RectF rect = new RectF(gridX, gridY, gridX, gridY);
		// The new image is decoded at screen size.
		Bitmap cropped = BitmapCreator.create(this, screenSize.x, screenSize.y,true,null,imgPath);
		 // Besides mapping the anchor, this refreshes scaleX and scaleY.
		 RectF mappedArea = toCanvasRect(screenSize, rect);
		 Region region=new Region();
		RectF bounds=new RectF();
		clipPath.computeBounds(bounds,true);
		// The region is the clip path limited to the path's own bounding box, converted to whole
		// pixels.
		region.setPath(clipPath,new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
		// The body never uses j. If the touch centre is outside the region, every pass continues
		// and nothing changes; otherwise the first pass does the swap and breaks, so the
		// replacement runs at most once.
		for(int j=0;j<shapeCoords.length;j++)
		{      if(!region.contains((int) touchCoordinates.getCenterX(),(int) touchCoordinates.getCenterY())) {
			   continue;
		   }
		   ImageSticker sticker = new ImageSticker(cropped, getResources());
		   sticker.setArea(rect);
			// The old placement is read before item is removed from the view, so the view's
			// getPlacement can still be used as a fallback.
			Placement placement = ((ImageSticker)item).getTransformer();
			if(placement==null)
			{
				placement=collageView.getPlacement(item);
			}
			collageView.getPhoto().remove(item);

		   // The file path is stored as the sticker's tag, as addPhotoWithFrame also does.
		   sticker.setTag(imgPath);
		   sticker.setFixed(false);
		   sticker.setBordered(false);
		   collageView.addSticker(sticker);
		   collageView.placeItem(getBaseContext(), mappedArea,clipPath);
			// This is set after placeItem, so the replaced photo's transform is what the new
			// sticker keeps.
			if(placement!=null)
			{
				sticker.applyTransformer(placement);
			}
		    break;
	   }
   }
	/**
	 * Same decode as decodeResourceBitmap. onFrameSelected calls it with scaled true, so frames
	 * chosen later are density-scaled, while the first frame loaded in onCreate is not.
	 */
	final Bitmap loadResourceBitmap(int resourceId, boolean scaled) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inScaled = scaled;
		return BitmapFactory.decodeResource(getResources(), resourceId, opts);
	}
	/**
	 * Trims fully transparent rows and columns from each edge, and only pixels exactly equal to 0
	 * count as empty. Example: in a 10x10 bitmap whose only non-zero pixels are (2,3) and (5,7),
	 * the bounds become x 2..5 and y 3..7, giving a 4x5 crop at (2,3).
	 */
	Bitmap cropTransparent(Bitmap source) {
		int minX = source.getWidth();
		int minY = source.getHeight();
		// minX and minY start at the far edge and maxX and maxY start at 0, so the first opaque
		// pixel sets all four bounds.
		int maxX = 0;
		int maxY = 0;
		for (int i = 0; i < source.getWidth(); i++) {
			for (int j = 0; j < source.getHeight(); j++) {
				if (source.getPixel(i, j) != Color.TRANSPARENT) {
					if (minY > j)
						minY = j;
					if (maxY < j)
						maxY = j;
					if (minX > i)
						minX = i;
					if (maxX < i)
						maxX = i;
				}
			}
		}
		// With no non-zero pixel, maxX stays 0 and minX stays at the width, so width is at most 0
		// and the source is returned unchanged.
		int width = maxX - minX + 1;
		int height = maxY - minY + 1;
		if (width > 0 && height > 0)
			return Bitmap.createBitmap(source, minX, minY, width,
					height);
		else
			return source;
	}
	/**
	 * Adds the image at path as a new photo in cell selectedIndex, clipped to that cell's outline.
	 */
	void addPhotoWithFrame(String path) {
		float[][] shapeCoords = null;
		float[][][] pathCoords=null;
		// Mode 1 reads anchors and outlines from CollageApplication2; mode 0 and any other value
		// use CollageApplication.
		if(AppConfig.layoutMode == 0) {
			shapeCoords = primaryGrids.getShapeBounds(frameId);
			pathCoords= CollageApplication.getShapePath(frameId);
		}
		else if(AppConfig.layoutMode==1){
			shapeCoords=secondaryGrids.getBoundsFor(frameId);
			pathCoords=CollageApplication2.getPathsFor(frameId);
		}
		else {
			shapeCoords = primaryGrids.getShapeBounds(frameId);
			pathCoords= CollageApplication.getShapePath(frameId);
		}

		float[][] points;
		Path clipPath=new Path();

		float gridX = shapeCoords[selectedIndex - 1][0];
		float gridY = shapeCoords[selectedIndex - 1][1];
		RectF rect = new RectF(gridX, gridY, gridX, gridY);
		Bitmap cropped = BitmapCreator.create(this, screenSize.x, screenSize.y,true,null,path);
		// toCanvasRect must run before the path loop, because it sets the scaleX and scaleY that
		// the loop reads.
		RectF mappedArea = toCanvasRect(screenSize, rect);
		boolean next=true;
		points=pathCoords[selectedIndex - 1];

		// Each outline point is scaled and shifted by the frame's top-left offset; the first point
		// starts the path and the rest add straight edges. Example: point (100, 50) with scaleX 2,
		// scaleY 1.5 and frameBounds at (20, 10) maps to (220, 85).
		for(int i=0;i<points.length;++i)
		{
			if(next)
			{
				next=false;
				clipPath.moveTo(points[i][0] * this.scaleX + collageView.frameBounds.left, points[i][1] * this.scaleY + collageView.frameBounds.top);
			}
			else
			{
				clipPath.lineTo(points[i][0] * this.scaleX + collageView.frameBounds.left, points[i][1] * this.scaleY + collageView.frameBounds.top);
			}
		}
		ImageSticker item = new ImageSticker(cropped, getResources());
		item.setArea(rect);
		item.setFixed(false);
		item.setTag(path);
		item.setBordered(false);
		collageView.addSticker(item);
		collageView.placeItem(getBaseContext(), mappedArea,clipPath);
		// The value passed is the one before the increment. The save button requires photoCounter
		// to be greater than collageView.getPhotoSlotCount().
		collageView.setPhotoCount(this.photoCounter++);
	}

	/**
	 * Fills the texture strip with one inflated item per entry of
	 * CollageApplication.defaultStickers, and each item's view id is its index in that array. Old
	 * views are removed first, so calling it again does not duplicate items.
	 */
	@SuppressLint("InflateParams")
	private void populateTextures() {
		if (textureContainer != null) {
			textureContainer.removeAllViews();
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Populate textures from CollageApplication.defaultStickers
		for (int i = 0; i < CollageApplication.defaultStickers.length; i++) {
			RelativeLayout textureView = (RelativeLayout) inflater.inflate(R.layout.item_texture, null);
			textureView.setId(i);
			textureView.setOnClickListener(new ImageClickListener(this));
			ImageView imageView = (ImageView) textureView.findViewById(R.id.imageView9);
			imageView.setImageResource(CollageApplication.defaultStickers[i]);
			textureContainer.addView(textureView);
		}
	}

	/**
	 * Starts LoadImageTask, giving the path both to its constructor and as its execute argument.
	 */
	private void loadPickedImage(String imagePath) {
		new LoadImageTask(this, imagePath).execute(new String[]{imagePath});
		
	}
	
	/**
	 * Attaches text-change and focus listeners to the text panel's input; onCreate calls this
	 * once.
	 */
	private void addTextListeners(){
		textInput.addTextChangedListener(new TextChangeWatcher(this));
		
		textInput.setOnFocusChangeListener(new FocusChangeListener(this));
	}
	
	final void hideTextKeyboard()
	   {
	     ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInput.getWindowToken(), 0);
	   }
	/**
	 * Size from display metrics, unlike getDisplaySize, which asks the Display.
	 */
	final Point getScreenSize()
	   {
	     DisplayMetrics metrics = getResources().getDisplayMetrics();
	     return new Point(metrics.widthPixels, metrics.heightPixels);
	   }
	/**
	 * Request code 100 routes the result to ImportPhotoTask in onActivityResult.
	 */
	private void openGallery() {
		
		startActivityForResult(new Intent(this, Collage_D_Gallery.class), 100);
	}
	
	
	/**
	 * Rebuilds photo placement for layout frame. Non-fixed ImageSticker photos are put back
	 * into cells 0, 1, 2… in their current list order. Fixed stickers, other items and photos
	 * beyond the last cell are not re-added.
	 */
	final void relayoutPhotos(int frame)
	   {
	     float gridX;
	     float gridY;
	     float[][] shapeCoords=null;
	     float[][][] pathCoords=null;
	     float[][] points;
	     // Same table choice as addPhotoWithFrame, but for the given frame rather than frameId.
	     if(AppConfig.layoutMode == 0) {
				shapeCoords = primaryGrids.getShapeBounds(frame);
				pathCoords= CollageApplication.getShapePath(frame);
			}
			else if(AppConfig.layoutMode==1){
				shapeCoords=secondaryGrids.getBoundsFor(frame);
				pathCoords=CollageApplication2.getPathsFor(frame);
			}
			else {
				shapeCoords = primaryGrids.getShapeBounds(frame);
				pathCoords= CollageApplication.getShapePath(frame);
			}
		 // A copy is taken before clearPhotos, so the loop still sees the old items while
		 // addSticker refills the view's list.
		 ArrayList photoList = new ArrayList(collageView.getPhoto());
	     collageView.clearPhotos();
	     int i = 0;
	     Iterator iterator = photoList.iterator();
	     while (true)
	     {
	       if (!iterator.hasNext())
	         return;
	       Object item = iterator.next();
	       if ((item instanceof ImageSticker)) {
	    	   if (!((ImageSticker)item).isFixed()) {
	    		   
	    		   // i is a 0-based cell index, unlike selectedIndex, and it advances only when a
	    		   // photo is placed.
	    		   if(i<pathCoords.length)
	    		   {    boolean next=true;
                   
	    			   gridX = shapeCoords[i][0];
	    			   gridY = shapeCoords[i][1];
					   // toCanvasRect runs first here too, so the path below uses this frame's
					   // scale.
					   RectF mappedArea = toCanvasRect(screenSize, new RectF(gridX, gridY, gridX, gridY));
					   Path clipPath = new Path();
					   points=pathCoords[i];
                       for(int j=0;j<points.length;j++)
					   {
						 if(next)
						 {
							 next=false;
							 clipPath.moveTo(points[j][0] * this.scaleX + collageView.frameBounds.left, points[j][1] * this.scaleY + collageView.frameBounds.top);
						 }
                       else
                       {
                    	   clipPath.lineTo(points[j][0] * this.scaleX + collageView.frameBounds.left, points[j][1] * this.scaleY + collageView.frameBounds.top);
                       }
					   }
	    			
	                  
							((ImageSticker)item).setArea( mappedArea);
							((ImageSticker)item).setBordered(false);
							collageView.addSticker((ImageSticker)item);
							collageView.placeItem(getBaseContext(), mappedArea, clipPath);
							collageView.invalidate();
							i++;
	    		   }
	    	   }
	       }
       }
	   }

	
	 /**
	  * Formats the int as uppercase hex. %X treats a negative int as unsigned and %06X only pads
	  * to six digits, so opaque red (0xFFFF0000) gives #FFFF0000 while 0x00123456 gives #123456.
	  */
	 private String toHexColor(int color)
	   {
	     return String.format("#%06X", color & 0xFFFFFFFF);
	   }
	   
	

	/**
	 * Closes only the first visible panel, checked in the order text, draw, texture, sticker,
	 * sticker text types, style. Each back press closes one more, and with none open the default
	 * back behaviour finishes the activity.
	 */
	private void hideOpenPanels() {
		collageView.setDrawingEnabled(false);
		if (textPanel.isShown()) {
			textPanel.setVisibility(View.GONE);
		} else if (drawSection.isShown()) {
			drawSection.setVisibility(View.GONE);
		} else if (textureSection.isShown()) {
			textureSection.setVisibility(View.GONE);
		} else if (stickerSection.isShown()) {
			stickerSection.setVisibility(View.GONE);
		} else if (stickerTextTypes.isShown()) {
			stickerTextTypes.setVisibility(View.GONE);
		} else if (styleSection.isShown()) {
			styleSection.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Renders the collage view at its current size; before layout the width is 0 and
	 * Bitmap.createBitmap throws.
	 */
	final Bitmap getCollageBitmap()
	{
		Bitmap collageBitmap=Bitmap.createBitmap(collageView.getWidth(),collageView.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(collageBitmap);
		collageView.draw(canvas);
		return collageBitmap;
		}

	/**
	 * The grid area under the editor is set to half of AppConfig.screenHeight.
	 */
	private void showTextDialog() {

		// A new full-screen dialog is built on each call and its widgets are assigned to the
		// shared fields, so later callbacks such as onFontSelected act on the newest dialog.
		textDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		textDialog.setContentView(R.layout.dialog_text_land);
		textDialog.setCancelable(true);
		textDialog.setCanceledOnTouchOutside(true);
		textDialog.show();
		RelativeLayout textGridLayout = (RelativeLayout) textDialog.findViewById(R.id.reltextgrid);
		textGridLayout.getLayoutParams().height=AppConfig.screenHeight / 2;

		keyboardButton = (ImageView) textDialog.findViewById(R.id.imgkeyboard);
		fontButton = (ImageView) textDialog.findViewById(R.id.imgfont);
		colorButton = (ImageView) textDialog.findViewById(R.id.imgcolor);
		textureButton = (ImageView) textDialog.findViewById(R.id.imgtexture);
		alignButton = (ImageView) textDialog.findViewById(R.id.imgalighment);
		doneButton = (ImageView) textDialog.findViewById(R.id.imgtextdones);

		textEditor = (MyEditText) textDialog.findViewById(R.id.customedittext);

		fontGrid = (GridView) textDialog.findViewById(R.id.gridviewfont);

		colorGrid = (GridView) textDialog.findViewById(R.id.gridviewcolor);

		freeColorGrid = (GridView) textDialog.findViewById(R.id.girdviewfreecolor);
		textColorLayout = (LinearLayout) textDialog.findViewById(R.id.lintextcolor);
		opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seektextopocity);
		// Alignment mode 1 goes with centred gravity; both are reset each time the dialog opens.
		alignMode = 1;
		textEditor.setGravity(Gravity.CENTER);

		opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
		doneButton.setOnClickListener(new DoneClickListener(this));
		textureButton.setOnClickListener(new StickerTabClickListener2(this));
		alignButton.setOnClickListener(new AlignClickListener(this));
		colorButton.setOnClickListener(new ImageTabClickListener(this));
		fontButton.setOnClickListener(new TextTabClickListener2(this));
		keyboardButton.setOnClickListener(new KeyboardClickListener2(this));

		((InputMethodManager) 
				this.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Makes a new dialog and adapter on each call, always listing StickerResources.stickerSets[0],
	 * with this as the adapter's callback; onStickerSelected dismisses stickerDialog when it is
	 * showing.
	 */
	private void showStickerDialog() {
		stickerDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		stickerDialog.setContentView(R.layout.dialog_sticker);
		stickerDialog.setCancelable(true);
		stickerDialog.setCanceledOnTouchOutside(true);
		stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridviewstickers);
		stickerAdapter=new StickerAdapter(this, R.layout.item_sticker_1, StickerResources.stickerSets[0], this);
		stickerGrid.setAdapter(stickerAdapter);
		stickerDialog.show();

	}

	/**
	 * Shows the ad only if one has finished loading; otherwise nothing happens.
	 */
	private void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Requests an ad only when none is loaded, tagging the request for child-directed treatment.
	 * The ad unit id must already be set, as onCreate does just before the call.
	 */
	private void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Stretches the drawable over a bitmap the size of the collage view's image, then clears each
	 * pixel where that image pixel is exactly 0. The result keeps the drawable only where the
	 * image has content. The drawable must be a BitmapDrawable, or the cast throws.
	 */
	protected Bitmap maskImageWithDrawable(int maskResourceId) {
		Bitmap image = collageView.getImage();
		int width = image.getWidth();
		int height = image.getHeight();
		Rect myRect = new Rect(0, 0, width, height);
		BitmapDrawable maskDrawable = (BitmapDrawable)getResources().getDrawable(maskResourceId);
		Bitmap mask = Bitmap.createBitmap(myRect.width(), myRect.height(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mask);
		maskDrawable.setBounds(myRect);
		maskDrawable.draw(mCanvas);
		int[] mapDynamic = new int[myRect.width() * myRect.height()];
		int[] mapColorMask = new int[myRect.width() * myRect.height()];
		image.getPixels(mapDynamic, 0, myRect.width(), 0, 0, myRect.width(), myRect.height());
		mask.getPixels(mapColorMask, 0, myRect.width(), 0, 0, myRect.width(), myRect.height());
		for(int i = 0; i < mapDynamic.length; ++i)
			if(mapDynamic[i] == Color.TRANSPARENT)
				mapColorMask[i] = Color.TRANSPARENT;
		mask.setPixels(mapColorMask, 0, myRect.width(), 0, 0, myRect.width(), myRect.height());

		return mask;
	}

	/**
	 * Adds a black halo. extractAlpha with a 15-pixel SOLID blur gives a widened alpha mask and
	 * the offset at which it lines up with the original; the mask is painted black at that offset
	 * and the original is drawn over it. The output keeps the original size, so any part of the
	 * halo past the edges is cut off.
	 */
	public Bitmap createShadowBitmap(Bitmap mOriginalBitmap) { 
		Bitmap shadowBitmap = Bitmap.createBitmap(mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight(), Bitmap.Config.ARGB_8888); 
		Canvas canvas = new Canvas(shadowBitmap);
		canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
		Paint blurPaint = new Paint();
		blurPaint.setMaskFilter( new BlurMaskFilter(15, BlurMaskFilter.Blur.SOLID));
		int[] offsetXY = new int[2];            
		Bitmap alphaForShadow = mOriginalBitmap.extractAlpha(blurPaint, offsetXY);         
		Paint shadowPaint = new Paint();
		shadowPaint.setColor(android.graphics.Color.BLACK);             
		canvas.drawBitmap(alphaForShadow, offsetXY[0], offsetXY[1], shadowPaint);
		alphaForShadow.recycle();
		canvas.drawBitmap(mOriginalBitmap, 0, 0, null);
		return shadowBitmap;
	}

	// Maps a rect given in frame image coordinates onto the view and keeps the scale factors.
	public RectF toCanvasRect(Point size,RectF area) {

		RectF mappedRect = new RectF();
		Bitmap image = collageView.getImage();
		int canvasH= image.getHeight();
		int canvasW= image.getWidth();

		// The usable area is the screen size minus the frame offset on both sides, and the scale
		// is that area over the image size. Example: screen 1280x720, frameBounds left 40 and top
		// 20, and a 600x340 image give 1200x680, so scaleX and scaleY are 2.0, and area.left 100
		// maps to 100*2+40 = 240.
		int scaledHeight=(int) (size.y - collageView.frameBounds.top * 2.0F);
		int scaledWidth=(int) (size.x - collageView.frameBounds.left * 2.0F);
		float scaleYValue= scaledHeight / (float) canvasH;
		float scaleXValue= scaledWidth / (float) canvasW;

		// Stored for the clip-path loops in addPhotoWithFrame and relayoutPhotos.
		scaleX=scaleXValue;
		scaleY=scaleYValue;

		float left = area.left*scaleX+collageView.frameBounds.left;
		float right = scaleX*area.right+collageView.frameBounds.right;
		float top = area.top*scaleY +collageView.frameBounds.top;
		float bottom = scaleY*area.bottom + collageView.frameBounds.bottom;

		mappedRect.set(left, top,right, bottom);
		return mappedRect;
	}
	/**
	 * Returns the DATA column of the first row. An empty result leaves the cursor before the first
	 * row, and getString then throws. managedQuery ties the cursor to this activity's lifecycle.
	 */
	public String getRealPathFromUri(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	public void openColorPicker() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Both keys share the same default; the picker opens on the stored color, and
		// ColorPrefListener receives prefs to handle the result.
		int mColor = useSecondaryColor ? prefs.getInt("color_2", -845543) : prefs.getInt("color_1", -845543);

		ColorPrefListener listener=new ColorPrefListener(this, prefs);
		AmbilWarnaDialog picker = new AmbilWarnaDialog(this,mColor,true,listener);
		picker.show();


	}
	/**
	 * cell becomes the 1-based target cell. The picked photo comes back through request code
	 * 100.
	 */
	@Override
	public void onAddButtonClicked(int viewId, int cell)
	{
		// Only the text and draw panels are closed here; the other panels stay as they are.
		this.selectedIndex = cell;
		textPanel.setVisibility(View.GONE);
		drawSection.setVisibility(View.GONE);
		collageView.setDrawingEnabled(false);
		openGallery();
	}
	
	@Override
	public void onFontSelected(Object path) {
		
		// path is an asset path taken from toString(); a missing asset makes createFromAsset
		// throw.
		Typeface typeface = Typeface.createFromAsset(getAssets(),path.toString());
		textEditor.setTypeface(typeface);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Request 9072 is handled before the switch, which has no case for it. The URI is resolved
		// to a file path and loaded, and a null path is ignored.
		if (requestCode == 9072
				&& resultCode == RESULT_OK
				&& result != null) {
			pickedUri = result.getData();
			try {
				String path=FilePathUtil.getPath(getApplicationContext(), pickedUri);
				if (path != null) {
					loadPickedImage(path);
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			
		}
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case 101:
					try {
						// The saved file path comes in the savepath extra; any failure, including
						// a result with no extras, is printed and swallowed.
						String savepath = result.getExtras().getString("savepath");
						if (savepath != null) {
							new SaveTempTask(this, savepath).execute(new String[] { savepath });
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				break;

			case 200	:
				boolean bitmapchanged;
				if (result != null) {
					Bundle oBundle = result.getExtras();
					if (oBundle != null) {	
						bitmapchanged = oBundle.getBoolean("bitmapchanged");
					} else {
						bitmapchanged = true;
					}
				} else {
					bitmapchanged = true;
				}
				break;
			case 100:
				// The gallery activity returns the chosen file in the path extra, and
				// ImportPhotoTask imports it.
				if (resultCode == RESULT_OK && result != null && result.getStringExtra("path") != null) {
					new ImportPhotoTask(this).execute(new String[] { result.getStringExtra("path") });
				}
				break;

			default:
				break;
			}
		}
	}
	
	
	@Override
	public void onBackPressed() {
		hideOpenPanels();
	}
	
	
	/**
	 * Showing a panel hides the others. Drawing input is turned on only by the draw toggle and its
	 * undo, redo, size and brush-color buttons, and the other toolbar buttons turn it off.
	 */
	@Override
	@SuppressLint("InlinedApi")
	public void onClick(View v) {
		if (v.getId() == R.id.imgdrawclick) {
			if (drawSection.isShown()) {
				this.collageView.setDrawingEnabled(false);
				drawSection.setVisibility(View.GONE);
			} else {
				collageView.setDrawingEnabled(true);
				textPanel.setVisibility(View.GONE);
				textureSection.setVisibility(View.GONE);
				stickerSection.setVisibility(View.GONE);
				stickerTextTypes.setVisibility(View.GONE);
				styleSection.setVisibility(View.GONE);
				drawSection.setVisibility(View.VISIBLE);
				drawSection.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
			}

		} else if (v.getId() == R.id.imgstickerclick) {
			// The sticker button opens the sticker dialog instead of showing stickerSection.
			this.collageView.setDrawingEnabled(false);

			if (stickerSection.getVisibility() == View.VISIBLE) {
				stickerSection.setVisibility(View.GONE);
			} else {
				textPanel.setVisibility(View.GONE);
				stickerTextTypes.setVisibility(View.GONE);
				textureSection.setVisibility(View.GONE);
				drawSection.setVisibility(View.GONE);
				styleSection.setVisibility(View.GONE);
				showStickerDialog();
			}

		} else if (v.getId() == R.id.imageViewDoneEmoji) {
			stickerSection.setVisibility(View.GONE);
		} else if (v.getId() == R.id.imgclgclick) {
			this.collageView.setDrawingEnabled(false);

			if (styleSection.getVisibility() == View.VISIBLE) {
				styleSection.setVisibility(View.GONE);
			} else {
				textPanel.setVisibility(View.GONE);
				stickerTextTypes.setVisibility(View.GONE);
				textureSection.setVisibility(View.GONE);
				drawSection.setVisibility(View.GONE);
				stickerSection.setVisibility(View.GONE);
				styleSection.setVisibility(View.VISIBLE);
				styleSection.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
			}

		} else if (v.getId() == R.id.imgtextureclick) {
			this.collageView.setDrawingEnabled(false);

			if (textureSection.getVisibility() == View.VISIBLE) {
				textureSection.setVisibility(View.GONE);
			} else {
				textureSection.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.end_top));
				textPanel.setVisibility(View.GONE);
				stickerSection.setVisibility(View.GONE);
				stickerTextTypes.setVisibility(View.GONE);
				styleSection.setVisibility(View.GONE);
				textureSection.setVisibility(View.VISIBLE);
				drawSection.setVisibility(View.GONE);
			}

		} else if (v.getId() == R.id.imageView_DoneColor) {
			textureSection.setVisibility(View.GONE);
		} else if (v.getId() == R.id.imgtextclick) {
			// The text button opens the text dialog instead of showing textPanel.
			this.collageView.setDrawingEnabled(false);

			if (textPanel.getVisibility() == View.VISIBLE) {
				textPanel.setVisibility(View.GONE);
			} else {

				stickerTextTypes.setVisibility(View.GONE);
				textureSection.setVisibility(View.GONE);
				stickerSection.setVisibility(View.GONE);
				styleSection.setVisibility(View.GONE);
				drawSection.setVisibility(View.GONE);
				showTextDialog();
			}

		} else if (v.getId() == R.id.dummy8) {
			this.collageView.setDrawingEnabled(true);
			this.collageView.undoDrawing();
		} else if (v.getId() == R.id.dummy10) {
			this.collageView.setDrawingEnabled(true);
			this.collageView.redoDrawing();
		} else if (v.getId() == R.id.dummy12) {
			this.collageView.setDrawingEnabled(false);

			if (drawSection.isShown()) {
				drawSection.setVisibility(View.GONE);
			}
		} else if (v.getId() == R.id.dummy4) {
			this.collageView.setDrawingEnabled(true);

			// INVISIBLE rather than GONE keeps the seek bar's space in the layout while it is
			// hidden.
			if (sizeSeekBar.isShown()) {
				this.sizeSeekBar.setVisibility(View.INVISIBLE);
			} else {
				this.sizeSeekBar.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == R.id.dummy6) {
			this.collageView.setDrawingEnabled(true);
			// false selects color_1, the drawing color.
			useSecondaryColor = false;
			openColorPicker();
		} else if (v.getId() == R.id.imageViewDone) {
			addTextToCollage();
			// INVISIBLE, so the panel keeps its space while hidden.
			textPanel.setVisibility(View.INVISIBLE);
			textPanel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_end));
			stickerTextTypes.setVisibility(View.VISIBLE);
		} else if (v.getId() == R.id.colorText) {

			this.collageView.setDrawingEnabled(false);
			// true selects color_2, which addTextToCollage reads for new text.
			this.useSecondaryColor = true;
			openColorPicker();
		} else if (v.getId() == R.id.imgtextdoning) {
			stickerTextTypes.setVisibility(View.GONE);

		} else if (v.getId() == R.id.imgphototext) {


		} else if (v.getId() == R.id.imgsaveclick) {
			try {
				// Example with 4 slots: after three added photos photoCounter is 4 and the toast
				// shows; the fourth photo makes it 5 and saving starts. Exceptions from the check
				// or from starting the task are swallowed.
				if (photoCounter > collageView.getPhotoSlotCount()) {
					new SaveImageTask(this).execute(new Void[0]);
				} else {
					Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
				}
			} catch (Exception ignores) {
			}
		}
	}

	/**
	 * Same as the back key: closes one open panel, or finishes when none is open.
	 */
	public void onClickBack(View view) {
		hideOpenPanels();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.collage_create);
		screenSize = getDisplaySize(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay());

		textBackgroundColor = 0;
		interstitialAd = new InterstitialAd(this);
		// The ad unit id has to be set before loadInterstitial issues the first request.
		interstitialAd.setAdUnitId(getString(R.string.interstial_ads));
		loadInterstitial();
		
		primaryGrids = new CollageApplication();
		secondaryGrids = new CollageApplication2();

		// Creates the save and temp folders when they do not exist.
		storageDir = new File(StoragePaths.saveDirectory);
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
		
		File tempFolder = new File(StoragePaths.tempDirectory);
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}
		
		styleSection = this.findViewById(R.id.includestyle);
		this.frameId = 0;
		// Without a frame extra, frameId stays 0 and collageType keeps its default, because type
		// is read only together with frame.
		Bundle extras = this.getIntent().getExtras();
		if(extras != null && extras.containsKey("frame"))
		{
			this.collageType=extras.getInt("type");
			this.frameId = extras.getInt("frame");
		}
		this.collageView = (MyView)this.findViewById(R.id.clgmagicview);
		collageView.setOnTapListener(this);
		collageView.setOnButtonClickListener(this);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int mColor = prefs.getInt("color_1", -845543);
		collageView.setColor(mColor);
		
		sizeSeekBar = (SeekBar) findViewById(R.id.dummy2);
		sizeSeekBar.setMax(50);
		sizeSeekBar.setProgress(10);
		sizeSeekBar.setOnSeekBarChangeListener(new SizeSeekListener(this));
		
		textureSection = findViewById(R.id.includetexture);

		stickerSection = findViewById(R.id.includesticker);

		stickerTextTypes = (LinearLayout) findViewById(R.id.includestickertexttypes);

		textureContainer = (LinearLayout) findViewById(R.id.containerTextures);
		populateTextures();
		
		textureSection.setVisibility(View.GONE);

		drawSection = findViewById(R.id.meaningless3);

		screenSize = getDisplaySize(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay());


		this.addButtonBitmap = decodeResourceBitmap(R.drawable.add_btn,false);
		// The frame bitmap is decoded here only when a frame id was passed, and it is decoded
		// without density scaling.
		if (this.frameId != 0) {
			this.frameBitmap = decodeResourceBitmap(this.frameId,false);
			this.collageView.setFrameBitmap(this.frameBitmap);
			this.collageView.invalidate();
		}


		textInput = (EditText) findViewById(R.id.textEdit);
		addTextListeners();

        pendingItems.clear();

		textPanel = (LinearLayout) findViewById(R.id.incudetext);
		textPanel.setVisibility(View.INVISIBLE);
	    collageView.initFrame(frameId, addButtonBitmap, screenSize);
	    density=getResources().getDisplayMetrics().density;

	    if(randomElement(CollageApplication.defaultStickers) == R.drawable.dialog_text_btn_l) {
	    	backgroundResId = R.drawable.sampletransperent;
	    }
	    else {
	    	backgroundResId = R.drawable.sampletransperent;
	    }
	    // The background is the backgroundResId drawable cut to the non-transparent pixels of the
	    // view's image, with a black halo added.
	    collageView.setImages(createShadowBitmap(maskImageWithDrawable(backgroundResId)));
		collageView.invalidate();
		StickerPanelBuilder.buildStickerPanel(this, (LinearLayout) findViewById(R.id.linear_frame), this, collageType);
		// Index 0 of this array is always the launch intent's extras, so savedInstanceState is not
		// read here; an intent with no extras throws a NullPointerException.
		photoIds = (new Bundle[] { getIntent().getExtras(), savedInstanceState})[0].getLongArray("photo_id_list");
		// New photos go to cell 1 until an add button picks another cell.
		selectedIndex = 1;
		collageView.setDrawingEnabled(false);
		new LoadPicturesTask(this).execute(new String[] { "lala" });
	}


	@Override
	protected void onDestroy()
	{
		// Deletes the temp folder under external storage's dcim directory; any exception is
		// ignored, so super.onDestroy still runs.
		try
		{
			TempFileCleaner.clean(Environment.getExternalStorageDirectory() + "/dcim/"
					+ AppConfig.folderName + "/temp");

		}
		catch (Exception e)
		{
		}

		super.onDestroy();
	}

	@Override
	public void onFrameSelected(int frame)
	{
		// Choosing the current frame again does nothing. Otherwise the new frame is decoded with
		// density scaling, the background is re-masked against the view's image, and the photos
		// are redistributed over the new frame's cells.
		if (this.frameId != frame)
		{
			this.frameId = frame;
			this.collageView.setFrame(this.loadResourceBitmap(this.frameId,true), this.frameId);
			this.collageView.setImages(this.createShadowBitmap(this.maskImageWithDrawable(backgroundResId)));
			relayoutPhotos(frameId);
			this.collageView.invalidate();
		}
	}

	@Override
	public void onStickerSelected(int stickerId) {
		// In crop-shape mode the id selects the photo crop shape and no sticker is added.
		if (this.useStickerMode) {
			collageView.setCropShape(stickerId);
		} else {
			// The sticker is decoded and tripled in size, so 64x64 becomes 192x192, and
			// scaleBitmap recycles the decoded original.
			Bitmap stickerBitmap=  BitmapFactory.decodeResource(getResources(),
					stickerId);
			ImageSticker stickerItem = new ImageSticker(
					scaleBitmap(stickerBitmap,stickerBitmap.getWidth()*3,stickerBitmap.getHeight()*3), getResources());

			this.collageView.addSticker(stickerItem);

			stickerItem.setClipEnabled(false);
			// Fixed stickers are skipped by relayoutPhotos and get the delete dialog in onTouch
			// rather than the photo menu.
			stickerItem.setFixed(true);

			// The view image's width and height are passed to placeSticker.
			int[] coordinates = {collageView.getImage().getWidth(),collageView.getImage().getHeight()};


			this.collageView.placeSticker(this, true, coordinates);

			// stickerDialog is created only by showStickerDialog, so this path expects that dialog
			// to have been opened at least once.
			if(stickerDialog.isShowing())
			{

				stickerDialog.dismiss();
			}}

		collageView.invalidate();
	}

	@Override
	public void onTextColorSelected(int color)
	{
		// #123123 is a sentinel entry that opens a custom picker starting at red; any other color
		// is applied to the editor directly.
		if (Color.parseColor("#123123") == color)
		{
			AmbilWarnaDialog picker = new AmbilWarnaDialog(this,
					Color.RED, true, (new TextColorListener(this)));
			picker.show();
		}
		else
			this.textEditor.setTextColor(color);
	}

	@Override
	public void onBackgroundColorSelected(int color) {

		// #f2f1f0 opens a custom picker and #123123 clears the background to 0, fully transparent;
		// any other color is applied and stored in textBackgroundColor.
		if (Color.parseColor("#f2f1f0") == color)
		{

			AmbilWarnaDialog picker = new AmbilWarnaDialog(this,
					Color.RED, true, (new BackgroundColorListener(this)));
			picker.show();
		}
		else
		{
			if (Color.parseColor("#123123") == color) {
				textBackgroundColor = 0;
				textEditor.setBackgroundColor(0);
			} else {
				textBackgroundColor = color;
				textEditor.setBackgroundColor(color);
			}
		}

		// The opacity bar returns to 255, fully opaque, after every choice, including when the
		// picker opens.
		opacitySeekBar.setProgress(255);
	}

	@Override
	public void onTouch(final Object item,TouchSnapshot snapshot, int touchNum) {
		if (item == null)
			return;

		// Photos, meaning non-fixed ImageSticker items, get the effect, change-photo, flip and
		// cancel menu. Everything else, including fixed stickers and text, gets a delete
		// confirmation.
		if ((item instanceof ImageSticker) && !((ImageSticker)item).isFixed())
		{

			selectedItem = (ImageSticker)item;
			// placePhotoInRegion later tests this snapshot's centre against the cell outline.
			this.touchCoordinates = snapshot;

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_double_click_image);
            // Not cancelable, so only its buttons close it.
            dialog.setCancelable(false);
            dialog.show();
            LinearLayout linear_effect=(LinearLayout)dialog.findViewById(R.id.linear_effect);

            LinearLayout linear_changePhoto=(LinearLayout)dialog.findViewById(R.id.linear_changephoto);
            LinearLayout linear_cancel=(LinearLayout)dialog.findViewById(R.id.layoutcancel);
            LinearLayout linear_flip=(LinearLayout)dialog.findViewById(R.id.linear_flip);
            linear_flip.setOnClickListener(new FlipClickListener2(this, dialog,
					item));

           linear_cancel.setOnClickListener(new DismissClickListener2(this,
					dialog));

            linear_effect.setOnClickListener(new EffectClickListener(this,
                    dialog,item));
            linear_changePhoto.setOnClickListener(new ChangePhotoClickListener(this,
                    dialog));

		}
		else
		{
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_double_click_delete);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(
							android.graphics.Color.TRANSPARENT));

			dialog.setCanceledOnTouchOutside(false);

			Button dialogButtonYes = (Button) dialog
					.findViewById(R.id.imageviewYes);
			Button dialogButtonNo = (Button) dialog
					.findViewById(R.id.imageviewNo);

			dialogButtonYes.setOnClickListener(new ConfirmClickListener(this, item, dialog
	 			));
			dialogButtonNo.setOnClickListener(new DismissClickListener2(this, dialog))
			;

			dialog.show();
		}

	}

	void openShareScreen(String path)
	   {
	     Intent intent = new Intent(this, Collage_Share.class);
	     // A null path starts nothing; otherwise the interstitial, if one is loaded, is shown
	     // right after the share screen starts.
	     if (path != null)
	     {
	       intent.putExtra("iimage",path);
	       intent.putExtra("folder", getString(R.string.directory));
	       intent.putExtra("should_show_ads", false);
	       intent.putExtra("show_inter_ad", false);

		   startActivity(intent);
	       showInterstitial();
	     }
	   }

	/**
	 * Same masking as maskImageWithDrawable, using a solid fill: a red fill over an image whose
	 * left half is fully transparent comes back red on the right half only.
	 */
	protected  Bitmap maskImageWithColor(int color) {
		Bitmap image = collageView.getImage();
		int width = image.getWidth();
		int height = image.getHeight();

		Rect myRect = new Rect(0, 0, width, height);
		Bitmap mask = Bitmap.createBitmap(myRect.width(), myRect.height(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mask);
		mCanvas.drawColor(color);

		int[] mapDynamic = new int[myRect.width()*myRect.height()];
		int[] mapColorMask = new int[myRect.width()*myRect.height()];
		image.getPixels(mapDynamic, 0, myRect.width(), 0, 0, myRect.width(), myRect.height());
		mask.getPixels(mapColorMask, 0, myRect.width(), 0, 0, myRect.width(), myRect.height());

		for (int i = 0; i < mapDynamic.length; i++) {
			if (mapDynamic[i] == Color.TRANSPARENT)  {
				mapColorMask[i] = Color.TRANSPARENT;
			}
		}

		mask.setPixels(mapColorMask, 0, myRect.width(), 0, 0, myRect.width(), myRect.height());
		return mask;
	}

	public void addTextToCollage() {
		this.collageView.setDrawingEnabled(false);
		// Reads from the text panel's textInput, not the dialog's textEditor; empty text shows a
		// toast and adds nothing.
		String text = textInput.getText().toString();
		if(TextUtils.isEmpty(text))
		{
			Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();

		}
		else {
			int centerX = screenSize.x / 2;
			int centerY = screenSize.y / 2;
			Resources resources = getResources();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// The color comes from color_2, the key the text color picker uses.
			int mColor = prefs.getInt("color_2", -845543);
			// 35 dp in pixels: density 2.0 gives 70.
			int textSize = (int) (35F * this.density);
			textSticker = new TextItem(text, fontName,
					textSize,
					mColor,
					toHexColor(mColor),
					resources,
					getBaseContext());
			textSticker.setSelected(true);
			textSticker.setMovable(true);

			this.collageView.addText(this.textSticker);
			// Example on a 1280x720 screen with textSize 70: centre (640, 360) gives left 500, top
			// 310, right 740, bottom 360. No clip path is used for text.
			this.collageView.placeItem(this,
					new RectF(centerX - 2 * textSize, centerY - 50, centerX + 100, centerY), null);
			this.collageView.invalidate();

		}

	}
}
