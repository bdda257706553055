/*
 * A dialog that shows an already-built ad view inside R.layout.ex_dialog, sizing its window to the
 * full display width and half the display height.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.game.mytown.fdcyxg02.meta.R;

public class ExpressAd extends Dialog {
    Display display;

    LinearLayout adlayout;
    View ad;

    public ExpressAd( Context context, View view,  Display display) {
        super(context);
        ad = view;
        this.display = display;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ex_dialog);
        adlayout = findViewById(R.id.adlayout);
        adlayout.addView(ad);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Truncated to int, e.g. a 1921 px tall display gives 960.5, so the height is 960.
        layoutParams.height = (int) (display.getHeight() * 0.5);
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);
    }
}
