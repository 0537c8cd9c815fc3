/*
 * Orders contacts by their sort letters, putting entries whose first character is A to Z ahead of
 * all others.
 */
package cn.ixmetix.ghr.custom.sortlistview;

import cn.ixmetix.ghr.bean.Bean_ContactList.AddressBookBean;

import java.util.Comparator;

/**
 * 按首字母给通讯录排序：字母A–Z在前按字母顺序，其他（如"#"）排在最后
 */
public class PinyinComparator implements Comparator<AddressBookBean> {

    @Override
    public int compare(AddressBookBean o1, AddressBookBean o2) {
        String s1 = o1.getSortLetters();
        String s2 = o2.getSortLetters();
        boolean letter1 = isLetter(s1);
        boolean letter2 = isLetter(s2);
        // For a mixed pair, the letter sorts first regardless of character order. For example, "Z"
        // comes before "#" even though '#' is the smaller char.
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        // Two values of the same kind use plain String order, which also orders the non-letter
        // values among themselves.
        return s1.compareTo(s2);
    }

    private static boolean isLetter(String s) {
        // An empty string counts as a non-letter, so it sorts after A to Z.
        return !s.isEmpty() && s.charAt(0) >= 'A' && s.charAt(0) <= 'Z';
    }
}
