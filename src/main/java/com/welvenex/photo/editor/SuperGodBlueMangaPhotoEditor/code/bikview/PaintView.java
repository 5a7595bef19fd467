/*
 * Shows an image that the user can drag, pinch-scale and rotate, or erase with a finger while the
 * erase flag is on. The constructor copies the image into a screen-sized layer, and onDraw draws
 * that layer through a contrast and brightness filter and a matrix built from position, scale and
 * angle. In transform mode onTouch feeds a TouchManager and updates those three values; in erase
 * mode it maps touches back into layer coordinates and clears pixels along the stroke. set_reset
 * restores the layer and the transform.
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikview.a.TouchManager;
import com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikview.a.Vector2D;

public class PaintView extends View implements View.OnTouchListener {

    private static final String TAG = "PaintView";

    /**
     * Both at -100 means no erase touch has happened yet, and onDraw then draws the layer
     * untransformed.
     */
    int X = -100, Y = -100;
    private int _xDelta;
    private int _yDelta;
    private boolean isTouched = false;

    /**
     * Erase strokes clear pixels here, never in Bitmap2, which set_reset copies back.
     */
    Bitmap Transparent;
    Bitmap Bitmap2;
    Paint paint = new Paint();
    Paint paint1 = new Paint();
    private int cursor_size = 60;
    Canvas canvas_old;

    private final int swidth;
    private final int sheight;

    Path drawPath = new Path();
    Path drawPath1 = new Path();
    private boolean iserase = false;

    private Bitmap bitmap;

    private final int width;
    private final int height;
    private Matrix transform = new Matrix();

    public PaintView(Context context, Bitmap bitm, ViewGroup _root) {
        super(context);
        this._root = _root;

        setFocusable(true);
        setFocusableInTouchMode(true);

        this.setOnTouchListener(this);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        this.swidth = metrics.widthPixels;
        this.sheight = metrics.heightPixels;

        // Screen-sized layer that holds the image and receives the erase strokes
        Transparent = Bitmap
                .createBitmap(swidth, sheight, Bitmap.Config.ARGB_8888);
        Bitmap2 = bitm;

        canvas_old = new Canvas();
        canvas_old.setBitmap(Transparent);
        // Copied before paint gets its CLEAR mode below; drawn with that mode, the image would be
        // wiped instead of copied.
        canvas_old.drawBitmap(Bitmap2, 0, 0, paint);

        position.set(Bitmap2.getWidth() / 2, Bitmap2.getHeight() / 2);
        invalidate();

        contrast = 1.0f;
        brightness = 1.0f;


        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);


        paint1.setStyle(Paint.Style.STROKE);
        paint1.setColor(Color.BLACK);
        paint1.setStrokeJoin(Paint.Join.ROUND);
        paint1.setStrokeCap(Paint.Cap.ROUND);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint1.setAntiAlias(true);

        // Source image size, not the layer's; onDraw pivots around its center.
        this.bitmap = bitm;
        width = bitm.getWidth();
        height = bitm.getHeight();
    }

    private static Point getDisplaySize(Display display) {
        Point point = new Point();
        point.x = display.getWidth();
        point.y = display.getHeight();
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each color channel is multiplied by contrast and then brightness is added, with alpha
        // kept: at contrast 1.5 and brightness 1, a red of 100 becomes 151.
        ColorMatrix cm = new ColorMatrix(new float[]
                {contrast, 0, 0, 0, brightness, 0, contrast, 0, 0, brightness, 0, 0, contrast, 0, brightness, 0, 0, 0, 1, 0});

        if (!iserase) {

            if (!isInitialized) {
                canvas.drawBitmap(Transparent, 0, 0, null);
                isInitialized = true;
            } else {
                Paint paint1 = new Paint();
                ColorFilter filter = new ColorMatrixColorFilter(cm);
                paint1.setColorFilter(filter);

                // Pivots on the image center, then places that center at position. For a 400x300
                // image, scale 2, angle 0 and position (200, 150), corner (0, 0) maps to (-200,
                // -150).
                transform.reset();
                //Rotate
                transform.postTranslate(-width / 2.0f, -height / 2.0f);
                transform.postRotate(getDegreesFromRadians(angle));
                transform.postScale(scale, scale);
                //Translate
                transform.postTranslate(position.getX(), position.getY());
                canvas.drawBitmap(Transparent, transform, paint1);
            }
        } else {

            // The matrix is not rebuilt here; the last one from transform mode is reused.
            if (X == -100 && Y == -100) {
                canvas.drawBitmap(Transparent, 0, 0, null);
            } else {
                Paint paint1 = new Paint();
                ColorFilter filter = new ColorMatrixColorFilter(cm);
                paint1.setColorFilter(filter);
                canvas.drawBitmap(Transparent, transform, paint1);

            }
            // This call is outside the else block, so it uses the field paint1 with its CLEAR
            // mode, not the local filtered paint.
            canvas.drawPath(drawPath1, paint1);


        }
    }

    /**
     * Matrix rotation takes degrees while angle is kept in radians: pi/2 gives 90.
     */
    private static float getDegreesFromRadians(float pAngle) {
        return (float) (pAngle * 180.0 / Math.PI);
    }

    private boolean isInitialized = false;
    private Vector2D vca = null, vcb = null,
            vpa = null, vpb = null;

    int count;

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (iserase) {
            isTouched = true;
            X = (int) event.getX();
            Y = (int) event.getY();

            // Map the touch point from view coordinates into bitmap coordinates, undoing the turn
            float dx = (X - position.getX()) / scale, dy = (Y - position.getY()) / scale;
            double cos = Math.cos(angle), sin = Math.sin(angle);
            X = (int) (dx * cos + dy * sin) + bitmap.getWidth() / 2;
            Y = (int) (dy * cos - dx * sin) + bitmap.getHeight() / 2;

            int erase_x = (int) event.getX();
            int erase_y = (int) event.getY();

            // Dividing by scale keeps the cleared band as wide as the cursor on screen: size 60 at
            // scale 2 clears 30 layer pixels.
            paint.setStrokeWidth(cursor_size / scale);
            paint1.setStrokeWidth(cursor_size);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    drawPath.moveTo(X, Y);
                    drawPath1.moveTo(erase_x, erase_y);

                    // The whole path is redrawn on each event; clearing pixels that are already
                    // clear changes nothing, so only the new segment has an effect.
                    canvas_old.drawPath(drawPath, paint);
                    break;
                case MotionEvent.ACTION_MOVE:
                    drawPath.lineTo(X, Y);
                    drawPath1.lineTo(erase_x, erase_y);
                    canvas_old.drawPath(drawPath, paint);
                    break;
                case MotionEvent.ACTION_UP:
                    drawPath.lineTo(X, Y);
                    drawPath1.lineTo(erase_x, erase_y);
                    erased = true;
                    canvas_old.drawPath(drawPath, paint);
                    drawPath.reset();
                    drawPath1.reset();
                    count = 0;
                    break;
                // Other actions, such as ACTION_CANCEL, return false with no redraw, though X and
                // Y have already been updated.
                default:
                    return false;
            }
            invalidate();
        } else {

            vca = vcb = vpa = vpb = null;

            // Update multitouch manager with current event:
            try {
                // Any Throwable from here or below is swallowed, and the event still counts as
                // handled.
                touchManager.update(event);

                // Get the data of the first finger:
                if (touchManager.getPressCount() == 1) {
                    vca = touchManager.getPoint(0);
                    vpa = touchManager.getPreviousPoint(0);

                    position.add(touchManager.moveDelta(0));
                }
                // Get the data of the second finger:
                if (touchManager.getPressCount() == 2) {
                    vca = touchManager.getPoint(0);
                    vpa = touchManager.getPreviousPoint(0);
                    vcb = touchManager.getPoint(1);
                    vpb = touchManager.getPreviousPoint(1);

                    Vector2D va = touchManager.getVector(0, 1);
                    Vector2D vb = touchManager.getPreviousVector(0, 1);

                    float currentLength = va.getLength();
                    float previousLength = vb.getLength();

                    // Skips a zero previous length; fingers that go from 100 to 150 pixels apart
                    // multiply scale by 1.5.
                    if (previousLength != 0) {
                        scale *= (currentLength / previousLength);
                    }

                    angle -= Vector2D.getSignedAngleBetween(va, vb);
                }
                invalidate();
            } catch (Throwable ex) {
            }

            return true;
        }

        return true;

    }

    /**
     * There is no invalidate here, so the switch shows on the next redraw; the alpha of 0 is not
     * restored when erase mode is turned off.
     */
    public void seterase(boolean erase) {
        iserase = erase;
        if (iserase) {

            paint.setAlpha(0);

        }
    }

    ViewGroup _root;

    public void set_cursor_size(int size) {
        cursor_size = size;
    }

    public void set_reset() {
        // A fresh copy of the image; paint clears, so the copy is drawn with a plain paint.
        Transparent.eraseColor(Color.TRANSPARENT);
        canvas_old.drawBitmap(Bitmap2, 0, 0, null);

        // A centered position, scale 1 and angle 0 make the next matrix the identity, so the image
        // sits at the origin again; contrast is not reset.
        position.set(width / 2, height / 2);
        scale = 1;
        angle = 0;
        transform.reset();
        erased = false;
        invalidate();
    }

    private TouchManager touchManager = new TouchManager(2);

    private Vector2D position = new Vector2D();

    private float scale = 1;

    private float angle = 0;

    private float contrast = 1F;

    private float brightness = 1F;




    boolean erased = false;

    public void set_contrast(int contras) {
        // Turns a percent into a factor, so 150 gives 1.5; casting first avoids int division,
        // which would give 1.
        contrast = (float) contras / 100; // you should use float
        invalidate();
    }
}
