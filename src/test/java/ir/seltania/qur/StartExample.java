/*
 * Brings MainActivity to the resumed state with setupActivity, so its decor view is laid out and
 * has a size. It then walks that view tree for visible texts and draws the tree into a bitmap of
 * the same size. Nothing is asserted, so the test fails only on an exception.
 */
package ir.seltania.qur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: creates the app from its manifest, launches the home screen, prints what it shows and
 * writes target/start.png. Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        System.out.println("App: " + activity.getApplication().getClass().getName());
        printTexts(root);
        // createBitmap throws for a zero width or height, so this relies on setupActivity having
        // laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it fails if no target folder
        // exists there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden TextView is skipped. A hidden ViewGroup is still walked, but isShown is false
        // for every child under it, so none of their texts print.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Screen shows: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
