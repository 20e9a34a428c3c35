/*
 * Full-screen looping player for the "video_path" extra. It starts in onResume, pauses in onPause
 * and stops in onDestroy; the close button finishes the activity.
 */
package com.app.ailebo.activity.video;

import android.os.Bundle;
import android.view.View;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 发布界面点封面后的预览：全屏循环播放 extra "video_path" 的视频
 */
public class PreviewPlayActivity extends BaseActivity {

    private PLVideoTextureView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_play);
        mVideoView = (PLVideoTextureView) findViewById(R.id.preview_play_video);
        mVideoView.setLooping(true);
        // The path is only needed by the player, so it is not kept in a field.
        mVideoView.setVideoPath(getIntent().getStringExtra("video_path"));
        findViewById(R.id.preview_play_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player; the view is not started again after this.
        mVideoView.stopPlayback();
    }
}
