/*
 * Supplies one VideoPlayerFragment per video to a vertical pager. Videos come from a list the
 * caller owns and may append to, and the count is capped by the total size it was given. Each
 * fragment stores its position and video id in its arguments; getItemPosition compares them with
 * the current list, so notifyDataSetChanged keeps pages whose video is unchanged and rebuilds the
 * others.
 */
package com.app.ailebo.activity.video.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.app.ailebo.activity.video.fragment.VideoPlayerFragment;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.util.List;

/**
 * 竖向视频列表的适配器，每页一个 VideoPlayerFragment。
 * 页数是已加载的视频数（不超过服务器给的总数 setSize）：列表在后台加载下一页时往同一个 List 里追加，
 * 再 notifyDataSetChanged，页数随之增加
 */
public class VideoViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<VideoRoomsModel> mList;
    private int mSize;
    //是否显示看视频任务进度
    private boolean isShowRenWu;

    public VideoViewPagerAdapter(FragmentManager fm, int size) {
        super(fm);
        mSize = size;
    }

    public void setList(List<VideoRoomsModel> list) {
        mList = list;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setShowRenWu(boolean showRenWu) {
        isShowRenWu = showRenWu;
    }

    @Override
    public Fragment getItem(int position) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        // setList must be called first; while mList is null getCount returns 0, so no page is
        // requested.
        fragment.setVideoInfo(mList.get(position));
        // The flag is copied when the page is created, so changing it later affects only pages
        // built afterwards.
        fragment.setShowRenWu(isShowRenWu);
        //记下页面的位置和视频，列表变化后据此判断页面是否还在原位
        Bundle args = new Bundle();
        // These arguments are what getItemPosition reads back after the list changes.
        args.putInt("position", position);
        args.putString("video_id", mList.get(position).getVideo_id());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Example: size 50 with 20 videos loaded gives 20 pages; size 10 with 20 loaded gives 10.
        return mList == null ? 0 : Math.min(mSize, mList.size());
    }

    /**
     * 加载下一页后已有页面不动（正在播放的不重新开始）；删除视频后，位置上的视频变了的页面重建
     */
    @Override
    public int getItemPosition(Object object) {
        Bundle args = ((Fragment) object).getArguments();
        int position = args.getInt("position");
        // Example: after the video at index 3 is deleted, the fragment saved as position 3 finds a
        // different id there and returns POSITION_NONE, so it is rebuilt. Positions at or past the
        // new count are dropped as well.
        return position < getCount() && TextUtils.equals(mList.get(position).getVideo_id(), args.getString("video_id"))
                ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
