/*
 * Draws the service's shared wallpaper bitmap, scaled to the screen, over and over: creating the
 * surface sends message 0 to the engine's handler, and each frame that reaches the screen sends
 * message 0 again after 1 ms. The engine also listens for shared preference changes, keeping the
 * "symbolheart" value in a field, and passes touches to a gesture detector whose callbacks take no
 * action. onCreate loads the bitmap and registers the preference listener; onDestroy drops queued
 * messages and unregisters that listener.
 */
package galsavio.mobile_location_tracker_pro;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

class LocationWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener,
        GestureDetector.OnGestureListener{
    private Paint paint;
    /**
     * Counts frames and wraps back to 0 once it reaches 10000; onCreate starts it at -1, so the
     * first frame counts as 0.
     */
    private int frameCount;
    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * the engine.
     */
    private Handler handler = new LocationWallpaperHandler(this);
    /**
     * Read once from the display metrics at construction; later surface size changes do not update
     * them.
     */
    private final int width, height;
    private GestureDetector gestureDetector;
    boolean symbolHeart;
    final Mobile_tracker_Service service;
    LocationWallpaperEngine(Mobile_tracker_Service service){
        // Engine is an inner class of WallpaperService, so this qualified super call ties the
        // engine to the given service instance.
        service.super();
        this.service = service;
        DisplayMetrics dm = service.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    final void drawFrame() {
        frameCount++;
        // For example, the frame after 9999 makes 10000, which resets the count to 0.
        if (frameCount >= 10000) {
            frameCount = 0;
        }
        SurfaceHolder holder = getSurfaceHolder();
        Canvas c = null;
        try {
            holder = getSurfaceHolder();
            // If lockCanvas returns null, drawRGB throws and the empty catch swallows it; with c
            // still null, no next frame is requested.
            c = holder.lockCanvas();
            // Clears to black first, so any area the bitmap does not cover shows black.
            c.drawRGB(0, 0, 0);
            drawBackground(c);

        } catch (Exception e) {
        } finally {
            if (c != null)
                try {
                    holder.unlockCanvasAndPost(c);
                    // Only a frame that was posted requests the next one, 1 ms later, so a failed
                    // frame ends the loop.
                    handler.sendEmptyMessageDelayed(0, 1);
                } catch (IllegalArgumentException e) {

                    e.printStackTrace();
                }
        }

    }

    private void drawBackground(Canvas c) {

        // For these two screen sizes the bitmap is stretched taller than the screen and drawn from
        // the top, so the extra rows fall off the bottom: 1184 × 1.09 = 1290.56, truncated to
        // 1290, and 888 × 1.08 = 959.04, truncated to 959.
        if (width == 720 && height == 1184) {
            c.drawBitmap(Bitmap.createScaledBitmap(
                    Mobile_tracker_Service.wallpaperBitmap, width, (int) (1.09 * height), true), 0,
                    0, paint);

        } else if (width == 540 && height == 888) {

            c.drawBitmap(Bitmap.createScaledBitmap(
                    Mobile_tracker_Service.wallpaperBitmap, width, (int) (1.08 * height), true), 0, 0, paint);
        } else {
            // Any other size scales the bitmap to exactly the display width and height, which can
            // change its aspect ratio.
            c.drawBitmap(Bitmap.createScaledBitmap(
                    Mobile_tracker_Service.wallpaperBitmap, width, height, true), 0, 0, paint);

        }
    }

    private void refreshBubbles() {

    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // The bitmap is a static field, so it is decoded once and reused by later engines.
        if (Mobile_tracker_Service.wallpaperBitmap == null) {
            Mobile_tracker_Service.wallpaperBitmap = BitmapFactory.decodeResource(
                    service.getResources(), R.mipmap.bg);
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.frameCount = -1;
        // The engine itself serves as the gesture listener.
        this.gestureDetector = new GestureDetector(this);
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(service
                        .getApplicationContext());
        // Paired with the unregister in onDestroy; until then, every preference change calls back
        // into this engine.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Reads the stored value, defaulting to true when none is saved.
        symbolHeart = preferences.getBoolean("symbolheart", true);
        // Without this, the engine's onTouchEvent does not receive touches.
        setTouchEventsEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Removes any queued message 0, so no frame request is left waiting on the handler after
        // destroy.
        handler.removeMessages(0);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                service.getApplicationContext());
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the detector keep tracking the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xStep,
                                 float yStep, int xOffsetPixels, int yOffsetPixels) {
        super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xOffsetPixels,
                yOffsetPixels);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    @SuppressLint("NewApi")
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        if (key.equals("double_tap")) {
        } else if (key.equals("symbolheart")) {
            // Of the keys checked, only "symbolheart" changes engine state.
            symbolHeart = sharedPreferences.getBoolean(key, true);

            if (symbolHeart == true) {

            } else {

            }
        } else if (key.equals("Heart_direction")) {

        } else if (key.equals("bubblenumber")) {
            refreshBubbles();
        } else if (key.equals("wq")) {
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format,
                                 int width, int height) {
        // Passes the new size to super only; the width and height fields keep their construction
        // values.
        super.onSurfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        try {
            // Locks and posts one blank canvas, then starts the frame loop with an immediate
            // message; if any step throws, the exception is swallowed and the loop does not start.
            Canvas c = surfaceHolder.lockCanvas();
            surfaceHolder.unlockCanvasAndPost(c);
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        super.onSurfaceDestroyed(surfaceHolder);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Every touch also goes to the gesture detector.
        this.gestureDetector.onTouchEvent(event);

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }


}
