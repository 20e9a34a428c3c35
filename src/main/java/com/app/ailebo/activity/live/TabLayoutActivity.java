/*
 * Shows the activity_main layout and fills its TabLayout with six text tabs, each appended after
 * the previous one.
 */
package com.app.ailebo.activity.live;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.app.ailebo.R;

public class TabLayoutActivity extends AppCompatActivity {

    TabLayout mytab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cast assumes the view with id mytab in activity_main is a TabLayout. If it is
        // absent, findViewById returns null and the first addTab call throws.
        mytab = (TabLayout) findViewById(R.id.mytab);
        //添加标签
        mytab.addTab(mytab.newTab().setText("选项卡一"));
        mytab.addTab(mytab.newTab().setText("选项卡二"));
        mytab.addTab(mytab.newTab().setText("选项卡三"));
        mytab.addTab(mytab.newTab().setText("选项卡四"));
        mytab.addTab(mytab.newTab().setText("选项卡五"));
        mytab.addTab(mytab.newTab().setText("选项卡六"));
    }
}
