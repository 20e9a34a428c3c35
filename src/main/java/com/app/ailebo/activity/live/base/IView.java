/*
 * Contract for a view that hands its presenter a Context.
 */
package com.app.ailebo.activity.live.base;

import android.content.Context;

/**
 * @description: ${VIEW}只能有一个上下文对象，所以只需要返回一个即可
 */

public interface IView {

    Context getContext();
}
