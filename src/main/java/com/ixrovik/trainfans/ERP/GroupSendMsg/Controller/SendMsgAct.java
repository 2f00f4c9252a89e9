/*
 * Composes a group message to selected classes and sends it. The class list arrives in the
 * launching intent and is shown as a summary in the receiver label. It is passed on to
 * MessageReceiverListAct when the receiver row is tapped. RemoveMsgReceiverEvent posts, received
 * only between onStart and onStop, drop entries from it. The header's right button validates
 * title, content and classes before requestSendMsg sends the trimmed text, the joined class names
 * and an id array.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClass;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.RemoveMsgReceiverEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * 群发消息
 */
public class SendMsgAct extends BaseActivity {

    @Bind(R.id.rlv_input_layout)
    RelativeLayout mReceiverLayout;

    @Bind(R.id.et_username)
    TextView mReceiverUserName;

    @Bind(R.id.et_newpsd)
    EditText mMessageTitle;

    @Bind(R.id.et_msgcontent)
    EditText mMessageCnt;


    /**
     * Replaced in initVariables by the list from the intent, then shrunk by remove events and read
     * by the label and request builders.
     */
    ArrayList<MessageClass> mSelectedClassesList = new ArrayList<>();


    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sendmsg_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override protected void initViews(Bundle saveInstanceStatus) {
        super.initViews(saveInstanceStatus);

        mCenterTitle.setText("发消息");
        showBackButton();

        mReceiverLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(SendMsgAct.this, MessageReceiverListAct.class);
                // The current selection is handed on under the same "selectClass" key this screen
                // reads in initVariables.
                intent.putExtra("selectClass", mSelectedClassesList);
                startActivity(intent);
            }
        });

    }

    @Override protected void initVariables() {

        // The intent's "selectClass" extra replaces the empty default; the launcher is expected to
        // supply it, since later code calls methods on this list.
        this.mSelectedClassesList = (ArrayList<MessageClass>) getIntent()
                .getSerializableExtra("selectClass");

    }


    @Override protected void loadData() {

        mReceiverUserName.setText(getReceiverNameTitle());

    }

    private String getReceiverNameTitle() {
        String title;
        if (mSelectedClassesList.isEmpty()) {
            // With no classes the send button text is cleared and the label asks the user to pick
            // classes again.
            setRightManagerTv("");
            title = "暂无接收班级，请重选班级";
        } else {
            setRightManagerTv("发送");
            // Example: classes A and B give "共2个班级,A,B"; a comma follows every name except the one
            // whose index is the last.
            StringBuilder builder = new StringBuilder("共");
            builder.append(mSelectedClassesList.size());
            builder.append("个班级,");
            for (MessageClass messageClass : mSelectedClassesList) {
                builder.append(messageClass.excute_name);
                if (mSelectedClassesList.indexOf(messageClass) == mSelectedClassesList.size() - 1) {

                } else {
                    builder.append(",");
                }
            }
            title = builder.toString();
        }
        return title;
    }

    private String getReceiverName() {
        // Same comma-joined names without the count prefix, for example "A,B"; an empty selection
        // gives an empty string.
        StringBuilder builder = new StringBuilder("");
        for (MessageClass messageClass : mSelectedClassesList) {
            builder.append(messageClass.excute_name);
            if (mSelectedClassesList.indexOf(messageClass) == mSelectedClassesList.size() - 1) {

            } else {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    private JSONArray getReceiverData() {
        // One {"excute_id": id} object per selected class, in list order; if put throws, the trace
        // is printed and the object is still added.
        JSONArray ids = new JSONArray();

        for (MessageClass messageClass : mSelectedClassesList) {
            JSONObject object = new JSONObject();
            try {
                object.put("excute_id", messageClass.excute_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ids.put(object);
        }
        return ids;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onRemoveMsgReceiverEvent(RemoveMsgReceiverEvent
                                                                                 event) {
        // Removes the entry at event.postion and rewrites the label from getReceiverName, so it
        // then shows names only, with no count prefix.
        mSelectedClassesList.remove(event.postion);
        mReceiverUserName.setText(getReceiverName());
    }

    @Override protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the visible
        // screen and keeps the two calls paired.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();

        // Checks run in order and only the first failing one shows a toast: empty trimmed title,
        // then empty content, then no classes.
        if (mMessageTitle.getText().toString().trim().length() == 0) {
            SuperToast.show("请输入消息标题", SendMsgAct.this);
        } else if (mMessageCnt.getText().toString().trim().length() == 0) {
            SuperToast.show("请输入消息内容", SendMsgAct.this);
        } else if (mSelectedClassesList.isEmpty()) {
            SuperToast.show("请选择接收班级", SendMsgAct.this);
        } else {
            requestSendMsg();
        }
    }

    private void requestSendMsg() {

        // The progress HUD is dismissed in onError and onNext; the screen closes only when the
        // response reports success, otherwise it stays open.
        showProgressHUD(SendMsgAct.this, "发送中");
        ApiProvider.getInstance().requestSendMessage(mMessageTitle.getText().toString().trim(),
                mMessageCnt.getText().toString()
                        .trim(), getReceiverName(), getReceiverData(), new Observer<BaseResponse>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {
                dismissProgressHUD();
            }

            @Override public void onNext(BaseResponse baseResponse) {
                dismissProgressHUD();
                if (baseResponse.isSuccess()) {
                    SuperToast.show("发送成功", SendMsgAct.this);
                    finish();
                }
            }
        });

    }
}
