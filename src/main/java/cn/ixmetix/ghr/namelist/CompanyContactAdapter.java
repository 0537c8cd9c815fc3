/*
 * Adapts a list of contacts, which already have sort letters and are sorted, to a list with sticky
 * letter headers and side-bar indexing. getView fills a contact row and getHeaderView fills the
 * header for a row's letter. Rows whose sort letters share a first character get the same header
 * id, so they fall under one header. The constructor records where each letter group starts. The
 * SectionIndexer methods and getPositionForLetter use those starts, or a direct scan, to translate
 * between positions, sections and letters. Both holder classes keep their bound views in the row's
 * tag, so recycled views skip the lookups.
 */
package cn.ixmetix.ghr.namelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.bean.Bean_ContactList.AddressBookBean;
import cn.ixmetix.ghr.custom.stickylistviewheader.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CompanyContactAdapter extends BaseAdapter implements SectionIndexer, StickyHeaderAdapter {
    private Context context;
    /**
     * Twelve avatar backgrounds; getView picks one at random each time a row is bound.
     */
    private int[] avatarResIds;
    private LayoutInflater inflater;
    private List<AddressBookBean> contacts;
    /**
     * Start position of each run of equal first sort characters. It is computed once when the
     * adapter is built, so later changes to the list are not reflected.
     */
    private int[] sectionPositions;

    /**
     * Holds one contact row's views. It is created once per inflated row and kept as that row's
     * tag.
     */
    class ContentViewHolder {
        @BindView(R.id.avatar_IC_contact)
        ImageView avatarICContact;
        @BindView(R.id.textView_IC_name)
        TextView textViewICName;
        @BindView(R.id.textView_IC_post)
        TextView textViewICPost;
        @BindView(R.id.textView_IC_activationSign)
        TextView textViewICActivationSign;
        @BindView(R.id.textView_IC_avatarAndName)
        TextView textViewICAvatarAndName;

        ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a header's letter view and is reused through the header view's tag.
     */
    class StickHeaderViewHolder {
        @BindView(R.id.textView_stickListHeader)
        TextView textViewStickListHeader;

        StickHeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public CompanyContactAdapter(Context context, List<AddressBookBean> contacts) {
        this.context = context;
        this.contacts = contacts;
        // The list must already be in its final order, because the section starts are taken from
        // it here.
        this.sectionPositions = computeSectionPositions();

        inflater = LayoutInflater.from(context);

        avatarResIds = new int[]{
            R.mipmap.avatar_gb_0_2x, R.mipmap.avatar_gb_1_2x, R.mipmap.avatar_gb_2_2x,
            R.mipmap.avatar_gb_3_2x, R.mipmap.avatar_gb_4_2x, R.mipmap.avatar_gb_5_2x,
            R.mipmap.avatar_gb_6_2x, R.mipmap.avatar_gb_7_2x, R.mipmap.avatar_gb_8_2x,
            R.mipmap.avatar_gb_9_2x, R.mipmap.avatar_gb_10_2x, R.mipmap.avatar_gb_11_2x
        };
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickHeaderViewHolder headerViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sticklistheader, parent, false);
            headerViewHolder = new StickHeaderViewHolder(convertView);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (StickHeaderViewHolder) convertView.getTag();
        }
        // The header text is the row's full sort letter string.
        headerViewHolder.textViewStickListHeader.setText(contacts.get(position).getSortLetters());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the sort letter's first character, so 'A' gives
        // 65 and '#' gives 35. Every row sharing that character shares one header.
        return contacts.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentViewHolder contentViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact, parent, false);
            contentViewHolder = new ContentViewHolder(convertView);
            convertView.setTag(contentViewHolder);
        } else {
            contentViewHolder = (ContentViewHolder) convertView.getTag();
        }
        String contact = contacts.get(position).getName();
        contentViewHolder.textViewICName.setText(contact);
        contentViewHolder.textViewICPost.setText(contacts.get(position).getPost());
        // The activation sign appears only for contacts that have a non-empty ghr user id.
        contentViewHolder.textViewICActivationSign.setVisibility(TextUtils.isEmpty(contacts.get(position).getGhr_user_id()) ? View.GONE : View.VISIBLE);
        // A background is picked at random on every bind, so a recycled or re-shown row may get a
        // different one.
        int headerResId = avatarResIds[new Random().nextInt(12)];
        contentViewHolder.avatarICContact.setImageResource(headerResId);
        String avatarAndName = "";
        if (!TextUtils.isEmpty(contact)) {
            int indexOfEnglish = -1;
            // Names with no Chinese character leave indexOfEnglish at -1 and are shown in full, so
            // "Tom" shows "Tom".
            if (contacts.get(position).getName().matches(".*" + "[\u4e00-\u9fa5]" + ".*")) {
                // length of the text before the first Chinese character
                indexOfEnglish = contacts.get(position).getName().split("[\u4e00-\u9fa5]").length > 0 ? contacts.get(position).getName().split("[\u4e00-\u9fa5]")[0].length() : 0;
            }
            // Zero means the name starts with a Chinese character or contains only such
            // characters; the last two characters are then shown, so three Chinese characters show
            // the last two. Otherwise the text before the first Chinese character is shown, so
            // "Tom" followed by a Chinese surname shows "Tom".
            if (indexOfEnglish == 0) {
                avatarAndName = contact.length() >= 2 ? contact.substring(contact.length() - 2) : contact;
            } else if (indexOfEnglish >= 0) {
                avatarAndName = indexOfEnglish > 0 ? contact.substring(0, indexOfEnglish) : "";
            } else {
                avatarAndName = contact;
            }
        }
        contentViewHolder.textViewICAvatarAndName.setText(avatarAndName);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Returns no section labels. This screen's side bar goes through getPositionForLetter
        // instead.
        return new Object[0];
    }

    // store section positions for indexing
    private int[] computeSectionPositions() {
        // With an empty list, getPositionForSection returns 0 and getSectionForPosition returns
        // -1.
        if (contacts.isEmpty()) {
            return new int[0];
        }
        final List<Integer> sections = new ArrayList<>();
        // For example, sort letters A, A, B, D give starts [0, 2, 3]. A start is recorded only
        // when the first character changes, so rows must already be grouped by letter.
        char lastFirstChar = contacts.get(0).getSortLetters().charAt(0);
        sections.add(0);
        for (int i = 1; i < contacts.size(); i++) {
            if (contacts.get(i).getSortLetters().charAt(0) != lastFirstChar) {
                lastFirstChar = contacts.get(i).getSortLetters().charAt(0);
                sections.add(i);
            }
        }
        int[] out = new int[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            out[i] = sections.get(i);
        }
        return out;
    }

    @Override
    public int getPositionForSection(int section) {
        if (sectionPositions.length == 0) {
            return 0;
        }
        // Out-of-range sections are clamped. With starts [0, 2, 3], section 7 gives position 3 and
        // section -1 gives position 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    public int getPositionForLetter(int letter) {
        // A linear scan that returns the first row whose sort letter starts with the given
        // character, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            if (contacts.get(i).getSortLetters().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Finds the first start beyond the position and steps back one. With starts [0, 2, 3],
        // position 2 stops at index 2 and returns 1, while position 3 passes every start and
        // returns 2.
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return sectionPositions.length - 1;
    }
}
