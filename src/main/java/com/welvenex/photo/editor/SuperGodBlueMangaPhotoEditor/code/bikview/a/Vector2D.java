/*
 * Holds a mutable x, y pair; set and add change it in place, so every holder of a shared instance
 * sees the change.
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikview.a;

/**
 * Mutable pair of floats: a point on screen or the move between two points.
 */
public class Vector2D {

    private float x, y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Adds v to this vector in place.
     */
    public void add(Vector2D v) {
        x += v.x;
        y += v.y;
    }

    public float getLength() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * The signed angle in radians that turns a onto b, in (-PI, PI]; positive turns clockwise on
     * screen, where y grows downwards. 0 when either vector has no length.
     */
    public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
        float cross = a.x * b.y - a.y * b.x;
        float dot = a.x * b.x + a.y * b.y;
        // The cross product is the sine part and the dot product the cosine part; a = (100, 0) and
        // b = (0, 100) give cross 10000 and dot 0, so the angle is PI/2, a quarter turn clockwise
        // on screen.
        return cross == 0 && dot == 0 ? 0 : (float) Math.atan2(cross, dot);
    }
}
