/*
 * Checks the home-screen widget and the live wallpaper engine under Robolectric with native
 * graphics. The widget test clicks the image of the second of two widget instances and expects
 * StartActivity to start. The wallpaper test gives the engine a FakeSurface that draws into a 40
 * by 60 bitmap and counts posted frames. It then checks the background pixel, that frames keep
 * coming, and that destroy stops both drawing and preference updates.
 */
package galsavio.mobile_location_tracker_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.Surface;


import galsavio.mobile_location_tracker_pro.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetWallpaperTest {

    @Test
    public void widgetImageOpensTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Two instances are created so that clicking the second shows every instance carries the
        // launch intent, not only the first.
        int[] widgetIds = shadowOf(AppWidgetManager.getInstance(app)).createWidgets(location_widget.class, R.layout.locationwidget, 2);

        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetIds[1]).findViewById(R.id.image).performClick();

        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wallpaperDrawsTheBackgroundFrameAfterFrame() {
        Bitmap screen = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        int[] posted = {0};
        SurfaceHolder surface = new FakeSurface(screen, posted);
        Mobile_tracker_Service service = Robolectric.setupService(Mobile_tracker_Service.class);
        // getSurfaceHolder is overridden so the drawing loop locks the fake surface rather than a
        // real one.
        LocationWallpaperEngine engine = new LocationWallpaperEngine(service) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return surface;
            }
        };
        engine.onCreate(surface);

        // FakeSurface ignores callbacks, so the test calls onSurfaceCreated itself to begin
        // drawing.
        engine.onSurfaceCreated(surface);
        // Five milliseconds of main-looper time must already yield more than two frames.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));

        assertEquals(Color.rgb(0x10, 0x2A, 0x43), screen.getPixel(20, 30));
        assertTrue("frames keep coming: " + posted[0], posted[0] > 2);
        engine.onDestroy();
        int framesAtDestroy = posted[0];
        // Changed after onDestroy. symbolHeart stays true only if the engine has unregistered its
        // preference listener, and the frame count must not move.
        android.preference.PreferenceManager.getDefaultSharedPreferences(service).edit().putBoolean("symbolheart", false).commit();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
        assertEquals(framesAtDestroy, posted[0]);
        assertTrue("listener removed", engine.symbolHeart);
    }

    /** A surface that draws into a bitmap and counts the frames posted. */
    static class FakeSurface implements SurfaceHolder {
        final Bitmap bitmap;
        /**
         * Shared with the test, which reads the count after each idle.
         */
        final int[] posted;

        FakeSurface(Bitmap bitmap, int[] posted) {
            this.bitmap = bitmap;
            this.posted = posted;
        }

        /**
         * Each lock hands out a new Canvas over the same bitmap, so every frame lands on the
         * pixels the test inspects.
         */
        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            posted[0]++;
        }

        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        public void addCallback(Callback callback) {
        }

        public void removeCallback(Callback callback) {
        }

        public boolean isCreating() {
            return false;
        }

        public void setType(int type) {
        }

        public void setFixedSize(int width, int height) {
        }

        public void setSizeFromLayout() {
        }

        public void setFormat(int format) {
        }

        public void setKeepScreenOn(boolean screenOn) {
        }

        public Surface getSurface() {
            return null;
        }

        /**
         * The frame matches the bitmap, so any size read from it agrees with what is drawn.
         */
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
