/*
 * Shows either the user's integral value or the user's experience value, chosen by the type extra:
 * "integral" selects the first, and any other value selects the second. The values and rule texts
 * come from a UserInfoResponse passed as the serializable userInfo extra. When that extra is
 * absent, those views are left as laid out. In experience mode the screen also lists every level
 * in MyApp.mLevelList with its experience value. The right-hand text opens
 * IntegralExperienceLstActivity with the same type.
 */
package com.app.ailebo.home.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ailebo.R;
import com.app.ailebo.base.BaseActivity;
import com.app.ailebo.base.MyApp;
import com.dortania.netdata.responsedata.UserInfoResponse;

public class IntegralExperienceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_value_notice)
    TextView tvValueNotice;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_experience)
    LinearLayout llExperience;
    @BindView(R.id.level_tv)
    TextView levelTv;

    private Intent intent;
    /**
     * Forwarded unchanged to the record screen when tv_right is clicked.
     */
    private String type="";
    UserInfoResponse response;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_experience);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        intent = this.getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            // Either extra may be missing. response is null-checked before each use, but type is
            // not.
            response = (UserInfoResponse) intent.getSerializableExtra("userInfo");

        }
        // Calling equals here requires a non-null type, so the type extra must be set by whoever
        // starts this screen.
        if (type.equals("integral")) {
            tvTitle.setText("积分");
            tvRight.setText(R.string.personal_integral_record);
            if (response != null) {
                String int_value = response.getInt_value();
                setText(int_value, tvValue);
                tvValueNotice.setText(R.string.personal_integral_current);
                tvNotice.setText(R.string.personal_integral_rule);
                tvDescription.setText(R.string.personal_integral_rule_details);
            }
        } else {
            tvTitle.setText("经验值");
            tvRight.setText(R.string.personal_experience_record);
            if (response != null) {
                String exp_value = response.getExp_value();
                setText(exp_value, tvValue);
                tvValueNotice.setText(R.string.personal_experience_current);
                tvNotice.setText(R.string.personal_experience_rule);
                tvDescription.setText(R.string.personal_experience_rule_details);
                // The level table block is shown only when user data is present. The level text
                // itself is filled regardless.
                llExperience.setVisibility(View.VISIBLE);
            }
            // Builds one line per level. Two-character names get 8 trailing spaces and
            // three-character names get 4, so the following columns line up more closely. Each
            // line then adds a fixed 11-space gap, the label, the level's exp value and a newline.
            // A null level list leaves the text empty.
            StringBuffer sb=new StringBuffer();
            String name="";
            if(MyApp.mLevelList!=null) {
                for (int i = 0; i < MyApp.mLevelList.size(); i++) {
                    if(MyApp.mLevelList.get(i).getName().length()==2){
                        name =MyApp.mLevelList.get(i).getName()+"        ";
                    }else if(MyApp.mLevelList.get(i).getName().length()==3){
                        name =MyApp.mLevelList.get(i).getName()+"    ";
                    }else{
                        name =MyApp.mLevelList.get(i).getName();
                    }
                    sb.append(name+ "           经验值:" + MyApp.mLevelList.get(i).getExp_value()+"\n");
                }
            }
            levelTv.setText(sb.toString());
        }
    }

    @OnClick({R.id.iv_back,  R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Passes the current type so the record screen loads the same kind, integral or
            // experience.
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.putExtra("type",type);
                intent.setClass(this, IntegralExperienceLstActivity.class);
                startActivity(intent);
                break;
        }
    }

}
