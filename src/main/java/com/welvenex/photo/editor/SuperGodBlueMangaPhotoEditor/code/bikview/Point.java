/*
 * Mutable pair of float coordinates; toString prints them as "x, y".
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikview;

class Point {

	float x, y;

	public String toString() {
		return x + ", " + y;
	}

}
