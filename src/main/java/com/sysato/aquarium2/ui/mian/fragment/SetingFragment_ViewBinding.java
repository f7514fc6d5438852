/*
 * Binds SetingFragment's view fields and tap handling to an inflated layout with ButterKnife, and
 * undoes the binding in unbind. The constructor looks up each required view in source, casts it to
 * the field's declared class and stores it on the target. Layout rows that react to taps also get
 * a DebouncingOnClickListener that forwards to target.Click, so a single Click method has to tell
 * every row apart by the view it receives. Each clickable view is also kept in one of this class's
 * view fields, because unbind needs it to detach the listener after the fragment's fields are
 * cleared. A binding can be unbound only once.
 */
package com.sysato.aquarium2.ui.mian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysato.aquarium2.R;

/**
 * Lives from construction until unbind; while it lives, it holds the fragment and every view that
 * has a listener attached.
 */
public class SetingFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value is how a second unbind call detects that the
     * bindings are already gone.
     */
    private SetingFragment target;
    /**
     * These view fields are read only by unbind, which uses them to remove the click listeners set
     * in the constructor.
     */
    private View view2131297054;
    private View view2131296781;
    private View view2131296776;
    private View view2131297030;
    private View view2131296769;
    private View view2131296775;
    private View view2131296767;
    private View view2131296777;
    private View view2131296770;
    private View view2131297062;
    private View view2131296820;
    private View view2131296807;

    /**
     * source must be the root that contains every id looked up here. A missing id, or a view of
     * the wrong class, makes ButterKnife's Utils throw IllegalStateException with the description
     * string in its message. A layout change that drops or retypes one of these views therefore
     * fails when the binding is built, not on first use.
     */
    public SetingFragment_ViewBinding(final SetingFragment target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.monitorImg = Utils.findRequiredViewAsType(source, R.id.monitorImg, "field 'monitorImg'", ImageView.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.currentVerTxt = Utils.findRequiredViewAsType(source, R.id.current_version_txt, "field 'currentVerTxt'", TextView.class);
        // view is reused for each clickable row: it is found as a plain View, cast for the
        // fragment field, and kept uncast so unbind can clear its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout' and method 'Click'");
        target.remarkLayout = Utils.castView(view, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
        view2131296781 = view;
        // The debouncing listener ignores a tap on any debounced view that comes right after
        // another, until the main thread releases the block, so a double tap reaches Click only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // Text views bound without a listener only display values; taps on them are handled by
        // their parent layout rows.
        target.remarkInfoTxt = Utils.findRequiredViewAsType(source, R.id.remark_info_txt, "field 'remarkInfoTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sn_layout, "field 'snLayout' and method 'Click'");
        target.snLayout = Utils.castView(view, R.id.sn_layout, "field 'snLayout'", LinearLayout.class);
        view2131296776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.snTxt = Utils.findRequiredViewAsType(source, R.id.serial_number_txt, "field 'snTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.program_update_layout, "field 'programUpdateLayout' and method 'Click'");
        target.programUpdateLayout = Utils.castView(view, R.id.program_update_layout, "field 'programUpdateLayout'", LinearLayout.class);
        view2131297030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.updateProgram = Utils.findRequiredViewAsType(source, R.id.update_program, "field 'updateProgram'", TextView.class);
        // None of these five text views gets a listener here.
        target.timeSynch = Utils.findRequiredViewAsType(source, R.id.time_synch, "field 'timeSynch'", TextView.class);
        target.wifiSet = Utils.findRequiredViewAsType(source, R.id.wifi_set, "field 'wifiSet'", TextView.class);
        target.audioOut = Utils.findRequiredViewAsType(source, R.id.audio_out, "field 'audioOut'", TextView.class);
        target.logOut = Utils.findRequiredViewAsType(source, R.id.log_out, "field 'logOut'", TextView.class);
        target.programUpdateTxt = Utils.findRequiredViewAsType(source, R.id.program_update_txt, "field 'programUpdateTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.version_introduction_layout, "field 'verIntroductLayout' and method 'Click'");
        target.verIntroductLayout = Utils.castView(view, R.id.version_introduction_layout, "field 'verIntroductLayout'", LinearLayout.class);
        view2131297054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_synch_layout, "field 'timeSynchLayout' and method 'Click'");
        target.timeSynchLayout = Utils.castView(view, R.id.time_synch_layout, "field 'timeSynchLayout'", LinearLayout.class);
        view2131296769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wifi_set_layout, "field 'wifiSetLayout' and method 'Click'");
        target.wifiSetLayout = Utils.castView(view, R.id.wifi_set_layout, "field 'wifiSetLayout'", LinearLayout.class);
        view2131296777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_out_layout, "field 'audiooutLayout' and method 'Click'");
        target.audiooutLayout = Utils.castView(view, R.id.audio_out_layout, "field 'audiooutLayout'", LinearLayout.class);
        view2131296767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        target.audioOutTxt = Utils.findRequiredViewAsType(source, R.id.audio_out_txt, "field 'audioOutTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.line_maintain, "field 'line_maintain' and method 'Click'");
        target.line_maintain = Utils.castView(view, R.id.line_maintain, "field 'line_maintain'", LinearLayout.class);
        view2131296770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.log_upload_layout, "field 'logUploadLayout' and method 'Click'");
        target.logUploadLayout = Utils.castView(view, R.id.log_upload_layout, "field 'logUploadLayout'", LinearLayout.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // unbind_btn is bound as a TextView, not a LinearLayout, so its layout element must be a
        // TextView or a subclass of one, or the cast throws.
        view = Utils.findRequiredView(source, R.id.unbind_btn, "field 'btnUnbind' and method 'Click'");
        target.btnUnbind = Utils.castView(view, R.id.unbind_btn, "field 'btnUnbind'", TextView.class);
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // line_qr_code and line_screen have no field on the fragment; they are looked up only to
        // attach Click, which is why their description names the method alone.
        view = Utils.findRequiredView(source, R.id.line_qr_code, "method 'Click'");
        view2131296820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_screen, "method 'Click'");
        view2131296807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before the field is cleared, so the lines below can still null
        // the fragment's references.
        SetingFragment target = this.target;
        // Runs on a repeated unbind, which finds target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to every view bound in the constructor; until the next
        // binding, any code that reads these fields gets null.
        target.tv_title = null;
        target.iv_back = null;
        target.monitorImg = null;
        target.tv_nick = null;
        target.currentVerTxt = null;
        target.remarkLayout = null;
        target.remarkInfoTxt = null;
        target.snLayout = null;
        target.snTxt = null;
        target.programUpdateLayout = null;
        target.updateProgram = null;
        target.timeSynch = null;
        target.wifiSet = null;
        target.audioOut = null;
        target.logOut = null;
        target.programUpdateTxt = null;
        target.verIntroductLayout = null;
        target.timeSynchLayout = null;
        target.wifiSetLayout = null;
        target.audiooutLayout = null;
        target.audioOutTxt = null;
        target.line_maintain = null;
        target.logUploadLayout = null;
        target.btnUnbind = null;

        // The anonymous listeners capture target, so each must be removed from its view before the
        // reference is dropped; otherwise a view that outlives this binding would keep the
        // fragment reachable.
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        view2131296776.setOnClickListener(null);
        view2131296776 = null;
        view2131297030.setOnClickListener(null);
        view2131297030 = null;
        view2131297054.setOnClickListener(null);
        view2131297054 = null;
        view2131296769.setOnClickListener(null);
        view2131296769 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131296820.setOnClickListener(null);
        view2131296820 = null;
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
    }
}
