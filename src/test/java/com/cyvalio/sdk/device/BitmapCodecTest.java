/*
 * Round-trips a 3 by 2 solid red ARGB_8888 bitmap through BitmapCodec's base64 encoding and
 * decoding. It checks that both sizes and the color of pixel (1, 1) come back unchanged.
 */
package com.cyvalio.sdk.device;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapCodecTest {
    @Test
    public void encodesAndDecodesAnImage() {
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        Bitmap back = BitmapCodec.decodeBase64(new BitmapCodec().encodeBase64(image));
        assertEquals(3, back.getWidth());
        assertEquals(2, back.getHeight());
        assertEquals(Color.RED, back.getPixel(1, 1));
    }
}
