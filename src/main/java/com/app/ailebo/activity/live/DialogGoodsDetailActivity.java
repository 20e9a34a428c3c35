/*
 * Declares a BaseActivity subclass with no members, so it inherits all its behaviour unchanged.
 */
package com.app.ailebo.activity.live;

import com.app.ailebo.base.BaseActivity;

public class DialogGoodsDetailActivity extends BaseActivity {
}
