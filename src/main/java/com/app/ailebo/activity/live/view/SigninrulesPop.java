/*
 * Lets a host configure sign-in rules. A mode label passed in by the caller decides which input
 * rows are visible, and the submit button checks the entered points against an inclusive range
 * before it hands all the inputs to a callback. The label maps to a code, ONCE, TIME, SERIE or
 * MANUAL, that is stored in liveType, and the same label drives validation on submit. Building the
 * popup dims the host activity window to 70% opacity, and the dismiss listener restores it.
 */
package com.app.ailebo.activity.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ailebo.R;

public class SigninrulesPop extends PopupWindow {
    private onCallBack mOnCallBack;
    private Context mContext;
    /**
     * Stays null when the mode label matches none of the four known labels, and is then passed to
     * share as null.
     */
    private String liveType;
    private Button btnCancel;
    private Button btnSubmit;
    private EditText Ed_jifen;
    private EditText Ed_Intervals;
    private EditText Ed_Continuouscheckin;
    private LinearLayout Li_Intervals;
    private LinearLayout Li_Continuouscheckin;
    private LinearLayout Li_Pointsdelete;
    private LinearLayout Li_Timedelete;
    private LinearLayout Li_Frequencydelete;
    /**
     * Upper and lower bounds for the points field; both ends are accepted, and the range text
     * shows them as min-max.
     */
    private int mSignMaxPoint;
    private int mSignMinPoint;
    private String mAssistantFlag;
    private TextView Tv_jifenfanwei;

    /**
     * AssistantFlag must be non-null, because initView and the submit handler call equals on it.
     * The context must be an Activity for the window dim.
     */
    public SigninrulesPop(Context context, String AssistantFlag, int SignMaxPoint, int SignMinPoint) {
        mContext = context;
        mAssistantFlag = AssistantFlag;
        mSignMaxPoint = SignMaxPoint;
        mSignMinPoint = SignMinPoint;
        initView();
    }

    public void setCallBack(onCallBack callBack) {
        mOnCallBack = callBack;
    }


    public interface onCallBack {
        /**
         * Receives the trimmed text of the interval, points and consecutive-count fields in that
         * order, plus the mode code. All three texts are passed in every mode, so fields that are
         * hidden pass whatever they hold, often an empty string.
         */
        void share(String Intervals, String Jifen, String Ed_Continuouscheckin, String liveType);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_signinrules, null);
        setContentView(view);
        Tv_jifenfanwei = (TextView) view.findViewById(R.id.Tv_jifenfanwei);
        Tv_jifenfanwei.setText("积分范围:(" + mSignMinPoint + "-" + mSignMaxPoint + "积分)");
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Ed_jifen = (EditText) view.findViewById(R.id.Ed_jifen);
        Ed_Intervals = (EditText) view.findViewById(R.id.Ed_Intervals);
        Li_Intervals= (LinearLayout) view.findViewById(R.id.Li_Intervals);
        Ed_Continuouscheckin = (EditText) view.findViewById(R.id.Ed_Continuouscheckin);
        Li_Continuouscheckin= (LinearLayout) view.findViewById(R.id.Li_Continuouscheckin);

        /**
         * 删除
         */

