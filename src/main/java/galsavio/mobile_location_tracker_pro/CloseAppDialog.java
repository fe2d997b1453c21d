/*
 * Shows a title-less dialog built from a custom layout and theme, whose close image gets pressed
 * feedback from one listener and its click action from another.
 */
package galsavio.mobile_location_tracker_pro;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class CloseAppDialog extends Dialog {
    /**
     * Both colors share the same gray, so alpha 0 gives no visible tint at rest and alpha 155
     * gives a light gray tint while pressed.
     */
    static final int transparentColor = Color.argb(0, 185, 185, 185);
    static final int semiTransparentColor = Color.argb(155, 185, 185, 185);

    ImageView closeButton;
    Activity activity;

    public CloseAppDialog(Activity activity) {
        super(activity, R.style.custom_dialog_theme);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog);
        // Back presses and touches outside the dialog do not cancel it.
        setCancelable(false);
        this.closeButton = (ImageView) findViewById(R.id.closeapp);
        closeButton.setOnTouchListener(new CloseAppTouchListener(this));
        closeButton.setOnClickListener(new CloseAppClickListener(this));

    }


}
