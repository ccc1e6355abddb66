/*
 * The bar's actionListener is read at click time, so one set after this listener is built still
 * gets the call; with none set, the click is ignored.
 */
package app.ui.toolbar;

import android.view.View;

import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;

/**
 * Click handler that calls the bar's onBackClick.
 */
public class FreenoteBarPrevClickListener implements View.OnClickListener {

    public final AbsFreenoteBar bar;

    public FreenoteBarPrevClickListener(AbsFreenoteBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if(bar.actionListener != null){
            bar.actionListener.onBackClick();
        }
    }
}
