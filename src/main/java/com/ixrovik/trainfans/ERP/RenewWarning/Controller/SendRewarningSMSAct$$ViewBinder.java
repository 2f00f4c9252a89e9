/*
 * Wires SendRewarningSMSAct's four view fields to their layout views, after the base activity
 * binder has filled its own fields, and clears them on unbind. Each lookup uses findRequiredView,
 * so a layout without one of these ids fails at bind time instead of leaving a null field.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class SendRewarningSMSAct$$ViewBinder<T extends SendRewarningSMSAct> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder's fields are bound first, and unbind mirrors this by calling
        // super.unbind before it clears these four.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.et_username, "field 'mReceiverUserName'");
        target.mReceiverUserName = finder.castView(view, R.id.et_username, "field 'mReceiverUserName'");
        view = finder.findRequiredView(source, R.id.et_newpsd, "field 'mMessageTitle'");
        target.mMessageTitle = finder.castView(view, R.id.et_newpsd, "field 'mMessageTitle'");
        view = finder.findRequiredView(source, R.id.et_msgcontent, "field 'mMessageCnt'");
        target.mMessageCnt = finder.castView(view, R.id.et_msgcontent, "field 'mMessageCnt'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling these lets the activity tell that its screen is unbound, as its template
        // callback does when it checks mReceiverUserName.
        target.mContainer = null;
        target.mReceiverUserName = null;
        target.mMessageTitle = null;
        target.mMessageCnt = null;
    }
}
