package com.velmenex.asproject.wutonghuozhu;

import static org.junit.Assert.assertEquals;

import com.velmenex.asproject.wutonghuozhu.config.MyApplication;
import com.velmenex.asproject.wutonghuozhu.entity.bean.LoadingNewAdvert;
import com.velmenex.asproject.wutonghuozhu.frameandutils.utils.CheckUpdateVersion;

import org.junit.Test;

/** The update check: the server's latest version against the app's decides the dialog. */
public class UpdateCheckTest extends BackendTest {

    private String shown;

    private void check() throws Exception {
        shown = null;
        CheckUpdateVersion check = new CheckUpdateVersion(MyApplication.getInstance(), false);
        check.setCheckUpdateListener(new CheckUpdateVersion.CheckUpdateListener() {
            @Override
            public void showNeedUpdateDialog() {
                shown = "optional";
            }

            @Override
            public void mustUpdateDialog() {
                shown = "forced";
            }

            @Override
            public void showNoNetworkDialog() {
                shown = "network";
            }

            @Override
            public void showAdvert(LoadingNewAdvert advert) {
                shown = "none";
            }

            @Override
            public void initApplicationKey() {
                shown = "key";
            }

            @Override
            public void showNoUpdateDialog() {
                shown = "no update";
            }
        });
        waitFor(() -> shown != null);
    }

    @Test
    public void newerVersionOffersUpdate() throws Exception {
        store.setLatestVersion(2, false);
        check();
        assertEquals("optional", shown);
        assertEquals("1", store.lastRequest("update.ashx").params().get("version"));

        store.setLatestVersion(3, true);
        check();
        assertEquals("forced", shown);
    }

    @Test
    public void currentVersionNeedsNothing() throws Exception {
        store.setLatestVersion(1, false);
        check();
        assertEquals("none", shown);
    }
}
