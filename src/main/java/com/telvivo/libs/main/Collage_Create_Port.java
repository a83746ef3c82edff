/*
 * Runs a screen where the user fills the slots of a chosen collage frame with gallery photos and
 * then decorates the result with brush drawing, stickers, text and textures. The layout tables
 * give each slot a corner point and a polygon outline. mapToCanvas scales these onto the MyView
 * canvas, and loaded images become movable ImageStickers placed and clipped there. State passes
 * between callbacks through fields. onAddButtonClicked records the 1-based selectedIndex that the
 * gallery result later uses, and onTouch stores the touch snapshot that placePhotoInPath tests.
 * mapToCanvas writes scaleX and scaleY, which must be set before any outline is built.
 * photoCounter gates saving.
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
import android.view.animation.Animation;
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
import java.util.Random;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Receives taps from the collage view, sticker and font grids and colour swatches through the
 * listener interfaces it implements, and routes them to the placement, dialog and panel methods
 * below.
 */
public class Collage_Create_Port extends Activity
        implements View.OnClickListener, PhotoTapListener, SizeListener, TouchCallback {


    /**
     * Static, so it is shared by every instance; onCreate points it at the save directory and
     * creates that directory if it is absent.
     */
    private static File storageDir;
    private Dialog stickerDialog;
    private Bitmap frameBitmap;
    /**
     * Holds the movable photo last tapped in onTouch, so the action dialog's listeners can act on
     * it later.
     */
    ImageSticker selectedItem;
    private TextItem textItem;

    ProgressDialog progressDialog;
    /**
     * Starts at 1 and is passed to setPhotoCount and then incremented each time placeFramedPhoto
     * places a photo.
     */
    private int photoCounter = 1;
    String pendingPath;
    private String fontPath;
    Bitmap collageBitmap;
    private InterstitialAd interstitialAd;
    boolean secondColorMode;
    private LinearLayout texturesContainer;
    private EditText textInput;
    private LinearLayout textLayout;
    /**
     * Written by onTouch and read by placePhotoInPath, which uses its centre to find the slot
     * outline that was touched.
     */
    private TouchSnapshot touchTarget;
    private int collageType;
    private Point screenSize;
    private float density;
    private SeekBar opacitySeekBar;
    private SeekBar sizeSeekBar;
    boolean useMagicView;
    /**
     * Layout table used when AppConfig.layoutMode is 0 or any value other than 1.
     */
    private CollageApplication primaryLayouts;
    private View clgLayout;
    /**
     * Layout table used only when AppConfig.layoutMode is 1.
     */
    private CollageApplication2 secondaryLayouts;

    int brushSize;

    private LinearLayout textTypesLayout;
    private View textureLayout;
    private View stickerLayout;

    Uri imageUri;
    /**
     * A 1-based slot number: onCreate sets it to 1, and the placement methods read row
     * selectedIndex - 1 of the layout arrays.
     */
    int selectedIndex;
    long[] photoIdList;
    MyView collageView;
    ImageView keyboardIcon;
    ImageView fontIcon;
    ImageView colorIcon;
    ImageView textureIcon;
    ImageView alignIcon;
    ImageView doneIcon;

    MyEditText customEditText;
    /**
     * Drawable whose stretched image, cut to the collage image's footprint and given a shadow,
     * becomes the background passed to setImages.
     */
    int backgroundRes;
    Dialog textDialog;


    GridView fontGrid;
    FontAdapter fontAdapter;
    StickerAdapter2 colorAdapter;
    GridView colorGrid;
    ColorStickerAdapter freeColorAdapter;
    GridView freeColorGrid;
    LinearLayout textColorLayout;
    private GridView stickerGrid;
    private StickerAdapter stickerAdapter;
    /**
     * Alignment state for the text dialog; showTextDialog resets it to 1 together with centre
     * gravity.
     */
    int alignMode = 1;
    boolean enabled = true;
    /**
     * When true, a sticker pick changes the collage view's crop shape instead of adding a sticker.
     */
    boolean cropMode = false;
    /**
     * Asset paths for the text typefaces. The entries mix .ttf and .TTF extensions and must match
     * the asset names exactly.
     */
    String[] fontFiles = {"fonts/text_type_face_1.ttf", "fonts/text_type_face_2.ttf",
            "fonts/text_type_face_3.TTF", "fonts/text_type_face_4.ttf", "fonts/text_type_face_5.ttf",
            "fonts/text_type_face_6.ttf", "fonts/text_type_face_7.ttf", "fonts/text_type_face_8.ttf",
            "fonts/text_type_face_9.TTF", "fonts/text_type_face_10.ttf", "fonts/text_type_face_11.ttf",
            "fonts/text_type_face_12.ttf", "fonts/text_type_face_13.ttf", "fonts/text_type_face_14.TTF",
            "fonts/text_type_face_15.ttf"};

    /**
     * Holds a drawable resource id: onFrameSelected and onCreate decode it as a bitmap, and the
     * same value is the key passed to the layout tables; 0 means no frame was supplied.
     */
    int frameIndex;
    private View drawLayout;
    /**
     * Canvas pixels per layout unit. mapToCanvas writes these, and the outline loops multiply
     * every path point by them.
     */
    private float scaleX;
    private float scaleY;
    private ArrayList pendingViews = new ArrayList<>();
    private Bitmap addButtonBitmap;
    /**
     * Background colour chosen for the text box; 0 means none was set.
     */
    int textBackgroundColor;

    /**
     * A new Random is built on each call; an empty array makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static int randomElement(int[] values) {
        Random random = new Random();
        int randomIndex = random.nextInt(values.length);
        return values[randomIndex];
    }

    public Collage_Create_Port() {
        this.pendingViews = new ArrayList<>();
        this.enabled = true;
        this.cropMode = false;
    }

    /**
     * Decodes in RGB_565, which halves memory compared with ARGB_8888 but drops the alpha channel.
     * With scaleByDensity false, the bitmap keeps the resource's pixel size whatever the screen
     * density.
     */
    private Bitmap decodeResourceScaled(int resourceId, boolean scaleByDensity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        options.inScaled = scaleByDensity;

        return BitmapFactory.decodeResource(getResources(), resourceId, options);
    }


    /**
     * Scales width and height separately, so the aspect ratio changes unless the targets match it.
     * The source is recycled, so callers must not touch it afterwards. For example, 100x80 with
     * targets 300x240 uses factors 3.0 and 3.0.
     */
    public static Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight);

        Bitmap scaled = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, false);
        source.recycle();
        return scaled;
    }

    public static Bitmap flipBitmap(Bitmap source, FlipDirection orientation) {
        Bitmap result = source;
        Matrix matrix = new Matrix();

        // Ubhais mirrors top to bottom with a y scale of -1, and Aaadis mirrors left to right with
        // an x scale of -1. Any other value returns the same bitmap object unchanged.
        if (orientation == FlipDirection.Ubhais) {
            matrix.preScale(1.0F, -1.0F);
        } else {
            if (orientation != FlipDirection.Aaadis) {
                return result;
            }

            matrix.preScale(-1.0F, 1.0F);
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's size. A view that has not been
     * measured is first measured and laid out at the origin so that it has a size to draw.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap;
        if (view.getMeasuredHeight() <= 0) {
            view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
        } else {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Re-applies the view's current bounds before drawing, so the layout position is not
            // changed.
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);
        }

        return bitmap;
    }

    @SuppressLint("NewApi")
    @Deprecated
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            // Display.getSize is missing on old platform levels; the NoSuchMethodError catch falls
            // back to the older width and height getters.
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    public static void hideKeyboard(Context context, View editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Replaces the photo in the slot that holds the last touch point with a new image. The item
     * passed in must be an ImageSticker, because its transformer is read through that cast.
     */
    void placePhotoInPath(String imagePath, Path path, Object item) {
        float[][] shapeCoords;

        // Layout mode 1 uses the second layout table; mode 0 and any other value use the first.
        if (AppConfig.layoutMode == 0) {
            shapeCoords = this.primaryLayouts.getShapeBounds(this.frameIndex);
        } else if (AppConfig.layoutMode == 1) {
            shapeCoords = this.secondaryLayouts.getBoundsFor(this.frameIndex);
        } else {
            shapeCoords = this.primaryLayouts.getShapeBounds(this.frameIndex);
        }

        float left = shapeCoords[this.selectedIndex - 1][0];
        float top = shapeCoords[this.selectedIndex - 1][1];
        // This rectangle is the single point at the slot's left and top corner.
        RectF area = new RectF(left, top, left, top);

        // Decodes the chosen image at screen size; the new sticker clips it to the slot outline.
        Bitmap bitmap = BitmapCreator.create(
                this, this.screenSize.x, this.screenSize.y, true, null, imagePath);

        // Besides mapping the corner, this call refreshes scaleX and scaleY from the current
        // canvas image.
        RectF mappedArea = this.mapToCanvas(this.screenSize, area);
        Region region = new Region();

        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        // The clip rectangle is the path's bounds truncated to ints, so the region holds the
        // path's interior limited to that box.
        Region clipRegion = new Region(
                (int) bounds.left, (int) bounds.top,
                (int) bounds.right, (int) bounds.bottom);
        region.setPath(path, clipRegion);

        for (int i = 0; i < shapeCoords.length; i++) {
            // Uses the centre of the snapshot stored by onTouch; a touch outside this path's
            // region adds nothing.
            if (region.contains((int) this.touchTarget.getCenterX(),
                    (int) this.touchTarget.getCenterY())) {
                ImageSticker sticker = new ImageSticker(bitmap, this.getResources());
                sticker.setArea(area);

                // The old photo's transformer, or failing that its placement in the view, is read
                // before the old item is removed and is applied to the new sticker after
                // placement, so the replacement keeps the earlier position and scale.
                Placement currentPlacement = ((ImageSticker) item).getTransformer();
                if (currentPlacement == null) {
                    currentPlacement = this.collageView.getPlacement(item);
                }
                this.collageView.getPhoto().remove(item);

                sticker.setTag(imagePath);
                sticker.setFixed(false);
                sticker.setBordered(false);

                this.collageView.addSticker(sticker);
                this.collageView.placeItem(this.getBaseContext(), mappedArea, path);

                if (currentPlacement != null) {
                    sticker.applyTransformer(currentPlacement);
                }
                break;
            }
        }
    }

    /**
     * Decodes in RGB_565, which drops alpha; with scaleByDensity true, the decoder scales the
     * resource to the screen density.
     */
    final Bitmap loadResourceBitmap(int resourceId, boolean scaleByDensity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        options.inScaled = scaleByDensity;

        return BitmapFactory.decodeResource(this.getResources(), resourceId, options);
    }

    /**
     * Crops to the box of pixels whose value is not 0, that is, not fully transparent black. When
     * no such pixel exists, minX stays at the width and maxX at 0, the width comes out negative
     * and source is returned as is.
     */
    Bitmap cropTransparentBounds(Bitmap source) {
        int minX = source.getWidth();
        int minY = source.getHeight();
        int maxX = 0;
        int maxY = 0;

        for (int x = 0; x < source.getWidth(); ++x) {
            for (int y = 0; y < source.getHeight(); ++y) {
                if (source.getPixel(x, y) != 0) {
                    if (minY > y) {
                        minY = y;
                    }
                    maxY = maxY < y ? y : maxY;

                    if (minX > x) {
                        minX = x;
                    }
                    maxX = maxX < x ? x : maxX;
                }
            }
        }

        // Example: non-zero pixels spanning x 3 to 7 and y 2 to 4 give a 5x3 crop starting at (3,
        // 2).
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        return width > 0 && height > 0 ?
                Bitmap.createBitmap(source, minX, minY, width, height) : source;
    }


    /**
     * Adds a photo to the current slot selectedIndex and clips it to that slot's outline. The
     * outline points are scaled by scaleX and scaleY and shifted by the frame's left and top
     * edges.
     */
    void placeFramedPhoto(String imagePath) {
        float[][] shapeCoords;
        float[][][] pathCoords;

        if (AppConfig.layoutMode == 0) {
            shapeCoords = this.primaryLayouts.getShapeBounds(this.frameIndex);
            pathCoords = CollageApplication.getShapePath(this.frameIndex);
        } else if (AppConfig.layoutMode == 1) {
            shapeCoords = this.secondaryLayouts.getBoundsFor(this.frameIndex);
            pathCoords = CollageApplication2.getPathsFor(this.frameIndex);
        } else {
            shapeCoords = this.primaryLayouts.getShapeBounds(this.frameIndex);
            pathCoords = CollageApplication.getShapePath(this.frameIndex);
        }

        Path path = new Path();
        float left = shapeCoords[this.selectedIndex - 1][0];
        float top = shapeCoords[this.selectedIndex - 1][1];
        RectF area = new RectF(left, top, left, top);

        Bitmap bitmap = BitmapCreator.create(
                this, this.screenSize.x, this.screenSize.y, true, null, imagePath);

        // Must run before the outline loop, because it sets the scaleX and scaleY that the loop
        // multiplies by.
        RectF mappedArea = this.mapToCanvas(this.screenSize, area);
        float[][] currentPath = pathCoords[this.selectedIndex - 1];
        boolean isFirstPoint = true;

        // The first point starts the outline with moveTo and every later point adds a straight
        // edge; a slot with no points gives an empty path.
        for (int i = 0; i < currentPath.length; ++i) {
            if (isFirstPoint) {
                // Example: with scaleX 2.0 and a frame left edge of 40, a layout x of 10 becomes
                // canvas x 60.
                path.moveTo(currentPath[i][0] * this.scaleX + this.collageView.frameBounds.left,
                        currentPath[i][1] * this.scaleY + this.collageView.frameBounds.top);
                isFirstPoint = false;
            } else {
                path.lineTo(currentPath[i][0] * this.scaleX + this.collageView.frameBounds.left,
                        currentPath[i][1] * this.scaleY + this.collageView.frameBounds.top);
            }
        }

        ImageSticker sticker = new ImageSticker(bitmap, this.getResources());
        sticker.setArea(area);
        sticker.setFixed(false);
        sticker.setTag(imagePath);
        sticker.setBordered(false);

        this.collageView.addSticker(sticker);
        this.collageView.placeItem(this.getBaseContext(), mappedArea, path);
        // Post-increment: the view receives the count before this photo is added. Starting from 1,
        // the first placement sends 1 and leaves the counter at 2.
        this.collageView.setPhotoCount(this.photoCounter++);
    }


    
    /**
     * Rebuilds the texture strip with one inflated item per entry of
     * CollageApplication.defaultStickers. Old items are removed first, so calling it again does
     * not duplicate entries.
     */
    @SuppressLint("InflateParams")
    private void populateTextures() {
        if (texturesContainer != null) {
            texturesContainer.removeAllViews();
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < CollageApplication.defaultStickers.length; ++i) {
            RelativeLayout textureLayout = (RelativeLayout) inflater.inflate(
                    R.layout.item_texture, null);

            // Each item's view id is set to its array index, and all items get a listener bound to
            // this activity.
            textureLayout.setId(i);
            textureLayout.setOnClickListener(new ImageOptionClickListener(this));

            ImageView textureView = (ImageView) textureLayout.findViewById(R.id.imageView9);
            textureView.setImageResource(CollageApplication.defaultStickers[i]);

            texturesContainer.addView(textureLayout);
        }
    }

    /**
     * Decodes the image off the main thread through LoadPictureTask; the path is passed both to
     * the constructor and as the execute argument.
     */
    private void loadSelectedImage(String imagePath) {
        LoadPictureTask loadTask = new LoadPictureTask(this, imagePath);
        loadTask.execute(new String[]{imagePath});
    }

    private void attachTextWatchers() {
        textInput.addTextChangedListener(new TextChangeWatcher(this));
        textInput.setOnFocusChangeListener(new TextFocusChangeListener(this));
    }

    final void hideTextKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    final Point getScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return new Point(width, height);
    }

    private void openGallery() {
        Intent intent = new Intent(this, Collage_D_Gallery.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Re-lays every movable photo into the slots of a new frame, in list order. The n-th movable
     * ImageSticker goes to slot n, and stickers beyond the new frame's slot count are not
     * re-added.
     */
    final void refillPhotoFrames(int frameIndex) {
        float[][] shapeCoords;
        float[][][] pathCoords;

        if (AppConfig.layoutMode == 0) {
            shapeCoords = this.primaryLayouts.getShapeBounds(frameIndex);
            pathCoords = CollageApplication.getShapePath(frameIndex);
        } else if (AppConfig.layoutMode == 1) {
            shapeCoords = this.secondaryLayouts.getBoundsFor(frameIndex);
            pathCoords = CollageApplication2.getPathsFor(frameIndex);
        } else {
            shapeCoords = this.primaryLayouts.getShapeBounds(frameIndex);
            pathCoords = CollageApplication.getShapePath(frameIndex);
        }

        // The current photos are copied into a new list before clearPhotos runs, and the loop
        // walks that copy.
        ArrayList<Object> photoList = new ArrayList<Object>(this.collageView.getPhoto());
        this.collageView.clearPhotos();

        int index = 0;
        for (Object item : photoList) {
            // Only movable ImageStickers from the copy are added back here; fixed stickers and
            // other item types are passed over.
            if (item instanceof ImageSticker && !((ImageSticker) item).isFixed()) {
                ImageSticker sticker = (ImageSticker) item;

                // index counts only the stickers already re-added. For example, four photos moved
                // into a three-slot frame fill slots 0 to 2, and the fourth is dropped.
                if (index < pathCoords.length) {
                    float left = shapeCoords[index][0];
                    float top = shapeCoords[index][1];
                    RectF area = new RectF(left, top, left, top);

                    // Called before the path loop so that scaleX and scaleY match the current
                    // canvas image.
                    RectF mappedArea = this.mapToCanvas(this.screenSize, area);
                    Path path = new Path();
                    boolean isFirstPoint = true;

                    float[][] currentPath = pathCoords[index];
                    for (int pointIndex = 0; pointIndex < currentPath.length; ++pointIndex) {
                        if (isFirstPoint) {
                            path.moveTo(
                                    currentPath[pointIndex][0] * this.scaleX + this.collageView.frameBounds.left,
                                    currentPath[pointIndex][1] * this.scaleY + this.collageView.frameBounds.top);
                            isFirstPoint = false;
                        } else {
                            path.lineTo(
                                    currentPath[pointIndex][0] * this.scaleX + this.collageView.frameBounds.left,
                                    currentPath[pointIndex][1] * this.scaleY + this.collageView.frameBounds.top);
                        }
                    }

                    sticker.setArea(mappedArea);
                    sticker.setBordered(false);

                    this.collageView.addSticker(sticker);
                    this.collageView.placeItem(this.getBaseContext(), mappedArea, path);
                    this.collageView.invalidate();

                    ++index;
                }
            }
        }
    }

    /**
     * Masking with 0xFFFFFFFF leaves the int unchanged, and %X prints a negative int as its
     * unsigned hex. An opaque colour therefore gives eight digits including alpha, so opaque red
     * gives "#FFFF0000".
     */
    private String colorToHex(int color) {
        return String.format("#%06X", 0xFFFFFFFF & color);
    }

    /**
     * Each back press closes only the first visible panel in a fixed order: text, draw, texture,
     * sticker, text types, then collage styles. The activity finishes only when none is shown, and
     * brush drawing is turned off in every case.
     */
    private void handleBackNavigation() {
        this.collageView.setDrawingEnabled(false);

        if (this.textLayout.isShown()) {
            this.textLayout.setVisibility(View.GONE);
        } else if (this.drawLayout.isShown()) {
            this.drawLayout.setVisibility(View.GONE);
        } else if (this.textureLayout.isShown()) {
            this.textureLayout.setVisibility(View.GONE);
        } else if (this.stickerLayout.isShown()) {
            this.stickerLayout.setVisibility(View.GONE);
        } else if (this.textTypesLayout.isShown()) {
            this.textTypesLayout.setVisibility(View.GONE);
        } else if (this.clgLayout.isShown()) {
            this.clgLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Renders the collage view at its current size into an ARGB_8888 bitmap. The view must already
     * be laid out, because a zero width or height makes createBitmap throw.
     */
    final Bitmap captureCollage() {
        Bitmap bitmap = Bitmap.createBitmap(
                collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        collageView.draw(canvas);

        return bitmap;
    }

    /**
     * Builds a new full-screen dialog on each call and rebinds every text-tool field to that
     * dialog's views, so the fields always refer to the dialog opened most recently.
     */
    private void showTextDialog() {
        textDialog = new Dialog(
                this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        textDialog.setContentView(R.layout.dialog_text);
        textDialog.setCancelable(true);
        textDialog.setCanceledOnTouchOutside(true);
        textDialog.show();

        RelativeLayout textGridLayout = (RelativeLayout) textDialog.findViewById(R.id.reltextgrid);
        // The font and colour grid area takes half the screen height stored in AppConfig.
        textGridLayout.getLayoutParams().height = AppConfig.screenHeight / 2;

        keyboardIcon = (ImageView) textDialog.findViewById(R.id.imgkeyboard);
        fontIcon = (ImageView) textDialog.findViewById(R.id.imgfont);
        colorIcon = (ImageView) textDialog.findViewById(R.id.imgcolor);
        textureIcon = (ImageView) textDialog.findViewById(R.id.imgtexture);
        alignIcon = (ImageView) textDialog.findViewById(R.id.imgalighment);
        doneIcon = (ImageView) textDialog.findViewById(R.id.imgtextdones);
        customEditText = (MyEditText) textDialog.findViewById(R.id.customedittext);
        fontGrid = (GridView) textDialog.findViewById(R.id.gridviewfont);
        colorGrid = (GridView) textDialog.findViewById(R.id.gridviewcolor);
        freeColorGrid = (GridView) textDialog.findViewById(R.id.girdviewfreecolor);
        textColorLayout = (LinearLayout) textDialog.findViewById(R.id.lintextcolor);
        opacitySeekBar = (SeekBar) textDialog.findViewById(R.id.seektextopocity);

        // The alignment cycle starts again from the centre.
        alignMode = 1;
        customEditText.setGravity(Gravity.CENTER);
        opacitySeekBar.setOnSeekBarChangeListener(new BackgroundOpacityListener(this));
        doneIcon.setOnClickListener(new TextDoneClickListener(this));
        textureIcon.setOnClickListener(new StickerTabClickListener(this));
        alignIcon.setOnClickListener(new AlignmentClickListener(this));
        colorIcon.setOnClickListener(new FrameTabClickListener(this));
        fontIcon.setOnClickListener(new TextTabClickListener(this));
        keyboardIcon.setOnClickListener(new KeyboardClickListener(this));

        ((InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * Creates a new dialog each time, showing the first sticker set; picks arrive in
     * onStickerSelected, which dismisses the dialog.
     */
    private void showStickerDialog() {
        stickerDialog = new Dialog(
                this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        stickerDialog.setContentView(R.layout.dialog_sticker);
        stickerDialog.setCancelable(true);
        stickerDialog.setCanceledOnTouchOutside(true);

        stickerGrid = (GridView) stickerDialog.findViewById(R.id.gridviewstickers);
        stickerAdapter = new StickerAdapter(
                this, R.layout.item_sticker_1,
                StickerResources.stickerSets[0], this);
        stickerGrid.setAdapter(stickerAdapter);
        stickerDialog.show();
    }


    private void showInterstitial() {
        // Shows the ad only when one has finished loading; otherwise nothing happens.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Requests a new ad only when none is loaded, and tags the request for child-directed
     * treatment. interstitialAd must already exist, as onCreate ensures.
     */
    private void loadInterstitial() {
        if (!interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .tagForChildDirectedTreatment(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Stretches the given drawable over the full size of the collage view's image and keeps it
     * only where that image has content, so the result takes the image's outline.
     */
    protected Bitmap maskFrameBitmap(int maskResourceId) {
        Bitmap sourceBitmap = collageView.getImage();
        int width = sourceBitmap.getWidth();
        Rect bounds = new Rect(0, 0, width, sourceBitmap.getHeight());

        BitmapDrawable maskDrawable = (BitmapDrawable) getResources().getDrawable(maskResourceId);
        Bitmap overlayBitmap = Bitmap.createBitmap(
                bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(overlayBitmap);
        maskDrawable.setBounds(bounds);
        maskDrawable.draw(canvas);

        int totalPixels = bounds.width() * bounds.height();
        int[] sourcePixels = new int[totalPixels];
        int[] maskPixels = new int[totalPixels];

        sourceBitmap.getPixels(sourcePixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        overlayBitmap.getPixels(maskPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());

        // Only pixels equal to 0, fully transparent black, are cleared. A transparent pixel with
        // non-zero colour bits keeps the drawable's pixel. Each pixel array takes 4 bytes per
        // pixel, so a 1000x1000 image uses 4 MB per array.
        for (int i = 0; i < totalPixels; ++i) {
            if (sourcePixels[i] == 0) {
                maskPixels[i] = 0;
            }
        }

        overlayBitmap.setPixels(maskPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        return overlayBitmap;
    }


    /**
     * Returns a bitmap the same size as the source with a solid black, blurred halo under the
     * source's opaque areas. Any part of the halo past the source's edges is clipped.
     */
    public Bitmap blurShadow(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        Paint blurPaint = new Paint();
        blurPaint.setMaskFilter(new BlurMaskFilter(15.0F, BlurMaskFilter.Blur.SOLID));

        int[] offsetArray = new int[2];
        // extractAlpha returns the blurred alpha mask, which can be larger than the source, and
        // writes into offsetArray where its top left lies relative to the source, so drawing at
        // that offset keeps the halo centred.
        Bitmap blurredBitmap = source.extractAlpha(blurPaint, offsetArray);

        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        canvas.drawBitmap(blurredBitmap, offsetArray[0], offsetArray[1], shadowPaint);

        blurredBitmap.recycle();
        // The source is drawn last, at the origin, so it sits on top of its own shadow.
        canvas.drawBitmap(source, 0.0F, 0.0F, null);

        return shadowBitmap;
    }


    /**
     * Converts a rectangle in layout units into canvas pixels. As a side effect it stores the
     * per-axis scale in scaleX and scaleY.
     */
    public RectF mapToCanvas(Point screenSize, RectF area) {
        RectF mappedRect = new RectF();
        Bitmap layerBitmap = collageView.getImage();

        float width = screenSize.x;
        float height = screenSize.y;
        int bitmapHeight = layerBitmap.getHeight();
        int bitmapWidth = layerBitmap.getWidth();
        // The scale uses the screen size minus a margin equal to the frame's left and top offsets
        // on each side. Example: a 1080x1920 screen with left 40 and top 100 leaves 1000x1720, and
        // a 500x860 image then gives scales of 2.0 and 2.0.
        int scaledHeight = (int) (height - 2.0F * collageView.frameBounds.top);
        int scaledWidth = (int) (width - 2.0F * collageView.frameBounds.left);

        float scaleYValue = (float) scaledHeight / bitmapHeight;
        float scaleXValue = (float) scaledWidth / bitmapWidth;

        this.scaleX = scaleXValue;
        this.scaleY = scaleYValue;

        // left and top are offset from the frame's left and top edges, while right and bottom add
        // the frame's right and bottom edges. Example: area.left 10 at scale 2.0 with frame left
        // 40 gives 60.
        float left = collageView.frameBounds.left + area.left * scaleXValue;
        float top = collageView.frameBounds.top + area.top * scaleYValue;
        float right = collageView.frameBounds.right + area.right * scaleXValue;
        float bottom = collageView.frameBounds.bottom + area.bottom * scaleYValue;

        mappedRect.set(left, top, right, bottom);
        return mappedRect;
    }


    /**
     * Looks up the file path column for a MediaStore content URI. The URI must match at least one
     * row, because the first row is read without checking the result of moveToFirst.
     */
    public String getRealPath(Uri contentUri) {
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = this.managedQuery(contentUri, projection, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(columnIndex);
    }

    /**
     * secondColorMode picks which stored colour to edit: "color_2" is the text colour read by
     * addTextItem, and "color_1" is the brush colour that onCreate applies to the collage view.
     * Both use the same default value.
     */
    public void openColorPicker() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int selectedColor = this.secondColorMode ?
                preferences.getInt("color_2", -845543) :
                preferences.getInt("color_1", -845543);

        AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(
                this, selectedColor, true, new ColorPrefSaveListener(this, preferences));
        colorDialog.show();
    }

    /**
     * Stores the tapped slot number, which placeFramedPhoto later reads, hides the text and draw
     * panels, and opens the picker that replies with request code 100.
     */
    @Override
    public void onAddButtonClicked(int viewId, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.textLayout.setVisibility(View.GONE);
        this.drawLayout.setVisibility(View.GONE);
        this.collageView.setDrawingEnabled(false);
        this.openGallery();
    }

    @Override
    public void onFontSelected(Object fontObject) {
        // The object's toString is used as an asset path; createFromAsset throws a
        // RuntimeException if no asset exists at that path.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), fontObject.toString());
        customEditText.setTypeface(typeface);
    }

    @Override
    public void onTouch(Object item, TouchSnapshot touchSnapshot, int index) {
        if (item != null) {
            if (item instanceof ImageSticker && !((ImageSticker) item).isFixed()) {
                // Both fields are kept so that a later photo change can find this sticker and the
                // slot that was touched.
                this.selectedItem = (ImageSticker) item;
                this.touchTarget = touchSnapshot;

                Dialog overlayDialog = new Dialog(this);
                // The title feature has to be requested before setContentView.
                overlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                Window window = overlayDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                overlayDialog.setContentView(R.layout.dialog_double_click_image);
                // The dialog cannot be cancelled with back, so it closes only through one of its
                // four option listeners.
                overlayDialog.setCancelable(false);
                overlayDialog.show();

                LinearLayout effectLayout = (LinearLayout) overlayDialog.findViewById(R.id.linear_effect);
                LinearLayout changePhotoLayout = (LinearLayout) overlayDialog.findViewById(R.id.linear_changephoto);
                LinearLayout cancelLayout = (LinearLayout) overlayDialog.findViewById(R.id.layoutcancel);
                LinearLayout flipLayout = (LinearLayout) overlayDialog.findViewById(R.id.linear_flip);

                cancelLayout.setOnClickListener(new DismissClickListener(this, overlayDialog));
                flipLayout.setOnClickListener(new FlipClickListener(this, overlayDialog, item));
                effectLayout.setOnClickListener(new OpenFilterClickListener(this, overlayDialog, item));
                changePhotoLayout.setOnClickListener(new ChangePhotoClickListener(this, overlayDialog));
            } else {
                Dialog confirmDialog = new Dialog(this);
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.setContentView(R.layout.dialog_double_click_delete);

                Window window = confirmDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmDialog.setCanceledOnTouchOutside(false);

                Button yesButton = (Button) confirmDialog.findViewById(R.id.imageviewYes);
                Button noButton = (Button) confirmDialog.findViewById(R.id.imageviewNo);

                yesButton.setOnClickListener(new RemoveItemClickListener(this, item, confirmDialog));
                noButton.setOnClickListener(new DismissDialogClickListener(this, confirmDialog));

                confirmDialog.show();
            }
        }
    }

    /**
     * Starts the share screen only for a non-null path, passing the saved image path and folder
     * name and turning off ads there. An interstitial is shown here instead, if one has loaded.
     */
    void openShare(String imagePath) {
        Intent shareIntent = new Intent(this, Collage_Share.class);
        if (imagePath != null) {
            shareIntent.putExtra("iimage", imagePath);
            shareIntent.putExtra("folder", this.getString(R.string.directory));
            shareIntent.putExtra("should_show_ads", false);
            shareIntent.putExtra("show_inter_ad", false);
            startActivity(shareIntent);
            this.showInterstitial();
        }
    }

    /**
     * Same masking as maskFrameBitmap, but with a solid colour: the result has the collage image's
     * size and the given colour wherever the image's pixel is not 0.
     */
    protected Bitmap fillMaskWithColor(int color) {
        Bitmap sourceBitmap = this.collageView.getImage();
        int width = sourceBitmap.getWidth();
        Rect bounds = new Rect(0, 0, width, sourceBitmap.getHeight());

        Bitmap coloredBitmap = Bitmap.createBitmap(
                bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(coloredBitmap);
        canvas.drawColor(color);

        int pixelCount = bounds.width() * bounds.height();
        int[] sourcePixels = new int[pixelCount];
        int[] coloredPixels = new int[pixelCount];

        sourceBitmap.getPixels(sourcePixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        coloredBitmap.getPixels(coloredPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());

        for (int i = 0; i < pixelCount; ++i) {
            if (sourcePixels[i] == 0) {
                coloredPixels[i] = 0;
            }
        }

        coloredBitmap.setPixels(coloredPixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        return coloredBitmap;
    }


    public void addTextItem() {
        this.collageView.setDrawingEnabled(false);

        // Text typed in the inline editor becomes a movable text item near the screen centre; an
        // empty field only shows a toast.
        String text = this.textInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "Please Add Text", Toast.LENGTH_SHORT).show();
        } else {
            int centerX = this.screenSize.x / 2;
            int centerY = this.screenSize.y / 2;

            Resources resources = this.getResources();
            int color = PreferenceManager.getDefaultSharedPreferences(
                    this).getInt("color_2", -845543);
            // 35 density-independent units converted to pixels; at a density of 3.0 this gives
            // 105.
            int textSize = (int) (35.0F * this.density);

            this.textItem = new TextItem(text, this.fontPath, textSize,
                    color, this.colorToHex(color), resources, this.getBaseContext());

            this.textItem.setSelected(true);
            this.textItem.setMovable(true);

            this.collageView.addText(this.textItem);
            // Example: a 1080x1920 screen with a text size of 105 gives the rectangle 330, 910,
            // 640, 960.
            this.collageView.placeItem(this, new RectF(
                            centerX - textSize * 2, centerY - 50, centerX + 100, centerY),
                    null);
            this.collageView.invalidate();
        }
    }

    /**
     * In crop mode the picked resource sets the view's crop shape. Otherwise it becomes a fixed
     * sticker three times its decoded size, which onTouch later treats as deletable rather than
     * editable.
     */
    @Override
    public void onStickerSelected(int stickerResourceId) {
        if (this.cropMode) {
            this.collageView.setCropShape(stickerResourceId);
        } else {
            Bitmap stickerBitmap = BitmapFactory.decodeResource(this.getResources(), stickerResourceId);
            // scaleBitmap recycles stickerBitmap, so only scaledBitmap may be used from here on.
            Bitmap scaledBitmap = scaleBitmap(
                    stickerBitmap, stickerBitmap.getWidth() * 3, stickerBitmap.getHeight() * 3);

            ImageSticker sticker = new ImageSticker(scaledBitmap, this.getResources());
            this.collageView.addSticker(sticker);
            sticker.setClipEnabled(false);
            sticker.setFixed(true);

            // The canvas image's width and height are passed to placeSticker together with the
            // sticker.
            int[] dimensions = new int[]{
                    this.collageView.getImage().getWidth(),
                    this.collageView.getImage().getHeight()};

            this.collageView.placeSticker(this, true, dimensions);
            if (this.stickerDialog.isShowing()) {
                this.stickerDialog.dismiss();
            }
        }

        this.collageView.invalidate();
    }

    @Override
    public void onFrameSelected(int frameResourceId) {
        if (this.frameIndex != frameResourceId) {
            this.frameIndex = frameResourceId;
            // The decoded frame is density-scaled and stored RGB_565, without alpha.
            Bitmap loadedFrame = this.loadResourceBitmap(this.frameIndex, true);

            this.collageView.setFrame(loadedFrame, this.frameIndex);
            Bitmap shadowedImage = this.blurShadow(
                    this.maskFrameBitmap(this.backgroundRes));
            this.collageView.setImages(shadowedImage);
            this.refillPhotoFrames(this.frameIndex);
            this.collageView.invalidate();
        }
    }


    @Override
    public void onTextColorSelected(int selectedColor) {
        // A swatch equal to #123123 opens the free colour picker, starting at red, instead of
        // colouring the text.
        if (Color.parseColor("#123123") == selectedColor) {
            AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(
                    this, Color.RED, true, new TextColorPickListener(this));
            colorDialog.show();
        } else {
            customEditText.setTextColor(selectedColor);
        }
    }

    @Override
    public void onBackgroundColorSelected(int selectedColor) {
        // #f2f1f0 opens the picker, #123123 clears the background to 0, and any other colour is
        // applied directly. In every case the opacity bar returns to 255.
        if (Color.parseColor("#f2f1f0") == selectedColor) {
            AmbilWarnaDialog colorDialog = new AmbilWarnaDialog(
                    this, Color.RED, true, new BackgroundColorPickListener(this));
            colorDialog.show();
        } else if (Color.parseColor("#123123") == selectedColor) {
            this.textBackgroundColor = 0;
            customEditText.setBackgroundColor(0);
        } else {
            this.textBackgroundColor = selectedColor;
            customEditText.setBackgroundColor(selectedColor);
        }

        opacitySeekBar.setProgress(255);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked content URI is turned into a file path before loading; a path
        // that cannot be resolved is ignored.
        if (requestCode == 9072 && resultCode == RESULT_OK && data != null) {
            this.imageUri = data.getData();

            try {
                String imagePath = FilePathUtil.getPath(
                        this.getApplicationContext(), this.imageUri);
                if (imagePath != null) {
                    this.loadSelectedImage(imagePath);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // Request codes: 100 is a gallery pick carrying a "path" extra, 101 a saved image carrying
        // "savepath", and 200 reads a "bitmapchanged" flag, defaulting to true when there is no
        // data.
        if (resultCode == RESULT_OK) {
            boolean isBitmapChanged;
            switch (requestCode) {
                case 100:
                    if (resultCode == RESULT_OK && data != null && data.getStringExtra("path") != null) {
                        LoadGalleryTask loadTask = new LoadGalleryTask(this);
                        loadTask.execute(new String[]{data.getStringExtra("path")});
                    }
                    break;

                case 101:
                    // Null data or missing extras throw inside this try and are caught, so the
                    // result is simply dropped.
                    try {
                        String savedPath = data.getExtras().getString("savepath");
                        if (savedPath != null) {
                            LoadingTask loadingTask = new LoadingTask(this, savedPath);
                            loadingTask.execute(new String[]{savedPath});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 200:
                    isBitmapChanged = true;
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            isBitmapChanged = extras.getBoolean("bitmapchanged");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        this.handleBackNavigation();

    }

    /**
     * Each panel button turns off the other panels before showing its own; pressing the button of
     * a panel that is open closes it. The sticker and text buttons open dialogs instead of panels.
     */
    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View v) {
        if (v.getId() == R.id.imgdrawclick) {
            if (this.drawLayout.isShown()) {
                this.collageView.setDrawingEnabled(false);
                this.drawLayout.setVisibility(View.GONE);
            } else {
                this.collageView.setDrawingEnabled(true);
                this.textLayout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.textTypesLayout.setVisibility(View.GONE);
                this.clgLayout.setVisibility(View.GONE);
                this.drawLayout.setVisibility(View.VISIBLE);

                Animation slideAnimation = AnimationUtils.loadAnimation(
                        this.getApplicationContext(), R.anim.end_top);
                this.drawLayout.startAnimation(slideAnimation);
            }
        } else if (v.getId() == R.id.imgstickerclick) {
            this.collageView.setDrawingEnabled(false);
            if (this.stickerLayout.getVisibility() == View.VISIBLE) {
                this.stickerLayout.setVisibility(View.GONE);
            } else {
                this.textLayout.setVisibility(View.GONE);
                this.textTypesLayout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.GONE);
                this.drawLayout.setVisibility(View.GONE);
                this.clgLayout.setVisibility(View.GONE);
                this.showStickerDialog();
            }
        } else if (v.getId() == R.id.imageViewDoneEmoji) {
            this.stickerLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgclgclick) {
            this.collageView.setDrawingEnabled(false);
            if (this.clgLayout.getVisibility() == View.VISIBLE) {
                this.clgLayout.setVisibility(View.GONE);
            } else {
                this.textLayout.setVisibility(View.GONE);
                this.textTypesLayout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.GONE);
                this.drawLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.clgLayout.setVisibility(View.VISIBLE);

                Animation slideAnimation = AnimationUtils.loadAnimation(
                        this.getApplicationContext(), R.anim.end_top);
                this.clgLayout.startAnimation(slideAnimation);
            }
        } else if (v.getId() == R.id.imgtextureclick) {
            this.collageView.setDrawingEnabled(false);
            if (this.textureLayout.getVisibility() == View.VISIBLE) {
                this.textureLayout.setVisibility(View.GONE);
            } else {
                Animation slideAnimation = AnimationUtils.loadAnimation(
                        this.getApplicationContext(), R.anim.end_top);
                this.textureLayout.startAnimation(slideAnimation);
                this.textLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.textTypesLayout.setVisibility(View.GONE);
                this.clgLayout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.VISIBLE);
                this.drawLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.imageView_DoneColor) {
            this.textureLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.imgtextclick) {
            this.collageView.setDrawingEnabled(false);
            if (this.textLayout.getVisibility() == View.VISIBLE) {
                this.textLayout.setVisibility(View.GONE);
            } else {
                this.textTypesLayout.setVisibility(View.GONE);
                this.textureLayout.setVisibility(View.GONE);
                this.stickerLayout.setVisibility(View.GONE);
                this.clgLayout.setVisibility(View.GONE);
                this.drawLayout.setVisibility(View.GONE);
                this.showTextDialog();
            }
        } else if (v.getId() == R.id.dummy8) {
            // Undo and redo also turn drawing on, so the brush stays active after either one.
            this.collageView.setDrawingEnabled(true);
            this.collageView.undoDrawing();
        } else if (v.getId() == R.id.dummy10) {
            this.collageView.setDrawingEnabled(true);
            this.collageView.redoDrawing();
        } else if (v.getId() == R.id.dummy12) {
            this.collageView.setDrawingEnabled(false);
            if (this.drawLayout.isShown()) {
                this.drawLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.dummy4) {
            this.collageView.setDrawingEnabled(true);
            // INVISIBLE keeps the seek bar's space in the layout, so the panel does not shift when
            // the bar is toggled.
            if (this.sizeSeekBar.isShown()) {
                this.sizeSeekBar.setVisibility(View.INVISIBLE);
            } else {
                this.sizeSeekBar.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.dummy6) {
            this.collageView.setDrawingEnabled(true);
            this.secondColorMode = false;
            openColorPicker();
        } else if (v.getId() == R.id.imageViewDone) {
            this.addTextItem();
            this.textLayout.setVisibility(View.INVISIBLE);
            this.textLayout.startAnimation(AnimationUtils.loadAnimation(
                    this.getApplicationContext(), R.anim.top_end));
            this.textTypesLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.colorText) {
            this.collageView.setDrawingEnabled(false);
            this.secondColorMode = true;
            this.openColorPicker();
        } else if (v.getId() == R.id.imgtextdoning) {
            this.textTypesLayout.setVisibility(View.GONE);
        } else if (v.getId() != R.id.imgphototext && v.getId() == R.id.imgsaveclick) {
            try {
                // every placed photo raises the counter, so it exceeds the slot count once all are filled
                if (this.photoCounter > this.collageView.getPhotoSlotCount()) {
                    new SaveImageTask2(this).execute();
                } else {
                    Toast.makeText(this, "Please Add All photo and than Save Collage !!!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }
    }

    public void onClickBack(View v) {
        this.handleBackNavigation();
    }

    /**
     * Order matters here: window features come before setContentView, the collage view is found
     * before any call on it, and the frame and screen size are set before initFrame. The intent
     * must carry an extras bundle, because photo_id_list is read from it without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.collage_create);

        WindowManager windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        this.screenSize = getDisplaySize(display);
        this.textBackgroundColor = 0;
        // The ad object is created and loading starts at once, so that showInterstitial may find a
        // loaded ad when sharing begins.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.interstial_ads));

        this.loadInterstitial();
        this.primaryLayouts = new CollageApplication();
        this.secondaryLayouts = new CollageApplication2();
        storageDir = new File(StoragePaths.saveDirectory);

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File tempDir = new File(StoragePaths.tempDirectory);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        this.clgLayout = this.findViewById(R.id.includestyle);
        this.frameIndex = 0;

        Bundle extras = this.getIntent().getExtras();
        // type and frame are read only when the "frame" key is present; otherwise frameIndex stays
        // 0 and no frame bitmap is decoded.
        if (extras != null && extras.containsKey("frame")) {
            this.collageType = extras.getInt("type");
            this.frameIndex = extras.getInt("frame");
        }

        this.collageView = (MyView) this.findViewById(R.id.clgmagicview);
        this.collageView.setOnTapListener(this);
        this.collageView.setOnButtonClickListener(this);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int defaultColor = preferences.getInt("color_1", -845543);
        this.collageView.setColor(defaultColor);

        this.sizeSeekBar = (SeekBar) this.findViewById(R.id.dummy2);
        // The brush size bar runs from 0 to 50 and starts at 10.
        this.sizeSeekBar.setMax(50);
        this.sizeSeekBar.setProgress(10);
        this.sizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

        this.textureLayout = this.findViewById(R.id.includetexture);
        this.stickerLayout = this.findViewById(R.id.includesticker);
        this.textTypesLayout = (LinearLayout) this.findViewById(R.id.includestickertexttypes);
        this.texturesContainer = (LinearLayout) this.findViewById(R.id.containerTextures);

        // Textures are built before their panel is hidden, so the strip is already filled the
        // first time it opens.
        this.populateTextures();
        this.textureLayout.setVisibility(View.GONE);
        this.drawLayout = this.findViewById(R.id.meaningless3);

        display = ((WindowManager) this.getSystemService(
                WINDOW_SERVICE)).getDefaultDisplay();
        this.screenSize = getDisplaySize(display);

        // The add button bitmap keeps its resource pixel size because density scaling is off, and
        // initFrame receives it together with the screen size.
        this.addButtonBitmap = this.decodeResourceScaled(R.drawable.add_btn, false);
        if (this.frameIndex != 0) {
            this.frameBitmap = this.decodeResourceScaled(this.frameIndex, false);
            this.collageView.setFrameBitmap(this.frameBitmap);
            this.collageView.invalidate();
        }

        this.textInput = (EditText) this.findViewById(R.id.textEdit);
        this.attachTextWatchers();
        this.pendingViews.clear();

        this.textLayout = (LinearLayout) this.findViewById(R.id.incudetext);
        // INVISIBLE keeps the text panel's space, while the other panels are set to GONE.
        this.textLayout.setVisibility(View.INVISIBLE);

        this.collageView.initFrame(this.frameIndex, this.addButtonBitmap, this.screenSize);
        this.density = this.getResources().getDisplayMetrics().density;

        // Both branches assign the same background drawable, so the random pick does not change
        // the result.
        int selectedSticker = randomElement(CollageApplication.defaultStickers);
        if (selectedSticker == R.drawable.dialog_text_btn_l) {
            this.backgroundRes = R.drawable.sampletransperent;
        } else {
            this.backgroundRes = R.drawable.sampletransperent;
        }

        // The background masked to the collage image and given a black halo is passed to the view
        // before the sticker panel is built.
        Bitmap shadowedBitmap = this.blurShadow(
                this.maskFrameBitmap(this.backgroundRes));
        this.collageView.setImages(shadowedBitmap);
        this.collageView.invalidate();

        LinearLayout stickerContainer = (LinearLayout) this.findViewById(R.id.linear_frame);
        StickerPanelBuilder.buildStickerPanel(this, stickerContainer, this, this.collageType);

        Bundle[] bundles = new Bundle[]{this.getIntent().getExtras(), savedInstanceState};
        this.photoIdList = bundles[0].getLongArray("photo_id_list");
        this.selectedIndex = 1;
        this.collageView.setDrawingEnabled(false);

        new LoadGalleryRefreshTask(this).execute(new String[]{"lala"});
    }


    /**
     * Clears the temp folder under the external DCIM directory. Any exception is swallowed so that
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            String cacheDir = Environment.getExternalStorageDirectory() + "/dcim/" + AppConfig.folderName + "/temp";
            TempFileCleaner.clean(cacheDir);
        } catch (Exception e) {
        }
        super.onDestroy();
    }


}
