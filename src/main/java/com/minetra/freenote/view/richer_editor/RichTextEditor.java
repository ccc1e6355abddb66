package com.minetra.freenote.view.richer_editor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.common.view.editor.PlayerLongPressListener;
import app.media.player.PlayerController;
import app.util.SpUtil;

import com.minetra.freenote.bean.EditData;
import com.minetra.freenote.bean.TaskBean;
import com.minetra.freenote.view.player_view.PlayerView;
import com.minetra.freenote.view.record_audio_view.RecordAudioBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Note body editor. Text blocks (DeletableEditText) and images (DataImageView) alternate in one
 * column, always starting and ending with a text block, so a task stores them as editDataList
 * (the text blocks) and imageList (image i sits after text block i). The recordings follow below as
 * player rows, in recordAudioBeanList order. setTask + render show a task; buildTaskBean writes the
 * edited body back into the same task object.
 */
public class RichTextEditor extends LinearLayout {

    public TaskBean task;
    public LinearLayout contentLayout;
    public LinearLayout audioLayout;
    public DeletableEditText lastFocusEdit;
    /**
     * Recordings in display order; buildTaskBean copies this list into the task.
     */
    public final List<RecordAudioBean> audioList = new ArrayList<>();
    /**
     * Recordings picked by a long press, waiting for handleLongPress to delete or keep them.
     */
    public final List<RecordAudioBean> items = new ArrayList<>();
    /**
     * One controller per recording row; all are released on render and on detach.
     */
    public final Map<RecordAudioBean, PlayerController> players = new HashMap<>();
    public int textColor = Color.BLACK;
    /**
     * Until setRichEditTextColor is called, new blocks keep their default colour.
     */
    public boolean hasTextColor;
    /**
     * 0 means no size chosen, and new blocks keep their default size.
     */
    public int textSize;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        audioLayout = new LinearLayout(context);
        audioLayout.setOrientation(VERTICAL);
        addView(audioLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The editor starts with one empty block, so a text block is there before any task is
        // shown.
        addTextBlock(contentLayout.getChildCount(), "");
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * Shows the task's body: its text blocks with the images between them, then its recordings.
     * A task without text blocks shows its content as one block.
     */
    public void render() {
        // Players of the previous body are released before their rows are removed.
        releasePlayers();
        contentLayout.removeAllViews();
        audioLayout.removeAllViews();
        audioList.clear();
        items.clear();
        // The old focused block is gone, so insertImage falls back to the end until another block
        // gets focus.
        lastFocusEdit = null;
        if (task == null) {
            addTextBlock(0, "");
            return;
        }
        List<String> texts = new ArrayList<>();
        if (task.editDataList != null && task.editDataList.size() > 0) {
            for (EditData data : task.editDataList) {
                texts.add(data.editTextStr == null ? "" : data.editTextStr);
            }
        } else {
            // A task stored only as content is shown as a single block.
            texts.add(task.content == null ? "" : task.content);
        }
        List<String> images = task.imageList != null ? task.imageList : new ArrayList<String>();
        // There are enough blocks for one before and one after every image, e.g. 1 text and 2
        // images give 3 blocks, and 4 texts and 1 image give 4.
        int count = Math.max(texts.size(), images.size() + 1);
        for (int i = 0; i < count; i++) {
            // Missing blocks are filled in empty.
            addTextBlock(contentLayout.getChildCount(), i < texts.size() ? texts.get(i) : "");
            if (i < images.size()) {
                addImage(contentLayout.getChildCount(), images.get(i));
            }
        }
        if (task.recordAudioBeanList != null) {
            for (RecordAudioBean bean : task.recordAudioBeanList) {
                // Null entries are skipped and left out of audioList.
                if (bean != null) {
                    audioList.add(bean);
                    addAudioRow(bean);
                }
            }
        }
    }

    /**
     * Writes the edited body into the task given to setTask (a new task if none was given) and
     * returns it: the text blocks, the content (the non-empty blocks joined by line breaks), the
     * image paths and the recordings.
     */
    public TaskBean buildTaskBean() {
        if (task == null) {
            task = new TaskBean();
        }
        List<EditData> editDataList = new ArrayList<>();
        List<String> imageList = new ArrayList<>();
        StringBuilder content = new StringBuilder();
        // True where a text block is due: at the start and right after each image.
        boolean expectText = true;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof DeletableEditText) {
                String text = ((DeletableEditText) child).getText().toString();
                EditData data = new EditData();
                data.editTextStr = text;
                editDataList.add(data);
                // Blank blocks stay in editDataList to keep the image positions but are left out
                // of content, e.g. "a", "  ", "b" give "a\nb".
                if (!TextUtils.isEmpty(text.trim())) {
                    if (content.length() > 0) {
                        content.append("\n");
                    }
                    content.append(text);
                }
                expectText = false;
            } else if (child instanceof DataImageView) {
                // Keeps image i right after text block i, even if two images were ever adjacent.
                if (expectText) {
                    EditData data = new EditData();
                    data.editTextStr = "";
                    editDataList.add(data);
                }
                imageList.add(((DataImageView) child).getAbsolutePath());
                expectText = true;
            }
        }
        // A body that ends in an image still gets a closing empty block, so editDataList is always
        // at least one longer than imageList.
        if (expectText) {
            EditData data = new EditData();
            data.editTextStr = "";
            editDataList.add(data);
        }
        task.editDataList = editDataList;
        task.content = content.toString();
        task.imageList = imageList;
        // A copy, so later changes to audioList leave the returned task as it is.
        task.recordAudioBeanList = new ArrayList<>(audioList);
        return task;
    }

    /**
     * Puts the image at the cursor of the last focused text block, splitting that block in two;
     * without a focused block it goes to the end. An empty path is ignored.
     */
    public void insertImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // indexOfChild gives -1 when the last focused block has since been removed by render or
        // removeImageBefore.
        int index = lastFocusEdit != null ? contentLayout.indexOfChild(lastFocusEdit) : -1;
        String after = "";
        if (index >= 0) {
            String text = lastFocusEdit.getText().toString();
            // getSelectionStart is -1 without a selection; the clamp turns that into 0.
            int cursor = Math.max(0, Math.min(lastFocusEdit.getSelectionStart(), text.length()));
            after = text.substring(cursor);
            // The text after the cursor moves into a new block below the image.
            lastFocusEdit.setText(text.substring(0, cursor));
        } else {
            // With no focused block, the image goes after the last child, which is a text block.
            index = contentLayout.getChildCount() - 1;
        }
        addImage(index + 1, path);
        // The new block after the image keeps the text-image-text order and takes focus at its
        // start.
        DeletableEditText next = addTextBlock(index + 2, after);
        next.requestFocus();
        next.setSelection(0);
    }

    public void insertAudio(RecordAudioBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.audioPath)) {
            return;
        }
        // New recordings go to the end of the list and of the rows.
        audioList.add(bean);
        addAudioRow(bean);
    }

    public void setRichEditTextColor(int color) {
        textColor = color;
        hasTextColor = true;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof DeletableEditText) {
                ((DeletableEditText) child).setTextColor(color);
            }
        }
    }

    /**
     * Text size in sp for every block; sizes below 1 are ignored.
     */
    public void setRichEditTextSize(int size) {
        // Sizes below 1 are rejected, so 0 keeps meaning "no size chosen".
        if (size < 1) {
            return;
        }
        textSize = size;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (child instanceof DeletableEditText) {
                ((DeletableEditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }
    }

    /**
     * Asks whether to delete the recordings picked by a long press (items); the row pressed is
     * removed with them. Either answer empties items.
     */
    public void handleLongPress(final PlayerView playerView) {
        // Cancelling with back or a touch outside also empties items, so the next long press
        // starts fresh.
        new AlertDialog.Builder(getContext())
                .setMessage("删除这段录音？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each picked recording leaves audioList and players, and releaseAndDelete
                        // is called on its player.
                        for (RecordAudioBean bean : items) {
                            audioList.remove(bean);
                            PlayerController controller = players.remove(bean);
                            if (controller != null) {
                                controller.player.releaseAndDelete();
                            }
                        }
                        items.clear();
                        audioLayout.removeView(playerView);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        items.clear();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        items.clear();
                    }
                })
                .show();
    }

    public final DeletableEditText addTextBlock(int index, String text) {
        final DeletableEditText editText = new DeletableEditText(getContext());
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        int padding = SpUtil.dp2px(getContext(), 4);
        editText.setPadding(padding, padding, padding, padding);
        // Only a block inserted at position 0 gets the hint.
        if (index == 0) {
            editText.setHint("请输入内容");
        }
        if (hasTextColor) {
            editText.setTextColor(textColor);
        }
        if (textSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Kept after focus leaves, so insertImage still knows where the cursor was.
                    lastFocusEdit = editText;
                }
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only backspace with the cursor at the very start and no selection; other keys
                // keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.getSelectionStart() == 0 && editText.getSelectionEnd() == 0) {
                    // True, consuming the key, only when an image was removed.
                    return removeImageBefore(editText);
                }
                return false;
            }
        });
        contentLayout.addView(editText, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * Backspace at the start of a block that follows an image deletes the image and joins the
     * block to the one before it.
     */
    public final boolean removeImageBefore(DeletableEditText editText) {
        int index = contentLayout.indexOfChild(editText);
        // The order must be text block, image, this block; otherwise backspace behaves as usual.
        if (index < 2 || !(contentLayout.getChildAt(index - 1) instanceof DataImageView)
                || !(contentLayout.getChildAt(index - 2) instanceof DeletableEditText)) {
            return false;
        }
        DeletableEditText previous = (DeletableEditText) contentLayout.getChildAt(index - 2);
        // The cursor goes to the join, e.g. "ab" joined with "cd" leaves it at 2.
        int cursor = previous.getText().length();
        previous.append(editText.getText());
        // The block is removed first so that the image is still at index - 1.
        contentLayout.removeViewAt(index);
        contentLayout.removeViewAt(index - 1);
        previous.requestFocus();
        previous.setSelection(cursor);
        lastFocusEdit = previous;
        return true;
    }

    /**
     * The image fills the editor's width and keeps its aspect ratio. It is decoded at about that
     * width; a file that cannot be decoded keeps its place and path but shows nothing.
     */
    public final DataImageView addImage(int index, String path) {
        DataImageView imageView = new DataImageView(getContext());
        imageView.setAbsolutePath(path);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Before the editor is measured, the screen width stands in for its width.
        int width = getMeasuredWidth() > 0 ? getMeasuredWidth() : getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = decodeBitmap(path, width);
        if (bitmap != null) {
            imageView.setBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = SpUtil.dp2px(getContext(), 5);
        params.bottomMargin = params.topMargin;
        contentLayout.addView(imageView, index, params);
        return imageView;
    }

    public static Bitmap decodeBitmap(String path, int reqWidth) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            // The sample size doubles while the image would still be at least reqWidth wide, e.g.
            // 4000 px at 1080 gives 2 (2000 px). An unreadable file skips the loop, and the decode
            // below returns null.
            while (reqWidth > 0 && options.outWidth / (sampleSize * 2) >= reqWidth) {
                sampleSize *= 2;
            }
            // The second pass decodes the pixels at the chosen sample size.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One player row per recording: the play button drives its own player, a long press offers
     * to delete it.
     */
    public final PlayerView addAudioRow(RecordAudioBean bean) {
        PlayerView playerView = new PlayerView(getContext());
        playerView.setRecordAudioBean(bean);
        // The duration is truncated to int for the row.
        playerView.showDuration((int) bean.audioDuration);
        // A created time of 0 or less is not shown.
        if (bean.audioCreatedTime > 0) {
            playerView.onPosition(bean.audioCreatedTime);
        }
        final PlayerController controller = new PlayerController(getContext(), playerView);
        // Each row loads its own file into its own controller.
        controller.load(bean.audioPath);
        players.put(bean, controller);
        playerView.setOnPlayerActionListener(new PlayerView.PlayerActionListener() {
            @Override
            public void onPlay() {
                controller.start();
            }

            @Override
            public void onPause() {
                controller.pause();
            }

            @Override
            public void onDurationChanged(int duration) {
            }
        });
        // A long press hands this editor and the row's recording to handleLongPress.
        playerView.setOnLongPressListener(new PlayerLongPressListener(this, bean));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = SpUtil.dp2px(getContext(), 5);
        params.bottomMargin = params.topMargin;
        audioLayout.addView(playerView, params);
        return playerView;
    }

    /**
     * The map is emptied, so a second call releases nothing twice.
     */
    public final void releasePlayers() {
        for (PlayerController controller : players.values()) {
            controller.player.release();
        }
        players.clear();
    }

    @Override
    public void onDetachedFromWindow() {
        // Players are released when the editor leaves the window, so they do not outlive it.
        releasePlayers();
        super.onDetachedFromWindow();
    }
}
