/*
 * Wraps the splash_dialog layout in a full-screen dialog without a title bar. Callers can set its
 * percent, its tip lines, the text and background colours, and whether the texts show. The two
 * text views are looked up once in the constructor, and the background view is looked up again on
 * each call.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.game.mytown.fdcyxg02.meta.R;

/**
 * The loading screen over the game, which the game script drives through JSBridge.
 */
public class SplashDialog extends Dialog {
    TextView tips;
    TextView percent;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        tips = findViewById(R.id.tips);
        percent = findViewById(R.id.percent);
    }

    public void setPercent(int value) {
        percent.setText(value + "%");
    }

    public void setTips(String[] lines) {
        tips.setText(TextUtils.join("\n", lines));
    }

    public void setFontColor(int color) {
        tips.setTextColor(color);
        percent.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        findViewById(R.id.splash).setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        // INVISIBLE rather than GONE, so hidden texts keep their space in the layout.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        tips.setVisibility(visibility);
        percent.setVisibility(visibility);
    }

    public void dismissSplash() {
        dismiss();
    }
}
