/*
 * Binds LackIntegralDialog's single confirmTv field to the tv_confirm view under the given root,
 * and clears it on unbind.
 */
package com.selrolin.morbreeze.util.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrolin.morbreeze.R;

public class LackIntegralDialog_ViewBinding implements Unbinder {
    private LackIntegralDialog dialog;

    @UiThread
    public LackIntegralDialog_ViewBinding(LackIntegralDialog target, View source) {
        this.dialog = target;
        // Throws if tv_confirm is missing or is not a TextView, so the layout must contain it.
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LackIntegralDialog target = this.dialog;
        // One unbind only; later calls throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.confirmTv = null;
    }
}
