/*
 * Reads a whole asset file into a String.
 */
package cn.ixmetix.ghr.custom.citypicker;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets里的文本文件
 */
public class AssetReader {

    /**
     * 按UTF-8读出整个文件；读不到时返回空字符串
     */
    public static String readAsString(Context context, String asset) {
        // try-with-resources closes the stream whether the read succeeds or fails.
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes only once all bytes are in, so a multi-byte UTF-8 character split across two
            // 4096-byte reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // CityPicker's parser then gets a JSONException and falls back to empty data.
            return "";
        }
    }
}
