/*
 * Serializable holder for one sticker's editable state: id, stacking order, x and y location,
 * scale, a degree value, text, a sticker URL and an erhorizonMirror int. Each accessor reads or
 * writes one field with no checks, copies or derived values, so any range rules belong to callers.
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikmodel;

import java.io.Serializable;

public class bikStickerPropertyModel implements Serializable {
	private static final long serialVdukionUID = 3800737478616389410L;
	private long dukstickerId;
	private int dukorder;
	private float dukxLocation;
	private float dukyLocation;
	private float dukgpescaling;
	private float dukdegree;
	private String duktext;
    private String dukstickerURL;
    /**
     * An int, not a boolean, and any value is stored as given.
     */
    private int erhorizonMirror;

    public int geterhorizonMirror() {
        return erhorizonMirror;
    }

    public void seterhorizonMirror(int horizonMirror) {
        this.erhorizonMirror = horizonMirror;
    }

    public String getdukstickerURL() {
        return dukstickerURL;
    }

    public void setdukstickerURL(String stickerURL) {
        this.dukstickerURL = stickerURL;
    }

    /**
     * getStickerId and setStickerId read and write dukstickerId; default serialization stores it
     * under that field name.
     */
    public long getStickerId() {
		return dukstickerId;
	}

	public void setStickerId(long stickerId) {
		this.dukstickerId = stickerId;
	}

	public String getText() {
		return duktext;
	}

	public void setText(String text) {
		this.duktext = text;
	}

	public float getdukxLocation() {
		return dukxLocation;
	}

	public void setdukxLocation(float location) {
		dukxLocation = location;
	}

	public float getdukyLocation() {
		return dukyLocation;
	}

	public void setdukyLocation(float location) {
		dukyLocation = location;
	}

	public float getdukdegree() {
		return dukdegree;
	}

	public void setdukdegree(float degree) {
		this.dukdegree = degree;
	}

	public float getdukgpescaling() {
		return dukgpescaling;
	}

	public void setdukgpescaling(float scaling) {
		this.dukgpescaling = scaling;
	}

	public int getdukorder() {
		return dukorder;
	}

	public void setdukorder(int order) {
		this.dukorder = order;
	}
}
