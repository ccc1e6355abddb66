/*
 * Detects the soft keyboard opening and closing in an activity by watching the height of its
 * window's visible frame, and can also show or hide the keyboard for a view. attach stores the
 * listener and registers the global layout listener on the activity's decor view. On each layout
 * pass, the new visible height is compared with the last recorded height, and a jump of more than
 * 200 pixels is reported to the KeyboardListener. detach removes both the registration and the
 * view reference held by the shared instance.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    public static KeyboardHelper instance;
    public View rootView;
    public int lastFrameHeight;
    public KeyboardListener listener;
    public KeyboardHelper(){
    }

    /**
     * Creates the shared instance on the first call. The second null check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static KeyboardHelper getInstance(){
        if(instance==null){
            synchronized (KeyboardHelper.class){
                if (instance == null){
                    instance=new KeyboardHelper();
                }
            }
        }
        return instance;
    }
    public void attach(Activity activity,KeyboardListener listener){
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        // The layout listener reads rootView on every pass, so rootView is set before the listener
        // is registered.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void showKeyboard(View focusView){
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            // Focus is requested first because showSoftInput acts on the view that has input
            // focus.
            focusView.requestFocus();
            imm.showSoftInput(focusView, 0);
        }
    }
    public static void hideKeyboard(View focusView) {
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // Height of the visible frame: it shrinks when the keyboard opens.
            int frameHeight = rect.height();
            System.out.println("" + frameHeight);
            // 说明有变化
            if (lastFrameHeight == 0) {
                lastFrameHeight = frameHeight;
            } else if (lastFrameHeight == frameHeight) {
                return;
            } else {
                // A drop of more than 200 px, for example from 1800 to 1000, means the frame
                // shrank because the keyboard came up.
                if(lastFrameHeight - frameHeight > 200){
                    //显示键盘
                    if(listener!=null){
                        listener.onKeyboardShown();
                    }
                    lastFrameHeight = frameHeight;
                    return;
                }else if(frameHeight - lastFrameHeight > 200){
                    //隐藏键盘
                    if(listener!=null){
                        listener.onKeyboardHidden();
                    }
                    lastFrameHeight = frameHeight;
                    return;
                }
            }
        }
    };



    public interface KeyboardListener{
        public void onKeyboardShown();
        public void onKeyboardHidden();
    }

    /**
     * Removes the layout listener and lets go of the activity's root view; lastFrameHeight is
     * kept for a later attach.
     */
    public void detach() {
        if (rootView != null) {
            if (listener != null) {
                listener = null;
            }
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
        }
    }
}
