package app.badge.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A small mark drawn over a target view: a dot for empty text, otherwise a short text or a number.
 * The setters return the badge so calls can be chained.
 */
public interface Badge {

    /**
     * Attaches the badge to the view it is drawn over.
     */
    Badge bindTarget(View target);

    Badge setBadgeText(String text);

    Badge setBadgeNumber(int number);

    Badge setBadgeBackground(Drawable drawable);

    Badge setBadgeGravity(int gravity);

    /**
     * Distance of the badge from the edges named by the gravity; dp values when isDpValue is true,
     * pixels otherwise.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * The flag chooses an animated hide or an immediate one.
     */
    void hide(boolean animate);
}
