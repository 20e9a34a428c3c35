/*
 * Runs a user-search screen that shows past search terms from a local database and a paged list of
 * matching users loaded over the network. A search starts from the keyboard's search key or from a
 * tap on a history row; both paths set mSearchKey, reset mPage to 1 and call search, whose
 * listener passes successful pages to initListData. Pulling up the footer moves mPage forward and
 * asks for the next page, and each failure path steps mPage back so the same page is asked for
 * again. Following or unfollowing a result sends a follow request and, on success, reloads page 1.
 * Emptying the text field hides the results and rebuilds the history list from the database.
 */
package com.app.ailebo.home.search;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.misc.LinearSpacesItemDecoration;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.app.ailebo.home.personal.view.adapter.AttentionFansLstAdapter;
import com.app.ailebo.home.search.dao.SearchHistroyDaoManager;
import com.app.ailebo.home.search.dao.SearchHistroyEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dortania.common.util.AppKeyBoardMgr;
import com.dortania.common.util.ToastUtil;
import com.dortania.netdata.Api.BaseResultEntity;
import com.dortania.netdata.http.HttpManager;
import com.dortania.netdata.listener.HttpOnNextListener;
import com.dortania.netdata.postapi.FollowPostApi;
import com.dortania.netdata.postapi.SearchPostApi;
import com.dortania.netdata.responsedata.FollowResponse;
import com.dortania.netdata.responsedata.SearchResponse;
import com.dortania.netdata.responsedata.model.AttentionFansLstModel;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    /**
     * Labels for the history list in reverse of histroyList's order, so the last row loadAll
     * returns is shown first; deleteHistroy relies on this reversal to map a row back to its
     * entity.
     */
    private List<String> histroy;
    @BindView(R.id.search_histroy)
    ListView searchHistroy;
    private MyHistroyAdapter myHistroyAdapter;
    @BindView(R.id.search_histroy_tv)
    TextView searchHistroyTv;
    /**
     * Entities in the order loadAll returns them; saveInDao treats index 0 as the row to drop when
     * the history is full.
     */
    List<SearchHistroyEntity> histroyList;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.search_refresh_foot)
    ClassicsFooter searchRefreshFoot;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout searchRefreshLayout;
    private AttentionFansLstAdapter adapter_list;
    /**
     * Null until a first page arrives; page 1 replaces it and later pages are appended. Item
     * clicks and follow requests look up user ids in it by adapter position.
     */
    private List<AttentionFansLstModel> mList;
    /**
     * 1-based number of the page last requested; it goes up before a load-more request and back
     * down when that request fails.
     */
    private int mPage=1;
    /**
     * Kept so load-more and the reload after a follow can repeat the current search without
     * reading the text field.
     */
    private String mSearchKey;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so the white bar with dark icons is
        // only set on those versions.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initHistroy();
        //监听软键盘的搜索键
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and keep their default handling; the search
                // action is consumed even when the field is empty, in which case nothing is sent.
                boolean isSuccess = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (!TextUtils.isEmpty(searchEdit.getText().toString())){
                            AppKeyBoardMgr.hideInputMethod(SearchActivity.this);
                            searchHistroy.setVisibility(View.GONE);
                            searchHistroyTv.setVisibility(View.GONE);
                            // mPage is reset before search is called so the request takes the
                            // page-1 path, with the loading dialog and a cleared adapter.
                            // saveInDao then reads the term from the field again rather than from
                            // mSearchKey.
                            mSearchKey=searchEdit.getText().toString();
                            mPage=1;
                            search(mSearchKey);
                            saveInDao();
                        }
                        isSuccess = true;
                        break;
                    default:
                        break;
                }
                return isSuccess;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully emptied field reacts; typing never starts a search. Rereading the
                // database here makes a term saved by the last search show up in the list.
                if (TextUtils.isEmpty(s.toString())){
                    initHistroy();
                    rcyList.setVisibility(View.GONE);
                }
            }
        });
        // Pull-to-refresh is off, so the finishRefresh calls elsewhere only close out page-1
        // requests; the footer's load-more is the only gesture in use.
        searchRefreshLayout.setEnableRefresh(false);
        searchRefreshFoot.setAccentColor(getResources().getColor(R.color.text_1d1d1d));
        searchRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        searchRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(mSearchKey)){
                    // Without a loaded page 1 the pull loads page 1 again.
                    if (mList == null) {
                        refreshLayout.finishLoadMore(false);
                    } else {
                        // The page number is raised only once a first page exists, so a pull
                        // before then repeats the same page instead of skipping one.
                        mPage++;
                    }
                    search(mSearchKey);
                }
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyList.setLayoutManager(manager);
        LinearSpacesItemDecoration spacesItemDecoration = new LinearSpacesItemDecoration(15);
        rcyList.addItemDecoration(spacesItemDecoration);
        adapter_list = new AttentionFansLstAdapter(this);
        rcyList.setAdapter(adapter_list);
        adapter_list.setOnItemClickListener(new AttentionFansLstAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AttentionFansLstModel model, int position) {
                Intent intent=new Intent();
                intent.setClass(getContext(), HomePageActivity.class);
                // The position indexes mList, the same list initListData gives the adapter, so
                // both must stay in step.
                intent.putExtra("user_id",mList.get(position).getUser_id());
                getContext().startActivity(intent);
            }

            @Override
            public void guanzhu(boolean guanzhu, int position) {
                follow(guanzhu,position);
            }
        });
    }
    /**
     * Reads every stored row and copies the labels in reverse order; for rows a, b, c the list
     * shows c, b, a. A new adapter is built on each call. With no rows, the history list is hidden
     * and search_histroy_tv is shown instead.
     */
    private void initHistroy() {
        //从数据库读取搜索历史
        histroyList = SearchHistroyDaoManager.getInstance(getContext()).getDaoSession().getSearchHistroyEntityDao().loadAll();
        histroy = new ArrayList<>();
        if (histroyList != null) {
            for (int i = histroyList.size() - 1; i >= 0; i--) {
                histroy.add(histroyList.get(i).getLabel());
            }
        }
        if (histroy != null && histroy.size() > 0) {
            searchHistroy.setVisibility(View.VISIBLE);
            myHistroyAdapter = new MyHistroyAdapter();
            myHistroyAdapter.setList(histroy);
            searchHistroy.setAdapter(myHistroyAdapter);
            searchHistroyTv.setVisibility(View.GONE);
        } else {
            searchHistroy.setVisibility(View.GONE);
            searchHistroyTv.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Adapter over the history labels. getItem and getItemId return fixed values because rows are
     * reached only through their position, which each click reads from the tapped view's tag.
     */
    class MyHistroyAdapter extends BaseAdapter {

        private List<String> histroy;

        private MyHistroyAdapter() {
        }

        public void setList(List<String> histroy) {
            this.histroy = histroy;
        }

        @Override
        public int getCount() {
            return histroy == null ? 0 : histroy.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_histroy, null);
            }
            TextView content = convertView.findViewById(R.id.search_histroy_content);
            ImageView close = convertView.findViewById(R.id.search_histroy_close);
            // Rows may be recycled through convertView, so the tag and the listener are set again
            // on every bind; this makes a click report the row's current position.
            close.setTag(position);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    deleteHistroy(tag);
                }
            });
            content.setTag(position);
            content.setText(histroy.get(position));
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    //搜索
                    searchHistroy.setVisibility(View.GONE);
                    searchHistroyTv.setVisibility(View.GONE);
                    // Same state reset as the keyboard path, but the term is not saved again.
                    // Setting non-empty text afterwards does not trigger the empty-field branch of
                    // the text watcher.
                    mSearchKey=histroy.get(tag);
                    mPage=1;
                    search(histroy.get(tag));
                    searchEdit.setText(histroy.get(tag));
                    AppKeyBoardMgr.hideInputMethod(SearchActivity.this);
                }
            });
            return convertView;
        }
    }

    /**
     * Compares the field's text with every stored label and inserts it only when none is equal.
     * When five or more rows exist, the row at index 0 is deleted first; for example, five stored
     * rows plus a new term end as five rows, with the old row 0 gone.
     */
    private void saveInDao() {
        if (!TextUtils.isEmpty(searchEdit.getEditableText().toString())) {
            histroyList = SearchHistroyDaoManager.getInstance(getContext()).getDaoSession().getSearchHistroyEntityDao().loadAll();
            boolean isSame =false;
            //校验有无重复
            for (int i = 0; i < histroyList.size(); i++) {
                if (histroyList.get(i).getLabel().equals(searchEdit.getEditableText().toString())) {
                    isSame = true;
                }
            }
            if (!isSame) {
                //查看是否放满
                if (histroyList != null && histroyList.size() >= 5) {
                    SearchHistroyEntity lastEntity = histroyList.get(0);
                    SearchHistroyDaoManager manager = SearchHistroyDaoManager.getInstance(getContext());
                    manager.getDaoSession().delete(lastEntity);
                }
                SearchHistroyEntity newEntity = new SearchHistroyEntity();
                newEntity.setLabel(searchEdit.getEditableText().toString());
                SearchHistroyDaoManager manager = SearchHistroyDaoManager.getInstance(getContext());
                manager.getDaoSession().insert(newEntity);
            }
        }
    }

    @OnClick(R.id.search_cancel)
    public void onViewClicked() {
        finish();
    }
    /**
     * Builds a "searchuser" request with the saved token, the key and mPage, and routes the reply
     * to getFansListListener.
     */
    private void search(String key){
        // Only page 1 shows the blocking loading dialog; later pages use the footer's own
        // indicator.
        if (mPage ==1) {
            showLoading("正在搜索");
        }
        // The adapter is emptied before a first-page request only. initListData then sets it back
        // to mList, where page 1 replaces the data and later pages are appended to it.
        if (mPage ==1) {
            adapter_list.setList(null);
        }
        SearchPostApi postEntity = new SearchPostApi(getFansListListener, this);
        SearchPostApi.Params params =new SearchPostApi.Params.Builder()
                .command("searchuser")
                .token(SaveCache.getToken())
                .search_str(key)
                .page(mPage)
                .build();
        postEntity.setBuild(params);
        // The request's own progress display is turned off because this screen uses showLoading
        // and the footer instead.
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Checks two levels of status. An outer code of 1 means the call returned and an inner result
     * code of "1" means the search succeeded. On any failure it closes the indicator that matches
     * mPage and, past page 1, steps mPage back: a failed request for page 3 leaves mPage at 2, so
     * the next pull asks for page 3 again. Only an inner failure also turns load-more off.
     */
    HttpOnNextListener getFansListListener =new HttpOnNextListener<BaseResultEntity<SearchResponse>>(){
        @Override
        public void onNext(BaseResultEntity<SearchResponse> resultEntity) {
            hideLoading();
            // The result list becomes visible before any code is checked, so it also shows on
            // failed replies.
            rcyList.setVisibility(View.VISIBLE);
            if (resultEntity.getCode()==1) {
                if (resultEntity.getResult().getCode().equals("1")) {
                    initListData(resultEntity.getRow());
                } else {
                    //结束刷新和加载
                    if (mPage ==1){
                        searchRefreshLayout.finishRefresh(false);
                    }else{
                        searchRefreshLayout.finishLoadMore(false);
                    }
                    searchRefreshLayout.setEnableLoadMore(false);
                    if (mPage >1){
                        mPage--;
                    }
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }else {
                ToastUtil.showToast(getContext(),resultEntity.getMessage());
                if (mPage ==1){
                    searchRefreshLayout.finishRefresh(false);
                }else{
                    searchRefreshLayout.finishLoadMore(false);
                }
                if (mPage >1){
                    mPage--;
                }
            }
        }
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code,e);
            hideLoading();
            if (mPage ==1){
                searchRefreshLayout.finishRefresh(false);
            }else{
                searchRefreshLayout.finishLoadMore(false);
            }
            if (mPage >1){
                mPage--;
            }
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };

    /**
     * Decides whether more pages remain by comparing the loaded count with the reported total. For
     * a total of 25, pages of 10 and 10 give 20, so load-more stays on; a third page of 5 reaches
     * 25 and turns it off. A null response changes nothing.
     */
    private void initListData(SearchResponse data) {
        if (data!=null) {
            if (mPage == 1) {
                searchRefreshLayout.finishRefresh(true);
                mList = data.getData();
            } else {
                mList.addAll(data.getData());
                searchRefreshLayout.finishLoadMore(true);
            }
            if (mList.size() >= data.getTotal()){
                searchRefreshLayout.setEnableLoadMore(false);
            }else{
                searchRefreshLayout.setEnableLoadMore(true);
            }
            adapter_list.setList(mList);
        }
    }
    /**
     * A false flag sends type 0 and a true flag sends type 1; the target user id comes from mList
     * at the clicked position.
     */
    private void follow(boolean isGuanZhu,int position){
        showLoading();
        int type;
        if (!isGuanZhu) {
            type=0;
        }else{
            type=1;
        }
        FollowPostApi postEntity = new FollowPostApi(followListener, this);
        FollowPostApi.Params params =new FollowPostApi.Params.Builder()
                .command("follow")
                .token(SaveCache.getToken())
                .type(type)
                .follow_user_id(mList.get(position).getUser_id())
                .build();
        postEntity.setBuild(params);
        postEntity.setShowProgress(false);
        postEntity.setBaseUrl("https://api.example/vn4.1/apis/");
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
    HttpOnNextListener followListener=new HttpOnNextListener<BaseResultEntity<FollowResponse>>(){
        @Override
        public void onNext(BaseResultEntity<FollowResponse> resultEntity) {
            hideLoading();
            if (resultEntity.getCode()==1) {
                // After success the search is repeated from page 1, so mList is replaced by page 1
                // only, even if more pages were loaded before.
                if (resultEntity.getResult().getCode().equals("1")) {
                    mPage =1;
                    search(mSearchKey);
                } else {
                    ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
                }
            }else{
                ToastUtil.showToast(getContext(), resultEntity.getResult().getMessage());
            }
        }
        @Override
        public void onError(int code, Throwable e) {
            super.onError(code, e);
            hideLoading();
            ToastUtil.showToast(getContext(),e.getMessage());
        }
    };
    /**
     * The shown position counts from the reversed list, so it maps back as size-1-position: with
     * three rows, tapping the top row deletes histroyList index 2. initHistroy then reloads both
     * lists and the adapter from the database.
     */
    private void deleteHistroy(int position){
        if (histroy!=null) {
            SearchHistroyDaoManager.getInstance(getContext()).getDaoSession().delete(histroyList.get(histroyList.size()-1-position));
            initHistroy();
        }
    }
}
