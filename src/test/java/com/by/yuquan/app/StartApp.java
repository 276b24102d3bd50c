/*
 * Runs the app under Robolectric from its launcher to the main screen, either as a JUnit test or
 * through main. main runs that test with JUnitCore, prints each failure's trace and exits with 0
 * on success or 1 otherwise. The test prints the main activity's class and visible texts, then
 * draws the window into a PNG under target.
 */
package com.by.yuquan.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the stand-in server and the app under Robolectric from the
 * manifest's launcher until the main screen shows, prints its visible texts and writes a
 * screenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainTabAcitivity main = startApp();
        // Half a second of real time, spent running the looper, lets work posted after the main
        // screen opens finish before its texts are read.
        idleFor(500);
        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen: " + main.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        // Bitmap.createBitmap rejects a zero width or height, which a window that was never laid
        // out would have, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
