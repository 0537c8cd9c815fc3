/*
 * Shows the company's address book as a list grouped under sticky letter headers, with a side bar
 * for jumping between letters. onCreate binds the views, opens a progress dialog and asks GhrApi
 * for the contact list. onContactsLoaded gives every contact a sort letter, sorts the list in
 * place and hands it to CompanyContactAdapter; scrollToLetter and onContactClick depend on that
 * adapter and list. Tapping a contact opens ContactInfoActivity for that account, and the back
 * image closes the screen. onResume and onPause report page start and page end to analytics in
 * pairs.
 */
package cn.ixmetix.ghr.namelist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_ContactList;
import cn.ixmetix.ghr.bean.Bean_ContactList.AddressBookBean;
import cn.ixmetix.ghr.custom.sortlistview.CharacterParser;
import cn.ixmetix.ghr.custom.sortlistview.PinyinComparator;
import cn.ixmetix.ghr.custom.sortlistview.SideBar;
import cn.ixmetix.ghr.custom.stickylistviewheader.StickyListHeadersListView;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

public class CompanyContactActivity extends AppCompatActivity {
    private PinyinComparator pinyinComparator;
    private CompanyContactAdapter adapter;
    private CharacterParser characterParser;
    /**
     * The list from the last response. It is sorted in place and the adapter holds the same list,
     * so its positions match the adapter's rows.
     */
    private Bean_ContactList contactList;
    /**
     * Created in loadContacts. It is dismissed only on success; on failure it stays open and turns
     * into a warning.
     */
    private SweetAlertDialog loadingDialog;

    @BindView(R.id.imageView_companyContact_back)
    ImageView imageViewCompanyContactBack;

    @BindView(R.id.stickyHeaderLisView_companyContact)
    StickyListHeadersListView stickyHeaderLisViewCompanyContact;

    @BindView(R.id.sidebar_companyContact)
    SideBar sidebarCompanyContact;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_contact);
        // Binding must come before the listener setup below and before the response handler,
        // because all of them use the bound views.
        ButterKnife.bind(this);

        System.gc();

        loadContacts();

        sidebarCompanyContact.setOnTouchingLetterChangedListener(this::scrollToLetter);
        stickyHeaderLisViewCompanyContact.setOnItemClickListener(this::onContactClick);
    }

    void scrollToLetter(String letter) {
        // Before the response arrives there is no adapter and nothing to scroll.
        if (adapter == null)
            return;
        // Finds the first contact whose sort letter starts with the touched letter's first
        // character. A letter with no contacts gives -1, and the list stays where it is.
        int position = adapter.getPositionForLetter(letter.charAt(0));
        if (position != -1)
            stickyHeaderLisViewCompanyContact.setSelection(position);
    }

    /**
     * Reads the clicked contact from the list the adapter shows. It passes the contact's account
     * as "login_id" and its post as "post", and sets "fromCompany" to true.
     */
    final void onContactClick(AdapterView adapterView, View view, int position, long id) {
        Log.e("CONTACT", contactList.getAddress_book().get(position).getName());
        Intent intent = new Intent(getApplicationContext(), ContactInfoActivity.class);
        intent.putExtra("login_id", contactList.getAddress_book().get(position).getAccount());
        intent.putExtra("post", contactList.getAddress_book().get(position).getPost());
        intent.putExtra("fromCompany", true);
        startActivity(intent);
    }

    private void loadContacts() {
        // The parser and comparator are created before the request because onContactsLoaded uses
        // both.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        loadingDialog.show();
        GhrApi ghrApi = new GhrApi((GHRApplication) getApplicationContext());
        // On a network error the dialog stays on screen and switches to a warning showing the
        // failure text.
        ghrApi.getContactList(this::onContactsLoaded, error -> {
            loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        });
    }

    void onContactsLoaded(Bean_ContactList contactList) {
        this.contactList = contactList;
        // A code of 1 is the success case; any other code shows the response's error text in the
        // dialog.
        if (contactList.getCode() == 1) {

            for (int i = 0; i < contactList.getAddress_book().size(); i++) {
                AddressBookBean addressBookBean = contactList.getAddress_book().get(i);
                // A contact with an empty name, or a spelling that does not start with a letter,
                // gets "#".
                String sortString = "";
                if (!TextUtils.isEmpty(addressBookBean.getName())) {
                    // The sort letter is the first character of the name's spelling. For example,
                    // a spelling of "zhangsan" gives "Z", as on the side bar.
                    sortString = characterParser.getSpelling(addressBookBean.getName()).substring(0, 1).toUpperCase();
                }
                if (!sortString.matches("[A-Z]")) sortString = "#";

                addressBookBean.setSortLetters(sortString);
            }
            // Sorting comes after every contact has its sort letter. The adapter's headers and
            // section starts read those letters and expect contacts that share a letter to sit
            // next to each other.
            Collections.sort(contactList.getAddress_book(), pinyinComparator);

            // The adapter keeps this same list, so later clicks index it directly.
            adapter = new CompanyContactAdapter(this, contactList.getAddress_book());
            stickyHeaderLisViewCompanyContact.setAdapter(adapter);
            loadingDialog.dismissWithAnimation();
        } else {
            loadingDialog.setTitleText(contactList.getError()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Reached through the binder's debounced listener on the back image.
     */
    @OnClick(R.id.imageView_companyContact_back)
    public void onClick() {
        finish();
    }
}
