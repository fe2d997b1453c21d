/*
 * Runs the home-screen launch as a standalone program. main hands the class to JUnit, whose start
 * test opens StartActivity through a launcher intent. It then walks the window's view tree to
 * print the image buttons, lays the window out and saves it as a PNG.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import galsavio.mobile_location_tracker_pro.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on its Robolectric host: launches StartActivity as the launcher icon does,
 * prints the home screen's controls and writes its picture to target/home.png. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Prints the stack trace of each failure, then always ends the process with status 0, so the
     * exit code never shows whether the test passed.
     */
    public static void main(String[] args) {
        JUnitCore.runClasses(Launcher.class).getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(0);
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Home screen of " + activity.getTitle() + ":");
        print(screen);

        // The decor view needs an exact 720 by 1280 measure and a layout before drawing; otherwise
        // it keeps a zero size and draws nothing into the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap picture = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or opening the stream throws and the test
        // errors.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/home.png");
    }

    /**
     * Depth-first walk from the decor view that prints only ImageButtons, each as its bracketed
     * content description and then its id's entry name. Every ImageButton reached therefore needs
     * a resource id.
     */
    private static void print(View view) {
        if (view instanceof ImageButton) {
            System.out.println("  [" + view.getContentDescription() + "] "
                    + view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
