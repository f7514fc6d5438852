/*
 * Picker dialog that lists one clickable text row per string, each followed by a thin divider,
 * plus a cancel text and an optional header. Only the Activity and Fragment constructors inflate
 * the layout and build the rows; the remaining constructors just forward to RxDialog. Each row
 * stores its index as its tag. The shared MyclickListener maps a click either to cancel() or to
 * sure(index) on the listener registered through setClick, which must be set before the user taps.
 */
package com.sysato.aquarium2.rxtools.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.util.SystemUtil;

public class ChoosePickerDialog extends RxDialog {

    /**
     * Option labels. When null, the layout's own children are not cleared and no rows are
     * generated.
     */
    private String[]    contents;

    private LinearLayout headLayout;
    private TextView     titleTxt;
    private LinearLayout  contentLayout;
    private TextView     cancelTxt;
    private View         dialog_view = null;

    private boolean     showTitle;
    private ChoosePickerDialog.OnClickListener mListener;
    /**
     * Optional per-option text colors, indexed like contents.
     */
    int[] colors;

    /**
     * Children alternate text row and divider, so option n sits at child index 2n; e.g. option 2
     * is child 4. Positions past the last child are ignored.
     */
    public void setColor(int position,int Color){
        int pos = position * 2;
        if(pos < contentLayout.getChildCount()){
            ((TextView)contentLayout.getChildAt(pos)).setTextColor(Color);
        }
    }

    public interface OnClickListener {
        void cancel();
        void sure(int position);
    }

    public void setClick(ChoosePickerDialog.OnClickListener listener) {
        mListener = listener;
    }

    public ChoosePickerDialog(Activity context, boolean show, String[] contents){
        super(context);
        this.showTitle = show;
        this.contents = contents;
        dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_picker, null);
        initView(context);
    }
    public ChoosePickerDialog(Activity context, boolean show, String[] contents, int[] colors){
        super(context);
        this.showTitle = show;
        this.contents = contents;
        dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_picker, null);
        this.colors = colors;
        initView( context);
    }
    private void initView(final Activity fragment) {

        setCanceledOnTouchOutside(true);

        headLayout = dialog_view.findViewById(R.id.head_layout);
        titleTxt = dialog_view.findViewById(R.id.pick_title);
        contentLayout = dialog_view.findViewById(R.id.content_layout);
        cancelTxt = dialog_view.findViewById(R.id.tv_cancel);

        if(showTitle){
            headLayout.setVisibility(View.VISIBLE);
        }else {
            headLayout.setVisibility(View.GONE);
        }

        cancelTxt.setOnClickListener(MyclickListener);
        if(contents != null){
            // Removes any children defined in the XML so that only generated rows and dividers
            // remain, which keeps the 2n indexing that setColor relies on.
            contentLayout.removeAllViews();
            for (int i = 0; i < contents.length; i++) {
                TextView txt = new TextView(fragment);
                txt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dp2px(50)));
                txt.setGravity(Gravity.CENTER);
                txt.setText(contents[i]);
                // The tag holds the option index that MyclickListener reads back and passes to
                // sure.
                txt.setTag(i);
                txt.setOnClickListener(MyclickListener);
                // colors may be shorter than contents; e.g. two colors for three options leaves
                // option 2 with the default blue.
                if(colors !=null && colors.length > i){
                    txt.setTextColor(colors[i]);
                }else {
                    txt.setTextColor(Color.parseColor("#00aeff"));
                }
                txt.setTextSize(16);
                View item_line = new View(fragment);
                item_line.setPadding(0,1,0,0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dp2px(1));
                params.setMargins(SystemUtil.dp2px(3),0,SystemUtil.dp2px(3),0);
                item_line.setLayoutParams(params);
                item_line.setBackgroundColor(Color.parseColor("#e0e0e3"));
                // This window setup sits inside the loop, so it repeats for each option and does
                // not run at all when contents is empty.
                Window window = getWindow();
                window.getDecorView().setPadding(SystemUtil.dp2px(20), 0, SystemUtil.dp2px(20), 0);
                WindowManager.LayoutParams     lp       = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                contentLayout.addView(txt);
                contentLayout.addView(item_line);
            }
        }
        setContentView(dialog_view);
        // Bottom gravity is written to the mLayoutParams inherited from RxDialog after the content
        // view is set.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }


    public ChoosePickerDialog(Context context) {
        super(context);
    }

    public ChoosePickerDialog(Context context, int theme) {
        super(context, theme);
    }

    public ChoosePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ChoosePickerDialog(Context context, float dimAmount, int gravity) {
        super(context, dimAmount, gravity);
    }

    /**
     * Uses the Fragment's context for both the dialog and the inflation, so the fragment has to be
     * attached when this runs.
     */
    public ChoosePickerDialog(Fragment fragment, boolean show, String[] contents){
        super(fragment.getContext());
        this.showTitle = show;
        this.contents = contents;
        dialog_view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_choose_picker, null);
        initView(fragment);
    }

    /**
     * Builds the same rows as the Activity version, but creates views from the Fragment's
     * Activity, gives every option a fixed dark gray, and leaves window padding and width
     * untouched.
     */
    private void initView(final Fragment fragment) {

        setCanceledOnTouchOutside(true);

        headLayout = dialog_view.findViewById(R.id.head_layout);
        titleTxt = dialog_view.findViewById(R.id.pick_title);
        contentLayout = dialog_view.findViewById(R.id.content_layout);
        cancelTxt = dialog_view.findViewById(R.id.tv_cancel);

        if(showTitle){
            headLayout.setVisibility(View.VISIBLE);
        }else {
            headLayout.setVisibility(View.GONE);
        }

        cancelTxt.setOnClickListener(MyclickListener);
        if(contents != null){
            contentLayout.removeAllViews();
            for (int i = 0; i < contents.length; i++) {
                TextView txt = new TextView(fragment.getActivity());
                txt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dp2px(50)));
                txt.setGravity(Gravity.CENTER);
                txt.setText(contents[i]);
                txt.setTag(i);
                txt.setOnClickListener(MyclickListener);
                txt.setTextColor(Color.rgb(68, 68, 68));
                txt.setTextSize(16);
                View item_line = new View(fragment.getActivity());
                item_line.setPadding(0,1,0,0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemUtil.dp2px(1));
                params.setMargins(SystemUtil.dp2px(3),0,SystemUtil.dp2px(3),0);
                item_line.setLayoutParams(params);
                item_line.setBackgroundColor(Color.parseColor("#e0e0e3"));
                contentLayout.addView(txt);
                contentLayout.addView(item_line);
            }
        }
        setContentView(dialog_view);
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * titleTxt is null after a forwarding-only constructor, in which case this call does nothing.
     */
    public void setTitle(String text) {
        if (titleTxt != null)
            titleTxt.setText(text);
    }

    /**
     * Shared by the cancel text and every option row. The id check separates cancel from the
     * options, whose tag carries the index. mListener must already be set by setClick.
     */
    public View.OnClickListener MyclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.tv_cancel){
                mListener.cancel();
            }else {
                mListener.sure((int)v.getTag());
            }
        }
    };

}
