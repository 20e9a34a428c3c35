/*
 * Shows a full-width popup with a grid of toggle buttons built from AiHaoModel entries, preselects
 * those whose id appears in a comma-separated string, and reports the chosen names and ids through
 * onCallBack. The constructor copies each entry into an inner AihaoModel that carries a selection
 * flag. MyAdapter draws those flags and flips them in place. The select button joins the flagged
 * entries into two comma-separated strings. The context must be an Activity because its window is
 * cast and dimmed while the popup is up.
 */
package com.app.ailebo.home.personal.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.app.ailebo.R;
import com.dortania.netdata.responsedata.model.AiHaoModel;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class AiHaoPopWindow extends PopupWindow {
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.aihao_gridview)
    GridView aihaoGridview;
    private Context mContext;
    private List<AiHaoModel> mData;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    /**
     * Working copy of the entries with a selection flag per item; the grid and the select button
     * both read it, so toggles survive view recycling.
     */
    private List<AihaoModel>aihaoList=new ArrayList<>();
    private Window mWindow;
    /**
     * Optional listener; when it is null, tapping select only dismisses the popup.
     */
    private onCallBack callback;

    public void setOnCallBack(onCallBack callback){
        this.callback= callback;
    }

    public interface onCallBack{
        void select(String key,String value);
    }

    /**
     * str is a comma-separated id list: data with ids 3, 5 and 7 plus str "3,7" gives three
     * entries, with the first and third already selected. With null data the list stays empty and
     * the grid shows nothing.
     */
    public AiHaoPopWindow(Context context, List<AiHaoModel> data, String str){
        mContext=context;
        mData=data;
        if(mData!=null){
            String[] arr = str.split(",");
            for(int i=0;i<mData.size();i++){
                AihaoModel model=new AihaoModel();
                model.setName(mData.get(i).getName());
                model.setId(mData.get(i).getId());
                for(int j=0;j<arr.length;j++){
                    if(mData.get(i).getId().equals(arr[j])){
                        model.setSelct(true);
                        // One match is enough to mark an entry, so the inner scan stops at the
                        // first equal id.
                        break;
                    }
                }
                aihaoList.add(model);
            }
        }
        initView();
    }

    private void initView() {
        View view =LayoutInflater.from(mContext).inflate(R.layout.pop_aihao,null);
        setContentView(view);
        // Views are looked up from the freshly inflated layout, so they exist before the adapter
        // and listeners are attached.
        tvSelect=(TextView)view.findViewById(R.id.tv_select);
        aihaoGridview=(GridView)view.findViewById(R.id.aihao_gridview);
        tvCancle=(TextView)view.findViewById(R.id.tv_cancle);
        MyAdapter adapter=new MyAdapter();
        aihaoGridview.setAdapter(adapter);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the dismiss listener, which restores the window alpha
                // before the result is handed to the callback.
                dismiss();
                if(callback!=null){
                    StringBuffer sb=new StringBuffer();
                    StringBuffer id =new StringBuffer();
                    // Entries are appended in list order, each followed by a comma: with A (id 3)
                    // and B (id 7) selected, the callback gets "A,B" and "3,7". With nothing
                    // selected both buffers are empty, and Math.max keeps the substring end at 0,
                    // giving two empty strings.
                    for(int i=0;i<aihaoList.size();i++){
                        if(aihaoList.get(i).isSelct){
                            sb.append(aihaoList.get(i).getName());
                            id.append(aihaoList.get(i).getId());
                            sb.append(",");
                            id.append(",");
                        }
                    }
                    // drop the trailing comma
                    callback.select(sb.toString().substring(0,Math.max(0,sb.length()-1)),
                            id.toString().substring(0,Math.max(0,id.length()-1)));
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mWindow != null) {
                    WindowManager.LayoutParams attributes = mWindow.getAttributes();
                    attributes.alpha = 1.0f;
                    mWindow.setAttributes(attributes);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // dim the activity behind the popup
        mWindow = ((Activity) mContext).getWindow();
        // Dimming starts when the popup is built and is applied again on every show. Only the
        // dismiss listener sets alpha back to 1.0.
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.alpha = 0.7f;
        mWindow.setAttributes(attributes);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Each show override dims first, so a popup shown again after a dismiss, which reset alpha
        // to 1.0, is dimmed again.
        dimBehind();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        dimBehind();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        dimBehind();
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    /**
     * Relies on mWindow, which is assigned in initView from the constructor, so it is set before
     * any show call.
     */
    private void dimBehind() {
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        attributes.alpha = 0.7f;
        mWindow.setAttributes(attributes);
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return aihaoList.size();
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if(view==null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_aihao,null);
            }
            Button btn=view.findViewById(R.id.item_screen_btn);
            // The position is stored on the button, so the click handler toggles the right entry
            // even when a recycled row now shows another position.
            btn.setTag(i);
            btn.setText(aihaoList.get(i).getName());

            // Both branches set the text color and the background, so a recycled button never
            // keeps the style of its previous entry.
            if (aihaoList.get(i).isSelct()) {
                btn.setTextColor(mContext.getResources().getColor(R.color.common_white));
                btn.setBackgroundResource(R.drawable.radius4_yellow_soild_bg);
            } else {
                btn.setTextColor(mContext.getResources().getColor(R.color.text_color));
                btn.setBackgroundResource(R.drawable.radius4_content_bg);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position =(int) view.getTag();
                    // Flips only the model flag; notifyDataSetChanged then rebinds the visible
                    // buttons so their colors follow the new state.
                    aihaoList.get(position).setSelct( !aihaoList.get(position).isSelct());
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }


    @Data
    class  AihaoModel{
        String name;
        String id;
        boolean isSelct;

    }
}
