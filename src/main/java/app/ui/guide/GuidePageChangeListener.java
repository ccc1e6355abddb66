/*
 * Switches the guide screen between the dot indicator and the enter button as pages change, then
 * highlights the new page's dot.
 */
package app.ui.guide;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    public final GuideView view;

    public GuidePageChangeListener(GuideView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //空实现
    }

    @Override
    public void onPageSelected(int position) {
        // Only the last page, index dotViews.size() - 1, shows the button; with no dots that index
        // is -1, so the button stays hidden.
        if(position == view.dotViews.size() - 1){
            view.enterButton.setVisibility(View.VISIBLE); //可见
            view.dotLayout.setVisibility(View.GONE);
        }else{
            view.enterButton.setVisibility(View.GONE);
            view.dotLayout.setVisibility(View.VISIBLE);
        }

        view.selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //空实现
    }
}
