/*
 * Drives the wallpaper's draw loop through a Handler: a message with what 0 draws a frame, and any
 * other message is ignored.
 */
package galsavio.mobile_location_tracker_pro;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 draws the wallpaper's next frame; drawFrame schedules the one after.
 */
class LocationWallpaperHandler extends Handler {
    final LocationWallpaperEngine engine;

    LocationWallpaperHandler(LocationWallpaperEngine engine) {
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            engine.drawFrame();
        }
    }
}
