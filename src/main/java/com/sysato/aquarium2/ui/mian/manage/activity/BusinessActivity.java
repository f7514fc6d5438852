/*
 * Lists the staff entries for the current controller, each in group "maint" or "access", and lets
 * the user add or delete them. Each onStart asks the presenter to search staff, and the results
 * arrive in business(), which keeps them, sorts them by group and hands them to the adapter. The
 * add button counts the entries in each group and opens AddStaffActivity only for a group holding
 * fewer than five. A delete request travels from the adapter's listener as a Message to MyHandler,
 * then through a picker and a confirm dialog to removeMaint, and removeMaintSuccess drops the
 * entry at the stored index.
 */
package com.sysato.aquarium2.ui.mian.manage.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.manage.BusinessContract;
import com.sysato.aquarium2.model.manage.BusinessBean;
import com.sysato.aquarium2.presenter.manage.BusinessPresenter;
import com.sysato.aquarium2.rxtools.dialogs.ChoosePickerDialog;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSure;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogSureCancel;
import com.sysato.aquarium2.ui.mian.manage.adapter.BusinessAdapter;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.ToastUtil;
import com.sysato.aquarium2.widget.BusinessDialog;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessActivity extends BaseActivity<BusinessPresenter> implements BusinessContract.View {
    private BusinessAdapter adapter;
    /**
     * The list last received by business(), in its sorted order; it stays null until a non-empty
     * result arrives, and the index given to removeMaintSuccess refers to it.
     */
    private List<BusinessBean> beanList;
    /**
     * Per-group counts, recomputed on every add-button click; the add dialog's listeners read them
     * later, when the user picks a group.
     */
    private int maint, access;
    private BusinessDialog mDialog;
    private RxDialogSure sureDialog;
    @BindView(R.id.lv_person)
    ListView lv_person;
    @BindView(R.id.tv_no_person)
    TextView tv_no_person;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_help)
    ImageView btn_help;
    /**
     * Index of the entry chosen for deletion, copied from msg.arg1 in the handler and read again
     * when the user confirms, to be passed to removeMaint.
     */
    private int position;
    private ChoosePickerDialog pickerDialog;
    private MyHandler mHandler;

    @Override
    protected int getLayout() {
        return R.layout.activity_business;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        tv_title.setText(getString(R.string.business));
        btn_help.setBackgroundResource(R.mipmap.icon_btn_add);
        btn_help.setVisibility(View.VISIBLE);
        // The handler must exist before the adapter's delete listener is set, because that lambda
        // dereferences mHandler on every call.
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }

        if (pickerDialog == null) {
            // A picker with a single "delete person" option; its sure callback ignores the id
            // because there is only one choice.
            pickerDialog = new ChoosePickerDialog(mActivity, false, new String[]{getResources().getString(R.string.del_person)}, new int[]{getResources().getColor(R.color.emphasize_function)});
        }
        adapter = new BusinessAdapter(this);
        lv_person.setAdapter(adapter);
        // The adapter builds the Message itself and it is forwarded unchanged; handleMessage only
        // acts on what == 1, with the bean in obj and its index in arg1.
        adapter.setDelListener(msg -> mHandler.sendMessage(msg));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching again on every start means staff added in AddStaffActivity appear when the user
        // comes back.
        mPresenter.searchStaff();
    }

    @Override
    public void showCircleProgress(int time, int delay) {
        // No progress dialog is shown while the activity is finishing, since its window is going
        // away.
        if (!isFinishing()) {
            showProgressDialog(this, time);
            dismissDelayDialog(delay);
        }
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(msg);
    }

    @OnClick({R.id.btn_help})
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_help) {
            // The counts are reset so they reflect only the current beanList; an entry whose group
            // is neither value counts toward neither group.
            maint = 0;
            access = 0;
            if (null != beanList) {
                for (BusinessBean bean : beanList) {
                    if (bean.getGroup().equals("maint")) {
                        maint++;
                    } else if (bean.getGroup().equals("access")) {
                        access++;
                    }
                }
            }
            // If both groups are full, only a notice is shown. For example, with 5 maint and 3
            // access the add dialog opens: the maint choice shows the bus_maint notice and the
            // visitor choice opens AddStaffActivity.
            if (maint >= 5 && access >= 5) {
                if (sureDialog == null) {
                    sureDialog = new RxDialogSure(this);
                }
                sureDialog.setContent(getString(R.string.bus_add_person));
                sureDialog.getSureView().setOnClickListener(v -> sureDialog.dismiss());
                sureDialog.show();
            } else {
                if (mDialog == null) {
                    mDialog = new BusinessDialog(this);
                }
                mDialog.show();
                // The listeners are set again on every click so they see this click's counts; each
                // one dismisses the add dialog whichever branch it takes.
                mDialog.setOnMaintListener(view12 -> {
                    if (maint < 5) {
                        // The "type" extra is 1 for a maintenance person and 0 for a visitor
                        // (access).
                        startActivity(new Intent(mActivity, AddStaffActivity.class).putExtra("type", 1));
                    } else {
                        if (sureDialog == null) {
                            sureDialog = new RxDialogSure(this);
                        }
                        sureDialog.setContent(getString(R.string.bus_maint));
                        sureDialog.getSureView().setOnClickListener(v -> sureDialog.dismiss());
                        sureDialog.show();
                    }
                    mDialog.dismiss();
                });
                mDialog.setOnVisitorListener(view1 -> {
                    if (access < 5) {
                        startActivity(new Intent(mActivity, AddStaffActivity.class).putExtra("type", 0));
                    } else {
                        if (sureDialog == null) {
                            sureDialog = new RxDialogSure(this);
                        }
                        sureDialog.setContent(getString(R.string.bus_access));
                        sureDialog.getSureView().setOnClickListener(v -> sureDialog.dismiss());
                        sureDialog.show();
                    }
                    mDialog.dismiss();
                });


            }
        }
    }

    @Override
    public void business(List<BusinessBean> bussiness) {
        // On a null or empty result only the placeholder is shown, and beanList keeps whatever it
        // held before.
        if (bussiness != null && bussiness.size() > 0) {
            beanList = bussiness;
            tv_no_person.setVisibility(View.GONE);
            lv_person.setVisibility(View.VISIBLE);
            // The comparison puts o2 first, so the order is descending by group string: "maint"
            // entries come before "access" because 'm' sorts after 'a'.
            Collections.sort(beanList, (o1, o2) -> o2.getGroup().compareTo(o1.getGroup()));
            adapter.addData(beanList);
            adapter.notifyDataSetChanged();
        } else {
            tv_no_person.setVisibility(View.VISIBLE);
            lv_person.setVisibility(View.GONE);
        }

    }

    @Override
    public void removeMaintSuccess(int postion) {
        if (null != beanList) {
            // postion must be a valid index into the sorted beanList, or List.remove throws
            // IndexOutOfBoundsException.
            beanList.remove(postion);
            adapter.notifyDataSetChanged();
            if (beanList.size() > 0) {
                tv_no_person.setVisibility(View.GONE);
                lv_person.setVisibility(View.VISIBLE);
            } else {
                tv_no_person.setVisibility(View.VISIBLE);
                lv_person.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Reaches the activity through a WeakReference and drops the message once it has been cleared;
     * for what == 1 it runs the delete flow: picker, then confirm dialog, then the presenter call.
     */
    class MyHandler extends Handler {

        private final WeakReference<BusinessActivity> handlerActivity;

        private MyHandler(BusinessActivity activity) {
            this.handlerActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BusinessActivity activity = handlerActivity.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 1) {
                final BusinessBean bean = (BusinessBean) msg.obj;
                // The index is stored on the activity before any dialog opens, so that the confirm
                // listener can still send it after the user taps.
                position = msg.arg1;
                if (bean != null) {
                    pickerDialog.show();
                    // The listener is replaced for each message so that it captures the bean from
                    // that message.
                    pickerDialog.setClick(new ChoosePickerDialog.OnClickListener() {
                        @Override
                        public void sure(int id) {
                            pickerDialog.dismiss();
                            final int type;
                            RxDialogSureCancel cancel = new RxDialogSureCancel(BusinessActivity.this);
                            cancel.setSure(getString(R.string.delete));
                            cancel.setCancelListener(v -> {
                                cancel.dismiss();
                            });
                            cancel.show();
                            // The title and content are filled in after show(); the maint and
                            // access variants differ in the label and in the message text, which
                            // takes the nick.
                            if (bean.getGroup().equals("maint")) {
                                type = 1;
                                cancel.setTitle(String.format(getString(R.string.is_del_person), getString(R.string.personnel)));
                                cancel.setContent(String.format(getString(R.string.bound_contrl), bean.getNick()));
                            } else if (bean.getGroup().equals("access")) {
                                type = 2;
                                cancel.setTitle(String.format(getString(R.string.is_del_person), getString(R.string.interviewer)));
                                cancel.setContent(String.format(getString(R.string.del_person_info), bean.getNick()));
                            } else {
                                // For any other group, type stays 0: the confirm dialog has no
                                // title or content, and pressing delete only dismisses it.
                                type = 0;
                            }
                            cancel.setSureListener(v -> {
                                // The request body is {"ctrID": <controller ID>, "userID": <bean's
                                // user ID>}, and it is the same for both groups.
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("ctrID", AppUtils.getControllerID());
                                    if (type == 1) {
                                        object.put("userID", bean.getUserID());
                                        // position is read from the activity field when the user
                                        // confirms, not from msg.arg1 directly.
                                        mPresenter.removeMaint(object.toString(), position);
                                    } else if (type == 2) {
                                        object.put("userID", bean.getUserID());
                                        mPresenter.removeMaint(object.toString(), position);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                cancel.dismiss();
                            });
                        }

                        @Override
                        public void cancel() {
                            pickerDialog.dismiss();
                        }
                    });
                }
            }
        }
    }
}
