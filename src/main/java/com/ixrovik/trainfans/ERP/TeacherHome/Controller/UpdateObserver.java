/*
 * Receives the answer to the fragment's version-update request. When it succeeds with update_flag
 * "1", it shows an UpdatePopWindow anchored on the fragment's view whose click opens update_url
 * through doVersionUpdate. Completion and errors are ignored.
 */
package com.ixrovik.trainfans.ERP.TeacherHome.Controller;

import com.ixrovik.trainfans.ERP.Home.Model.UpdateModel;
import com.ixrovik.trainfans.Widgt.popupwindow.UpdatePopWindow;

import rx.Observer;

class UpdateObserver implements Observer<UpdateModel> {

    final TeacherHomeFragment fragment;

    UpdateObserver(TeacherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(UpdateModel updateModel) {
        if (updateModel.isSuccess()) {
            // Calling equals on the literal means a null update_flag counts as no update.
            if ("1".equals(updateModel.update_flag)){
                new UpdatePopWindow(fragment.getActivity(), fragment.mView, v -> {
                    fragment.doVersionUpdate(updateModel.update_url);
                }, updateModel.update_content, updateModel.is_force).show();
            }
        }
    }
}
