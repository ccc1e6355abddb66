/*
 * Draws an activity's decor view into an ARGB bitmap of the view's own size and writes it as a PNG
 * under target/screens, creating that folder when needed. The view must already be laid out, since
 * Bitmap.createBitmap rejects a width or height of zero.
 */
package com.ddee.dfs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves what an activity shows to target/screens/NAME.png (needs Robolectric's native graphics). */
public final class Screens {

    private Screens() {
    }

    public static File shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
