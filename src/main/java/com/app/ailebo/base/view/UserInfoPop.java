/*
 * Popup window that shows one user's avatar, nickname, subtitle, tag and level badge, with action
 * buttons that report that user to a CallBack. The constructor stores the user, hxId and the host
 * flag and builds everything at once in initView, so the views exist before any setter is called.
 * Two actions are visible only when isHost is true. One of them uses isJinyan, which setJinYanList
 * or setJinYanStatus sets and which picks that button's label. When a callback is set, each action
 * calls it with data from the user and then dismisses the popup.
 */
package com.app.ailebo.base.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.ailebo.R;
import com.app.ailebo.base.MyApp;
import com.app.ailebo.base.util.FileManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.dortania.netdata.responsedata.model.UserInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class UserInfoPop extends PopupWindow {
    @BindView(R.id.userinfo_head_img)
    SimpleDraweeView userinfoHeadImg;
    @BindView(R.id.userinfo_level)
    ImageView userinfoLevel;
    @BindView(R.id.userinfo_subtitle)
    TextView userinfoSubtitle;
    @BindView(R.id.userinfo_guanzhu)
    TextView userinfoGuanzhu;
    @BindView(R.id.userinfo_zhuye)
    TextView userinfoZhuye;
    @BindView(R.id.userinfo_jinyan)
    TextView userinfoJinyan;
    @BindView(R.id.userinfo_nickname)
    TextView userinfoNickname;
    @BindView(R.id.userinfo_tichu)
    TextView userinfo_tichu;
    @BindView(R.id.Tv_biaoqian_back)
    LinearLayout Tvbiaoqian_back;
    @BindView(R.id.Tv_biaoqian)
    TextView Tvbiaoqian;
    /**
     * Null until setCallBack is called. While it is null, every action click is ignored and the
     * popup stays open.
     */
    private CallBack mCallBack;
    private Context mContext;
    private UserInfo userInfo;
    private boolean isHost;

    /**
     * Current state shown on the host-only jinyan button. Its value is passed unchanged to
     * CallBack.jinyan.
     */
    private boolean isJinyan;

    private String hxId;

    /**
     * A null list counts as no match. The state becomes true when any entry equals hxId or the
     * user's phone, and the scan stops at the first match. For example, entries "a" and "b" with
     * hxId "b" give true.
     */
    public void setJinYanList(List<String> mJinYanList) {
        isJinyan = false;
        if (mJinYanList != null) {
            for (int i = 0; i < mJinYanList.size(); i++) {
                if (mJinYanList.get(i).equals(hxId) || mJinYanList.get(i).equals(userInfo.getTt_phone())) {
                    isJinyan = true;
                    break;
                }
            }
        }
        if (isJinyan) {
            userinfoJinyan.setText("取消禁言");
        } else {
            userinfoJinyan.setText("禁言");
        }
    }

    /**
     * Sets the state directly without scanning a list, for callers that already know the result.
     */
    public void setJinYanStatus(boolean jinyan) {
        isJinyan = jinyan;
        if (isJinyan) {
            userinfoJinyan.setText("取消禁言");
        } else {
            userinfoJinyan.setText("禁言");
        }
    }

    public UserInfoPop(Context mContext, UserInfo userInfo, String hxId, boolean isHost) {
        this.mContext = mContext;
        this.hxId = hxId;
        this.userInfo = userInfo;
        this.isHost = isHost;
        initView();
    }

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    private void initView() {
        // Views are looked up by id on the inflated view; no ButterKnife.bind call here fills the
        // annotated fields.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_user_info, null);
        this.setContentView(contentView);
        userinfoHeadImg = ButterKnife.findById(contentView, R.id.userinfo_head_img);
        userinfoLevel = ButterKnife.findById(contentView, R.id.userinfo_level);
        userinfoSubtitle = ButterKnife.findById(contentView, R.id.userinfo_subtitle);
        userinfoGuanzhu = ButterKnife.findById(contentView, R.id.userinfo_guanzhu);
        userinfoZhuye = ButterKnife.findById(contentView, R.id.userinfo_zhuye);
        userinfoJinyan = ButterKnife.findById(contentView, R.id.userinfo_jinyan);
        userinfoNickname = ButterKnife.findById(contentView, R.id.userinfo_nickname);
        userinfo_tichu = ButterKnife.findById(contentView, R.id.userinfo_tichu);
        Tvbiaoqian_back = ButterKnife.findById(contentView, R.id.Tv_biaoqian_back);
        Tvbiaoqian = ButterKnife.findById(contentView, R.id.Tv_biaoqian);
        // Full width, with height fitted to the content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // The jinyan and tichu buttons are shown only for a host; GONE also removes their space
        // for other viewers.
        if (isHost) {
            userinfoJinyan.setVisibility(View.VISIBLE);
            userinfo_tichu.setVisibility(View.VISIBLE);
        } else {
            userinfoJinyan.setVisibility(View.GONE);
            userinfo_tichu.setVisibility(View.GONE);
        }


        userinfoGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // While the button shows the fixed label compared here, a click is ignored and
                    // the popup stays open. Any other text sends guanzhu with the user id.
                    if (!userinfoGuanzhu.getText().equals("已关注")) {
                        mCallBack.guanzhu(userInfo.getTt_userId());
                        dismiss();
                    }
                }
            }
        });

        userinfoZhuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.zhuye(userInfo.getTt_userId());
                    dismiss();
                }
            }
        });

        userinfoJinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // Passes the state from before the click; this class does not flip isJinyan
                    // after it.
                    mCallBack.jinyan(isJinyan, hxId, userInfo.getTt_phone(), userInfo.getTt_userId());
                    dismiss();
                }
            }
        });

        userinfo_tichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.tichu(userInfo.getTt_userId());
                    dismiss();
                }
            }
        });
        // The avatar loads from the parsed icon string.
        userinfoHeadImg.setImageURI(Uri.parse(userInfo.getTt_icon()));

        if (!TextUtils.isEmpty(userInfo.getTt_nickName())) {
            userinfoNickname.setText(userInfo.getTt_nickName());
        }
        if (!TextUtils.isEmpty(userInfo.getTt_subtitle())) {
            userinfoSubtitle.setText(userInfo.getTt_subtitle());
        }
        // The tag is chosen by an exact string match. Level "1" gives one label, and anything
        // else, null included, gives the other.
        if ("1".equals(userInfo.getTt_level())) {
            Tvbiaoqian.setText("主播");
        } else {
            Tvbiaoqian.setText("游客");
        }
        if (!TextUtils.isEmpty(userInfo.getTt_level())) {
            try {

                // Only the first level entry whose rule id equals the user's level is used. An
                // empty list leaves the badge unset.
                if (MyApp.mLevelList.size() != 0) {
                    for (int i = 0; i < MyApp.mLevelList.size(); i++) {
                        if (MyApp.mLevelList.get(i).getRule_id().equals(userInfo.getTt_level())) {
                            try {
                                // Decodes the level image from the file FileManager gives for that
                                // rule id. The finally block closes the stream even if decoding
                                // throws.
                                FileInputStream fis = new FileInputStream(FileManager.getLevelImg(mContext, MyApp.mLevelList.get(i).getRule_id()));
                                try {
                                    userinfoLevel.setImageBitmap(BitmapFactory.decodeStream(fis));
                                } finally {
                                    fis.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                ToastUtils.showLongToast(MyApp.getContext(), "网络异常");
            }
        }
    }


    /**
     * Each method receives the user's id. jinyan also receives the current state, hxId and phone,
     * the same values setJinYanList compares.
     */
    public interface CallBack {
        void guanzhu(String id);

        void zhuye(String id);

        void tichu(String id);

        void jinyan(boolean isjinyan, String hxId, String phone, String userId);
    }
}
