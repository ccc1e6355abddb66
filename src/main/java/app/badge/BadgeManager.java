/*
 * Singleton that keeps a list of badges attached to views. addBadges binds an empty-text badge,
 * drawn with the badge drawable at the top-end corner, to each given view and records it.
 * resetBadges forgets the recorded badges before binding again, and hideBadges calls hide(false)
 * on every recorded badge.
 */
package app.badge;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.badge.view.Badge;

import com.ddee.dfs.R;
import com.minetra.freenote.view.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

public class BadgeManager {
    public static BadgeManager instance;

    public List<Badge> badges = new ArrayList<>();

    public static BadgeManager getInstance(){
        if(instance == null){
            synchronized (NewBadgeManager.class){
                if(instance == null){
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    /**
     * An exception on one view ends the loop, so later views get no badge while earlier ones stay
     * bound and recorded.
     */
    public final void addBadges(List<View> viewList){
        try{
            for(View view : viewList){
                Badge badgeView = new QBadgeView(view.getContext()).bindTarget(view).setBadgeText("");
                Drawable drawable = view.getContext().getResources().getDrawable(R.drawable.badge);
                badgeView.setBadgeBackground(drawable);
                badgeView.setBadgeGravity(GravityCompat.END | Gravity.TOP);
                badges.add(badgeView);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void resetBadges(List<View> viewList){
        try{
            // Clearing only drops the references; badges already bound to views are not hidden or
            // detached here.
            badges.clear();
            addBadges(viewList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void hideBadges(){
        try{
            if(badges != null && badges.size() > 0){
                for(Badge badge : badges){
                    badge.hide(false);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
