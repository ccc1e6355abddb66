/*
 * Hosts the home screen: a toolbar menu, a tab strip tied to a ViewPager of task pages, and a
 * badge on the fourth tab that shows whether any to-do tasks exist. initData wires the menu and
 * pager, gives each tab a custom icon-and-title view, and keeps currentPage so the page listener
 * can move the selected look from the old tab to the new one. Each tab change goes through
 * selectTab, which picks a TaskType, logs an analytics event and posts the type on EventBus. The
 * fragment also registers itself so badge events reach shouldShowBadge, and it unregisters in
 * onDestroy.
 */
package com.minetra.freenote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.task.listeners.HomePagerAdapter;
import app.ui.base.BaseFragment;
import app.ui.presenter.HomeMenuListener;
import app.badge.TaskManager;
import app.badge.view.Badge;

import com.ddee.dfs.R;
import com.google.android.material.tabs.TabLayout;
import com.minetra.freenote.activity.home.CalendarActivity;
import com.minetra.freenote.activity.home.SearchActivity;
import com.minetra.freenote.model.TaskType;
import com.minetra.freenote.view.FreenoteBar;
import com.minetra.freenote.view.badgeview.QBadgeView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    public LinearLayout toolbar_container;
    public FreenoteBar freenote_bar;
    public TabLayout note_indecator;
    public ViewPager home_pager;

    public HomePagerAdapter pagerAdapter;

    /**
     * Index of the tab last marked selected; the page listener reads it as the old tab before
     * overwriting it, so it must match the tab currently styled as selected.
     */
    public int currentPage;
    /**
     * Last type chosen by selectTab; null until the first selectTab call.
     */
    public TaskType taskType;

    /**
     * Assigned only for the fourth tab in initData and null before that, which is why
     * shouldShowBadge checks it.
     */
    public Badge badgeView;

    /**
     * Static entry points that only forward to the instance methods of the given fragment.
     */
    public static void showCalendar(HomeFragment fragment) {
        fragment.openCalendar();
    }

    public static void showSearch(HomeFragment fragment) {
        fragment.openSearch();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData() {
        freenote_bar.inflateMenu(R.menu.freenote_menu);
        freenote_bar.setOnMenuItemClickListener(new HomeMenuListener(this));

        //处理tab页数据
        pagerAdapter = new HomePagerAdapter(getContext(), getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The adapter must be set before setupWithViewPager so the TabLayout builds one tab per
        // adapter page for the loop below to customise; the resume-only-current behavior means
        // only the visible page's fragment reaches the resumed state.
        home_pager.setAdapter(pagerAdapter);
        note_indecator.setupWithViewPager(home_pager);

        currentPage = 0;
        // The tab count comes from the adapter, so titles and icons must each hold at least that
        // many entries or the lookups throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < note_indecator.getTabCount(); i++) {
            TabLayout.Tab tab = note_indecator.getTabAt(i);
            View tabView = LayoutInflater.from(pagerAdapter.context).inflate(R.layout.home_tab_item, null, false);
            ((TextView) tabView.findViewById(R.id.tab_title)).setText(pagerAdapter.titles[i]);
            ((ImageView) tabView.findViewById(R.id.tab_img)).setImageResource(pagerAdapter.icons[i]);
            tab.setCustomView(tabView);//设置并刷新tab显示
            if (i == 3) {
                badgeView = new QBadgeView(getContext()).bindTarget(tabView).setBadgeText("");
                badgeView.setBadgeBackground(getContext().getResources().getDrawable(R.drawable.badge));
                badgeView.setGravityOffset(25,15,true);
            }
        }

        //设置Tab默认选中
        note_indecator.getTabAt(0).getCustomView().setSelected(true);

        // Keeps up to five pages on each side of the current one alive, so the other pages stay
        // created but, under the adapter's behavior, are not resumed.
        home_pager.setOffscreenPageLimit(5);
        home_pager.setCurrentItem(0);//默认选中第一个页签
        home_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Out-of-range positions are ignored because getTabAt would return null for them
                // and getCustomView would then throw.
                if (position > note_indecator.getTabCount() - 1){
                    return;
                } else {
                    // Both old and new custom views go to the adapter for restyling; moving from
                    // page 0 to page 2 unselects tab 0's view and selects tab 2's, then
                    // currentPage becomes 2.
                    pagerAdapter.updateTabSelection(currentPage, note_indecator.getTabAt(currentPage).getCustomView(),
                            position, note_indecator.getTabAt(position).getCustomView());
                    currentPage = position;
                    //修改当前的任务类型
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //同步初始页签的选中状态
        if (pagerAdapter != null && note_indecator.getTabCount() > 0){
            // The listener is added after setCurrentItem(0), so no selection event arrives for the
            // first page; passing index 0 as both old and new applies its selected style by hand,
            // and selectTab(0) below posts its type.
            pagerAdapter.updateTabSelection(currentPage, note_indecator.getTabAt(currentPage).getCustomView(),
                    currentPage, note_indecator.getTabAt(currentPage).getCustomView());
        }
        selectTab(0);

        //注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadOnResume() {
        // Refreshes the badge whenever the page resumes, not only when an event is posted.
        shouldShowBadge(null);
    }

    public final void openCalendar() {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        startActivity(intent);
    }

    public final void openSearch(){
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        // The search event is logged after the activity is started.
        MobclickAgent.onEvent(getContext(),"freenote_main_search");
    }

    @Override
    public void onDestroy() {
        // Balances the registration in initData so EventBus keeps no reference to a destroyed
        // fragment.
        super.onDestroy();
        //注销eventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Refreshes only when the fragment becomes visible again; hiding it leaves the badge
            // as it is.
            shouldShowBadge(null);
        }
    }

    /**
     * Runs on the main thread, as it changes the badge view, whether posted through EventBus or
     * called from loadOnResume or onHiddenChanged. Any exception is printed and swallowed, so the
     * badge just stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shouldShowBadge(Object message){
        try {
            int todoSize = TaskManager.getInstance().todoTasks.size();
            if (badgeView != null){
                // An empty to-do list hides the badge; any other size resets its text.
                if (todoSize == 0 ){
                    badgeView.hide(false);
                }else {
                    badgeView.setBadgeText("");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 記錄當前TaskType值，上報統計事件並通過EventBus發送
     */
    public final void selectTab(int index) {
        // Indexes 0 and 1 both map to FREENOTE and differ only in the logged event; any other
        // index leaves taskType unchanged and still posts it.
        switch (index) {
            case 3:
                taskType = TaskType.TODO;
                MobclickAgent.onEvent(getContext(),"freenote_todo");
                break;
            case 0:
                taskType = TaskType.FREENOTE;
                MobclickAgent.onEvent(getContext(),"freenote_all");
                break;
            case 1:
                taskType = TaskType.FREENOTE;
                MobclickAgent.onEvent(getContext(),"freenote_note");
                break;
            case 2:
                taskType = TaskType.WORK;
                MobclickAgent.onEvent(getContext(),"freenote_work");
                break;
        }
        // Subscribers receive the chosen type; selecting index 2, for example, posts WORK.
        EventBus.getDefault().post(taskType);
    }
}
