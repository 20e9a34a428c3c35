package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stand-in for PLDroidMediaStreaming's StreamingProfile (the streaming SDK is served by no
 * registry): the encoding settings the anchor screen makes; only the publish URL is kept.
 */
public class StreamingProfile {
    public enum H264Profile {
        HIGH
    }

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public enum BitrateAdjustMode {
        Auto
    }

    public static class AudioProfile {
        public AudioProfile(int sampleRate, int bitrate) {
        }
    }

    public static class VideoProfile {
        public VideoProfile(int fps, int bitrate, int maxKeyFrameInterval, H264Profile profile) {
        }
    }

    public static class AVProfile {
        public AVProfile(VideoProfile video, AudioProfile audio) {
        }
    }

    public static class StreamStatusConfig {
        public StreamStatusConfig(int intervalSeconds) {
        }
    }

    /** What the stand-in pushes: nothing is sent, so it only tells the state. */
    public static class StreamStatus {
        private final String mState;

        StreamStatus(String state) {
            mState = state;
        }

        @Override
        public String toString() {
            return "StreamStatus{" + mState + "}";
        }
    }

    private String mPublishUrl;

    /**
     * Ignores its argument and returns the profile unchanged, unlike the SDK, which keeps the
     * setting for the encoder. Every setter in this stub does the same except setPublishUrl, which
     * keeps the URL after checking that it parses as a URI.
     */
    public StreamingProfile setVideoQuality(int quality) {
        return this;
    }

    public StreamingProfile setAudioQuality(int quality) {
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes mode) {
        return this;
    }

    public StreamingProfile setPreferredVideoEncodingSize(int width, int height) {
        return this;
    }

    public StreamingProfile setAVProfile(AVProfile profile) {
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        return this;
    }

    public StreamingProfile setStreamStatusConfig(StreamStatusConfig config) {
        return this;
    }

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        if (url != null) {
            new URI(url);
        }
        mPublishUrl = url;
        return this;
    }

    String getPublishUrl() {
        return mPublishUrl;
    }

    public StreamingProfile setPictureStreamingFps(float fps) {
        return this;
    }

    public StreamingProfile setQuicEnable(boolean enable) {
        return this;
    }

    public StreamingProfile setPictureStreamingResourceId(int resId) {
        return this;
    }
}
