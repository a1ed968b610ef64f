/*
 * Backs the add-friend screen with two independent jobs. invite posts the mobile and remark name
 * with the token map and reports the result to the view. getContactInfo takes a contact Uri and,
 * on an AsyncTask, reads that contact's id, then its phone rows, and picks one name and number.
 * That result does not go to the view: it is sent as a local broadcast with action
 * "action_contact" and extra "extra_contact", so a receiver must be registered for it. The stored
 * Context supplies the ContentResolver and the broadcast manager.
 */
package com.zt.detective.home.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.zt.detecitve.base.base.BasePresenter;
import com.zt.detecitve.base.business.NetWorkService;
import com.zt.detecitve.base.net.CommonParams;
import com.zt.detecitve.base.net.RxHttp;
import com.zt.detecitve.base.net.observer.ApiObserver;
import com.zt.detecitve.base.pojo.ContactBean;
import com.zt.detecitve.base.pojo.InviteStatusBean;
import com.zt.detecitve.base.utils.RegExpUtils;
import com.zt.detective.home.contract.IAddCareFriendView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCareFriendPresenter extends BasePresenter<IAddCareFriendView> {
    /**
     * Holds only the latest task; each getContactInfo call replaces it with a new one.
     */
    private LoadTask task;
    private Context context;

    public AddCareFriendPresenter(Context context) {
        this.context = context;
    }

    public void invite(String mobile, String remarkName) {
        Map<String, String> map = CommonParams.getInstances().getTokenMap();
        map.put("mobile", mobile);
        map.put("remark_name", remarkName);
        RxHttp.with(context).setShowWaitingDialog(true).setObservable(NetWorkService.getIntances().invite(map)).subscriber(new ApiObserver<InviteStatusBean>() {
            @Override
            public void onSuccess(InviteStatusBean inviteStatusBean) {
                // The mobile handed back is the argument sent, not a value from the response.
                iBaseView.onInviteResult(inviteStatusBean.status, mobile, inviteStatusBean.accept_uid);
            }
        });
    }

    public void getContactInfo(Uri contacUri) {
        task = new LoadTask();
        task.execute(contacUri);
    }

    /**
     * 根据联系人ID查询手机号和姓名
     */
    private ContactBean getDevicePhone(String contactId) {
        // Returns null when the query yields no cursor or no phone rows for the contact; otherwise
        // it returns a bean, even if no row gave a usable number.
        ContactBean contactBean = null;
        ContentResolver resolver = context.getContentResolver();
        String number = null;
        String name = null;
        String[] customerColunms = {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
        };
        String where = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
        String[] whereArgs = {contactId};
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, customerColunms, where, whereArgs, null);
        if (cursor == null) {
            return contactBean;
        }
        if (cursor.getCount() <= 0) {
            cursor.close();
            return contactBean;
        }
        contactBean = new ContactBean();
        // Scans rows until one yields a number accepted by isConformPhoneNumber, keeping that
        // row's name. If none passes, the bean holds whatever the last rows left in number and
        // name.
        while (cursor.moveToNext()) {
            number = cursor.getString(cursor.getColumnIndex(customerColunms[0]));
            if (TextUtils.isEmpty(number)) {
                continue;
            }
            // The prefix is cut before the non-digit strip, because afterwards "+86" would become
            // a bare "86" glued to the number. For example, "+86 138 0000 0000" becomes
            // "13800000000".
            if (number.startsWith("+86")) {
                number = number.substring(3, number.length());
            }
            //去除非数字字符
            Pattern p = Pattern.compile("[^0-9]");
            Matcher m = p.matcher(number);
            number = m.replaceAll("");
            name = cursor.getString(cursor.getColumnIndex(customerColunms[1]));
            if (RegExpUtils.isConformPhoneNumber(number)) {
                break;
            }
        }
        cursor.close();
        Log.e("AddCareFriend", "number = " + number + " ; name = " + name);
        contactBean.setName(name);
        contactBean.setNumber(number);
        return contactBean;
    }


    /**
     * Runs the lookup off the main thread; it returns nothing, and its only output is the
     * broadcast.
     */
    class LoadTask extends AsyncTask<Uri, Object, Object> {
        @Override
        protected Object doInBackground(Uri... params) {
            Uri contactData = params[0];
            retrieveContactNumber(contactData);
            return null;
        }

        private void retrieveContactNumber(Uri contactUri) {
            if (contactUri == null) {
                return;
            }
            //联系人Id
            String contactId = null;
            // A null projection fetches every column of the contact row, though only _ID is read.
            Cursor cursorId = context.getContentResolver().query(contactUri, null,
                    null, null, null);
            //判断cursor是否为空
            if (cursorId == null) {
                return;
            } else if (cursorId.getCount() <= 0) {
                cursorId.close();
                return;
            }
            // Only the first row is used; if it cannot be reached, contactId stays null when
            // passed on.
            if (cursorId.moveToFirst()) {
                // 取得联系人ID
                contactId = cursorId.getString(cursorId
                        .getColumnIndex(ContactsContract.Contacts._ID));
                LogUtils.e("cursorID orderId = " + contactId);
            }
            cursorId.close();
            ContactBean contactBean = getDevicePhone(contactId);
            if (contactBean == null) {
                return;
            }
            // putExtra with a ContactBean compiles only if the bean is Serializable or Parcelable.
            // The local broadcast reaches only receivers inside this app.
            Intent intent = new Intent();
            intent.setAction("action_contact");
            intent.putExtra("extra_contact", contactBean);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

}
