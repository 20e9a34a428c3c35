/*
 * Computes points along a cubic Bézier curve for Android property animations: the animator
 * supplies the start and end points, the constructor fixes the two control points, and evaluate
 * blends all four by the animation fraction.
 */
package com.app.ailebo.hx.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * @Description: 三阶贝塞尔曲线的动画路径
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float time, PointF startValue,
                           PointF endValue) {
        // At time 0 only the start term survives and at 1 only the end term; at 0.5 the weights
        // are 1/8, 3/8, 3/8 and 1/8.
        float timeLeft = 1.0f - time;
        PointF point = new PointF();//结果
        PointF point0 = startValue;//起点
        PointF point3 = endValue;//终点

        point.x = timeLeft * timeLeft * timeLeft * (point0.x)
                + 3 * timeLeft * timeLeft * time * (pointF1.x)
                + 3 * timeLeft * time * time * (pointF2.x)
                + time * time * time * (point3.x);

        point.y = timeLeft * timeLeft * timeLeft * (point0.y)
                + 3 * timeLeft * timeLeft * time * (pointF1.y)
                + 3 * timeLeft * time * time * (pointF2.y)
                + time * time * time * (point3.y);
        return point;
    }
}
