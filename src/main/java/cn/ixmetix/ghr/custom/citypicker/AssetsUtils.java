package cn.ixmetix.ghr.custom.citypicker;

import android.content.Context;

/**
 * 读取assets里的文本文件，与AssetReader.readAsString相同
 */
public class AssetsUtils {

    public static String readAssetText(Context context, String asset) {
        return AssetReader.readAsString(context, asset);
    }
}
