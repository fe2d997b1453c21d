/*
 * Home-screen widget whose image opens StartActivity when tapped; each update applies the same
 * view to every widget id passed in.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import galsavio.mobile_location_tracker_pro.activity.StartActivity;

public class location_widget extends AppWidgetProvider  {
	@Override
	  public void onUpdate(Context context, AppWidgetManager appWidgetManager,
	      int[] appWidgetIds) {
	    
	    
	    RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
	        R.layout.locationwidget);
	   
	    Intent SettingIntent= new Intent(context, StartActivity.class);
	    // Request code 0 with flag 0 means a matching existing PendingIntent is reused rather than
	    // replaced.
	    PendingIntent SettingPIntent = PendingIntent.getActivity(context, 0, SettingIntent, 0);
	    remoteViews.setOnClickPendingIntent(R.id.image, SettingPIntent);
	    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
	  }
}
