/*
 * Turns Chinese text into uppercase pinyin without tones, using one shared pinyin4j output format.
 * The private constructor sets the format up once, and callers reach the single instance through
 * getInstance.
 */
package cn.ixmetix.ghr.custom.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），用于通讯录按首字母排序
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    /**
     * Configured for uppercase, no tone marks and ü written as V, so pinyin output uses only the
     * letters A to Z.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * 汉字换成不带声调的大写拼音（多音字取第一个读音），其他字符原样保留、字母转成大写，
     * 如 "张三" → "ZHANGSAN"，"Tom" → "TOM"，因此首字符可与SideBar的字母对应
     */
    public String getSpelling(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j gives null for characters that are not Chinese, such as letters, digits
                // and punctuation, and these take the else branch below.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If this is thrown, pinyin stays null and the character is kept, uppercased, as
                // if it were not Chinese.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }
}
