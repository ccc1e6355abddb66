/*
 * Share screen that sends the bundled icon_share image through the WeChat Open SDK, either to the
 * Moments timeline or to a single chat. Each share button decodes the drawable and checks
 * connectivity through NetworkMonitor. Only when online does it call shareImage and log an Umeng
 * event; offline it shows a toast. shareImage wraps the bitmap and a thumbnail into a
 * SendMessageToWX request and sends it through the shared FreenoteApplication.api instance.
 */
package com.minetra.freenote.activity.my.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.util.FileUtils;
import app.util.NetworkMonitor;

import com.ddee.dfs.R;
import com.minetra.freenote.application.FreenoteApplication;
import com.minetra.freenote.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.analytics.MobclickAgent;

public class ShareActivity extends BaseActivity {

    /**
     * Set to true when the chat button is tapped, before the network check, and never reset in
     * this class.
     */
    public boolean sharingToFriend;

    public LinearLayout share_back;
    public ImageView share_pengyouquan;
    public ImageView share_haoyou;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initViews() {
        share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.this.finish();
                // The event is still logged after finish(), which only schedules the close and
                // does not stop this method.
                MobclickAgent.onEvent(getApplicationContext(),"freenote_share_back");
            }
        });
        share_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share);
                NetworkMonitor manager = NetworkMonitor.getInstance(ShareActivity.this);
                if (manager.isConnected()) {
                    shareImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
                    MobclickAgent.onEvent(getApplicationContext(),"freenote_save_photo");
                }else{
                    Toast.makeText(ShareActivity.this,"无网络可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        share_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharingToFriend = true;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_share);
                NetworkMonitor manager = NetworkMonitor.getInstance(ShareActivity.this);
                if (manager.isConnected()) {
                    shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
                    // Both buttons log the same "freenote_save_photo" event, so the event alone
                    // does not tell the two targets apart.
                    MobclickAgent.onEvent(getApplicationContext(),"freenote_save_photo");
                }else{
                    Toast.makeText(ShareActivity.this,"无网络可用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 分享image，图片类型使用WXImageObject作为总的Media对象
     */
    public void shareImage(Bitmap bitmap, int scene) {
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // A 150×150 thumbnail is scaled with filtering and compressed to bytes for thumbData,
        // separately from the full image held in imageObject.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.thumbData = FileUtils.compressBitmap(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is built by FileUtils.generateFileName with "img" as its argument,
        // labelling this request.
        req.transaction = FileUtils.generateFileName("img");
        req.message = msg;
        req.scene = scene;
        FreenoteApplication.api.sendReq(req);
    }
}
