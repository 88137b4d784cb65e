package com.tw.quatalix.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageUtil {
    public static final ImageUtil INSTANCE = new ImageUtil();

    private ImageUtil() {
    }

    /**
     * Decodes a Base64 string into a bitmap; returns null when it cannot be decoded.
     */
    @Nullable
    public static Bitmap convert(@Nullable String base64Str) {
        Bitmap bitmap;
        try {
            // Any failure, including null or malformed input,
            // is caught and gives null. Undecodable image bytes also give null from the bitmap
            // decoder.
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Encodes the bitmap as PNG and returns it as a Base64 string.
     */
    @NotNull
    public static String convert(@NotNull Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        // The default flag wraps the output into lines, and the decoder above accepts these.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

}
