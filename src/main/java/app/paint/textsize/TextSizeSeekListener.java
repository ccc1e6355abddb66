/*
 * Turns SeekBar progress into the selector's text size, shows it in the preview and passes it to
 * any TextSizeListener; the touch start and stop callbacks do nothing.
 */
package app.paint.textsize;

import android.widget.SeekBar;

import com.minetra.freenote.view.paintview.size.PaintTextSizeSelector;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PaintTextSizeSelector selector;

    public TextSizeSeekListener(PaintTextSizeSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //最小字号加上进度即为当前字号，再通知预览和监听者
        selector.textSize = selector.minTextSize + progress;
        selector.sizePreview.setSize(selector.textSize);
        if(selector.textSizeListener != null){
            selector.textSizeListener.onTextSizeChanged(selector.textSize);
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
