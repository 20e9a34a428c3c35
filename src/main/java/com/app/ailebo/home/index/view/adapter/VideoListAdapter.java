/*
 * Binds a list of VideoLstModel entries into item_video_list rows of a RecyclerView. Each row gets
 * a Glide cover image, labels, a hot count, an ad marker and an optional reservation block.
 * setList swaps the list and setLoadMoreData extends it, each followed by a full
 * notifyDataSetChanged. The int set by setType changes how every row is drawn, so set it before
 * rows bind or refresh afterwards. Row taps go to OnRecyclerItemClickListener with the adapter
 * position. Reservation buttons go to OnReserveOperateListener, chosen by whether the row's
 * user_id matches the user id cached at construction.
 */
package com.app.ailebo.home.index.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.data.SaveCache;
import com.app.ailebo.base.util.StringUtil;
import com.app.ailebo.base.view.RoundCornerImageView;
import com.app.ailebo.util.DateTransferUtils;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.VideoLstModel;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private Context context;
    private List<VideoLstModel> mList;
    private OnRecyclerItemClickListener monItemClickListener;
    /**
     * Display mode read on every bind: 1 picks the hot icon and allows the reservation block, 2
     * allows the replay label, and 3 shows iv_hot_lab. Any other value, including the default 0,
     * gets none of these.
     */
    private int type = 0;
    /**
     * Captured once in the constructor; onBindViewHolder compares it with each model's user_id to
     * choose between owner and viewer controls.
     */
    private String userId;

    /**
     * 预约操作
     */
    OnReserveOperateListener onReserveOperateListener;

    public VideoListAdapter(Context context) {
        this.context = context;
        userId = SaveCache.getUserId();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear on
     * the next refresh.
     */
    public void setList(List<VideoLstModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public List<VideoLstModel> getList() {
        return mList;
    }

    /**
     * Appends to the current list, so setList must first have supplied a non-null list that
     * supports addAll.
     */
    public void setLoadMoreData(List<VideoLstModel> list) {
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    public void setOnReserveOperateListener(OnReserveOperateListener onReserveOperateListener) {
        this.onReserveOperateListener = onReserveOperateListener;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every branch below sets both the shown and the hidden state of each view and listener.
        // RecyclerView reuses holders, so a row would otherwise keep the previous item's text,
        // visibility or click handler.
        final VideoLstModel model = mList.get(position);
        // A null entry skips binding entirely, so that row keeps whatever the reused holder last
        // displayed.
        if (model != null) {
            String cover_url = model.getCover_url();
            String nickname = model.getNickname();
            String title = model.getTitle();

            Glide.with(context).load(cover_url).placeholder(R.drawable.img_load_bg).into(holder.iv_video);
            if (!TextUtils.isEmpty(nickname)) {
                holder.tv_user_name.setText(nickname);
            } else {
                holder.tv_user_name.setText("");
            }
            // is_sign values "1" and "0" each show a room-type label; null or any other value
            // hides the label with GONE so it takes no space.
            if (model.getIs_sign() != null && model.getIs_sign().equals("1")) {
                holder.tv_type.setText("密码房间");
                holder.tv_type.setVisibility(View.VISIBLE);
            } else if (model.getIs_sign() != null && model.getIs_sign().equals("0")) {
                holder.tv_type.setText("普通房间");
                holder.tv_type.setVisibility(View.VISIBLE);
            } else {
                holder.tv_type.setText("");
                holder.tv_type.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title)) {
                holder.tv_description.setText(title);
            } else {
                holder.tv_description.setText("");
            }
            // This picks only iv_hot's image; whether iv_hot is visible is decided further down by
            // the ads flag.
            if (type == 1) {
                holder.iv_hot.setImageResource(R.drawable.ic_home_video_hot);
            } else {
                holder.iv_hot.setImageResource(R.drawable.ic_love);
            }
            if (type == 3) {
                holder.iv_hot_lab.setVisibility(View.VISIBLE);
            } else {
                holder.iv_hot_lab.setVisibility(View.GONE);
            }

            // The reservation block appears only for preFlag rows while type is 1. For example, a
            // preFlag row in type 2 falls to the else branch, which hides the block and clears
            // both click handlers.
            if (model.isPreFlag() && type == 1) {
                //预约容器  显示
                holder.clSubscribe.setVisibility(View.VISIBLE);
                //显示剩余开始时间
                String remainTime = DateTransferUtils.getRemainTime(model.getStartTime());
                // An empty result from getRemainTime hides the countdown instead of leaving a
                // blank line.
                if (TextUtils.isEmpty(remainTime)) {
                    holder.tvRemainTime.setVisibility(View.GONE);
                    holder.tvRemainTime.setText("");
                } else {
                    holder.tvRemainTime.setVisibility(View.VISIBLE);
                    holder.tvRemainTime.setText(remainTime);
                }

                //底部显示
                holder.clOperates.setVisibility(View.VISIBLE);
                // TextUtils.equals treats two nulls as equal, so a null cached user id matched
                // with a null user_id still shows the owner controls.
                if (TextUtils.equals(userId, model.getUser_id())) {
                    holder.tvOperate.setText("预约操作...");
                    holder.tvSubscribeStatus.setVisibility(View.GONE);
                    // The owner's operate button passes both the model and the tapped view to
                    // onOperateClick.
                    holder.tvOperate.setOnClickListener(v -> {
                        if (onReserveOperateListener != null) {
                            onReserveOperateListener.onOperateClick(model, v);
                        }
                    });

                } else {
                    holder.tvOperate.setText("预约直播");
                    // Viewers get no handler on tvOperate, and the subscribe text follows
                    // subscribeFlag. The subscribe click passes the position captured at bind
                    // time, which can differ from the current adapter position if items moved
                    // without a rebind.
                    holder.tvOperate.setOnClickListener(null);
                    holder.tvSubscribeStatus.setVisibility(View.VISIBLE);
                    holder.tvSubscribeStatus.setText(model.isSubscribeFlag() ? "已订阅" : "立即订阅");
                    holder.tvSubscribeStatus.setOnClickListener(v -> {
                        if (onReserveOperateListener != null) {
                            onReserveOperateListener.onSubscribeClick(model, position);
                        }
                    });
                }
            } else {
                holder.tvSubscribeStatus.setVisibility(View.GONE);
                holder.clSubscribe.setVisibility(View.GONE);
                holder.clOperates.setVisibility(View.GONE);
                holder.tvOperate.setOnClickListener(null);
                holder.tvSubscribeStatus.setOnClickListener(null);
            }

            if (!TextUtils.isEmpty(model.getHot_num())) {
                holder.tv_hot_num.setText(StringUtil.changeNumWithUnit(model.getHot_num()));
            } else {
                holder.tv_hot_num.setText("");
            }
            // getAdsFlag is a Boolean that may be null, and null counts as not an ad. An ad row
            // hides the hot count and the icon chosen above.
            if (model.getAdsFlag() != null && model.getAdsFlag()) {
                holder.tv_adsflag.setVisibility(View.VISIBLE);
                holder.tv_hot_num.setVisibility(View.GONE);
                holder.iv_hot.setVisibility(View.GONE);
            } else {
                holder.tv_adsflag.setVisibility(View.GONE);
                holder.tv_hot_num.setVisibility(View.VISIBLE);
                holder.iv_hot.setVisibility(View.VISIBLE);
            }

            // The replay label shows only when type is 2 and prev_status is exactly "1"; putting
            // the constant first tolerates a null status.
            holder.labelPreLiveVideo.setVisibility(type == 2 && "1".equals(model.getPrev_status()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each row view once per holder so binding does no findViewById. The row click
     * listener is set here rather than on bind, so each holder registers it only once.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        RoundCornerImageView iv_video;
        ImageView iv_hot;
        ImageView iv_hot_lab;
        TextView tv_user_name;
        TextView tv_description;
        TextView tv_type;
        TextView tv_hot_num;
        TextView tv_adsflag;       //广告标识

        //新增标签、操作按钮容器（预约视频）
        View clOperates;
        TextView tvOperate;

        TextView labelPreLiveVideo; //回看视频标签

        //预告直播视频，剩余时间、预约列表操作
        View operateDetail;
        View clSubscribe;
        TextView tvRemainTime;
        TextView tvSubscribeStatus;

        ViewHolder(final View itemView) {
            super(itemView);
            iv_video = itemView.findViewById(R.id.iv_vido);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            iv_hot = itemView.findViewById(R.id.iv_hot);
            tv_type = itemView.findViewById(R.id.room_type);
            tv_hot_num = itemView.findViewById(R.id.tv_hot_number);
            tv_adsflag = itemView.findViewById(R.id.tv_adsflag);
            iv_hot_lab = itemView.findViewById(R.id.iv_hot_lab);

            clOperates = itemView.findViewById(R.id.cl_operates);
            tvOperate = itemView.findViewById(R.id.tv_operate);

            labelPreLiveVideo = itemView.findViewById(R.id.label_prelive);

            operateDetail = itemView.findViewById(R.id.ll_reserve_operates);
            clSubscribe = itemView.findViewById(R.id.cl_subscribe);
            tvRemainTime = itemView.findViewById(R.id.tv_remain_time);
            tvSubscribeStatus = itemView.findViewById(R.id.tv_subscribe_status);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads monItemClickListener at tap time, so a listener set after rows exist
                    // still receives taps. getAdapterPosition can return NO_POSITION (-1) while
                    // the item is being removed.
                    if (monItemClickListener != null)
                        monItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }


    /**
     * 预约直播  右侧操作  订阅、编辑、取消、直播中
     */
    public interface OnReserveOperateListener {

        /**
         * 预约操作点击  可以看到编辑、取消and直播中
         */
        void onOperateClick(VideoLstModel model, View view);

        /**
         * 预约视频的订阅和取消
         */
        void onSubscribeClick(VideoLstModel model, int position);

    }

}
