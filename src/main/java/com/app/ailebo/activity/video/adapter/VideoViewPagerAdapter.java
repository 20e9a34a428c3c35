package com.app.ailebo.activity.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.ailebo.activity.video.fragment.VideoPlayerFragment;
import com.dortania.netdata.responsedata.model.VideoRoomsModel;

import java.util.List;

/**
 * 竖向视频列表的适配器，每页一个 VideoPlayerFragment。
 * 页数取服务器给的总数（setSize），不随列表追加而变化：列表在后台加载下一页时直接往同一个 List 里追加，
 * 只有删除视频时才 setSize + notifyDataSetChanged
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
        fragment.setVideoInfo(mList.get(position));
        fragment.setShowRenWu(isShowRenWu);
        return fragment;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mSize;
    }

    /**
     * 删除视频后刷新时重建所有页面，避免留下已删除视频的页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
