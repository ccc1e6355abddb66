/*
 * This view's own onDraw draws nothing. bindTarget puts BadgeDrawable into the target's overlay,
 * and the drawable calls drawBadge with bounds the size of the target. A layout-change listener
 * keeps those bounds in step with the target. Each setter changes a field and calls refresh, which
 * invalidates the drawable and the target so the overlay repaints. shown gates all drawing:
 * setBadgeText always sets it, while setBadgeNumber and hide can clear it.
 */
package com.minetra.freenote.view.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import app.badge.view.Badge;

/**
 * Badge drawn in the overlay of its target view, so the target's layout is left untouched. An empty
 * text draws a dot, any other text (or number) a rounded label with white text.
 */
public class QBadgeView extends View implements Badge {

    public View target;
    public String badgeText;
    public Drawable badgeBackground;
    public int badgeColor = Color.RED;
    /**
     * END is resolved to left or right from the target's layout direction at draw time, so in
     * right-to-left layouts the badge moves to the left corner.
     */
    public int badgeGravity = GravityCompat.END | Gravity.TOP;
    public float offsetX;
    public float offsetY;
    public boolean shown;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final BadgeDrawable badgeDrawable = new BadgeDrawable();
    public final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The overlay draws in the target's own coordinates, so bounds start at 0,0 and take
            // only the new size.
            badgeDrawable.setBounds(0, 0, right - left, bottom - top);
            v.invalidate();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        offsetX = dp(1);
        offsetY = dp(1);
        backgroundPaint.setColor(badgeColor);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View target) {
        // Detaching from the old target first keeps the drawable and the listener on at most one
        // view.
        if (this.target != null) {
            this.target.removeOnLayoutChangeListener(layoutListener);
            this.target.getOverlay().remove(badgeDrawable);
        }
        this.target = target;
        if (target != null) {
            // Before the target's first layout its size can be 0. drawBadge then returns early
            // until the layout listener sets real bounds.
            badgeDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            target.addOnLayoutChangeListener(layoutListener);
            target.getOverlay().add(badgeDrawable);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        badgeText = text;
        // Any text, including an empty one, shows the badge; empty text draws the dot.
        shown = true;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        // A number of 0 or less hides the badge; large counts are shortened.
        if (number <= 0) {
            badgeText = null;
            shown = false;
        } else {
            // Example: 7 shows "7" and 150 shows "99+".
            badgeText = number > 99 ? "99+" : String.valueOf(number);
            shown = true;
        }
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        badgeBackground = drawable;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        // With isDpValue false the offsets are used as raw pixels.
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        shown = false;
        refresh();
    }

    public final void refresh() {
        badgeDrawable.invalidateSelf();
        if (target != null) {
            target.invalidate();
        }
    }

    /**
     * Draws the badge inside bounds, the size of the target.
     */
    public final void drawBadge(Canvas canvas, Rect bounds) {
        if (!shown || bounds.isEmpty()) {
            return;
        }
        int width;
        int height;
        boolean dot = TextUtils.isEmpty(badgeText);
        if (dot) {
            width = (int) dp(8);
            height = width;
        } else {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // The label is the text height plus 4dp. Its width is at least that height, so a
            // single digit gives a circle and longer text gives a pill.
            height = (int) (metrics.descent - metrics.ascent + dp(4));
            width = Math.max(height, (int) (textPaint.measureText(badgeText) + dp(8)));
        }
        Rect badgeRect = new Rect();
        int layoutDirection = target != null ? ViewCompat.getLayoutDirection(target) : View.LAYOUT_DIRECTION_LTR;
        int gravity = GravityCompat.getAbsoluteGravity(badgeGravity, layoutDirection);
        // The offsets push the badge inward from the chosen edges. Example: for a 200×100 target,
        // a 20×20 badge and 2px offsets with END|TOP in left-to-right, the rect is
        // (178,2)-(198,22).
        Gravity.apply(gravity, width, height, bounds, (int) offsetX, (int) offsetY, badgeRect);
        if (badgeBackground != null) {
            badgeBackground.setBounds(badgeRect);
            badgeBackground.draw(canvas);
        } else {
            float radius = height / 2f;
            // A radius of half the height rounds the ends fully, so the square dot becomes a
            // circle.
            canvas.drawRoundRect(new RectF(badgeRect), radius, radius, backgroundPaint);
        }
        if (!dot) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // ascent is negative, so this baseline centres the glyphs vertically on the badge.
            float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(badgeText, badgeRect.centerX(), baseline, textPaint);
        }
    }

    /**
     * The drawable placed in the target's overlay; it hands drawing back to the badge view.
     */
    public class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha fades both the background and the text; a colour filter below changes only the
            // background.
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            backgroundPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because most of the bounds stay undrawn and the target shows through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
