/*
 * Passes SeekBar progress to the selector's ColorSelectListener as the size, unscaled and with no
 * minimum added.
 */
package app.ui.fontcolor;

import android.widget.SeekBar;

import com.minetra.freenote.view.font_color_selector.FontColorSelector;

/*
OnSeekBarChangeListener的实现类。
detail：ColorSelectListener
 */
public class FontColorSeekListener implements SeekBar.OnSeekBarChangeListener{

    public final FontColorSelector selector;

    public FontColorSeekListener(FontColorSelector selector) {
        this.selector = selector;
    }

    /*
    进度改变时把进度交给ColorSelectListener
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The listener is read on each change, so one set later still gets later updates; fromUser
        // is ignored, so programmatic changes are reported too.
        if(selector.listener != null){
            selector.listener.onSizeChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //空实现
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //空实现
    }
}
