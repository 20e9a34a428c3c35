/*
 * Fills a ListView of ranked live-room viewers, one row per model with a position number, avatar,
 * name, coin count, fan badge and level icon. getView reuses rows through the ViewHold stored as
 * the view tag. It loads the avatar with Glide and reads the level icon from a local file found by
 * matching the app-wide level list in MyApp. Row taps go to the Observer given to setObserver,
 * while the other listener interfaces are only stored by their setters. The constructor's list is
 * used as is, so changes to it appear once the adapter is notified.
 */
package com.app.ailebo.activity.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.util.FileManager;
import com.app.ailebo.base.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.LivePeopleListModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * 全站更多的listView适配
 */

public class PeopleMoreListViewAdapter extends BaseAdapter {

    /**
     * Held by reference, and getCount and getView read it directly, so it must not be null.
     */
    private List<LivePeopleListModel> mList;

    private Context context;

    private String urls;

    public goExplainClick goExplainClick;

    public PeopleMoreListViewAdapter(Context context, List<LivePeopleListModel> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the position itself, not the model, so callers that need the data read the list
     * instead.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is offered, and the holder kept as its tag
        // saves repeated findViewById calls on reuse.
        ViewHold viewHold = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_live_peoplemore_list_item, null);
            viewHold = new ViewHold(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        final LivePeopleListModel model = mList.get(position);
        Glide.with(viewGroup.getContext()).load(model.getUserIcon()).asBitmap().into(viewHold.iv_head);
        viewHold.index_tv.setText(model.getIndex() + "");
        viewHold.nickname_tv.setText(model.getUserName());
        viewHold.coin_tv.setText(model.getUserCoin() + "");
        // A fan flag of "1" or "true" shows the badge, and null or any other value hides it, which
        // also clears a badge left on a recycled row.
        if (model.getFanFlag() != null && (model.getFanFlag().equals("1") || model.getFanFlag().equals("true"))) {//是否是粉丝
            viewHold.iv_small_icon.setVisibility(View.VISIBLE);
        } else {
            viewHold.iv_small_icon.setVisibility(View.GONE);
        }

        // Finds the level whose rule id equals the user's level, decodes that level's image file
        // from FileManager and stops at the first match. With no match, an empty level list or a
        // read error, the level view keeps whatever image the recycled row already had.
        if (model.getUserLevel() != null) {
            if (MyApp.mLevelList.size() != 0) {
                for (int ii = 0; ii < MyApp.mLevelList.size(); ii++) {
                    if (MyApp.mLevelList.get(ii).getRule_id().equals(model.getUserLevel())) {
                        try (FileInputStream fis = new FileInputStream(FileManager.getLevelImg(context, MyApp.mLevelList.get(ii).getRule_id()))) {
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            viewHold.userinfoLevel.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        final View finalView = view;
        // Reports the row's view and the model at the position captured when this row was bound.
        view.setOnClickListener(v -> observer.notice(finalView, mList.get(position)));
        return view;
    }

    public interface toClick {
        void clickListener(String invest, Integer minInvest, String id, String type);
    }

    /**
     * Receives row taps from getView.
     */
    private Observer observer;

    public Observer getObserver() {
        return observer;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    public void setClick(toClick click) {
        this.click = click;
    }

    private toClick click;

    /**
     * Besides storing the listener, this redraws every row.
     */
    public void setGoExplainClick(goExplainClick goExplainClick) {
        this.goExplainClick = goExplainClick;
        notifyDataSetChanged();
    }

    public interface goExplainClick {
        void goExplanClickListener(Integer bookWorksRuleType, int index, Integer commonNegotiateFlag);
    }

    public void setIntentDetail(intentDetail intentDetail) {
        this.intentDetail = intentDetail;
    }

    private intentDetail intentDetail;

    public interface intentDetail {
        void toIntent(String investId);
    }


    public interface Observer {
        void notice(View v, LivePeopleListModel model);
    }

    /**
     * Caches the row's child views, found once per inflated row.
     */
    class ViewHold {
        private TextView index_tv;
        private CircleImageView iv_head;
        private TextView nickname_tv;
        private ImageView userinfoLevel;
        private TextView coin_tv;
        private ImageView iv_small_icon;

        public ViewHold(View v) {
            index_tv = v.findViewById(R.id.index_tv);
            iv_head = v.findViewById(R.id.iv_head);
            nickname_tv = v.findViewById(R.id.nickname_tv);
            userinfoLevel = v.findViewById(R.id.userinfo_level);
            coin_tv = v.findViewById(R.id.coin_tv);
            iv_small_icon = v.findViewById(R.id.iv_small_icon);
        }
    }
}
