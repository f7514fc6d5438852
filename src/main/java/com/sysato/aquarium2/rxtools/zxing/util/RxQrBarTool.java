/*
 * Decodes QR and bar codes with ZXing; hints() is shared by the camera scanner and the photo
 * decoder, so both look for the same formats.
 */
package com.sysato.aquarium2.rxtools.zxing.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR and bar codes in pictures, read with ZXing.
 */
public class RxQrBarTool {

    public static Map<DecodeHintType, Object> hints() {
        // A new map on every call, so one caller's changes never reach another; TRY_HARDER trades
        // speed for a more thorough search.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.EAN_13, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    /**
     * The code in the picture, or null when none is found.
     */
    public static Result decodeFromPhoto(Bitmap photo) {
        // A null photo gives null, the same as a photo without a code.
        if (photo == null) {
            return null;
        }
        int width = photo.getWidth();
        int height = photo.getHeight();
        // One int per pixel: a 4000x3000 photo needs 12,000,000 ints, about 48 MB.
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints());
        } catch (NotFoundException e) {
            try {
                // A second try on inverted luminance finds codes printed light on a dark
                // background.
                return reader.decode(new BinaryBitmap(new HybridBinarizer(source.invert())), hints());
            } catch (NotFoundException e1) {
                return null;
            }
        }
    }
}
