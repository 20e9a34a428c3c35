package com.dortania.netdata.download;

import android.os.Handler;
import android.os.Looper;

import com.dortania.netdata.http.ServerUrl;
import com.dortania.netdata.listener.HttpDownOnNextListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * http下载处理类: startDown downloads (or resumes, through the RANGE header) a DownInfo on an IO
 * thread; pause keeps what was written, stopDown drops it. The listener is called on the main thread.
 */
public class HttpDownManager {
    private volatile static HttpDownManager INSTANCE;
    /*正在下载的任务*/
    private final Map<DownInfo, Disposable> subMap = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .build();

    private HttpDownManager() {
    }

    public static HttpDownManager getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDownManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDownManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 开始下载 (a running download of the same DownInfo is left alone)
     */
    public void startDown(final DownInfo info) {
        if (info == null || subMap.containsKey(info)) {
            return;
        }
        String url = ServerUrl.rewrite(info.getUrl());
        HttpUrl httpUrl = HttpUrl.get(url);
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(httpUrl.newBuilder("/").build())
                .build();
        HttpDownService service = retrofit.create(HttpDownService.class);
        service.download("bytes=" + info.getReadLength() + "-", url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, DownInfo>() {
                    @Override
                    public DownInfo apply(ResponseBody body) throws IOException {
                        writeCache(body, info);
                        return info;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subMap.put(info, d);
                        if (info.getListener() != null) {
                            info.getListener().onStart();
                        }
                    }

                    @Override
                    public void onNext(DownInfo downInfo) {
                        if (info.getListener() != null) {
                            info.getListener().onNext(downInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        subMap.remove(info);
                        if (info.getListener() != null) {
                            info.getListener().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        subMap.remove(info);
                        if (info.getListener() != null) {
                            info.getListener().onComplete();
                        }
                    }
                });
    }

    /**
     * 停止下载: the part written is deleted, a later startDown begins again
     */
    public void stopDown(DownInfo info) {
        if (info == null) {
            return;
        }
        synchronized (info) {
            cancel(info);
            info.setReadLength(0);
            if (info.getSavePath() != null) {
                new File(info.getSavePath()).delete();
            }
        }
        if (info.getListener() != null) {
            info.getListener().onStop();
        }
    }

    /**
     * 暂停下载: a later startDown resumes from the bytes already written
     */
    public void pause(DownInfo info) {
        if (info == null) {
            return;
        }
        cancel(info);
        if (info.getListener() != null) {
            info.getListener().onPuase();
        }
    }

    private void cancel(DownInfo info) {
        Disposable disposable = subMap.remove(info);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 写入文件 from readLength on, reporting the progress when the DownInfo asks for it
     */
    private void writeCache(ResponseBody body, final DownInfo info) throws IOException {
        File file = new File(info.getSavePath());
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        long start = info.getReadLength();
        Disposable own = subMap.get(info);
        info.setCountLength(start + body.contentLength());
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        InputStream in = body.byteStream();
        try {
            out.seek(start);
            byte[] buffer = new byte[8192];
            int len;
            long lastPercent = -1;
            while ((len = in.read(buffer)) != -1) {
                synchronized (info) {
                    if (own == null || subMap.get(info) != own) {
                        break;
                    }
                    out.write(buffer, 0, len);
                    info.setReadLength(info.getReadLength() + len);
                }
                long percent = info.getCountLength() > 0 ? info.getReadLength() * 100 / info.getCountLength() : 0;
                if (info.isUpdateProgress() && percent != lastPercent) {
                    lastPercent = percent;
                    final long read = info.getReadLength();
                    final long count = info.getCountLength();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            HttpDownOnNextListener listener = info.getListener();
                            if (listener != null) {
                                listener.updateProgress(read, count);
                            }
                        }
                    });
                }
            }
        } finally {
            in.close();
            out.close();
            body.close();
        }
    }
}
