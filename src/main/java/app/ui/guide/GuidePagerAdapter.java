/*
 * Serves a fixed list of guide fragments to a ViewPager by index.
 */
package app.ui.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    public List<GuideFragment> pages = new ArrayList<GuideFragment>();

    public GuidePagerAdapter(FragmentManager m, int behavior, List<GuideFragment> fragments) {
        super(m, behavior);

        // A null or empty list leaves pages as the empty default, so getCount returns 0; a
        // non-empty list is kept as given, not copied.
        if(fragments != null && fragments.size() > 0){
            pages = fragments;
        }

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return pages.get(pos);
    }

}
