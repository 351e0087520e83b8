/*
 * Runs as a JUnit test but serves as a launcher. It starts the recipe server, opens the home
 * screen through Host and waits until the last tile's image has arrived. Then it lets the main
 * looper run on for a second, draws the whole window into an ARGB bitmap and writes that bitmap
 * out as a PNG. Native graphics mode is what makes the draw put real pixels into the bitmap. The
 * finally block stops the server however the run ends.
 */
package com.dorridor.xwardna_arabic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: starts the recipe server stand-in, opens the app's launcher activity
 * under Robolectric and saves its window as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Process server = Host.startServer();
        try {
            Activity home = Host.launch();
            View window = home.getWindow().getDecorView();
            RecyclerView tiles = home.findViewById(R.id.rv);
            // Expects each grid child to be an ImageView; the last one is taken as the last image
            // to arrive from the server.
            Host.runUntil(() -> ((ImageView) tiles.getChildAt(tiles.getChildCount() - 1)).getDrawable() != null);
            // Lets Picasso's fade-in finish.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The decor view's size is the window's size once the activity is set up, so the
            // bitmap holds the whole screen.
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(screen));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality of 100 has no effect on the output.
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The home screen is in target/screen.png");
        } finally {
            server.destroy();
        }
    }
}
