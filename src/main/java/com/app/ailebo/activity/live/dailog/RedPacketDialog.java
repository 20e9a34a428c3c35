/*
 * Dialog where the user types two whole numbers, picks one of two delay options and sends the
 * result to a listener. onCreate inflates the layout, binds the views and preselects the immediate
 * option with delay 0. Clicking either option icon or its label swaps the radio drawables and sets
 * redpacketTemplateMinute to 5 or 0. The send click checks both fields for empty text, parses
 * them, calls onOk and then dismisses.
 */
package com.app.ailebo.activity.live.dailog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import java.math.BigDecimal;

public class RedPacketDialog extends AlertDialog {

    OnRedPacketCallBack onRedPacketCallBack;
    @BindView(R.id.hbEt)
    EditText hbEted;
    @BindView(R.id.hbEt2)
    EditText hbEted2;
    /**
     * Delay passed to onOk: 0 for the now option, 5 for the minute option.
     */
    private int redpacketTemplateMinute;
    @BindView(R.id.redpacket_template_now_type2)
    ImageView redpacketTemplateNowTypeView2;
    @BindView(R.id.redpacket_template_minute_type2)
    ImageView redpacketTemplateMinuteTypeView1;

    public RedPacketDialog(Context context){
        super(context,R.style.common_dialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_packet_send);
        // Must follow setContentView, because binding looks up views in the inflated layout and
        // would not find them before it.
        ButterKnife.bind(this);
        redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
        redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
        redpacketTemplateMinute = 0;
    }
    @OnClick({R.id.redpacket_template_minute_type2,
            R.id.redpacket_template_typetext12,
            R.id.repacket_template_send_img,
            R.id.redpacket_template_typetext23,
            R.id.redpacket_template_now_type2})
    void onItemsClick(View view){
        switch (view.getId()){
            // The icon and its label text both select the 5 option, so the two cases share one
            // branch.
            case R.id.redpacket_template_minute_type2:
            case R.id.redpacket_template_typetext12:
                redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                redpacketTemplateMinute = 5;
                break;
            case R.id.redpacket_template_now_type2:
            case R.id.redpacket_template_typetext23:
                redpacketTemplateNowTypeView2.setBackgroundResource(R.drawable.redpacket_template_radio_yes);
                redpacketTemplateMinuteTypeView1.setBackgroundResource(R.drawable.redpacket_template_radio_no);
                redpacketTemplateMinute = 0;
                break;
            case R.id.repacket_template_send_img:
                String hbEt = hbEted.getText().toString();
                String hbEt2 = hbEted2.getText().toString();
                int consumeCnt2 = 0,coinCnt2 = 0;
                // Only empty text is rejected here; text that is not a whole number in int range
                // makes Integer.parseInt throw NumberFormatException. Each break after a toast
                // leaves the dialog open.
                if(hbEt.equals("")) {
                    ToastUtils.showLongToast(getContext(), "请输入乐豆数量！");
                    break;
                }else if(hbEt2.equals("")) {
                    ToastUtils.showLongToast(getContext(), "请输入红包个数！");
                    break;
                }else{
                    consumeCnt2 = Integer.parseInt(hbEt);
                    coinCnt2 = Integer.parseInt(hbEt2);
                }
                if (onRedPacketCallBack != null) {
                    // Example: first field 100, second field 5, minute option chosen gives onOk(5,
                    // 5, 100). The count from the second field goes second and the total from the
                    // first field goes last, as a BigDecimal.
                    onRedPacketCallBack.onOk(redpacketTemplateMinute,coinCnt2,BigDecimal.valueOf(consumeCnt2));
                }
                // Runs even when no listener is set, so the entered values are then dropped.
                dismiss();
                break;
        }
    }

    public void setOnRedPacketCallBack(OnRedPacketCallBack onRedPacketCallBack) {
        this.onRedPacketCallBack = onRedPacketCallBack;
    }

    /**
     * Receives the delay, the count from the second field and the total from the first field.
     */
    public interface OnRedPacketCallBack {
        void onOk(int time, int packetNum, BigDecimal total);
    }
}
