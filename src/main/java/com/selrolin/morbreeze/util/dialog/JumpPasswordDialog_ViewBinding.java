/*
 * Connects JumpPasswordDialog's cancelTv and confirmTv to the tv_cancel and tv_confirm views under
 * the given root, and releases them on unbind. It attaches no listeners, since the dialog sets
 * those itself in initView.
 */
package com.selrolin.morbreeze.util.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class JumpPasswordDialog_ViewBinding implements Unbinder {
    private JumpPasswordDialog dialog;

    @UiThread
    public JumpPasswordDialog_ViewBinding(JumpPasswordDialog target, View source) {
        this.dialog = target;
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    }

    @Override
    public void unbind() {
        JumpPasswordDialog target = this.dialog;
        // A repeated unbind throws, because the first call already nulled dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.cancelTv = null;
        target.confirmTv = null;
    }
}
