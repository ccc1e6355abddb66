/*
 * Reads an optional LabelBean and a position from the intent, colours the dialog for night or day
 * mode, fills in the name and current icon, and wires ten icon views to icon numbers 0 to 9.
 * selectedIconIndex holds the chosen icon until the confirm button checks that the name is 1 to 4
 * characters. Confirm then copies name, icon and position onto the label and returns it under the
 * extra "label". onResume can send the user to the gesture lock screen.
 */
package com.minetra.freenote.activity.home;

import common.util.DateTimeUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.my.settings.GestureLockActivity;
import com.minetra.freenote.bean.LabelBean;
import com.minetra.freenote.other.Const;

/**
 * Dialog-like screen for creating or editing one label. It returns the label to the caller with
 * RESULT_OK, or RESULT_CANCELED on cancel.
 */
public class LabelActivity extends Activity {

    public RelativeLayout label_parent_view;
    public EditText tag_name_edit;
    public TextView tag_yes;
    public TextView tag_no;
    public ImageView selected_label;
    public ImageView label_icon_1;
    public ImageView label_icon_2;
    public ImageView label_icon_3;
    public ImageView label_icon_4;
    public ImageView label_icon_5;
    public ImageView label_icon_6;
    public ImageView label_icon_7;
    public ImageView label_icon_8;
    public ImageView label_icon_9;
    public ImageView label_icon_10;

    /**
     * selectedIconIndex starts from the label's labelNum and changes with each icon click.
     * labelIndex is the position from the "index" extra.
     */
    public int selectedIconIndex;
    public int labelIndex;
    public LabelBean currentLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateTimeUtils.setStatusBarLight(this, true);
        setContentView(R.layout.activity_tag);
        // Binding must follow setContentView and precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        Intent intent = getIntent();
        LabelBean inLabel = (LabelBean) intent.getSerializableExtra("label_bean");
        // A missing "index" extra defaults to 0.
        labelIndex = intent.getIntExtra("index", 0);

        // Night mode is read from a static flag in SpUtil, only once while the view is set up.
        if (SpUtil.isNightMode) {
            label_parent_view.setBackgroundColor(Color.parseColor("#787878"));
            tag_name_edit.setBackgroundColor(Color.parseColor("#787878"));
            tag_name_edit.setTextColor(Color.parseColor("#FFFFFF"));
            tag_name_edit.setHintTextColor(Color.parseColor("#FFFFFF"));
        } else {
            label_parent_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tag_name_edit.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tag_name_edit.setTextColor(Color.parseColor("#656565"));
            tag_name_edit.setHintTextColor(Color.parseColor("#656565"));
        }

        if (inLabel != null) {
            currentLabel = inLabel;
        } else {
            currentLabel = new LabelBean();
        }
        // index is overwritten with the intent's value even for an incoming label.
        currentLabel.index = labelIndex;
        if (!TextUtils.isEmpty(currentLabel.title)) {
            tag_name_edit.setText(currentLabel.title);
            // Puts the cursor after the existing name.
            tag_name_edit.setSelection(currentLabel.title.length());
        }
        int labelNum = currentLabel.labelNum;
        // keep the label's current icon unless another one is picked
        selectedIconIndex = labelNum;
        selected_label.setImageDrawable(DateTimeUtils.getLabelDrawable(this, labelNum));
        selected_label.setTag(Integer.valueOf(labelNum));

        // Icon views map to numbers by position, so label_icon_3 selects icon 2 and label_icon_10
        // selects icon 9.
        bindIcon(label_icon_1, 0);
        bindIcon(label_icon_2, 1);
        bindIcon(label_icon_3, 2);
        bindIcon(label_icon_4, 3);
        bindIcon(label_icon_5, 4);
        bindIcon(label_icon_6, 5);
        bindIcon(label_icon_7, 6);
        bindIcon(label_icon_8, 7);
        bindIcon(label_icon_9, 8);
        bindIcon(label_icon_10, 9);

        tag_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String labelTitle = tag_name_edit.getText().toString();
                // Length counts UTF-16 chars: "工作" (2) passes, "shopping" (8) is rejected, and
                // empty is rejected too. On rejection the dialog stays open.
                if (TextUtils.isEmpty(labelTitle) || labelTitle.length() > 4) {
                    DateTimeUtils.showToast(LabelActivity.this, "名称不能为空或标题过长(最多4个字符)", Toast.LENGTH_SHORT);
                    return;
                }
                currentLabel.title = labelTitle;
                currentLabel.labelNum = selectedIconIndex;
                currentLabel.index = labelIndex;

                // FavouriteNoteActivity reads the "label" extra for request code 3.
                Intent intentCallBack = new Intent();
                intentCallBack.putExtra("label", currentLabel);
                setResult(RESULT_OK, intentCallBack);
                finish();
            }
        });
        tag_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel returns no data, and the caller handles only RESULT_OK.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lock screen starts only when Const.GESTURE_LOCK_IS_CHECK is set and the lock switch
        // is on in the app_data preferences. FLAG_ACTIVITY_SINGLE_TOP keeps a second instance off
        // the stack when the lock screen is already on top.
        if (Const.GESTURE_LOCK_IS_CHECK) {
            boolean hasGestureCipher = SpUtil.getBoolean(this, "app_data", Const.GESTURE_LOCK_ON_OFF, false);
            if (hasGestureCipher) {
                Intent i = new Intent(LabelActivity.this, GestureLockActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("gestrue_lock_type", "1");
                startActivity(i);
            }
        }
    }

    /**
     * Stores the icon number in the view's tag and reads it back on click to update
     * selectedIconIndex and the preview. Only confirm commits the number to the label.
     */
    public void bindIcon(final ImageView imageView, final int index) {
        imageView.setTag(Integer.valueOf(index));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIconIndex = ((Integer) imageView.getTag()).intValue();
                Drawable labelIcon = DateTimeUtils.getLabelDrawable(LabelActivity.this, selectedIconIndex);
                selected_label.setImageDrawable(labelIcon);
            }
        });
    }
}
