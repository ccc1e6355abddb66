package app.task.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ddee.dfs.R;
import com.minetra.freenote.fragment.home.AllTasksFragment;
import com.minetra.freenote.fragment.home.NoteTaskFragment;
import com.minetra.freenote.fragment.home.TodoTaskFragment;
import com.minetra.freenote.fragment.home.WorkTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @des ViewPager和Tab联动
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    public String[] titles = new String[]{"全部", "随记", "工作", "待办"};
    public int[] icons = new int[]{R.drawable.alltasks, R.drawable.record2,
        R.drawable.work2, R.drawable.clock2};
    public List<Fragment> fragments;
    public Context context;

    public HomePagerAdapter(Context context, FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.context = context;
        // A new object's fragments field starts null, so this branch always runs and each adapter
        // builds its own four fragments.
        if (fragments == null) {
            fragments = new ArrayList<>();
            fragments.add(new AllTasksFragment());
            fragments.add(new NoteTaskFragment());
            fragments.add(new WorkTaskFragment());
            fragments.add(new TodoTaskFragment());
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be 0 to 3; any other value makes the list throw
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Shows the icon instead of the title on the tab at newPosition. If oldPosition differs,
     * that tab goes back to showing its title.
     */
    public void updateTabSelection(int oldPosition, View oldView, int newPosition, View view) {
        // Example: moving from tab 0 to tab 2 shows the icon on tab 2 and the title on tab 0.
        // Reselecting tab 1 (old equals new) only makes sure tab 1 shows its icon, and oldView is
        // not changed.
        if (oldPosition != newPosition) {
            view.findViewById(R.id.tab_img).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tab_title).setVisibility(View.INVISIBLE);
            oldView.findViewById(R.id.tab_img).setVisibility(View.INVISIBLE);
            oldView.findViewById(R.id.tab_title).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tab_img).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tab_title).setVisibility(View.INVISIBLE);
        }
    }
}
