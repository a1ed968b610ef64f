package com.zt.detective;

import static com.zt.detective.LoginTest.click;
import static com.zt.detective.LoginTest.next;
import static com.zt.detective.MineTest.openMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.server.DetectiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * Issue 11: the Mine tab's avatar. The tap opens the real picture selector; its gallery and crop
 * screens need a device's media store and native bitmaps, so the test hands the picked, cropped
 * photo to the callback the app gave the selector, and the upload, user/edit and display run as
 * the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

    private static final String MOBILE = "13800000005";
    private DetectiveServer server;

    @Before
    public void setUp() {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void avatarIsPickedUploadedAndShown() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "CROP_photo.jpg");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        TestUtil.login(server, MOBILE);
        MainActivity main = openMine();

        click(main, R.id.mine_avatar_iv);
        assertEquals(PictureSelectorActivity.class.getName(), next(main).getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setCompressPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));

        TestUtil.until(() -> server.user(MOBILE).avatar.startsWith(server.baseUrl() + "files/"));
        assertTrue(server.user(MOBILE).avatar.contains("CROP"));
        TestUtil.until(() -> server.user(MOBILE).avatar.equals(LoginInfoHelper.getUserInfoBean().getAvatar()));
        ImageView avatar = main.findViewById(R.id.mine_avatar_iv);
        TestUtil.until(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_photo_icon);
    }
}
