/*
 * Checks that the bubble and sticker property models come back from Java object serialization with
 * every value they were given. Each model is filled through its setters and sent through an
 * in-memory byte stream. Every getter on the returned copy is then compared with the value set.
 */
package com.welvenex.photo.editor.SuperGodBlueMangaPhotoEditor.code.bikmodel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class ModelsTest {

	@SuppressWarnings("unchecked")
	private static <T> T serializeAndBack(T model) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the output stream flushes its buffered block data before toByteArray reads the
		// bytes.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(model);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (T) in.readObject();
		}
	}

	@Test
	public void modelsKeepEveryValueThroughSerialization() throws Exception {
		// Each field gets a distinct value, so two fields swapped during serialization would fail
		// an assertion.
		bikBubblePropertyModel bubble = new bikBubblePropertyModel();
		bubble.setdukbubbleId(7L);
		bubble.setdukorder(2);
		bubble.setdukxLocation(1.5f);
		bubble.setdukLocation(2.5f);
		bubble.setdukscaling(3.5f);
		bubble.setdukdegree(45f);
		bubble.setText("hi");
		// Reassigning makes every assertion below read the deserialized copy, not the original.
		bubble = serializeAndBack(bubble);
		assertEquals(7L, bubble.getdukbubbleId());
		assertEquals(2, bubble.getdukorder());
		// A delta of 0 demands the exact float back, which binary serialization keeps.
		assertEquals(1.5f, bubble.getdukxLocation(), 0);
		assertEquals(2.5f, bubble.getdukLocation(), 0);
		assertEquals(3.5f, bubble.getdukscaling(), 0);
		assertEquals(45f, bubble.getdukdegree(), 0);
		assertEquals("hi", bubble.getText());

		// The sticker also carries a string path and an int mirror flag, both checked as they come
		// back.
		bikStickerPropertyModel sticker = new bikStickerPropertyModel();
		sticker.setStickerId(9L);
		sticker.setdukorder(3);
		sticker.setdukxLocation(4.5f);
		sticker.setdukyLocation(5.5f);
		sticker.setdukgpescaling(6.5f);
		sticker.setdukdegree(90f);
		sticker.setText("yo");
		sticker.setdukstickerURL("file:///s.png");
		sticker.seterhorizonMirror(1);
		sticker = serializeAndBack(sticker);
		assertEquals(9L, sticker.getStickerId());
		assertEquals(3, sticker.getdukorder());
		assertEquals(4.5f, sticker.getdukxLocation(), 0);
		assertEquals(5.5f, sticker.getdukyLocation(), 0);
		assertEquals(6.5f, sticker.getdukgpescaling(), 0);
		assertEquals(90f, sticker.getdukdegree(), 0);
		assertEquals("yo", sticker.getText());
		assertEquals("file:///s.png", sticker.getdukstickerURL());
		assertEquals(1, sticker.geterhorizonMirror());
	}
}
