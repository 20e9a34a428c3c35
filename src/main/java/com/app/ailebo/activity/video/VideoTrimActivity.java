package com.app.ailebo.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.util.GetPathFromUri;
import com.dortania.common.util.ToastUtil;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 录制界面“相册”进入：从相册选一个视频，预览后点“下一步”进入回放/发布流程（extra "video_path"）
 */
public class VideoTrimActivity extends BaseVideoActivity {

    //相册选视频的请求码
    private static final int REQUEST_CHOOSE_VIDEO = 1;

    @BindView(R.id.state_holder)
    TextView stateHolder;

    private PLVideoTextureView mVideoView;
    private TextView mNext;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        ButterKnife.bind(this);
        // 顶部占位与状态栏等高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateHolder.getLayoutParams();
        lp.height = getStatusBarHeight(this);
        stateHolder.setLayoutParams(lp);

        mVideoView = (PLVideoTextureView) findViewById(R.id.trim_video);
        mVideoView.setLooping(true);
        mNext = (TextView) findViewById(R.id.trim_next);
        mNext.setEnabled(false);

        findViewById(R.id.trim_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.trim_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseVideo();
            }
        });
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("video_path", videoPath);
                intent.setClass(getContext(), PlaybackActivity.class);
                startActivity(intent);
            }
        });
        chooseVideo();
    }

    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "请选择视频："), REQUEST_CHOOSE_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_VIDEO || resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = GetPathFromUri.getPath(this, data.getData());
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast(getContext(), "无法读取该视频");
            return;
        }
        videoPath = path;
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
        mNext.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPath != null) {
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }
}
