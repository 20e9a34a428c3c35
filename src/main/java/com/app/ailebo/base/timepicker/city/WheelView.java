/*
 * Builds the wheel by removing and re-adding child views. rebuild asks the adapter for the
 * visibleItems views centred on currentItem, fills slots that fall outside the range with blank
 * views, and gives every slot an equal share of the height. Each setter that changes the adapter,
 * selection, visible count, cycling or shading calls rebuild, which keeps the children in step
 * with the state. Touch handling turns vertical drags into whole-item steps through
 * setCurrentItem, which wraps or clamps the index and notifies listeners only on a real change.
 * onSizeChanged supplies itemHeight, which both the drag logic and the separator lines depend on.
 */
package com.app.ailebo.base.timepicker.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lljjcoder.style.citypickerview.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向显示 visibleItems 个条目（条目视图由适配器提供），中间一个为当前项，上下两条线标出。
 * 手指上下拖动一个条目高度切换一项，点击上下的条目直接选中它；当前项变化时通知 OnWheelChangedListener。
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean isCyclic;
    private boolean drawShadows = true;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    /**
     * Y position that drag steps are measured from; it advances by each consumed step so leftover
     * distance carries into the next step.
     */
    private float downY;
    /**
     * Set once a drag has changed the item during the current gesture, so ACTION_UP does not also
     * count the gesture as a click.
     */
    private boolean moved;
    /**
     * Height of one slot, the view height divided by visibleItems; it is 0 until the first size
     * change, and dragging and line drawing do nothing while it is 0.
     */
    private int itemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Setting the field directly bypasses setCurrentItem, so listeners are not told about this
        // reset.
        currentItem = 0;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // Wrapping also handles negatives: with 12 items, -1 becomes ((-1 % 12) + 12) % 12 =
            // 11 and 13 becomes 1.
            index = (index % count + count) % count;
        } else {
            // Without cycling the index is clamped: with 12 items, -3 becomes 0 and 20 becomes 11.
            index = Math.max(0, Math.min(index, count - 1));
        }
        // An unchanged index causes no rebuild and no callbacks, which is what lets tapping the
        // centre item do nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, currentItem);
            }
        }
    }

    /**
     * An even count is raised by one, so 4 becomes 5 and the rows above and below the current item
     * stay equal in number.
     */
    public void setVisibleItems(int count) {
        // 保证中间有一项
        visibleItems = count % 2 == 0 ? count + 1 : count;
        rebuild();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuild();
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        rebuild();
    }

    public void setLineColorStr(String color) {
        if (!TextUtils.isEmpty(color)) {
            linePaint.setColor(Color.parseColor(color));
            invalidate();
        }
    }

    public void setLineWidth(int width) {
        linePaint.setStrokeWidth(width);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** 以当前项为中心重新放置条目视图 */
    private void rebuild() {
        removeAllViews();
        int count = getItemsCount();
        // With 5 visible items the offsets run from -2 to 2, and the middle slot (offset 0) always
        // shows currentItem.
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            View item = null;
            if (count > 0 && isCyclic) {
                // Neighbour indexes wrap on a cyclic wheel: with 10 items and currentItem 0, the
                // top two slots show items 8 and 9.
                index = (index % count + count) % count;
            }
            if (count > 0 && index >= 0 && index < count) {
                item = viewAdapter.getItem(index, null, this);
            }
            // Slots past either end of a non-cyclic wheel, and slots where the adapter returns
            // null, get a blank view one slot high so the selected item stays centred; blanks are
            // not clickable.
            if (item == null) {
                item = new View(getContext());
                item.setMinimumHeight(itemHeight);
            } else {
                final int target = index;
                // Tapping a neighbour selects it through setCurrentItem, so listeners fire just as
                // they do for a drag.
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(target);
                    }
                });
            }
            // 非当前项淡化显示
            item.setAlpha(offset == 0 || !drawShadows ? 1f : 0.4f);
            // A height of 0 with weight 1 splits the wheel's height equally among the slots.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: a view 500 px high with 5 visible items gives 100 px per slot.
        itemHeight = h / Math.max(1, visibleItems);
    }

    /**
     * The wheel takes over the gesture only after the finger travels more than half a slot, so
     * short taps still reach the children's click listeners.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            moved = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && itemHeight > 0
                && Math.abs(ev.getY() - downY) > itemHeight / 2f) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (itemHeight > 0) {
                    // The cast truncates toward zero: with 100 px slots, dragging up 250 px gives
                    // 2 steps toward later items and dragging down 250 px gives -2; the remaining
                    // 50 px stays pending.
                    int steps = (int) ((downY - event.getY()) / itemHeight);
                    if (steps != 0) {
                        moved = true;
                        setCurrentItem(currentItem + steps);
                        // downY moves by the distance consumed rather than snapping to the finger,
                        // which keeps the 50 px remainder for the next step.
                        downY -= steps * itemHeight;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A gesture that never stepped counts as a click on the wheel itself.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight > 0) {
            // The lines frame the middle slot: with 5 slots of 100 px they are drawn at y = 200
            // and y = 300.
            float top = itemHeight * (visibleItems / 2);
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }
}
