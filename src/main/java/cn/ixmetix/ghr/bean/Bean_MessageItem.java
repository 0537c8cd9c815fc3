/*
 * One row of a conversation list: its sender id, title, cleaned last-message preview, unread count
 * and icon. The icon is either a drawable resource or a string. Every path that sets subTitle
 * strips "txt:" markers and double quotes. getUnReadStr and getIcon turn the stored state into
 * display values.
 */
package cn.ixmetix.ghr.bean;

import android.support.annotation.DrawableRes;

import cn.ixmetix.ghr.R;

import com.google.gson.Gson;

public class Bean_MessageItem {

    /**
     * Fixed sender ids for built-in system conversations, compared against fromId.
     */
    public static final String FROM_ID_G_SECRETARY = "system_g_secretary";

    public static final String FROM_ID_COMPANY_HELPER = "system_company_helper";

    public static final String FROM_ID_ADD_NEW_FRIEND = "system_add_new_friend";

    private String fromId;
    private String title;
    private String subTitle;
    private int unReadNum;
    private String icon;

    private int resIcon = -1;

    private Bean_MessageItem() {
    }

    public Bean_MessageItem(String fromId, String title, String subTitle, int unReadNum, @DrawableRes int resIcon) {
        this.title = title;
        // Removes every "txt:" and every double quote: txt:"hi" becomes hi.
        this.subTitle = subTitle.replace("txt:", "").replaceAll("\"", "");
        this.fromId = fromId;
        this.unReadNum = unReadNum;
        this.resIcon = resIcon;
    }

    public Bean_MessageItem(String fromId, String title, String subTitle, int unReadNum, String icon) {
        this.title = title;
        this.subTitle = subTitle.replace("txt:", "").replaceAll("\"", "");
        this.fromId = fromId;
        this.unReadNum = unReadNum;
        this.icon = icon;
    }

    public void addAnewMessage(String subTitle) {
        // Each new message adds one to the count and replaces the preview with the cleaned new
        // text.
        unReadNum++;
        this.subTitle = subTitle.replace("txt:", "").replaceAll("\"", "");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle.replace("txt:", "").replaceAll("\"", "");
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    /**
     * Returns "" when the count is zero or negative, the number itself up to 99, and "99+" above
     * that: 5 gives "5", 150 gives "99+".
     */
    public String getUnReadStr() {
        String str = "";
        if (unReadNum > 0) {
            str += unReadNum;
            if (unReadNum > 99) {
                str = "99+";
            }
        }
        return str;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    /**
     * Returns an Integer resource id when resIcon is set, otherwise the icon string. It falls back
     * to the built-in placeholder drawable when that string is empty, so callers must handle both
     * types.
     */
    public Object getIcon() {
        if (resIcon >= 0) {
            return resIcon;
        } else {
            if (icon.isEmpty()) {
                return R.mipmap.no_icon_image_2x;
            } else {
                return icon;
            }
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
