package app.core;

import com.tencent.bugly.crashreport.biz.UserInfoBean;
import com.tencent.bugly.proguard.r;

import java.lang.reflect.Method;

/**
 * Saves a user-info record through the crash reporter's user-info manager (ObjectHolder's upload
 * listener, once the upload succeeded). The reporter keeps that save to its own package, so it is
 * reached by reflection; a failure is only logged.
 */
public final class BuglyUserInfoStore {

    private BuglyUserInfoStore() {
    }

    public static void save(r manager, UserInfoBean userInfo, boolean replace) {
        try {
            Method method = r.class.getDeclaredMethod("a", r.class, UserInfoBean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(null, manager, userInfo, replace);
        } catch (ReflectiveOperationException e) {
            Logger3.error("[UserInfo] save failed", e);
        }
    }
}
