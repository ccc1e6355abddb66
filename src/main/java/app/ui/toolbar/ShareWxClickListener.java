/*
 * Renders the on-screen note into one image with two bundled drawables beneath it, saves it to a
 * file, opens the share activity with the file's path, then logs an analytics event. The note
 * comes from the bar's image click listener, which must be a NoteImageBarListener; with no
 * listener set, the click does nothing.
 */
package app.ui.toolbar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.note.listener.NoteImageBarListener;
import app.util.FileUtils;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.home.NewNoteActivity;
import com.minetra.freenote.activity.home.ShareWXActivity;
import com.minetra.freenote.view.freenote_bar.FreenoteImgBtnSelectorBar;
import com.umeng.analytics.MobclickAgent;

public class ShareWxClickListener implements View.OnClickListener {

    public final FreenoteImgBtnSelectorBar bar;

    public ShareWxClickListener(FreenoteImgBtnSelectorBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        //把笔记画成图片，分享到微信
        if(bar.imageClickListener != null){
            NoteImageBarListener listener = (NoteImageBarListener) bar.imageClickListener;
            NewNoteActivity activity = listener.activity;

            int width = activity.ct_task_container.getWidth();  //笔记的长和宽
            // Height is taken from the container's first child, which must exist, while width is
            // the container's own.
            int height = activity.ct_task_container.getChildAt(0).getHeight();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_img, options);
            Bitmap qrCode = BitmapFactory.decodeResource(activity.getResources(), R.drawable.qr_card, options);

            // Room below the note is the logo's height plus 10 px, so a 2000 px note with a 120 px
            // logo gives 2130 px. RGB_565 has no alpha channel, and the white fill is the
            // background behind the drawing.
            Bitmap shareImage = Bitmap.createBitmap(width, height+logo.getHeight()+10, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(shareImage);
            canvas.drawColor(Color.WHITE);

            activity.ct_task_container.draw(canvas);
            canvas.drawBitmap(qrCode, 10, height, new Paint(Paint.ANTI_ALIAS_FLAG));
            canvas.drawBitmap(logo, 10+qrCode.getWidth(), height, new Paint(Paint.ANTI_ALIAS_FLAG));

            String sharePath = FileUtils.saveBitmap(shareImage, "share_wx_" + System.currentTimeMillis() + ".jpg");

            Intent intent = new Intent(activity, ShareWXActivity.class);
            intent.putExtra("share_src_path", sharePath);
            activity.startActivity(intent);

            MobclickAgent.onEvent(activity, "freenote_share_wx");
        }
    }
}
