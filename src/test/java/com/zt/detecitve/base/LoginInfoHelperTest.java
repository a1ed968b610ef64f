/*
 * Exercises LoginInfoHelper on an emptied SPUtils store: token, user info and message info are
 * saved and read back, clear() ends the session yet keeps the start-guide flag, and isVip follows
 * the is_expire value of the saved VipInfoBean.
 */
package com.zt.detecitve.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.pojo.bean.MessageInfoBean;
import com.zt.detecitve.base.pojo.bean.UserInfoBean;
import com.zt.detecitve.base.pojo.bean.VipInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoHelperTest {

    @Before
    public void emptyStore() {
        // Emptied before each test so no stored session carries over from another test.
        SPUtils.getInstance().clear();
    }

    @Test
    public void sessionIsStoredAndClearedButTheGuideChoiceStays() {
        assertFalse(LoginInfoHelper.isLogin());
        LoginInfoHelper.setToken("t1");
        // An empty token leaves the stored one in place, as the next check shows.
        LoginInfoHelper.setToken("");
        assertEquals("t1", LoginInfoHelper.getToken());
        UserInfoBean user = new UserInfoBean();
        user.setUid("7");
        user.setMobile("13812345678");
        user.setSex("2");
        LoginInfoHelper.saveInfo(user);
        MessageInfoBean messages = new MessageInfoBean();
        messages.setSelf_msg_unread_num(3);
        LoginInfoHelper.saveMessageInfo(messages);
        LoginInfoHelper.setAppStartGuide(true);

        assertTrue(LoginInfoHelper.isLogin());
        assertEquals("13812345678", LoginInfoHelper.getUserInfoBean().getMobile());
        assertEquals("2", LoginInfoHelper.getUserInfoBean().getSex());
        assertEquals(3, LoginInfoHelper.getMessageInfo().getSelf_msg_unread_num());

        LoginInfoHelper.clear();
        assertFalse(LoginInfoHelper.isLogin());
        // After clear a user bean still comes back, with an empty mobile rather than null.
        assertEquals("", LoginInfoHelper.getUserInfoBean().getMobile());
        assertTrue(LoginInfoHelper.isAppStartGuide());
    }

    @Test
    public void onlyAnUnexpiredMembershipIsVip() {
        assertFalse(LoginInfoHelper.isVip());
        VipInfoBean vip = new VipInfoBean();
        // With is_expire "0" isVip is false, with "1" it is true, and clear() makes it false
        // again.
        vip.setIs_expire("0");
        LoginInfoHelper.saveVipInfo(vip);
        assertFalse(LoginInfoHelper.isVip());
        vip.setIs_expire("1");
        LoginInfoHelper.saveVipInfo(vip);
        assertTrue(LoginInfoHelper.isVip());
        LoginInfoHelper.clear();
        assertFalse(LoginInfoHelper.isVip());
    }
}
