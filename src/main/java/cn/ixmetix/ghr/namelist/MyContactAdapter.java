/*
 * Supplies rows and letter headers for the sticky-header contact list and filters the list by
 * name. Rows show the avatar, nickname and enterprise name from contacts. Headers group adjacent
 * rows by the first character of each contact's initial letter, so the list must be sorted by
 * initial to get one header per letter. performFiltering runs on a worker thread against the
 * allContacts snapshot, and publishResults copies its result into contacts on the main thread.
 * updateContacts replaces both lists at once and redraws.
 */
package cn.ixmetix.ghr.namelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.custom.XCRoundRectImageView;
import cn.ixmetix.ghr.custom.stickylistviewheader.StickyHeaderAdapter;

import java.util.ArrayList;

/**
 * Adapter behind the sticky-header contact list. contacts is the list shown and is rewritten by
 * filtering. allContacts is the copy taken by the constructor or the last updateContacts and is
 * used to restore the full list.
 */
public class MyContactAdapter extends BaseAdapter implements Filterable, SectionIndexer, StickyHeaderAdapter {
    private Context context;
    /**
     * This is the caller's own list object, not a copy. The filter clears and refills it in place,
     * so the caller's list changes too.
     */
    private ArrayList<EhrEaseUser> contacts;
    /**
     * Start index of each run of equal first characters. For example, initials A, A, B, D give {0,
     * 2, 3}. Only the constructor sets it.
     */
    private int[] sectionPositions;
    private ArrayList<EhrEaseUser> allContacts;
    private Filter filter;

    public MyContactAdapter(Context context, ArrayList<EhrEaseUser> contacts) {
        this.context = context;
        this.contacts = contacts;
        // A copy, so clearing and refilling contacts during filtering cannot empty the snapshot.
        allContacts = new ArrayList<>(contacts);
        sectionPositions = computeSectionPositions();
    }

