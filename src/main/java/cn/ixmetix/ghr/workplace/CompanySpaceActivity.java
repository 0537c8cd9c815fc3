/*
 * Shows a company's shared or personal files as a browsable folder tree fetched from the server.
 * Picking a tab sets the scope and reloads the whole tree. The loaded tree gets a "/..." back row
 * at the head of every folder's child list, and the top-level list becomes the base of a stack of
 * lists. The adapter shows the list on top of that stack: opening a folder pushes its children,
 * the back row pops, and tapping a file opens a preview screen. Each reload clears the stack, so
 * folder depth does not survive a tab switch.
 */
package cn.ixmetix.ghr.workplace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_CompanySpace;
import cn.ixmetix.ghr.mine.AboutWeDetailActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Random;

public class CompanySpaceActivity extends AppCompatActivity {

    @BindView(R.id.imageView_companySpace_back)
    ImageView imageViewCompanySpaceBack;

    @BindView(R.id.radioButton_shareFile)
    RadioButton radioButtonShareFile;

    @BindView(R.id.radioButton_myFile)
    RadioButton radioButtonMyFile;

    @BindView(R.id.radioGroup_companySpace)
    RadioGroup radioGroupCompanySpace;

    @BindView(R.id.recyclerView_companySpace_content)
    RecyclerView recyclerViewCompanySpaceContent;


    private static final int TAB_SHARE_FILE = 0;
    private static final int TAB_MY_FILE = 1;


    /**
     * Sent as the scope argument of the company-space request; only onTabChecked changes it.
     */
    private String fileScope = "public";  //public：共享文件； private：我的文件
    /**
     * Index 0 holds the top-level list and the last element is the list on screen; onItemClick
     * pushes and pops, and onFilesLoaded resets it to one element.
     */
    private ArrayList<ArrayList<Bean_CompanySpace.FilelistBean>> folderStack = new ArrayList<>();  //存放目录结构的栈
    /**
     * Refilled in place on every load rather than reassigned, so the adapter and folderStack can
     * hold the same list object.
     */
    private ArrayList<Bean_CompanySpace.FilelistBean> currentFiles = new ArrayList<>();//显示在RecyclerView中的列表

