/*
 * Shows the user's tags in a tag layout and works in one of two modes, chosen by the is_manage
 * intent extra. In manage mode the header button switches between edit and finish, which turns the
 * tags' delete crosses on or off. In that mode a cross tap asks the presenter to delete that tag,
 * and each new tag is also sent to the presenter. In select mode a tap toggles a tag between two
 * colours, and finish returns the selected names as a LabelBean in the back_labels result extra.
 * The presenter's refreshView replaces the list, and addLables rebuilds colours, selection flags
 * and tags from it.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.user.LabelContract;
import com.sysato.aquarium2.model.bean.LabelBean;
import com.sysato.aquarium2.model.bean.TagBean;
import com.sysato.aquarium2.presenter.user.LabelPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.tag.TagContainerLayout;
import com.sysato.aquarium2.widget.tag.TagView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class LabelActivity extends BaseActivity<LabelPresenter> implements LabelContract.View {

    @BindView(R.id.add_label)
    ImageView addLabelImg;
    @BindView(R.id.tag_layout)
    TagContainerLayout tagLayout;
    @BindView(R.id.btn_add)
    TextView finishTxt;
    @BindView(R.id.tv_tags_title)
    TextView tv_tags_title;
    boolean isManage;
    LabelBean labelBean;
    /**
     * Tag names in display order. colors and bools are parallel to it by index and are rebuilt by
     * addLables whenever it changes.
     */
    List<String> labelList = new ArrayList<>();
    /**
     * Names gathered from bools when finish is tapped in select mode, then returned in the result.
     */
    List<String> addLables = new ArrayList<>();
    List<int[]> colors = new ArrayList<>();
    /**
     * Starts empty and is resized to the size of labelList in addLables. bools[i] is true when tag
     * i is selected.
     */
    boolean[] bools = new boolean[0];

    @Override
    protected void initEventAndData() {

        // The assignment inside the condition stores the mode for the listeners below. The default
        // of false means select mode.
        if (isManage = getIntent().getBooleanExtra("is_manage", false)) {
            initMainToolBar(getString(R.string.label));
            finishTxt.setText(getString(R.string.edit));
        } else {
            tv_tags_title.setText(getString(R.string.select_label));
            finishTxt.setText(getString(R.string.finish));
            initMainToolBar(getString(R.string.add_label));
        }
        finishTxt.setVisibility(View.VISIBLE);
        initView();
        setClick();
    }

    private void setClick() {
        //完成或编辑
        finishTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isManage) {
                    // The button's text holds the manage sub-state: edit means crosses are hidden,
                    // and finish means they are shown.
                    if (finishTxt.getText().toString().equals(getString(R.string.edit))) {
                        finishTxt.setText(getString(R.string.finish));
                        tagLayout.setEnableCross(true);

                        tagLayout.refreshDrawableState();

                        // The tags are set again through addLables after the cross setting
                        // changes.
                        addLables();
                    } else {
                        finishTxt.setText(getString(R.string.edit));
                        tagLayout.setEnableCross(false);

                        tagLayout.refreshDrawableState();

                        addLables();


                    }
                } else {
                    // Indices line up with labelList because bools was sized from it. For example,
                    // labels [a, b, c] with bools [true, false, true] return [a, c].
                    for (int i = 0; i < bools.length; i++) {
                        if (bools[i]) {
                            addLables.add(labelList.get(i));
                        }
                    }
                    //发布添加
                    Logger.i("LABELs:" + addLables.size());
                    Intent intent = new Intent();
                    labelBean = new LabelBean();
                    labelBean.setList(addLables);
                    intent.putExtra("back_labels", labelBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                }

            }
        });

        tagLayout.setCrossColor(Color.RED);
        tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // In manage mode tag taps do nothing, and removal happens through the cross
                // instead.
                if (!isManage) {
                    if (!bools[position]) {
                        // A selected tag gets the #00afff entries and an unselected tag gets the
                        // #b2b2b2 entries. Each tap passes the whole list to setTags again.
                        int[] colors_one = new int[]{0, Color.parseColor("#00afff"), Color.parseColor("#00afff")};
                        colors.set(position, colors_one);
                        tagLayout.setTags(labelList, colors);
                        bools[position] = true;
                    } else {
                        bools[position] = false;
                        int[] colors_one = new int[]{0, Color.parseColor("#b2b2b2"), Color.parseColor("#b2b2b2")};
                        colors.set(position, colors_one);
                        tagLayout.setTags(labelList, colors);
                    }

                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {

                // position indexes the presenter's data list, not labelList, so both must be in
                // the same order for the matching tag id to be deleted.
                mPresenter.delete(mPresenter.getData().get(position).getId());


            }
        });
        addLabelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                rxDialogEditSureCancel.setTitle(getString(R.string.add_new_label));
                rxDialogEditSureCancel.setTxtNumLimt(10);
                rxDialogEditSureCancel.getCancelView().setTextColor(Color.parseColor("#00afff"));
                rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogEditSureCancel.dismiss();
                    }
                });
                rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The input is trimmed, so text made only of spaces is rejected as empty.
                        String s = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.show(getString(R.string.label_is_null));
                            return;
                        }
                        //字符长度只有一个
                        if (s.length() == 1) {
                            ToastUtil.show(getString(R.string.tag_is_too_short));
                            return;
                        }
                        // Length is measured by AppUtils.getWordCount, and any count above 20
                        // shows the 20-limit message.
                        if ((AppUtils.getWordCount(s)) > 20) {
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        }

                        // The name is added locally in both modes. In manage mode it is also sent
                        // to the presenter, while in select mode it exists only in this screen's
                        // list.
                        labelList.add(s);

                        if (isManage) {
                            //调用接口保存数据
                            mPresenter.addTag(s);

                        }
                        // The rebuild resets bools and colors, so selections made before adding a
                        // tag are cleared.
                        addLables();
                        rxDialogEditSureCancel.dismiss();
                    }
                });

                rxDialogEditSureCancel.show();
            }
        });
    }


    private void initView() {

        // Starts the tag fetch. The results arrive later through refreshView.
        mPresenter.searchLabel();

    }

    void addLables() {

        // Every rebuild starts with all tags unselected. The new bools array is all false, and
        // each colour entry takes the mode's base value: #00afff in manage mode and #b2b2b2 in
        // select mode.
        bools = new boolean[labelList.size()];
        colors.clear();
        for (int i = 0; i < labelList.size(); i++) {
            int[] colors_one;

            if (isManage) {
                colors_one = new int[]{0, Color.parseColor("#00afff"), Color.parseColor("#00afff")};
            } else {
                colors_one = new int[]{0, Color.parseColor("#b2b2b2"), Color.parseColor("#b2b2b2")};
            }
            colors.add(colors_one);
        }
        // Layout-wide styling is set again on every rebuild, before the tags are passed in.
        tagLayout.setTheme(-1);
        tagLayout.setBorderColor(0);
        tagLayout.setBackgroundColor(0);
        tagLayout.setTags(labelList, colors);


    }


    @Override
    public void showCircleProgress(int type, int time) {
        // The time argument is not used here, and only dismissProgress closes the dialog from this
        // class.
        showProgressDialog(this, type);

    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initInject() {

        getActivityComponent().inject(this);

    }

    @Override
    public void refreshView(List<TagBean.TagsBean> mList) {

        // Replaces the list instead of appending to it, so tags added locally before a refresh are
        // dropped unless mList contains them.
        labelList.clear();
        for (int i = 0; i < mList.size(); i++) {
            labelList.add(mList.get(i).getTag());
        }

        addLables();


    }

    @Override
    protected int getLayout() {
        return R.layout.view_lable_activity;
    }
}
