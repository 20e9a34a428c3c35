/*
 * Plays the video named by the "video_path" extra on a loop, pausing and resuming with the
 * activity and stopping the player on destroy. Pressing next extracts the frame at time 0, saves
 * it as a JPEG under Config.VIDEO_STORAGE_DIR, and starts UploadVideoActivty with both the video
 * path and the cover path. Back just finishes.
 */
package com.app.ailebo.activity.video;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;

import com.app.ailebo.R;
import com.app.ailebo.activity.video.util.Config;
import com.app.ailebo.base.BaseActivity;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 录制完成后的回放界面：循环播放拼接好的视频（extra "video_path"），
 * 点“下一步”截取第一帧做封面，带着 video_path / video_frame 进入发布界面
 */
public class PlaybackActivity extends BaseActivity {

    private PLVideoTextureView mVideoView;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);
        // Can be null if the caller supplied no extra; it is passed unchanged to the player and to
        // the next screen.
        videoPath = getIntent().getStringExtra("video_path");

        mVideoView = (PLVideoTextureView) findViewById(R.id.playback_video);
        mVideoView.setLooping(true);
        mVideoView.setVideoPath(videoPath);

        findViewById(R.id.playback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.playback_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click extracts and saves a new cover synchronously on the UI thread before
                // the next screen starts.
                Intent intent = new Intent();
                intent.putExtra("video_path", videoPath);
                //封面图，取不到时不传，发布界面不显示封面
                intent.putExtra("video_frame", saveVideoFrame());
                intent.setClass(getContext(), UploadVideoActivty.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 截取视频第一帧存成 jpg，返回文件路径；失败返回 null
     */
    private String saveVideoFrame() {
        // The retriever is released in the outer finally on every exit, including the early null
        // return.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Asks for the frame at 0 microseconds, that is the start of the video; the result is
            // null when nothing can be decoded.
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap == null) {
                return null;
            }
            File dir = new File(Config.VIDEO_STORAGE_DIR);
            // The result of mkdirs is not checked; if the directory is missing, the
            // FileOutputStream below throws and the catch returns null.
            dir.mkdirs();
            // The millisecond timestamp gives each click a distinct name, for example
            // frame_<millis>.jpg.
            File frame = new File(dir, "frame_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(frame);
            try {
                // JPEG quality is 90 on a 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The stream is closed even if compress throws; that exception still reaches the
                // outer catch and yields null.
                out.close();
            }
            return frame.getAbsolutePath();
        } catch (Exception e) {
            Logger.e("截取封面失败:" + e.getMessage());
            return null;
        } finally {
            // Exceptions from release are swallowed, so they cannot replace the path or null
            // already being returned.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback that onPause paused, including on the first resume after onCreate.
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
        mVideoView.stopPlayback();
    }
}
