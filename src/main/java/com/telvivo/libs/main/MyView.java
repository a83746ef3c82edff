package com.telvivo.libs.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The collage canvas. Photos are drawn clipped to the frame's cells, under the frame overlay; an
 * empty cell shows the add button. Stickers, texts and drawn strokes come on top. One finger
 * drags an item, two scale and turn it, a double tap reports it; with drawing on, a finger draws.
 */
public class MyView extends View implements TouchController {
    /**
     * The margins around the frame fitted to the screen: left, top, right and bottom. Frame point
     * (x, y) lies at (frameBounds.left + x * scale, frameBounds.top + y * scale).
     */
    public RectF frameBounds = new RectF();

    private final ArrayList<Object> items = new ArrayList<>();
    private final HashMap<Object, Placement> placements = new HashMap<>();
    private final ArrayList<Path> strokes = new ArrayList<>();
    private final ArrayList<Paint> strokePaints = new ArrayList<>();
    private final ArrayList<Path> undoneStrokes = new ArrayList<>();
    private final ArrayList<Paint> undonePaints = new ArrayList<>();
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final TouchHandler touchHandler;
    private Bitmap image;
    private Bitmap overlay;
    private Bitmap addButton;
    private Bitmap cropShape;
    private int frameId;
    private Point screen;
    private float scale;
    private int photoCount;
    private boolean drawingEnabled;
    private Object selected;
    private TouchCallback tapListener;
    private SizeListener buttonListener;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
        brush.setStrokeWidth(10);
        touchHandler = new TouchHandler(context, this);
    }

    /** Takes the frame drawable id, the empty cells' add button and the screen size the frame is fitted to. */
    public void initFrame(int frameId, Bitmap addButton, Point screen) {
        this.frameId = frameId;
        this.addButton = addButton;
        this.screen = screen;
        fitFrame();
    }

    /** A new frame: its bitmap and its drawable id, which selects its cells. */
    public void setFrame(Bitmap frame, int frameId) {
        this.image = frame;
        this.frameId = frameId;
        fitFrame();
        invalidate();
    }

    private void fitFrame() {
        scale = Math.min((float) screen.x / image.getWidth(), (float) screen.y / image.getHeight());
        float marginX = (screen.x - image.getWidth() * scale) / 2;
        float marginY = (screen.y - image.getHeight() * scale) / 2;
        frameBounds.set(marginX, marginY, marginX, marginY);
    }

    public void setFrameBitmap(Bitmap frame) {
        this.image = frame;
    }

    public Bitmap getImage() {
        return image;
    }

    /** The overlay drawn over the photos in the frame's place. */
    public void setImages(Bitmap overlay) {
        this.overlay = overlay;
    }

    /** Photos, stickers and texts, in drawing order. */
    public ArrayList<Object> getPhoto() {
        return items;
    }

    public void clearPhotos() {
        items.clear();
    }

    public void addSticker(ImageSticker sticker) {
        items.add(sticker);
    }

    public void addText(TextItem text) {
        items.add(text);
    }

    public void removeItem(Object item) {
        items.remove(item);
        placements.remove(item);
    }

    public Placement getPlacement(Object item) {
        return placements.get(item);
    }

    /** Places the last added item in area: a photo clipped to path, or a text at the area's centre. */
    public void placeItem(Context context, RectF area, Path path) {
        Object item = items.get(items.size() - 1);
        if (item instanceof TextItem) {
            ((TextItem) item).placeIn(area);
        } else if (path != null) {
            ((ImageSticker) item).placeInClip(context.getResources(), area, path);
        } else {
            ((ImageSticker) item).placeInArea(context.getResources(), area);
        }
        Placement placement = new Placement();
        placement.set(area.centerX(), area.centerY(), 1.0F, 1.0F, 1.0F, 0.0F);
        placements.put(item, placement);
    }

    /** Places the last added sticker at its own size in the middle of the frame of the given size. */
    public void placeSticker(Context context, boolean centered, int[] frameSize) {
        RectF area = new RectF(frameBounds.left, frameBounds.top,
                frameBounds.left + frameSize[0] * scale, frameBounds.top + frameSize[1] * scale);
        placeItem(context, area, null);
    }

    /** The number of photos placed so far. */
    public void setPhotoCount(int count) {
        this.photoCount = count;
    }

    public int getPhotoSlotCount() {
        return cells().length;
    }

    /** Shows or hides the white border of every photo and sticker. */
    public void setBordered(boolean bordered) {
        for (Object item : items) {
            if (item instanceof ImageSticker) {
                ((ImageSticker) item).setBordered(bordered);
            }
        }
        invalidate();
    }

    /** The drawable whose shape the whole collage is cut to. */
    public void setCropShape(int drawableId) {
        cropShape = BitmapFactory.decodeResource(getResources(), drawableId);
        invalidate();
    }

    public void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
    }

    public void setColor(int color) {
        brush.setColor(color);
    }

    public void setSize(int size) {
        brush.setStrokeWidth(size);
    }

    public void undoDrawing() {
        if (!strokes.isEmpty()) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            undonePaints.add(strokePaints.remove(strokePaints.size() - 1));
            invalidate();
        }
    }

    public void redoDrawing() {
        if (!undoneStrokes.isEmpty()) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            strokePaints.add(undonePaints.remove(undonePaints.size() - 1));
            invalidate();
        }
    }

    /** Told of a double tap on an item. */
    public void setOnTapListener(TouchCallback listener) {
        this.tapListener = listener;
    }

    /** Told of a tap on an empty cell, with the view id and the cell number from 1. */
    public void setOnButtonClickListener(SizeListener listener) {
        this.buttonListener = listener;
    }

    private float[][][] cells() {
        return AppConfig.layoutMode == 1 ? CollageApplication2.getPathsFor(frameId)
                : CollageApplication.getShapePath(frameId);
    }

    /** The cell's bounds on the screen. */
    private RectF cellBounds(float[][] cell) {
        Path path = new Path();
        path.moveTo(frameBounds.left + cell[0][0] * scale, frameBounds.top + cell[0][1] * scale);
        for (float[] point : cell) {
            path.lineTo(frameBounds.left + point[0] * scale, frameBounds.top + point[1] * scale);
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** A cell is empty while no photo is clipped to it. */
    private boolean isEmpty(RectF cell) {
        RectF clip = new RectF();
        for (Object item : items) {
            if (item instanceof ImageSticker && !((ImageSticker) item).isFixed()) {
                ((ImageSticker) item).getClipPath().computeBounds(clip, true);
                if (clip.contains(cell.centerX(), cell.centerY())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        for (Object item : items) {
            if (item instanceof ImageSticker && !((ImageSticker) item).isFixed()) {
                ((ImageSticker) item).draw(canvas);
            }
        }
        RectF frameArea = new RectF(frameBounds.left, frameBounds.top,
                screen.x - frameBounds.right, screen.y - frameBounds.bottom);
        if (overlay != null) {
            canvas.drawBitmap(overlay, null, frameArea, bitmapPaint);
        }
        if (photoCount < cells().length) {
            for (float[][] cell : cells()) {
                RectF bounds = cellBounds(cell);
                if (isEmpty(bounds)) {
                    canvas.drawBitmap(addButton, bounds.centerX() - addButton.getWidth() / 2,
                            bounds.centerY() - addButton.getHeight() / 2, null);
                }
            }
        }
        for (Object item : items) {
            if (item instanceof TextItem) {
                ((TextItem) item).draw(canvas);
            } else if (((ImageSticker) item).isFixed()) {
                ((ImageSticker) item).draw(canvas);
            }
        }
        for (int i = 0; i < strokes.size(); i++) {
            canvas.drawPath(strokes.get(i), strokePaints.get(i));
        }
        if (cropShape != null) {
            Paint cut = new Paint();
            cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(cropShape, null, frameArea, cut);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawingEnabled) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                Path stroke = new Path();
                stroke.moveTo(event.getX(), event.getY());
                strokes.add(stroke);
                strokePaints.add(new Paint(brush));
                undoneStrokes.clear();
                undonePaints.clear();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                strokes.get(strokes.size() - 1).lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && selected == null) {
            float[][][] cells = cells();
            for (int i = 0; i < cells.length; i++) {
                RectF bounds = cellBounds(cells[i]);
                if (bounds.contains(event.getX(), event.getY()) && isEmpty(bounds)) {
                    buttonListener.onAddButtonClicked(getId(), i + 1);
                    break;
                }
            }
        }
        return touchHandler.onTouchEvent(event);
    }

    /** The topmost item under the touch, or null. */
    @Override
    public Object create(TouchSnapshot snapshot) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            boolean hit = item instanceof TextItem
                    ? ((TextItem) item).getBounds().contains(snapshot.getCenterX(), snapshot.getCenterY())
                    : ((ImageSticker) item).contains(snapshot.getCenterX(), snapshot.getCenterY());
            if (hit) {
                return item;
            }
        }
        return null;
    }

    /**
     * Fills placement with the item's current placement: a photo's own transformer where it has
     * one, as the editors read it, else the one this view recorded.
     */
    @Override
    public void apply(Object item, Placement placement) {
        Placement current = item instanceof ImageSticker && ((ImageSticker) item).getTransformer() != null
                ? ((ImageSticker) item).getTransformer() : placements.get(item);
        placement.set(current.getCenterX(), current.getCenterY(), current.getScale(),
                current.getScaleX(), current.getScaleY(), current.getRotation());
    }

    /** A double tap: the editor is told which item it hit. */
    @Override
    public void update(Object item, TouchSnapshot snapshot) {
        TouchSnapshot copy = new TouchSnapshot();
        copy.copyFrom(snapshot);
        tapListener.onTouch(item, copy, snapshot.getPointCount());
    }

    /** Moves the item to placement; false when the item refuses it. */
    @Override
    public boolean accept(Object item, Placement placement, TouchSnapshot snapshot) {
        boolean moved = item instanceof TextItem ? ((TextItem) item).apply(placement)
                : ((ImageSticker) item).applyTransformer(placement);
        if (moved) {
            placements.put(item, placement);
            invalidate();
        }
        return moved;
    }

    @Override
    public void select(Object item, TouchSnapshot snapshot) {
        this.selected = item;
    }
}
