/*
 * Forwards a click to the bar's action listener as a save action; with no listener set, the click
 * is ignored.
 */
package app.ui.toolbar;

import android.view.View;

import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;

/*
返回toolbar按钮点击事件
 */
public class FreenoteBarNextClickListener implements View.OnClickListener {

    public final AbsFreenoteBar bar;

    public FreenoteBarNextClickListener(AbsFreenoteBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if(bar.actionListener != null){
            bar.actionListener.onSaveClick();
        }
    }
}
