/*
 * Runs a multi-page report flow for a video or a comment, switching pages by toggling the
 * visibility of several layouts inside one screen. The first page offers one checkbox reason plus
 * entries leading to a harmful-content page or a rights page. The rights page leads to a
 * plagiarism page with a text box, or to enterprise and personal info pages. The report button
 * checks which page is visible and sends the chosen type code, plus any text, to the presenter: as
 * a video report when the "type" extra is 0, otherwise as a comment report.
 */
package com.sysato.aquarium2.ui.video.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.video.VideoReportContract;
import com.sysato.aquarium2.presenter.video.VideoReportPresenter;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

public class VideoReportActivity extends BaseActivity<VideoReportPresenter> implements VideoReportContract.View {

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_report)//举报
            TextView btnReport;


    @BindView(R.id.report_first_page)//第一层界面
            LinearLayout firstPageLayout;
    @BindView(R.id.myinterestLayout)
    LinearLayout myinterestLayout;
    @BindView(R.id.harmfulContentLayout)
    LinearLayout harmfulContentLayout;


    @BindView(R.id.report_second_page1)//第二层页面1
            LinearLayout secondPageLayout1;
    @BindView(R.id.enterpriseInterestsLayout)
    LinearLayout enterpriseInterestsLayout;
    @BindView(R.id.personalInterestsLayout)
    LinearLayout personalInterestsLayout;
    @BindView(R.id.plagiarismLayout)
    LinearLayout plagiarismLayout;


    @BindView(R.id.report_second_page2)//第二层页面2
            LinearLayout secondPageLayout2;
    @BindView(R.id.check1)
    CheckBox checkBox1;
    @BindView(R.id.check2)
    CheckBox checkBox2;
    @BindView(R.id.check3)
    CheckBox checkBox3;
    @BindView(R.id.check4)
    CheckBox checkBox4;
    @BindView(R.id.check5)
    CheckBox checkBox5;
    @BindView(R.id.check6)
    CheckBox checkBox6;
    @BindView(R.id.check7)
    CheckBox checkBox7;
    @BindView(R.id.check8)
    CheckBox checkBox8;
    @BindView(R.id.check9)

    CheckBox checkBox9;
    /**
     * All nine checkboxes in index order; index i matches types[i], and setClick makes them behave
     * as a single-choice group.
     */
    CheckBox[] checkBoxs;


    @BindView(R.id.report_third_page1)//第三层界面1
            LinearLayout thirdPageLayout1;
    @BindView(R.id.report_third_page2)//第三层界面2
            LinearLayout thirdPageLayout2;
    @BindView(R.id.violated_interests_description)//被侵犯的利益描述
            TextView decriptionTxt;
    @BindView(R.id.edit_content)
    EditText editContent;

     /**
      * Report type code per checkbox index: checkBox1 (index 0) sends 2, checkBox4 (index 3) sends
      * 2001, checkBox9 (index 8) sends 1. Plagiarism reports use 1003, which is not in this table.
      */
     int[] types = {2, 1001, 1002, 2001, 2002, 2003, 2004, 2005, 1};
    String title;

     /**
      * Id of the video being reported, from the "vid" extra; it is also sent with comment reports.
      */
     int vid;

    /**
     * The default 0 reports the video; any other value reports the comment whose id is cid.
     */
    int TYPE;
    int cid;


    /**
     * Handler for the highlighted span on the enterprise and personal pages: opens the login
     * screen when AppUtils.isNickVist() returns true, otherwise the user agreement.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (AppUtils.isNickVist()) {
                startActivity(new Intent(VideoReportActivity.this, UserLoginActivity.class));
            } else {
                startActivity(new Intent(VideoReportActivity.this, UserAgreementActivity.class));
            }

        }
    };


    @Override
    public void showCircleProgress(int text, int delaytime) {
        showProgressDialog(this, text);
        dismissDelayDialog(delaytime);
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
    protected void initEventAndData() {
        TYPE = getIntent().getIntExtra("type", 0);
        vid = getIntent().getIntExtra("vid", 0);
        cid = getIntent().getIntExtra("cid", 0);
            // The array must be filled from the bound fields before setClick, which iterates it.
            checkBoxs = new CheckBox[]{checkBox1, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8,checkBox9};
        title = getString(R.string.report);
        initMainToolBar(title);
        setClick();
    }

    private void setClick() {
        for (int i = 0; i < checkBoxs.length; i++) {
            // Replacing each checkbox id with its index lets the shared listener find its own
            // position; after this the boxes no longer carry their layout ids.
            checkBoxs[i].setId(i);
            checkBoxs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton_temp, boolean bChecked) {
                    // Only a check triggers the sweep. Checking box 4 unchecks the other eight,
                    // whose own callbacks then run with bChecked false and stop, so there is no
                    // recursion. Unchecking leaves zero boxes selected.
                    int id = compoundButton_temp.getId();
                    //如果是选中状态
                    if (bChecked) {
                        for (int i = 0; i < checkBoxs.length; i++) {
                            if (i != id) {
                                checkBoxs[i].setChecked(false);
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_report, R.id.enterpriseInterestsLayout, R.id.personalInterestsLayout, R.id.plagiarismLayout, R.id.harmfulContentLayout, R.id.myinterestLayout})
    public void Click(View view) {
        switch (view.getId()) {
            // Leaves the screen from the first page and goes back to it from either second page.
            // From either third page it goes back to the rights page. It also restores the report
            // button that the enterprise and personal branches hide.
            case R.id.btn_back:
                if (firstPageLayout.getVisibility() == View.VISIBLE) {
                    finish();
                    break;
                }
                if (secondPageLayout1.getVisibility() == View.VISIBLE || secondPageLayout2.getVisibility() == View.VISIBLE) {
                    secondPageLayout1.setVisibility(View.GONE);
                    secondPageLayout2.setVisibility(View.GONE);
                    firstPageLayout.setVisibility(View.VISIBLE);
                    title = getString(R.string.report);
                    initMainToolBar(title);
                    break;
                }
                thirdPageLayout1.setVisibility(View.GONE);
                thirdPageLayout2.setVisibility(View.GONE);
                secondPageLayout1.setVisibility(View.VISIBLE);
                title = getString(R.string.violate_myinterest);
                btnReport.setVisibility(View.VISIBLE);
                initMainToolBar(title);
                break;
            case R.id.btn_report:
                // On the first page only checkBox1 is read, sending type 2; if it is unchecked,
                // the tap does nothing.
                if (firstPageLayout.getVisibility() == View.VISIBLE) {
                    if (checkBox1.isChecked()){
                        if (TYPE == 0) {
                            mPresenter.reportVideo(vid, 2, "");
                        } else {
                            mPresenter.reportComment(vid, cid, 2, "");
                        }
                    }

                } else if (secondPageLayout1.getVisibility() == View.VISIBLE) {

                } else if (secondPageLayout2.getVisibility() == View.VISIBLE) {
                    // Indexes 3 to 8 cover checkBox4 to checkBox9, and the first checked one wins
                    // and stops the loop. For example, checkBox6 at index 5 sends types[5] = 2003.
                    // With none checked, nothing is sent.
                    for (int i = 3; i <9; i++) {
                        if (checkBoxs[i].isChecked()) {
                            if (TYPE == 0) {
                                mPresenter.reportVideo(vid, types[i], "");
                            } else {
                                mPresenter.reportComment(vid, cid, types[i], "");
                            }
                            break;
                        }
                    }
                } else if (thirdPageLayout1.getVisibility() == View.VISIBLE) {
                    // The plagiarism page sends type 1003 with the typed text; an empty box shows
                    // a toast asking for the original content instead of reporting.
                    String txt = editContent.getText().toString();
                    if (txt != null && !txt.equals("")) {
                        if (TYPE == 0) {
                            mPresenter.reportVideo(vid, 1003, txt);
                        } else {
                            mPresenter.reportComment(vid, cid, 1003, txt);
                        }
                    } else {
                        showMsg(getString(R.string.input_original_content));
                    }

                }

                break;
            case R.id.enterpriseInterestsLayout:
                secondPageLayout1.setVisibility(View.GONE);
                thirdPageLayout2.setVisibility(View.VISIBLE);
                // The report branch has no case for this info page, so the button is hidden here.
                btnReport.setVisibility(View.GONE);
                title = getString(R.string.violate_my_business_rights_and_interests);
                initMainToolBar(title);
                String txt = getResources().getString(R.string.violate_my_business_rights_and_interests_txt);
                SpannableString spannableString = new SpannableString(txt);
                // The span starts at the first 《 in the string and covers 11 characters. For
                // example, a 《 at index 20 gives the range 20 to 31, end exclusive. The string
                // resource must hold at least 11 characters from that point.
                int clickPosition = txt.indexOf("《");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
                spannableString.setSpan(colorSpan, clickPosition, clickPosition + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new Clickable(click), clickPosition, clickPosition + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                decriptionTxt.setText(spannableString);
                // LinkMovementMethod is what lets the ClickableSpan receive taps.
                decriptionTxt.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case R.id.personalInterestsLayout:
                secondPageLayout1.setVisibility(View.GONE);
                thirdPageLayout2.setVisibility(View.VISIBLE);
                title = getString(R.string.violate_my_personal_rights_and_interests);
                btnReport.setVisibility(View.GONE);
                initMainToolBar(title);
                // Same span setup as the enterprise branch, using the personal-rights text.
                String txt1 = getResources().getString(R.string.violate_my_personal_rights_and_interests_txt);
                SpannableString spannableString1 = new SpannableString(txt1);
                int clickPosition1 = txt1.indexOf("《");
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.BLUE);
                spannableString1.setSpan(colorSpan1, clickPosition1, clickPosition1 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new Clickable(click), clickPosition1, clickPosition1 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                decriptionTxt.setText(spannableString1);
                decriptionTxt.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            case R.id.plagiarismLayout:
                secondPageLayout1.setVisibility(View.GONE);
                // The report button stays visible on this page because the report branch sends its
                // text.
                thirdPageLayout1.setVisibility(View.VISIBLE);
                title = getString(R.string.placgiarism);
                initMainToolBar(title);
                break;
            case R.id.harmfulContentLayout:
                firstPageLayout.setVisibility(View.GONE);
                secondPageLayout2.setVisibility(View.VISIBLE);
                title = getString(R.string.report);
                initMainToolBar(title);
                break;
            case R.id.myinterestLayout:
                firstPageLayout.setVisibility(View.GONE);
                secondPageLayout1.setVisibility(View.VISIBLE);
                title = getString(R.string.violate_myinterest);
                initMainToolBar(title);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_video_report;
    }

    /**
     * Span that forwards taps to the given listener and draws its text in R.color.blue without an
     * underline.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// 改变颜色
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.blue));
        }
    }
}
