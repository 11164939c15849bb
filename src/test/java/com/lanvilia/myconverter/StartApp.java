/*
 * Renders the app's first screen under Robolectric with real pixel drawing and writes the result
 * out as a PNG image for viewing.
 */
package com.lanvilia.myconverter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanvilia.myconverter.activity.PreMain;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: PreMain in Robolectric, its window saved as target/premain.png.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// setup runs create, start and resume and makes the activity visible, so the decor view is
		// measured and laid out before its size is read.
		Activity activity = Robolectric.buildActivity(PreMain.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// createBitmap rejects a width or height of 0, so this needs the laid-out window.
		// ARGB_8888 keeps full colour and alpha.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory; FileOutputStream fails if the target
		// folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/premain.png")) {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
