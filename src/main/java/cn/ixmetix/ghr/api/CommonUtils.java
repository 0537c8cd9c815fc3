/*
 * Static helpers: the app version, reading a file, MD5 hex, date text, avatar initials, random
 * colours and turning a Uri into a file path. The only state they keep is one shared Random.
 */
package cn.ixmetix.ghr.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 通用工具
 */
public class CommonUtils {

    private static final Random random = new Random();

    /** 当前应用的 versionCode */
    public static int getVersionCode(Context context) {
        try {
            // A missing package gives 0 instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 读取文件的全部字节, 读不到时为空数组 */
    public static byte[] readFileBytes(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks. If reading fails part way, the bytes already read are still
            // returned; a missing file gives an empty array.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    /** 32 位小写 MD5 */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0..255, so a byte of -1 prints as
                // "ff", and the 16 digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Both MD5 and UTF-8 are standard in Java, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    /** 毫秒数 (文本) 转为 yyyy-MM-dd, 其他文本原样返回 */
    public static String formatDate(String date) {
        // Only text of nine or more digits counts as milliseconds, so "20170320" (eight digits)
        // comes back unchanged. The day is taken in the device's time zone.
        if (date.matches("\\d{9,}")) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(date)));
        }
        return date;
    }

    /** 头像上显示的简称: 名字的最后两个字 */
    public static String getNameAbbreviation(String name) {
        // Takes the last two UTF-16 chars, so "ABCD" gives "CD"; names of one or two chars come
        // back whole.
        return name.length() > 2 ? name.substring(name.length() - 2) : name;
    }

    /** 随机颜色 #RRGGBB */
    public static String randomHexColor() {
        // nextInt(0x1000000) gives 0..0xFFFFFF, and zero padding keeps six digits, so 255 gives
        // "#0000FF".
        return String.format("#%06X", random.nextInt(0x1000000));
    }

    /** content:// 或 file:// 地址对应的文件路径 */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // For other schemes the media DATA column is queried; a null cursor or an empty result
        // falls back to the Uri's own path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return uri.getPath();
    }
}
