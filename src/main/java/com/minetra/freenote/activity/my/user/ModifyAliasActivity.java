/*
 * Lets the user edit a nickname and returns it to the caller in the "alias_name" result extra when
 * Save is pressed. A text watcher copies every edit into aliasName and then trims the field to a
 * rough budget of 32 bytes. The setText done during trimming fires the watcher again, so aliasName
 * ends up holding the shortened text.
 */
package com.minetra.freenote.activity.my.user;

import common.util.DateTimeUtils;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.ddee.dfs.R;
import com.minetra.freenote.base.BaseActivity;
import com.minetra.freenote.view.freenote_bar.AbsFreenoteBar;
import com.minetra.freenote.view.freenote_bar.FreenoteNavigationBar;

public class ModifyAliasActivity extends BaseActivity {

    public FreenoteNavigationBar modify_alias_bar;

    public EditText modify_alias;

    public String aliasName;//昵称

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_alias;
    }

    @Override
    public void initViews() {
        /**
         * 初始化导航窗
         */
        modify_alias_bar.setOnActionListener(new AbsFreenoteBar.OnActionListener(){


            @Override
            public void onSaveClick() {
                // A name that is null (never edited) or empty shows a toast and keeps the screen
                // open, with no result set.
                if(!TextUtils.isEmpty(aliasName)){
                    Intent intent = new Intent();
                    intent.putExtra("alias_name", aliasName);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    DateTimeUtils.showToast(ModifyAliasActivity.this, "昵称不能为空", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        //输入文字控制最多输入长度
        modify_alias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                aliasName = s.toString();
                limitByteLength(modify_alias, 32); //粗略的按字节对字符串进行截取

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 按字节对字符串进行截取
     */
    public void limitByteLength(final EditText editText, int maxLength) {
        // Works on the trimmed text and counts only chars from 0x20 to 0x7a as one byte. Example
        // with max 32: sixteen two-byte characters total 32, and a seventeenth makes 34, so the
        // field is reset to the first sixteen.
        Editable editable = editText.getText();
        String strContent = editable.toString().trim();
        // The cursor position is read before any change so it can be put back after setText moves
        // it, clamped to the new end.
        int selEndIndex = Selection.getSelectionEnd(editable);
        int currentLength = 0; // 当前字节长度
        for (int i = 0; i < strContent.length(); i++) {
            char charAt = strContent.charAt(i);
            if (charAt >= 0x20 && charAt <= 0x7a) { // 英文为一个字节
                currentLength += 1;
            } else {
                currentLength += 2; // 中文为2个字节
            }
            if (currentLength > maxLength) { // 已经超过最大字节
                editText.setText(strContent.substring(0, i)); // 重新设置内容
                editable = editText.getText(); // 重新获取内容对象
                if (selEndIndex > editable.length()) {
                    selEndIndex = editable.length(); // 选择位置超过内容长度，则默认设为尾部
                }
                Selection.setSelection(editable, selEndIndex); // 设置选择位置
            }
        }
    }
}
