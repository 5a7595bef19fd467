/*
 * Serializable holder for one bubble's editable state: an id, a stacking order, two location
 * floats, a scale, a degree value and text. Each accessor reads or writes one field with no
 * checks, copies or derived values, so any ranges are the callers' job.
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikmodel;

import java.io.Serializable;

public class bikBubblePropertyModel implements Serializable {
	private static final long serialVdukionUID = 6339777989485920188L;
	/**
	 * Stays 0 until setdukbubbleId is called; the model itself never assigns ids.
	 */
	private long dukbubbleId;
	private int dukorder;
	private float dukxLocation;
	private float dukLocation;
	private float dukscaling;
	private float dukdegree;
	/**
	 * Null until setText is called, since nothing here sets a default.
	 */
	private String text;

	public long getdukbubbleId() {
		return dukbubbleId;
	}

	public void setdukbubbleId(long bubbleId) {
		this.dukbubbleId = bubbleId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getdukxLocation() {
		return dukxLocation;
	}

	public void setdukxLocation(float location) {
		dukxLocation = location;
	}

	public float getdukLocation() {
		return dukLocation;
	}

	public void setdukLocation(float location) {
		dukLocation = location;
	}

	public float getdukdegree() {
		return dukdegree;
	}

	public void setdukdegree(float degree) {
		this.dukdegree = degree;
	}

	public float getdukscaling() {
		return dukscaling;
	}

	public void setdukscaling(float scaling) {
		this.dukscaling = scaling;
	}

	public int getdukorder() {
		return dukorder;
	}

	public void setdukorder(int order) {
		this.dukorder = order;
	}
}
