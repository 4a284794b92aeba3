/*
 * Stand-in for the outside image-loading library the app was built with: only the members the app
 * calls. load() downloads the picture on a background thread and shows it in the view.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public void load(final String url, final ImageView view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.e("ImageLoader", "cannot load " + url, e);
                }
            }
        }).start();
    }
}
