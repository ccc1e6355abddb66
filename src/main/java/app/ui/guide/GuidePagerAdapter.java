package app.ui.guide;

import a.k.a.f_2;
import a.k.a.l;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the guide fragments by position.
 */
public class GuidePagerAdapter extends l {

    /**
     * Starts as an empty list, so a null or empty argument gives zero pages, not a null list.
     */
    public List<GuideFragment> pages = new ArrayList<GuideFragment>();

    public GuidePagerAdapter(f_2 m, int behavior, List<GuideFragment> fragments) {
        super(m, behavior);

        if(fragments != null && fragments.size() > 0){
            // The caller's list is kept, not copied, so later changes to it change the pages.
            pages = fragments;
        }

    }

    @Override
    public int a() {
        return pages.size();
    }

    @Override
    public Fragment b(int pos) {
        // A position outside the list throws IndexOutOfBoundsException.
        return pages.get(pos);
    }

}
