/*
 * Shows one scene's picture and name and lets the user rename or delete it. initEventAndData reads
 * type, nick and controllerId from the starting intent, picks the image and wires two dialogs.
 * Renames go to the presenter through setSceneNick and deletions through deleteScene. The
 * presenter answers through the contract callbacks: setNickSuccess copies the shown name into
 * nick, and setBack leaves the screen. Every exit through back hands nick to the caller in the
 * nickname extra with RESULT_OK.
 */
package com.sysato.aquarium2.ui.equipment.monitor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.monitor.SceneSetContract;
import com.sysato.aquarium2.presenter.equipment.monitor.SceneSetPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;

public class SceneSetActivity extends BaseActivity<SceneSetPresenter> implements SceneSetContract.View {


    @BindView(R.id.scene_set_layout)
    LinearLayout sceneSetLayout;
    @BindView(R.id.scene_img)
    ImageView sceneImg;
    @BindView(R.id.scene_nick)
    TextView sceneNickTxt;
    @BindView(R.id.delete_scene)
    TextView deleteSceneBtn;

    /**
     * Read once from the intent; when it is empty or absent, renames never reach the presenter,
     * though the label still changes.
     */
    String controllerID;
    int type;
    /**
     * Name returned to the caller on back; after start-up only setNickSuccess changes it, so it
     * lags the label until the presenter confirms.
     */
    String nick;


    @Override
    public void showCircleProgress(int msgId, int type) {
        showProgressDialog(this, msgId);
        dismissDelayDialog(type);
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
    protected void initEventAndData() {
        type = getIntent().getIntExtra("type", 0);
        nick = getIntent().getStringExtra("nick");
        // The string concatenation turns a missing extra into the text null, so the toolbar never
        // gets a null title.
        initMainToolBar("" + nick);
        controllerID = getIntent().getStringExtra("controllerId");
        // A missing extra defaults to 0 and shows the fish picture; any value outside 0 to 2
        // leaves the image background as the layout set it.
        if (type == 0) {
            sceneImg.setBackgroundResource(R.mipmap.fish);
        } else if (type == 1) {
            sceneImg.setBackgroundResource(R.mipmap.rainforest);
        } else if (type == 2) {
            sceneImg.setBackgroundResource(R.mipmap.reptile_online);
        }
        sceneNickTxt.setText(nick);
        sceneSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final RxDialogEditSureCancel editSureCancel = new RxDialogEditSureCancel(SceneSetActivity.this);
                editSureCancel.setTitle(getString(R.string.reset_name));
                editSureCancel.setCancel(getString(R.string.cancel));
                editSureCancel.setSure(getString(R.string.sure));
                editSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editSureCancel.dismiss();
                    }
                });
                editSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                    @Override
                    public void onClick(View v) {

                        // This local name shadows the nick field, so the field keeps its old value
                        // at this point.
                        String nick = editSureCancel.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(nick)) {
                            ToastUtil.show(getString(R.string.input_name_is_null));
                            return;
                        }
                        // Checks run on the trimmed text in order: empty, then exactly one
                        // character (so "a" is rejected and "ab" passes), then a word count above
                        // 20. Each failure shows a toast and keeps the dialog open.
                        if (nick.length() == 1) {
                            ToastUtil.show(getString(R.string.name_is_too_short));
                            return;
                        }
                        if (AppUtils.getWordCount(nick) > 20) {
                            ToastUtil.show(getString(R.string.nick_length_large_then_20));
                            return;
                        }
                        if (!TextUtils.isEmpty(controllerID)) {
                            mPresenter.setSceneNick(controllerID, nick);
                        }
                        // The label updates at once without waiting for the presenter;
                        // setNickSuccess later reads it back into nick.
                        sceneNickTxt.setText(nick);
                        editSureCancel.dismiss();
                    }
                });
                editSureCancel.show();

            }
        });
        deleteSceneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
                rxDialogSureCancel.setTitle(getString(R.string.delete_scene_title));
                rxDialogSureCancel.setContent(getString(R.string.delete_scene_content));
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.dismiss();
                    }
                });
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, so the dialog is closed before the presenter call
                        // starts.
                        rxDialogSureCancel.dismiss();
                        mPresenter.deleteScene(controllerID);
                    }
                });
                rxDialogSureCancel.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Treats a name returned under request code 245 in the scene_nick extra the same way as
        // the rename dialog: it is sent when there is a controller id, then shown.
        if (resultCode == RESULT_OK) {
            if (requestCode == 245) {
                String nickname = data.getStringExtra("scene_nick");
                if (!TextUtils.isEmpty(controllerID)) {
                    mPresenter.setSceneNick(controllerID, nickname);
                }
                sceneNickTxt.setText(nickname);
            }
        }
    }

    @Override
    public void setBack() {
        onBackPressed();
    }
    @Override
    public void setNickSuccess() {
        // Reads the label rather than a stored value, so nick gets whatever name was last shown.
        nick = sceneNickTxt.getText().toString();
    }
    @Override
    protected int getLayout() {
        return R.layout.view_scene_set_activity;
    }

    @Override
    public void onBackPressedSupport() {
        // Reports RESULT_OK with the current nick every time, before handing back to the base
        // class.
        Intent intent = new Intent();
        intent.putExtra("nickname", nick);
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }
}
