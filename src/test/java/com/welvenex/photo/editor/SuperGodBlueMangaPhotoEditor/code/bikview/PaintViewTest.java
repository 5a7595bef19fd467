/*
 * Drives a PaintView under Robolectric with native graphics by sending it synthetic MotionEvents
 * and drawing it into a 320x470 bitmap. Each test then reads pixels to find where the 100x80
 * picture landed and how it was turned. The cases are a one-finger move, a two-finger zoom and
 * turn, erasing after a transform, contrast, degenerate gestures and reset. Most tests draw once
 * before touching. Every event gets a later time than the one before.
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewTest {

    /**
     * Sets the action index bits to 1, so the event says the second pointer went down.
     */
    private static final int POINTER_1_DOWN =
            MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    private PaintView view;
    private long time;

    @Before
    public void setUp() {
        // A 100x80 grey picture of 100 whose red top-left corner shows which way it turns
        Bitmap picture = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        // All three channels at 100, which the contrast test reads back from the red channel.
        picture.eraseColor(Color.rgb(100, 100, 100));
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(picture).drawRect(0, 0, 20, 20, red);
        Context context = RuntimeEnvironment.getApplication();
        view = new PaintView(context, picture, new FrameLayout(context));
    }

    private Bitmap draw() {
        // Larger than the picture, so a moved or zoomed picture leaves transparent pixels that the
        // tests can check.
        Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }

    /** Dispatches one event with a pointer at each x, y pair. */
    private boolean touch(int action, float... xy) {
        // An odd trailing value is dropped; pointer ids run 0 up in order, so each id equals its
        // index.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The result of dispatchTouchEvent is returned, so a test can check whether the view
        // consumed the event.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, time++, action, count, properties,
                coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // A single move shifts the picture by the finger's travel, so dragging from (10, 10) to
        // (40, 50) moves it by (30, 40).
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** The first finger stays at 100, 200; the second goes from 200, 200 to x, y. */
    private void twoFingers(float x, float y) {
        // The span between fingers starts at (100, 0). A second finger at (300, 200) gives (200,
        // 0), twice as long with no turn. A second finger at (100, 300) gives (0, 100), the same
        // length turned a quarter clockwise.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(POINTER_1_DOWN, 100, 200, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 100, 200, x, y);
        touch(MotionEvent.ACTION_UP, 100, 200);
    }

    private static boolean isRed(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) < 10;
    }

    /** The whole picture, untouched and unturned, with its top-left at left, top. */
    private static void assertPictureAt(Bitmap screen, int left, int top) {
        // Every pixel inside must be fully opaque; the picture's own pixels are all opaque.
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 80; y++) {
                assertEquals(x + ", " + y, 255, Color.alpha(screen.getPixel(left + x, top + y)));
            }
        }
        assertTrue(isRed(screen.getPixel(left + 5, top + 5)));
        assertFalse(isRed(screen.getPixel(left + 50, top + 50)));
        // One pixel past the right edge and one past the bottom edge must be transparent, which
        // pins the size exactly.
        assertEquals(0, Color.alpha(screen.getPixel(left + 100, top + 40)));
        assertEquals(0, Color.alpha(screen.getPixel(left + 50, top + 80)));
    }

    @Test
    public void showsThePictureAtTheTopLeft() {
        assertPictureAt(draw(), 0, 0);
    }

    @Test
    public void oneFingerMovesThePicture() {
        draw();
        drag(10, 10, 40, 50);
        assertPictureAt(draw(), 30, 40);
    }

    @Test
    public void twoFingersSpreadingZoomAboutTheCentre() {
        draw();
        twoFingers(300, 200);
        Bitmap screen = draw();
        // Twice 100x80 about the centre 50, 40 spans -50..150 and -40..120
        assertEquals(255, Color.alpha(screen.getPixel(147, 117)));
        assertEquals(0, Color.alpha(screen.getPixel(152, 40)));
        assertEquals(0, Color.alpha(screen.getPixel(50, 122)));
    }

    @Test
    public void twoFingersTurningClockwiseTurnThePictureClockwise() {
        draw();
        twoFingers(100, 300);
        Bitmap screen = draw();
        // A quarter turn clockwise about 50, 40 takes the red corner to the top right
        assertTrue(isRed(screen.getPixel(80, 0)));
        // x 5 is left of the turned picture's edge at 10.
        assertEquals(0, Color.alpha(screen.getPixel(5, 40)));
        assertEquals(255, Color.alpha(screen.getPixel(50, 88)));
    }

    @Test
    public void eraseClearsUnderTheFingerAfterAZoom() {
        draw();
        twoFingers(300, 200);
        draw();
        view.seterase(true);
        view.set_cursor_size(10);
        // Before its first stroke erase mode shows the layer untransformed
        assertPictureAt(draw(), 0, 0);
        // The stroke runs along y 40 in screen coordinates, through the zoomed picture's centre.
        drag(0, 40, 100, 40);
        Bitmap screen = draw();
        assertEquals(0, Color.alpha(screen.getPixel(50, 40)));
        // Points 20 below and 20 above the stroke stay opaque, so the cleared band is narrower
        // than 40.
        assertEquals(255, Color.alpha(screen.getPixel(50, 60)));
        assertEquals(255, Color.alpha(screen.getPixel(50, 20)));
    }

    @Test
    public void eraseClearsUnderTheFingerAfterATurn() {
        draw();
        twoFingers(100, 300);
        draw();
        view.seterase(true);
        view.set_cursor_size(10);
        // The turned picture spans 10..90 across; the stroke runs across it 30 below its centre
        drag(10, 70, 90, 70);
        Bitmap screen = draw();
        assertEquals(0, Color.alpha(screen.getPixel(50, 70)));
        assertEquals(255, Color.alpha(screen.getPixel(50, 50)));
        // Inside the turned picture but 30 above the stroke, so it is untouched.
        assertEquals(255, Color.alpha(screen.getPixel(20, 40)));
    }

    @Test
    public void contrastScalesTheColour() {
        draw();
        view.set_contrast(150);
        // The expected values pin the exact red channel drawn from the grey 100 at each setting.
        assertEquals(151, Color.red(draw().getPixel(50, 50)));
        view.set_contrast(100);
        assertEquals(101, Color.red(draw().getPixel(50, 50)));
    }

    @Test
    public void harmlessMistakes() {
        draw();
        // Two fingers landing on one spot
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // Both fingers share one spot, so the starting span has zero length. The test expects no
        // move, zoom or turn.
        touch(POINTER_1_DOWN, 100, 100, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 100, 100, 40, 70);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertPictureAt(draw(), 0, 0);

        view.seterase(true);
        // A cancel with no prior down in erase mode is not consumed by the view.
        assertFalse(touch(MotionEvent.ACTION_CANCEL, 50, 50));
    }

    @Test
    public void resetUndoesTouches() {
        view.set_reset();
        assertPictureAt(draw(), 0, 0);

        drag(10, 10, 40, 50);
        twoFingers(300, 200);
        draw();
        view.seterase(true);
        drag(0, 40, 100, 40);
        // Reset brings back the whole untransformed picture after a move, a zoom and an erase
        // stroke, both in erase mode and after leaving it.
        view.set_reset();
        assertPictureAt(draw(), 0, 0);
        view.seterase(false);
        assertPictureAt(draw(), 0, 0);
    }
}