    private FileListAdapter fileListAdapter; //RecyclerView的适配器


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with the pause and page-end calls in onPause; both use the class name as the page
        // name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //所有控件的初始化都在initViews()中进行
        setContentView(R.layout.activity_company_space);
        ButterKnife.bind(this);
        initViews();
    }

    /*UI初始化*/
    private void initViews() {
        //控件监听器初始化
        radioGroupCompanySpace.setOnCheckedChangeListener(this::onTabChecked);

        //共享中心作为默认选择
        radioButtonShareFile.setChecked(true);

        //配置RecylerView
        recyclerViewCompanySpaceContent.setLayoutManager(new LinearLayoutManager(this));
        // onFilesLoaded calls setItems on this adapter. The first load was already started above,
        // because checking the share tab fired onTabChecked.
        fileListAdapter = new FileListAdapter(currentFiles, this);
        recyclerViewCompanySpaceContent.setAdapter(fileListAdapter);

    }

    /*切换Tab的时候会触发这个事件*/
    void onTabChecked(RadioGroup group, @IdRes int checkedId) {
        // An unknown id leaves the scope unchanged, but the files are still reloaded.
        switch (checkedId) {
            case R.id.radioButton_shareFile:
                updateTabColors(TAB_SHARE_FILE);
                fileScope = "public";
                break;
            case R.id.radioButton_myFile:
                updateTabColors(TAB_MY_FILE);
                fileScope = "private";
                break;
        }
        /*加载文件列表*/
        loadFiles();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /*切换Tab的时候，更新文字颜色*/
    private void updateTabColors(int tabPosition) {
        // Example: for TAB_MY_FILE the share tab gets title_text and the my-file tab gets
        // primary_important.
        radioButtonShareFile.setTextColor(ContextCompat.getColor(CompanySpaceActivity.this, tabPosition == TAB_SHARE_FILE ? R.color.primary_important : R.color.title_text));
        radioButtonMyFile.setTextColor(ContextCompat.getColor(CompanySpaceActivity.this, tabPosition == TAB_MY_FILE ? R.color.primary_important : R.color.title_text));
    }

    /*加载文件列表*/
    private void loadFiles() {
        // Both callbacks get this dialog: the error one turns it into the failure text.
        final SweetAlertDialog loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        // Shown before the request starts; onFilesLoaded dismisses it on success.
        loadingDialog.show();
        GhrApi ghrApi = new GhrApi((GHRApplication) getApplicationContext());
        // The success callback passes the dialog along so onFilesLoaded can close it once the list
        // is in place.
        ghrApi.getCompanySpace(fileScope, filesResult -> onFilesLoaded(loadingDialog, filesResult), throwable -> {
            logError(throwable);
            loadingDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        });
    }

    /*当拿到数据后，处理数据*/
    void onFilesLoaded(SweetAlertDialog loadingDialog, Bean_CompanySpace filesResult) {
        // Back rows are added before the top level is copied, so every folder's child list already
        // holds its "/..." row by the time it is pushed. The top level gets none, so the base of
        // the stack is never popped by a back row.
        prepareData((ArrayList<Bean_CompanySpace.FilelistBean>) filesResult.getFilelist());
        currentFiles.clear();
        currentFiles.addAll(filesResult.getFilelist());
        // Navigation restarts at the top level: the stack then holds only currentFiles.
        folderStack.clear();
        folderStack.add(currentFiles);

        fileListAdapter.setItems(currentFiles);
        loadingDialog.dismissWithAnimation();
    }

    /**
     * Used as the failure callback; it only prints the stack trace and leaves the dialog to
     * loadFiles.
     */
    static void logError(Throwable throwable) {
        throwable.printStackTrace();
    }


    /*从后台取回的数据在显示在recyclerview之前，要处理头部的返回“/...”*/
    private void prepareData(ArrayList<Bean_CompanySpace.FilelistBean> beanFiles) {

        // Walks the tree depth first. Example: a top level holding docs (dir) with children
        // [a.pdf] becomes docs -> ["/...", a.pdf], and any folder inside docs gets its own row
        // when the recursive call reaches it. The added rows have type "/...", not "dir", so they
        // are never recursed into.
        for (int i = 0; i < beanFiles.size(); i++) {
            if (beanFiles.get(i).getType().equals("dir")) {
                Log.e("VACK", "prepareData:" + beanFiles.get(i).getName());
                Bean_CompanySpace.FilelistBean backRow = new Bean_CompanySpace.FilelistBean();
                backRow.setName("/...");
                backRow.setType("/...");
                beanFiles.get(i).getFilelist().add(0, backRow);

                prepareData((ArrayList<Bean_CompanySpace.FilelistBean>) beanFiles.get(i).getFilelist());
            }
        }

    }


    @OnClick(R.id.imageView_companySpace_back)
    public void onClick(View view) {
        // Only the back image is routed here, through the binder's click listener; it closes the
        // screen.
        switch (view.getId()) {
            case R.id.imageView_companySpace_back:
                finish();
                break;
        }
    }

    /*文件列表的适配器*/
    public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FLViewHolder> {
        /**
         * Points at the list on screen, which is the top entry of folderStack; setItems swaps it.
         */
        private ArrayList<Bean_CompanySpace.FilelistBean> items;  // 要显示的文件列表
        private Context context;
        /*默认的文件图片使用随机图片*/
        private int avatarResIds[] = {R.mipmap.avatar_gb_0_2x, R.mipmap.avatar_gb_1_2x, R.mipmap.avatar_gb_2_2x,
                R.mipmap.avatar_gb_3_2x, R.mipmap.avatar_gb_4_2x, R.mipmap.avatar_gb_5_2x, R.mipmap.avatar_gb_6_2x,
                R.mipmap.avatar_gb_7_2x, R.mipmap.avatar_gb_8_2x, R.mipmap.avatar_gb_9_2x, R.mipmap.avatar_gb_10_2x,
                R.mipmap.avatar_gb_11_2x};

        public FileListAdapter(ArrayList<Bean_CompanySpace.FilelistBean> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public FLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public FLViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached, as RecyclerView
            // attaches rows itself.
            return new FLViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filelist, parent, false));
        }

        @Override
        public void onBindViewHolder(FLViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(FLViewHolder holder, int position) {
            //当显示“/...”的时候，使用默认的图标
            if (!items.get(position).getName().equals("/...")) {
                // A random one of the twelve avatar images is picked on every bind, so a row's
                // image can change when it is rebound. Rows named "/..." skip this and the type
                // label.
                holder.imageViewIFLTypeBG.setImageResource(avatarResIds[new Random().nextInt(avatarResIds.length)]);

                //显示“文件”或“目录”类型
                String fileType = items.get(position).getType().equals("file") ? "文件" : "目录";
                // Any type other than "file", including "dir", is labelled as a folder.
                holder.textViewIFLType.setText(fileType);
            }

            // Set for every row, including the back row, which shows "/..." as its name and has no
            // create time set.
            holder.textViewIFLDate.setText(items.get(position).getCreate_time());
            holder.textViewIFLName.setText(items.get(position).getName());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(ArrayList<Bean_CompanySpace.FilelistBean> items) {
            this.items = items;
            // The whole list is replaced, so every row is redrawn.
            notifyDataSetChanged();
        }

        /*内部类 ViewHolder*/
        public class FLViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imageView_IFL_typeBG)
            ImageView imageViewIFLTypeBG;

            @BindView(R.id.textView_IFL_type)
            TextView textViewIFLType;

            @BindView(R.id.textView_IFL_name)
            TextView textViewIFLName;

            @BindView(R.id.textView_IFL_date)
            TextView textViewIFLDate;

            public FLViewHolder(View itemView) {
                super(itemView);
                // Binds the four fields through the holder's binder so bindItem can set them
                // directly.
                ButterKnife.bind(this, itemView);
                // One listener per holder; onItemClick reads the row's current position at click
                // time.
                itemView.setOnClickListener(this::onItemClick);
            }

            final void onItemClick(View view) {
                // getAdapterPosition gives the row's place in items, the list currently on screen.
                Log.e("VACK", "click" + items.get(getAdapterPosition()).getName());

                //如果点击的是“/...”返回上一个目录
                //如果点击的是文件夹，进入；
                //如果点击的是文件，预览

                Bean_CompanySpace.FilelistBean clickItem = items.get(getAdapterPosition());

                // Any entry named "/..." counts as a back row. Example: with the stack [root,
                // docs], tapping "/..." in docs removes docs and shows root.
                if (clickItem.getName().equals("/...")) { //返回上一级
                    //首先把当前目录的文件夹从栈中移除
                    folderStack.remove(folderStack.size() - 1);

                    //然后取栈顶的目录入显
                    setItems(folderStack.get(folderStack.size() - 1));
                } else {
                    /*文件夹*/
                    if (clickItem.getType().equals("dir")) {
                        // This is the same child list that prepareData gave a back row, so the new
                        // screen starts with "/...".
                        ArrayList<Bean_CompanySpace.FilelistBean> itemsOfThisClick = (ArrayList<Bean_CompanySpace.FilelistBean>) items.get(getAdapterPosition()).getFilelist();

                        //将这一累目录的条目入栈
                        folderStack.add(itemsOfThisClick);

                        //然后将目录内容进行填充
                        setItems(itemsOfThisClick);
                    } else {

                        /*预览文档*/
                        Intent intentFilePreview = new Intent(context, AboutWeDetailActivity.class);
                        // The preview screen gets the entry's name as "title" and its file URL as
                        // "url".
                        intentFilePreview.putExtra("title", items.get(getAdapterPosition()).getName());
                        intentFilePreview.putExtra("url", items.get(getAdapterPosition()).getFile_url());
                        startActivity(intentFilePreview);

                        Log.e("VACK", clickItem.getFile_url());

                    }
                }

            }
        }
    }
}
