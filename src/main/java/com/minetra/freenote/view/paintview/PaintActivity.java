/*
 * Hosts the drawing view with pen, eraser and color toggle buttons, undo, redo and clear buttons,
 * and an image-pick button. Tool clicks go through selectTool, which checks one button and gives
 * the view a newly built Paint; updateToolVisibility then shows the matching selector panel. The
 * two size selectors' listeners also replace the view's Paint when their size changes, and the
 * color selector reports through PaintActivityColorListener. The pick button starts an image-pick
 * intent, and onActivityResult resolves the returned Uri to a file path and sets it as the
 * background.
 */
package com.minetra.freenote.view.paintview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.paint.tag.PaintTag;
import app.paint.textsize.TextSizeListener;
import app.util.FileUtils;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.view.SelectButton;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;
import com.minetra.freenote.view.paintview.color.FnPaintFontColorSelector;
import com.minetra.freenote.view.paintview.size.PaintTextSizeSelector;

/**
 * Drawing screen with pen, eraser and color tools, undo, redo, clear and an image background. Save
 * returns the saved image's absolute path as "paint_path".
 */
public class PaintActivity extends BaseActivity implements View.OnClickListener {
    public FreenoteNavigationBar titleBar;
    public FnPaintView paintView;
    public SelectButton paintButton;
    public SelectButton eraserButton;
    public SelectButton boardButton;
    public Button picButton;
    public Button leftButton;
    public Button rightButton;
    public Button deleteButton;

    public PaintTextSizeSelector paintSizeSelector;
    public PaintTextSizeSelector eraserSizeSelector;
    public FnPaintFontColorSelector colorSelector;

    /**
     * Color used when building pen and board paints; it starts as black.
     */
    public int paintColor;
    /**
     * Set to 10 in initViews, then replaced by the view's stroke width, and later by the
     * selector's size plus one.
     */
    public int paintSize;

