package app.ui.fontcolor;

/*
一些基本的操作抽象为interface，如选中某个颜色、或者Seekbar改变时候
 */
public interface ColorSelectListener {

    /**
     * Called when a color is chosen outright, as opposed to dragged on the SeekBar.
     */
    void onColorSelected(int color);

    /**
     * Receives the size SeekBar's progress, which is the text size.
     */
    void onSizeChanged(int size);  //Seekbar改变时候
}
