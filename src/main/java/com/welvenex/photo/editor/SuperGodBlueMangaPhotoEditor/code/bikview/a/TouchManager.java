/*
 * Tracks the current and previous positions of up to maxPointers fingers from MotionEvents,
 * packing the fingers still down into consecutive slots in pointer-index order. update must see
 * every event of a gesture in order, and getPressCount then says how many slots hold live fingers.
 * The difference helpers build moves and spans from those slots, each returning a new Vector2D.
 * getPoint and getPreviousPoint instead return the stored objects, which later updates overwrite
 * in place.
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikview.a;

import android.view.MotionEvent;

/**
 * Keeps the current and the previous positions of up to maxPointers fingers, by pointer index.
 */
public class TouchManager {

    /**
     * Fixed capacity; every getter throws ArrayIndexOutOfBoundsException for an index at or above
     * it.
     */
    private final int maxPointers;
    private final Vector2D[] points;
    private final Vector2D[] previousPoints;
    /**
     * Counts every finger still down, including ones beyond maxPointers that get no slot.
     */
    private int pressCount = 0;

    /**
     * Slots are created once and reused for every event, so no update allocates.
     */
    public TouchManager(int maxPointers) {
        this.maxPointers = maxPointers;
        points = new Vector2D[maxPointers];
        previousPoints = new Vector2D[maxPointers];
        for (int i = 0; i < maxPointers; i++) {
            points[i] = new Vector2D();
            previousPoints[i] = new Vector2D();
        }
    }

    public void update(MotionEvent event) {
        int action = event.getActionMasked();
        // On the last lift or a cancel the slots keep stale values, but a count of 0 marks them
        // all invalid.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressCount = 0;
            return;
        }
        // A lifted finger is left out; the fingers after it move down one index.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        pressCount = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == lifted) {
                continue;
            }
            // Fingers beyond capacity are still counted below, so the count can exceed the slots
            // that hold values.
            if (pressCount < maxPointers) {
                Vector2D point = points[pressCount];
                // Only a move has a previous position of the same finger; a finger that lands or
                // lifts starts every finger afresh, so nothing jumps.
                if (action == MotionEvent.ACTION_MOVE) {
                    previousPoints[pressCount].set(point.getX(), point.getY());
                } else {
                    // Both copies equal the new position, so moveDelta is zero until the next
                    // move.
                    previousPoints[pressCount].set(event.getX(i), event.getY(i));
                }
                point.set(event.getX(i), event.getY(i));
            }
            pressCount++;
        }
    }

    /**
     * The number of fingers down after the last event.
     */
    public int getPressCount() {
        return pressCount;
    }

    public Vector2D getPoint(int index) {
        return points[index];
    }

    public Vector2D getPreviousPoint(int index) {
        return previousPoints[index];
    }

    /**
     * Current minus previous position of one finger.
     */
    public Vector2D moveDelta(int index) {
        // Previous (10, 10) and current (40, 50) give (30, 40).
        return difference(previousPoints[index], points[index]);
    }

    /**
     * Point b minus point a.
     */
    public Vector2D getVector(int a, int b) {
        // Fingers at (100, 200) and (200, 200) give getVector(0, 1) = (100, 0).
        return difference(points[a], points[b]);
    }

    public Vector2D getPreviousVector(int a, int b) {
        // Uses the same order as getVector, so the two spans can be compared directly.
        return difference(previousPoints[a], previousPoints[b]);
    }

    private static Vector2D difference(Vector2D from, Vector2D to) {
        // A new vector, so callers may change it without touching the stored slots.
        Vector2D v = new Vector2D();
        v.set(to.getX() - from.getX(), to.getY() - from.getY());
        return v;
    }
}
