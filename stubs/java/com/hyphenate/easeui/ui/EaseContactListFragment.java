/*
 * Stand-in for the EaseUI module of the Hyphenate IM SDK: a contact list over the users the app
 * gives (setContactsMap), sorted by index letter ("#" last) then name, with a letter header where
 * the letter changes. A tap goes to the app's item-click listener.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixmetix.ghr.R;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EaseContactListFragment extends Fragment {
    private Map<String, EaseUser> contactsMap;
    private EaseContactListItemClickListener listItemClickListener;
    private final List<EaseUser> contacts = new ArrayList<>();
    private ContactAdapter adapter;

    /** The users to show, by IM name. */
    public void setContactsMap(Map<String, EaseUser> contactsMap) {
        this.contactsMap = contactsMap;
        refresh();
    }

    public void setContactListItemClickListener(EaseContactListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.ease_list);
        TextView emptyView = (TextView) view.findViewById(R.id.ease_list_empty);
        emptyView.setText(R.string.ease_no_contact);
        listView.setEmptyView(emptyView);
        adapter = new ContactAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (listItemClickListener != null) {
                listItemClickListener.onListItemClicked(contacts.get(position));
            }
        });
        refresh();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        contacts.clear();
        if (contactsMap != null) {
            // Every user in the map is listed here, whereas EaseUI's own contact list also leaves
            // out the usernames on the IM blacklist; this stub never reads the blacklist.
            contacts.addAll(contactsMap.values());
        }
        Collections.sort(contacts, (a, b) -> {
            String la = a.getInitialLetter();
            String lb = b.getInitialLetter();
            if (!la.equals(lb)) {
                return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
            }
            return name(a).compareTo(name(b));
        });
        adapter.notifyDataSetChanged();
    }

    private static String name(EaseUser user) {
        return TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname();
    }

    private class ContactAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public EaseUser getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_contact, parent, false);
            EaseUser user = getItem(position);
            String letter = user.getInitialLetter();
            TextView header = (TextView) row.findViewById(R.id.ease_row_contact_header);
            header.setText(letter);
            header.setVisibility(position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())
                    ? View.VISIBLE : View.GONE);
            ((TextView) row.findViewById(R.id.ease_row_contact_name)).setText(name(user));
            return row;
        }
    }

    /** The app's reaction to a tap on a contact. */
    public interface EaseContactListItemClickListener {
        void onListItemClicked(EaseUser user);
    }
}
