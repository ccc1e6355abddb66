/*
 * Previews an image file passed in the "share_src_path" intent extra and sends it as an image
 * message through the WeChat Open SDK, either to the timeline or to a chat session. onCreate sets
 * the status bar, inflates the layout and binds the views, then runs initView. initView picks
 * colours from the night-mode flag, decodes the file into previewBitmap and wires the buttons.
 * Both share buttons check connectivity first and pass their scene constant to shareImage.
 * shareImage shrinks the bitmap, builds a 150 by 150 thumbnail and sends the request through the
 * API object held by FreenoteApplication.
 */
package com.minetra.freenote.activity.home;

import common.util.DateTimeUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import app.util.FileUtils;
import app.util.NetworkMonitor;
import app.util.SpUtil;

import com.ddee.dfs.R;
import com.minetra.freenote.application.FreenoteApplication;
import com.minetra.freenote.view.largeimage.LargeImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

public class ShareWXActivity extends Activity {
    public RelativeLayout share_wx_parent;
    public LargeImageView largeImageView;
    public TextView cir_friend;
    public TextView friend;

    public ImageView share_wx_close;

    public TextView share_wx_title;

    public String sharePath;
    /**
     * Decoded copy of sharePath shared by the preview and shareImage; BitmapFactory.decodeFile
     * returns null when the file can't be decoded.
     */
    public Bitmap previewBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DateTimeUtils.setStatusBarLight(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_wx_share);
        // Binding must come before initView, which uses the bound fields at once.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView has already decoded the file, so this reload runs only when that earlier decode
        // left previewBitmap null.
        if (previewBitmap == null) {
            previewBitmap = BitmapFactory.decodeFile(sharePath);
            largeImageView.setImage(previewBitmap);
        }
    }

    public void initView() {
        if (SpUtil.isNightMode) {
            share_wx_parent.setBackgroundColor(Color.parseColor("#656565"));
            share_wx_title.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            share_wx_parent.setBackgroundColor(Color.parseColor("#F4F4F4"));
            share_wx_title.setTextColor(Color.parseColor("#404040"));
        }

        sharePath = getIntent().getStringExtra("share_src_path");
        previewBitmap = BitmapFactory.decodeFile(sharePath);
        largeImageView.setImage(previewBitmap);
        cir_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkMonitor.getInstance(ShareWXActivity.this).isConnected()) {
                    shareImage(SendMessageToWX.Req.WXSceneTimeline);
                } else {
                    Toast.makeText(ShareWXActivity.this, "无网络可用", Toast.LENGTH_SHORT).show();
                }
            }
        });

        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkMonitor.getInstance(ShareWXActivity.this).isConnected()) {
                    shareImage(SendMessageToWX.Req.WXSceneSession);
                } else {
                    Toast.makeText(ShareWXActivity.this, "无网络可用", Toast.LENGTH_SHORT).show();
                }
            }
        });

        share_wx_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * scene is a SendMessageToWX.Req scene constant from one of the buttons; the method starts
     * from previewBitmap, so initView must have decoded it.
     */
    public final void shareImage(final int scene) {
        Bitmap bitmap = previewBitmap;
        // keep halving the image until it is no larger than 10 MB
        while (bitmap.getRowBytes() * bitmap.getHeight() > (10 * 1024 * 1024)) {
            // Each pass encodes to JPEG at quality 100 and decodes with inSampleSize 2 in RGB_565,
            // halving width and height at 2 bytes per pixel; e.g. a 4000x3000 ARGB_8888 image of
            // 48,000,000 bytes becomes 2000x1500 at 6,000,000 bytes, below 10,485,760, and the
            // loop stops.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.toByteArray().length, opts);
        }

        // The shrunk bitmap becomes the payload before the variable is reassigned to the thumbnail
        // below.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        //设置缩略图
        bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The thumbnail bytes come from FileUtils.compressBitmap applied to the 150x150 scaled
        // copy.
        msg.thumbData = FileUtils.compressBitmap(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = FileUtils.generateFileName("img");
        req.message = msg;
        req.scene = scene;

        // The request goes out through the shared api instance, and nothing here waits for or
        // reads a response.
        FreenoteApplication.api.sendReq(req);
    }

}
