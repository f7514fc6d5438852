/*
 * Screen of one SP04 pump. On every resume it asks the presenter for the pump's channels, and the
 * presenter hands them back through refreshView for the adapter to show. Row taps are resolved
 * against mPresenter.getList(), so that list and the adapter's rows must be in the same order. A
 * rename sends the change and also edits the channel object in place. The settings screen gets the
 * whole channel list, and its RESULT_OK closes this screen as well.
 */
package com.sysato.aquarium2.ui.equipment.sp04.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.base.BaseActivity;
import com.sysato.aquarium2.base.contract.equipment.sp04.Sp04PumpContract;
import com.sysato.aquarium2.model.bean.Sp04PumpModel;
import com.sysato.aquarium2.presenter.equipment.sp04.Sp04PumpPresenter;
import com.sysato.aquarium2.rxtools.dialogs.RxDialogEditSureCancel;
import com.sysato.aquarium2.ui.equipment.sp04.adapter.Sp04PumpAdapter;
import com.sysato.aquarium2.util.SystemUtil;
import com.sysato.aquarium2.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The SP04 pump (device type 9): its channels with their mode and run state. The "unit_name" and
 * "nick" extras name the pump. A row opens the channel's settings, its set button renames the
 * channel, and the "set" button opens the pump's settings.
 */
public class Sp04PumpActivity extends BaseActivity<Sp04PumpPresenter> implements Sp04PumpContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    TextView setTxt;
    /**
     * Created with no data; rows appear only after the first refreshView.
     */
    Sp04PumpAdapter mAdapter;
    /**
     * name identifies the pump in searchChannel and is passed on to the settings screen; nick
     * titles the toolbar and is passed on too.
     */
    String name;
    String nick;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_sp04_pump_activity;
    }

    @Override
    public void showCircleProgress(int type, int time) {
        showProgressDialog(this, type);
        dismissDelayDialog(time);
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
        name = getIntent().getStringExtra("unit_name");
        nick = getIntent().getStringExtra("nick");
        initMainToolBar(nick);
        setTxt.setText(getString(R.string.set));
        setTxt.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Sp04PumpAdapter(R.layout.view_sp04_pump_adapter, null, mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Both row actions need the network, so this check comes first and neither the
                // channel screen nor the rename dialog opens offline.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastUtil.show(getString(R.string.net_is_disconnected));
                    return;
                }
                // Read from the presenter's list by adapter position; it is final so the rename
                // dialog's listener can edit this same object later.
                final Sp04PumpModel.DetailBeanX.ChannelsBean channel = mPresenter.getList().get(position);
                switch (view.getId()) {
                    case R.id.relayout:
                        // The channel travels as an intent extra, so the channel screen works on
                        // its own copy; its changes show here only through the reload in onResume.
                        Intent intent = new Intent(Sp04PumpActivity.this, Sp04PumpChannelActivity.class);
                        intent.putExtra("sp04_pump_model", channel);
                        startActivity(intent);
                        break;
                    case R.id.mick_set:
                        final RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(mContext);
                        rxDialogEditSureCancel.setTitle(getString(R.string.set_nick));
                        rxDialogEditSureCancel.getEditText().setText(channel.getNickname());
                        rxDialogEditSureCancel.setTxtNumLimt(10);
                        rxDialogEditSureCancel.setClickListener(new RxDialogEditSureCancel.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                String nickname = rxDialogEditSureCancel.getEditText().getText().toString().trim();
                                // Trimming first means a name of only spaces is refused as empty,
                                // and the dialog stays open.
                                if (TextUtils.isEmpty(nickname)) {
                                    ToastUtil.show(getString(R.string.input_content_is_null));
                                    return;
                                }
                                // For a channel named A1 renamed to Left, the body is
                                // {"name":"A1","nickname":"Left"}.
                                mPresenter.setNick("{\"name\":\"" + channel.getName() + "\",\"nickname\":\"" + nickname + "\"}");
                                // The row shows the new name at once, without waiting for the
                                // reply.
                                channel.setNickname(nickname);
                                // Only this row is rebound, from the bean edited just above.
                                mAdapter.notifyItemChanged(position);
                                rxDialogEditSureCancel.dismiss();
                            }
                        });
                        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogEditSureCancel.dismiss();
                            }
                        });
                        rxDialogEditSureCancel.show();
                        break;
                }
            }
        });
        setTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Sp04PumpActivity.this, Sp04PumpSetActivity.class);
                intent.putExtra("unit_name", name);
                intent.putExtra("nick", nick);
                // The cast requires the presenter's list to be serializable at run time; the
                // settings screen receives a copy of all channels.
                intent.putExtra("name_list", (Serializable) mPresenter.getList());
                // 299 must match onActivityResult, which closes this screen once the pump is
                // unbound.
                startActivityForResult(intent, 299);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the channel and set screens.
        mPresenter.searchChannel(name, "", 0, 0);
    }

    @Override
    public void refreshView(List<Sp04PumpModel.DetailBeanX.ChannelsBean> mList) {
        // setNewData swaps the adapter's rows for the presenter's list and redraws them all.
        mAdapter.setNewData(mList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result is ignored, so returning from the settings screen without
        // RESULT_OK only leads to the reload in onResume.
        if (resultCode == RESULT_OK && requestCode == 299) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
