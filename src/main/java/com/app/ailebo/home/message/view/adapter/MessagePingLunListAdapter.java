/*
 * Binds comment-message rows from PingLunMessageLstModel. Each row shows the commenter, the
 * comment, a cover image and, when the model has a last reply, a reply block. Tapping the nickname
 * opens HomePageActivity for that user. Tapping the row body passes the row's position to an
 * OnItemClickListener. setList replaces the held list reference, and setLoadMoreList appends into
 * the current list.
 */
package com.app.ailebo.home.message.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ailebo.R;
import com.app.ailebo.base.view.CircleImageView;
import com.app.ailebo.home.personal.view.activity.HomePageActivity;
import com.bumptech.glide.Glide;
import com.dortania.netdata.responsedata.model.PingLunMessageLstModel;

import java.util.ArrayList;
import java.util.List;

public class MessagePingLunListAdapter extends RecyclerView.Adapter<MessagePingLunListAdapter.ViewHolder> {
    private Context mContext;
    private List<PingLunMessageLstModel> mList;

    public MessagePingLunListAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * Keeps the caller's instance, so appends from setLoadMoreList go into that same list.
     */
    public void setList(List<PingLunMessageLstModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setLoadMoreList(List<PingLunMessageLstModel> mList) {
        // Appends into the current list and redraws every row.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_pinglun_list, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PingLunMessageLstModel model = mList.get(position);

        // Null nickname, time and content, and empty image URLs, are cleared so a recycled row
        // shows nothing stale.
        if (model.getNickname() != null) {
            holder.tv_message_title.setText(model.getNickname());
        } else {
            holder.tv_message_title.setText("");
        }
        if (model.getCreate_time() != null) {
            holder.tv_message_time.setText(model.getCreate_time());
        } else {
            holder.tv_message_time.setText("");
        }

        if (!TextUtils.isEmpty(model.getCover_url())) {
            Glide.with(mContext).load(model.getCover_url()).into(holder.iv_cover);
        } else {
            // When the URL is empty, the home_placeholder drawable is shown in place of the cover
            // image.
            Glide.with(mContext).load((String) null).placeholder(R.drawable.home_placeholder).into(holder.iv_cover);
        }

        if (!TextUtils.isEmpty(model.getIcon())) {
            Glide.with(mContext).load(model.getIcon()).into(holder.iv_head);
        } else {
            // Same rule for the avatar: an empty icon URL shows the placeholder.
            Glide.with(mContext).load((String) null).placeholder(R.drawable.home_placeholder).into(holder.iv_head);
        }

        if (model.getContents() != null) {
            holder.tv_message_content.setText(model.getContents());
        } else {
            holder.tv_message_content.setText("");
        }

        // The reply block is shown only when contents_last is non-null. Its time and name are then
        // set as given, and hiding the block otherwise keeps a recycled row from showing an
        // earlier reply.
        if (model.getContents_last() != null) {
            holder.huifu.setVisibility(View.VISIBLE);
            holder.tv_huifu_message_time.setText(model.getCreate_time_last());
            holder.tv_huifu_message_name.setText(model.getNickname_last());
            holder.tv_huifu_message_content.setText(model.getContents_last());
        }else{
            holder.huifu.setVisibility(View.GONE);
        }


        // The position is saved in the view's tag and read back at click time. The user is then
        // taken from mList as it is at that moment: a tap on row 3 reads tag 3 and sends
        // mList.get(3).getUser_id() as "user_id".
        holder.tv_message_title.setTag(position);
        holder.tv_message_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Intent intent = new Intent();
                intent.setClass(mContext, HomePageActivity.class);
                intent.putExtra("user_id", mList.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });

        // Only the bind-time position is passed, so the listener has to look up the item itself.
        holder.pinglunRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message_title;
        TextView tv_message_content;
        TextView tv_message_time;
        CircleImageView iv_head;
        ImageView iv_cover;
        RelativeLayout pinglunRela;

        TextView tv_huifu_message_time;
        TextView tv_huifu_message_name;
        TextView tv_huifu_message_content;
        RelativeLayout huifu;

        /**
         * The views are looked up once per holder. The four reply views belong to the block under
         * huifu_rela, which onBindViewHolder shows or hides as a whole.
         */
        ViewHolder(View itemView) {
            super(itemView);
            this.tv_message_title = itemView.findViewById(R.id.tv_title);
            this.tv_message_content = itemView.findViewById(R.id.tv_message);
            this.tv_message_time = itemView.findViewById(R.id.tv_create_time);
            this.iv_head = itemView.findViewById(R.id.iv_head);
            this.iv_cover = itemView.findViewById(R.id.iv_cover);
            this.pinglunRela = itemView.findViewById(R.id.pinglun_rela);
            this.tv_huifu_message_time = itemView.findViewById(R.id.tv_huifu_create_time);
            this.tv_huifu_message_name = itemView.findViewById(R.id.huifu_name);
            this.tv_huifu_message_content = itemView.findViewById(R.id.tv_huifu_message);
            this.huifu = itemView.findViewById(R.id.huifu_rela);
        }
    }

    public void setOnItemClickListener(MessagePingLunListAdapter.OnItemClickListener clickListener) {
        onItemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called, and row taps are ignored while it is null.
     */
    private MessagePingLunListAdapter.OnItemClickListener onItemClickListener;
}
