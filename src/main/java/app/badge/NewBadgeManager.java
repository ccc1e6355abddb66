/*
 * Singleton that puts a "new" badge, shifted by a fixed gravity offset, on each given view. It
 * keeps the list of those badges so hideBadges can hide them all at once. Each showNewBadges call
 * replaces the list rather than adding to it.
 */
package app.badge;

import android.view.View;

import app.badge.view.Badge;

import com.minetra.freenote.view.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

public class NewBadgeManager {
    public static NewBadgeManager instance;

    public List<Badge> badges = new ArrayList<>();

    public static NewBadgeManager getInstance(){
        if(instance == null){
            synchronized (NewBadgeManager.class){
                if(instance == null){
                    instance = new NewBadgeManager();
                }
            }
        }
        return instance;
    }

    public void showNewBadges(List<View> viewList){
        try{
            // Only the list is cleared; badges from an earlier call stay bound to their views.
            badges.clear();
            try{
                for(View view : viewList){
                    Badge badgeView = new QBadgeView(view.getContext()).bindTarget(view).setBadgeText("new");
                    badgeView.setGravityOffset(35f, 13f, true);
                    badges.add(badgeView);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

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
