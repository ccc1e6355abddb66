/*
 * Holds the views, colors, button settings and page data of a guide screen, shared with its page
 * listener, and recolors the dot indicator so only the current page's dot stands out.
 */
package app.ui.guide;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minetra.freenote.view.guideview.DotView;

import java.util.ArrayList;
import java.util.List;

public class GuideView {

    public ViewPager viewPager;
    public LinearLayout dotLayout;
    public FrameLayout rootLayout;
    public ViewGroup container;
    public ViewGroup.LayoutParams layoutParams;
    public TextView enterButton;
    /**
     * Color.argb takes alpha first, so these defaults have alpha 0.
     */
    public int selectedDotColor = Color.argb(0, 255, 255, 255);
    public int dotColor = Color.argb(0, 98, 150, 213);
    public int currentIndex;
    public String buttonText = "立即体验";
    public int buttonColor = Color.argb(0, 255, 255, 255);
    public int buttonTextColor = Color.WHITE;
    public View.OnClickListener buttonClickListener;
    public List<GuideFragment> fragments;
    public List<Integer> pageImages = new ArrayList<Integer>();
    public GuidePagerAdapter pagerAdapter;
    public List<DotView> dotViews = new ArrayList<>();

    public final void selectDot(int index) {
        // With 3 dots, index 3 returns and keeps the old colors; index 1 marks dot 1 as selected
        // and dots 0 and 2 as plain; a negative index passes the check and leaves every dot plain.
        if (this.dotViews.size() <= 0 || this.dotViews.size() - 1 < index) {
            return;
        }

        for(int i=0; i < dotViews.size(); i++){
            if(i == index){
                this.dotViews.get(index).setDotColor(selectedDotColor);
            }else{
                this.dotViews.get(i).setDotColor(dotColor);
            }
        }
    }
}
