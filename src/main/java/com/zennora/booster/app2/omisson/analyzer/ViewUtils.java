/*
 * Provides small view helpers: visibility toggling, integer clamping, toolbar setup with a tinted
 * back arrow, and version-dependent drawable and color loading.
 */
package com.zennora.booster.app2.omisson.analyzer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zennora.booster.app2.omisson.R;

public class ViewUtils {
    public static void setVisible(View subject, boolean visible) {
        // Hidden views use GONE, so they also give up their layout space, and the setter is
        // skipped when the state already matches.
        int newVisibility = (visible) ? View.VISIBLE : View.GONE;
        if (subject.getVisibility() != newVisibility) {
            subject.setVisibility(newVisibility);
        }
    }

    public static int clamp(int value, int min, int max) {
        // Caps at max first, then raises to min. For example, clamp(75, 0, 60) is 60 and
        // clamp(-10, 0, 60) is 0, and if min exceeds max, min wins.
        return Math.max(Math.min(value, max), min);
    }

    public static Toolbar setupToolbar(AppCompatActivity activity, int toolbarId, boolean backEnabled, @Nullable Integer subtitleRes) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        activity.setSupportActionBar(toolbar);

        if (backEnabled) {
            Drawable arrow = createBackArrow(activity);
            // If the arrow cannot be loaded, no navigation icon or back handler is set, even when
            // backEnabled is true.
            if (arrow != null) {
                toolbar.setNavigationIcon(arrow);
                toolbar.setNavigationOnClickListener(new BackClickListener(activity));
            }
        }

        if (subtitleRes != null) {
            toolbar.setSubtitle(subtitleRes);
        }

        return toolbar;
    }

    private static Drawable createBackArrow(AppCompatActivity activity) {
        try {
            Drawable arrow = getDrawableCompat(activity, R.drawable.ic_back_arrow_ffffff_24dp);
            if (arrow != null) {
                // SRC_ATOP tints the arrow's opaque pixels with the toolbar text color. Any load
                // or tint exception is printed and null is returned.
                arrow.setColorFilter(getColorCompat(R.color.toolbar_text, activity), PorterDuff.Mode.SRC_ATOP);
                return arrow;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Loads a drawable with the API available on the running platform version.
     */
    public static Drawable getDrawableCompat(Context ctx, int drawableId) {
        // Context.getDrawable exists from Lollipop on, and older versions use the Resources call.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? ctx.getDrawable(drawableId)
                : ctx.getResources().getDrawable(drawableId);
    }

    public static int getColorCompat(int colorRes, Context ctx) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? ctx.getColor(colorRes)
                : ctx.getResources().getColor(colorRes);
    }
}
