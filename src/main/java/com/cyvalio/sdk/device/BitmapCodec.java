/*
 * Converts between Base64 text and Android Bitmaps, with PNG as the encoded image format.
 */
package com.cyvalio.sdk.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapCodec {
    public static boolean enabled = false;

    /**
     * Returns null instead of throwing when the text is not valid Base64 or the bytes are not an
     * image BitmapFactory can decode.
     */
    public static Bitmap decodeBase64(String imgString) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(imgString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 根据图片的Bitmap转化为二进制并转化为Base64格式字符串
     */
    public String encodeBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
