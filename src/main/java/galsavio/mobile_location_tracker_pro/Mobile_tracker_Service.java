/*
 * Live wallpaper service whose onCreateEngine builds a LocationWallpaperEngine bound to this
 * service and keeps the latest one; wallpaperBitmap is a public static bitmap field.
 */
package galsavio.mobile_location_tracker_pro;

import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

public class Mobile_tracker_Service extends WallpaperService
{
	private LocationWallpaperEngine engine;
   
    public static Bitmap wallpaperBitmap;

    public void onCreate() 
    {
        super.onCreate();
    }
    
    @Override
    public Engine onCreateEngine()
    {
        engine = new LocationWallpaperEngine(this);
        return engine;
    }
    
}
