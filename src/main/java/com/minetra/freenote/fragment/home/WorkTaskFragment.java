package com.minetra.freenote.fragment.home;

import app.note.core.contract.ListView;
import app.ui.base.WeakHolder;
import app.ui.presenter2.SortedItemPresenter;

/**
 * The work tab: the note tab's list screen (and its view binding), driven by SortedItemPresenter,
 * which loads the work tasks.
 */
public class WorkTaskFragment extends NoteTaskFragment {

    /**
     * Only the presenter differs from NoteTaskFragment; layout and binding are inherited as they
     * are.
     */
    @Override
    public WeakHolder<ListView> createPresenter() {
        return new SortedItemPresenter();
    }
}
