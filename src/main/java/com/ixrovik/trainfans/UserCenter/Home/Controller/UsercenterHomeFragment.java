/*
 * Profile tab. It shows the user and campus details read from UserInfoMangager, and its rows start
 * a campus switch, a logo change, the settings screens or logout. A campus switch fetches the
 * campus list and shows it in a dialog. The chosen campus is saved, the tab activity for its role
 * is opened, and ChangeInstitutionEvent is posted. A logo change goes through ImageSelectTools'
 * chooser; the picked image comes back in onActivityResult, is re-encoded as PNG and uploaded.
 * Network errors go through RetrofitSingleton.handleError, and server-side failures show RET_DESC
 * in a toast.
 */
package com.ixrovik.trainfans.UserCenter.Home.Controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.ImageSelectTools;
import com.melvetix.utils.IntentUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.Base.BaseTabActivity;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.Login.Model.Institution;
import com.ixrovik.trainfans.Login.Model.InstitutionList;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.ChangeInstitutionEvent;
import com.ixrovik.trainfans.SystemtService.BusEvents.LogoutEvent;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.UserCenter.Setting.Controller.AboutUsAct;
import com.ixrovik.trainfans.UserCenter.Setting.Controller.FeedbackAct;
import com.ixrovik.trainfans.UserCenter.Setting.Controller.NotificationSetting;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import rx.Observer;

/**
 * 我的: 用户和校区信息, 切换校区, 更换校区 Logo (机构), 通知管理, 关于我们, 意见反馈, 退出登录.
 */
public class UsercenterHomeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_basetitle_cetener)
    TextView mCenterTitle;
    @Bind(R.id.tv_user_name)
    TextView mUserName;
    @Bind(R.id.tv_user_mobile)
    TextView mUserMobile;
    @Bind(R.id.tv_campus_name)
    TextView mCampusName;
    @Bind(R.id.rlv_change_logo)
    RelativeLayout mChangeLogoLayout;

    /**
     * Created in initView. onActivityResult asks this same instance for the camera image file, so
     * it must be the one that showed the chooser.
     */
    ImageSelectTools mImageSelectTools;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound only on the first call; later calls return the same
        // cached mView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_usercenter_layout, container, false);
            ButterKnife.bind(this, mView);
        }
        isCreateView = true;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView() {
        mCenterTitle.setText(R.string.pxf_tab_profile);
        mUserName.setText(UserInfoMangager.getUserName(getActivity()));
        mUserMobile.setText(UserInfoMangager.getUserMobile(getActivity()));
        mCampusName.setText(UserInfoMangager.getInstitutionName(getActivity()));
        // The logo row appears only for users with the institution role, so R.id.rlv_change_logo
        // clicks can only come from them.
        mChangeLogoLayout.setVisibility(UserInfoMangager.getIsInstitutionRole(getActivity()) ? View.VISIBLE : View.GONE);
        mImageSelectTools = new ImageSelectTools(getActivity());
        // All six rows share this fragment as their listener, and onClick tells them apart by view
        // id.
        for (int id : new int[]{R.id.rlv_change_campus, R.id.rlv_change_logo, R.id.rlv_notification, R.id.rlv_aboutus, R.id.rlv_feedback, R.id.rlv_logout_layout}) {
            mView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlv_change_campus:
                requestInstitutionList();
                break;
            case R.id.rlv_change_logo:
                // The chooser's result comes back through onActivityResult, keyed by
                // ImageSelectTools' request codes.
                mImageSelectTools.showChooser(null, getActivity());
                break;
            case R.id.rlv_notification:
                IntentUtil.startActivity(getActivity(), NotificationSetting.class);
                break;
            case R.id.rlv_aboutus:
                IntentUtil.startActivity(getActivity(), AboutUsAct.class);
                break;
            case R.id.rlv_feedback:
                IntentUtil.startActivity(getActivity(), FeedbackAct.class);
                break;
            case R.id.rlv_logout_layout:
                // Stored login data is cleared before LogoutEvent is posted to whatever subscriber
                // handles the logout.
                UserInfoMangager.clearLoginData(getActivity());
                EventBus.getDefault().post(new LogoutEvent());
                break;
            default:
                break;
        }
    }

    private void requestInstitutionList() {
        ApiProvider.getInstance().getInstitutionList(new Observer<InstitutionList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                RetrofitSingleton.handleError(e, getActivity());
            }

            @Override
            public void onNext(InstitutionList list) {
                // On a failed response, only the server's RET_DESC is shown and no dialog opens.
                if (!list.isSuccess()) {
                    SuperToast.show(list.RET_DESC, getActivity());
                    return;
                }
                // Each name keeps its index from campusList, so the dialog's `which` maps straight
                // back to an Institution; for example, tapping the third name gives which = 2,
                // which becomes campusList.get(2).
                String[] names = new String[list.campusList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.campusList.get(i).campus_short_name;
                }
                new AlertDialog.Builder(getActivity()).setTitle("选择校区")
                        .setItems(names, (dialog, which) -> changeInstitution(list.campusList.get(which))).show();
            }
        });
    }

    /** 保存所选校区, 按其角色打开新的主页, 旧主页收到 ChangeInstitutionEvent 后关闭 */
    private void changeInstitution(Institution institution) {
        UserInfoMangager.saveinstitutionInfo(getActivity(), institution);
        // A teacher-role institution opens BaseTeacherTabActivity; any other opens
        // BaseTabActivity.
        IntentUtil.startActivity(getActivity(), institution.isTeacherRole() ? BaseTeacherTabActivity.class : BaseTabActivity.class);
        EventBus.getDefault().post(new ChangeInstitutionEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns silently and uploads nothing.
        if (resultCode != Activity.RESULT_OK) return;
        try {
            InputStream in;
            // A camera shot is read from the file ImageSelectTools holds, and a gallery pick from
            // the content Uri in data.
            if (requestCode == ImageSelectTools.REQUEST_CAMERA) {
                in = new FileInputStream(mImageSelectTools.getCameraImageFile());
            } else if (requestCode == ImageSelectTools.REQUEST_GALLERY) {
                in = getActivity().getContentResolver().openInputStream(data.getData());
            } else {
                // Results for other request codes are not this fragment's concern and are ignored.
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The image is decoded and re-encoded as PNG, whose lossless format ignores the
            // quality argument. For unreadable data decodeStream returns null, and the call on it
            // throws into the catch below.
            BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.PNG, 100, out);
            in.close();
            requestChangeInstitutionHeader(out.toByteArray());
        } catch (Exception e) {
            // Any failure to open, decode or encode the image shows this one toast, and no upload
            // is started.
            SuperToast.show("读取图片失败", getActivity());
        }
    }

    private void requestChangeInstitutionHeader(byte[] bitmapArray) {
        ApiProvider.getInstance().requestChangeInstitutionHeader(bitmapArray, new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                RetrofitSingleton.handleError(e, getActivity());
            }

            @Override
            public void onNext(BaseResponse response) {
                // A success shows a fixed confirmation; a failure shows the server's RET_DESC.
                SuperToast.show(response.isSuccess() ? "Logo已更换" : response.RET_DESC, getActivity());
            }
        });
    }
}