    /**
     * For the three tool ids, shows exactly one of the three panels and hides the other two; any
     * other id leaves them unchanged.
     */
    public final void updateToolVisibility(int id) {
        switch (id) {
            case R.id.fnpaint_paint:
                paintSizeSelector.setVisibility(View.VISIBLE);
                eraserSizeSelector.setVisibility(View.GONE);
                colorSelector.setVisibility(View.GONE);
                break;
            case R.id.fnpaint_ereaser:
                paintSizeSelector.setVisibility(View.GONE);
                eraserSizeSelector.setVisibility(View.VISIBLE);
                colorSelector.setVisibility(View.GONE);
                break;
            case R.id.fnpaint_board:
                paintSizeSelector.setVisibility(View.GONE);
                eraserSizeSelector.setVisibility(View.GONE);
                colorSelector.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the chosen tool's button and unchecks the other two, then gives the view a newly
     * built Paint. Because each Paint is a new object, strokes already recorded keep their own
     * Paint when undo replays them. The board and pen branches build the same paint from
     * paintSizeSelector and paintColor and differ only in which button is checked.
     */
    public void selectTool(int id) {
        Paint paint;

        switch (id) {
            case R.id.fnpaint_board:
                if (!boardButton.isChecked()) {
                    paintButton.setChecked(false);
                    eraserButton.setChecked(false);
                    boardButton.setChecked(true);
                }
                int size = paintSizeSelector.getCurrentSize();
                paintSizeSelector.setCurrentSize(size);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(size);
                paint.setColor(paintColor);
                paintView.setPaint(paint);
                break;
            // The eraser draws white strokes sized by eraserSizeSelector, which matches the view's
            // white background.
            case R.id.fnpaint_ereaser:
                if (!eraserButton.isChecked()) {
                    paintButton.setChecked(false);
                    eraserButton.setChecked(true);
                    boardButton.setChecked(false);
                }
                size = eraserSizeSelector.getCurrentSize();
                eraserSizeSelector.setCurrentSize(size);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size);
                paint.setColor(Color.WHITE);
                paintView.setPaint(paint);
                break;
            case R.id.fnpaint_paint:
                if (!paintButton.isChecked()) {
                    paintButton.setChecked(true);
                    eraserButton.setChecked(false);
                    boardButton.setChecked(false);
                }
                size = paintSizeSelector.getCurrentSize();
                paintSizeSelector.setCurrentSize(size);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(size);
                paint.setColor(paintColor);
                paintView.setPaint(paint);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        paintColor = Color.BLACK;
        paintSize = 10;
        titleBar = findViewById(R.id.fnpaint_title_bar);
        // Back saves the drawing and finishes with RESULT_OK and the path under paint_path only if
        // saving produced a path; otherwise the screen stays open. The save action finishes
        // without saving or setting a result.
        titleBar.setOnActionListener(new AbsFreenoteBar.OnActionListener() {
            @Override
            public void onBackClick() {
                String path = paintView.saveImage();
                if (!TextUtils.isEmpty(path)) {
                    Intent intent = new Intent();
                    intent.putExtra("paint_path", path);
                    setResult(RESULT_OK, intent);
                    PaintActivity.this.finish();
                }
            }

            @Override
            public void onSaveClick() {
                PaintActivity.this.finish();
            }
        });
        paintView = findViewById(R.id.fnpaint_view);
        paintButton = findViewById(R.id.fnpaint_paint);
        paintButton.setOnClickListener(this);
        paintButton.setChecked(true);
        eraserButton = findViewById(R.id.fnpaint_ereaser);
        eraserButton.setOnClickListener(this);
        boardButton = findViewById(R.id.fnpaint_board);
        boardButton.setOnClickListener(this);
        picButton = findViewById(R.id.fnpaint_pic);
        picButton.setOnClickListener(this);
        leftButton = findViewById(R.id.fnpaint_left);
        leftButton.setOnClickListener(this);
        rightButton = findViewById(R.id.fnpaint_right);
        rightButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.fnpaint_del);
        deleteButton.setOnClickListener(this);
        paintSizeSelector = findViewById(R.id.paint_size_selector);
        paintSizeSelector.setPaintSizeChangedListener(new TextSizeListener() {
            @Override
            public void onTextSizeChanged(int size) {
                // The reported size is offset by one, so a report of 4 gives a stroke width of 5;
                // the paint uses paintColor whichever tool button is checked.
                paintSize = size + 1;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(paintSize);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(paintColor);
                paintView.setPaint(paint);
            }
        });
        // Seeds the selector from the view's current stroke width, which is 10 after FnPaintView's
        // constructor.
        paintSize = (int) paintView.getPaintSize();
        paintSizeSelector.setCurrentSize(paintSize);
        eraserSizeSelector = findViewById(R.id.ereaser_size_selector);
        eraserSizeSelector.setBaseSize(25);
        // Unlike the pen listener, this listener uses the reported size as it is, without adding
        // one.
        eraserSizeSelector.setPaintSizeChangedListener(new TextSizeListener() {
            @Override
            public void onTextSizeChanged(int size) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(size);
                paintView.setPaint(paint);
            }
        });
        colorSelector = findViewById(R.id.paint_color_selector);
        colorSelector.setFontInterface(new PaintActivityColorListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fnpaint;
    }

    @Override
    public void onClick(View v) {
        // Runs for every clicked id; for the undo, redo, clear and picture ids it matches no case
        // and changes nothing.
        selectTool(v.getId());
        switch (v.getId()) {
            case R.id.fnpaint_paint:
                updateToolVisibility(R.id.fnpaint_paint);
                break;
            case R.id.fnpaint_ereaser:
                updateToolVisibility(R.id.fnpaint_ereaser);
                break;
            case R.id.fnpaint_board:
                updateToolVisibility(R.id.fnpaint_board);

                break;
            case R.id.fnpaint_pic:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                // onActivityResult checks for request code 2 before taking the picked image.
                startActivityForResult(intent, 2);
                break;
            case R.id.fnpaint_left:
                paintView.undo();
                break;
            case R.id.fnpaint_right:
                paintView.redo();
                break;
            case R.id.fnpaint_del:
                paintView.clearAll();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with that code is used; setPicBackground ignores an empty path.
        if (requestCode == 2
                && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils.getFilePathFromUri(this, uri);
            paintView.setPicBackground(path);
        }
    }

}