    /**
     * forBaseAdapter
     */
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
        ContentViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_contact, parent, false);
            holder = new ContentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContentViewHolder) convertView.getTag();
        }

        String url = contacts.get(position).getAvatar().contains("http://") || contacts.get(position).getAvatar().contains("https://") ? contacts.get(position).getAvatar() : "https://portal.example/app/" + contacts.get(position).getAvatar();
        // Glide loads the bitmap off the main thread and shows the fallback image both while
        // loading and on error.
        com.bumptech.glide.Glide.with(context).load(url).asBitmap().error(R.mipmap.no_icon_image_2x).placeholder(R.mipmap.no_icon_image_2x).into(holder.avatarIMCContact);
        holder.textViewIMCName.setText(contacts.get(position).getNickname());
        holder.textViewIMCPost.setText(contacts.get(position).getEhrEntName());

        return convertView;
    }

    /**
     * forSectionIndexer
     */
    @Override
    public Object[] getSections() {
        // Returns no sections, so a SectionIndexer user gets no labels. The side bar finds rows
        // through getPositionForLetter instead.
        return new Object[0];
    }

    private int[] computeSectionPositions() {
        int[] positions;
        // An empty list yields an empty array, which getPositionForSection maps to position 0.
        if (contacts.size() == 0) {
            positions = new int[0];
        } else {
            ArrayList<Integer> positionList = new ArrayList<Integer>();
            // charAt(0) needs a non-empty initial letter for every contact.
            char lastFirstChar = contacts.get(0).getInitialLetter().charAt(0);
            positionList.add(0);
            for (int i = 1; i < contacts.size(); i++) {
                if (contacts.get(i).getInitialLetter().charAt(0) != lastFirstChar) {
                    lastFirstChar = contacts.get(i).getInitialLetter().charAt(0);
                    positionList.add(i);
                }
            }
            positions = new int[positionList.size()];
            for (int i = 0; i < positionList.size(); i++) {
                positions[i] = positionList.get(i);
            }
        }
        return positions;
    }

    @Override
    public int getPositionForSection(int section) {
        if (sectionPositions.length == 0) {
            return 0;
        }
        // Out-of-range sections are clamped. With {0, 2, 3}, section 7 gives 3 and section -1
        // gives 0.
        if (section >= sectionPositions.length) {
            section = sectionPositions.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionPositions[section];
    }

    /**
     * Scans the rows shown from the top and returns the first row whose initial starts with the
     * letter. It returns -1 when none does, and scrollToLetter then leaves the list where it is.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 0; i < getCount(); i++) {
            if (contacts.get(i).getInitialLetter().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the section before the first start greater than position. With {0, 2, 3}, positions
     * 0 and 1 give 0, position 2 gives 1, and position 3 or more gives -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * forStickHeader
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickHeaderViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sticklistheader, parent, false);
            holder = new StickHeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StickHeaderViewHolder) convertView.getTag();
        }

        // The header shows the whole initial letter string of the row it is asked for.
        holder.textViewStickListHeader.setText(contacts.get(position).getInitialLetter());

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first character's code, for example 'A' gives 65. Adjacent rows with the
        // same first character therefore share one header.
        return contacts.get(position).getInitialLetter().charAt(0);
    }

    /**
     * forViewHolder
     */
    class ContentViewHolder {
        @BindView(R.id.textView_IMC_post)
        TextView textViewIMCPost;
        @BindView(R.id.textView_IMC_name)
        TextView textViewIMCName;
        @BindView(R.id.avatar_IMC_contact)
        XCRoundRectImageView avatarIMCContact;

        ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class StickHeaderViewHolder {
        @BindView(R.id.textView_stickListHeader)
        TextView textViewStickListHeader;

        StickHeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * forDataUpdate
     */
    public void updateContacts(ArrayList<EhrEaseUser> contacts) {
        // The given list itself becomes the shown list. allContacts becomes a fresh copy that
        // later queries filter from.
        this.contacts = contacts;

        allContacts = new ArrayList<>();
        allContacts.addAll(contacts);

        notifyDataSetChanged();
    }

    /**
     * forFiltering
     */
    @Override
    public Filter getFilter() {
        // Created on first use and reused for every query.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // A new FilterResults has null values, so this always runs. Each query starts
                    // from the full snapshot, not from the previous result. This runs off the UI
                    // thread, so it works on its own copy and leaves the list shown untouched.
                    ArrayList<EhrEaseUser> contacts = new ArrayList<>();
                    if (results.values == null) {
                        contacts.addAll(allContacts);
                    }

                    if (TextUtils.isEmpty(constraint)) {
                        // An empty query returns the snapshot list itself, not a copy.
                        results.values = allContacts;
                        results.count = allContacts.size();
                    } else {
                        ArrayList<EhrEaseUser> filteredList = new ArrayList<>();
                        for (int i = 0; i < contacts.size(); i++) {
                            // Matches against the nickname, or against the username when the
                            // nickname is empty.
                            String name = contacts.get(i).getNickname();
                            if (TextUtils.isEmpty(name)) {
                                name = contacts.get(i).getUsername();
                            }
                            // String.contains is a case-sensitive substring test. For example,
                            // query "lead" matches nickname "team lead" but not "Team Lead" when
                            // written as "Lead".
                            if (name.contains(constraint)) {
                                filteredList.add(contacts.get(i));
                            } else {
                                String[] arr = name.split(" ");
                                for (String s : arr) {
                                    if (s.contains(constraint)) {
                                        filteredList.add(contacts.get(i));
                                        break;
                                    }
                                }
                            }
                        }
                        results.values = filteredList;
                        results.count = filteredList.size();
                    }

                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread.
                    if (results.values != null) {
                        // Refills the shown list object in place, so the list the adapter was
                        // given changes with it.
                        contacts.clear();
                        contacts.addAll((ArrayList<EhrEaseUser>) results.values);

                        // When there are no matches, a non-empty query shows an empty list. An
                        // empty query over an empty snapshot goes through updateContacts instead,
                        // which makes the old snapshot the shown list and takes a new copy as the
                        // snapshot.
                        if (results.count > 0) {
                            notifyDataSetChanged();
                        } else {
                            if (constraint.length() != 0) {
                                notifyDataSetChanged();
                            } else {
                                updateContacts(allContacts);
                            }
                        }
                    }
                }
            };
        }

        return filter;
    }

}