        Li_Pointsdelete = (LinearLayout) view.findViewById(R.id.Li_Pointsdelete);
        Li_Timedelete = (LinearLayout) view.findViewById(R.id.Li_Timedelete);
        Li_Frequencydelete = (LinearLayout) view.findViewById(R.id.Li_Frequencydelete);
        // Each clear button empties one field. Li_Frequencydelete clears the consecutive count,
        // Li_Timedelete clears the interval, and Li_Pointsdelete clears the points.
        Li_Frequencydelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ed_Continuouscheckin.setText("");
            }
        });
        Li_Timedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ed_Intervals.setText("");
            }
        });
        Li_Pointsdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ed_jifen.setText("");
            }
        });

        // Sign in once shows neither the interval row nor the consecutive row. Sign in by time
        // shows only the interval row. Consecutive sign-in shows both rows.
        if (mAssistantFlag.equals("签到一次")) {
            liveType = "ONCE";
            Li_Intervals.setVisibility(View.GONE);
            Li_Continuouscheckin.setVisibility(View.GONE);
        } else if (mAssistantFlag.equals("按时间签到")) {
            liveType = "TIME";
            Li_Intervals.setVisibility(View.VISIBLE);
            Li_Continuouscheckin.setVisibility(View.GONE);
        } else if (mAssistantFlag.equals("直播间连续签到")) {
            liveType = "SERIE";
            Li_Intervals.setVisibility(View.VISIBLE);
            Li_Continuouscheckin.setVisibility(View.VISIBLE);
        }

        // Manual sign-in is checked in a separate if; because the labels differ, it cannot also
        // match the chain above. It hides both extra rows, the same as the once mode.
        if (mAssistantFlag.equals("手动签到")) {
            liveType = "MANUAL";
            Li_Intervals.setVisibility(View.GONE);
            Li_Continuouscheckin.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit does nothing at all, and the popup stays open, unless setCallBack has
                // been called.
                if (mOnCallBack != null) {

                    if (mAssistantFlag.equals("签到一次")) {

                        // Each mode checks the points first. An empty field shows a prompt and
                        // stops, which keeps the empty string away from parseInt below.
                        if (Ed_jifen.getText().toString().trim().equals("")) {
                            Toast.makeText(mContext, "请输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The points text must be a decimal integer for parseInt. With a minimum
                        // of 10 and a maximum of 100, "5" fails this check, "101" fails the next
                        // one, and "10" and "100" both pass.
                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())<mSignMinPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())>mSignMaxPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } else if (mAssistantFlag.equals("按时间签到")) {

                        if (Ed_jifen.getText().toString().trim().equals("")) {
                            Toast.makeText(mContext, "请输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())<mSignMinPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())>mSignMaxPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The time mode also requires an interval, but only checks that it is not
                        // empty; its value is not range-checked.
                        if (Ed_Intervals.getText().toString().trim().equals("")) {
                            Toast.makeText(mContext, "请输入间隔分钟！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else if (mAssistantFlag.equals("直播间连续签到")) {

                        if (Ed_jifen.getText().toString().trim().equals("")) {
                            Toast.makeText(mContext, "请输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())<mSignMinPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())>mSignMaxPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (Ed_Intervals.getText().toString().trim().equals("")) {
                            Toast.makeText(mContext, "请输入间隔分钟！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The consecutive mode requires both an interval and a consecutive count,
                        // each checked only for being non-empty. It checks them after the points.
                        if (Ed_Continuouscheckin.getText().toString().trim().equals("")) {
                            Toast.makeText(mContext, "请输入连续签到次数！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Manual sign-in repeats the points checks only. A label that matches no mode
                    // skips every check and goes straight to dismiss and share.
                    if (mAssistantFlag.equals("手动签到")) {

                        if (Ed_jifen.getText().toString().trim().equals("")) {
                            Toast.makeText(mContext, "请输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())<mSignMinPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Integer.parseInt(Ed_jifen.getText().toString().trim())>mSignMaxPoint) {
                            Toast.makeText(mContext, "请按范围输入签到积分！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                    // Dismissing first restores the window opacity through the dismiss listener
                    // before the caller receives the values.
                    dismiss();
                    mOnCallBack.share(Ed_Intervals.getText().toString().trim(), Ed_jifen.getText().toString().trim(), Ed_Continuouscheckin.getText().toString().trim(), liveType);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Unlike the sign-in result popups, this one takes focus so the text fields can receive
        // typing, and a touch outside closes it.
        setFocusable(true);
        setOutsideTouchable(true);

        // PopupWindow handles outside touches only when a background drawable is set, so this
        // drawable works together with setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on any dismissal: submit, cancel or an outside touch.
                if (mWindow != null) {
                    WindowManager.LayoutParams lp = mWindow.getAttributes();
                    lp.alpha = 1f;
                    mWindow.setAttributes(lp);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // The dim is applied while the popup is being built, before any call to show.
        mWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = 0.7f;
        mWindow.setAttributes(lp);
    }

    private Window mWindow;
}
