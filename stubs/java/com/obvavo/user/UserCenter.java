// Stand-in for the game SDK's user center interface (the host): what the host calls on a user
// center and the listeners it passes.
package com.obvavo.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obvavo.user.result.Data;
import com.obvavo.user.result.UserInfoData;

public interface UserCenter {
    void initUserCenter(Application application);

    void login(Activity activity, LoginAdListener loginAdListener);

    void login(Activity activity, LoginAdListener loginAdListener, SkipListener skipListener);

    void getUserSignature(Context context, UserSignatureListener userSignatureListener);

    void getUserInfo(Context context, UserInfoListener userInfoListener);

    void doGetVerifiedInfo(Activity activity, UserCenterListener userCenterListener);

    void jumpLeisureSubject();

    void exitGame(Activity activity, ExitListener exitListener);

    boolean openStoreReviewPage(Activity activity);

    interface LoginAdListener {
        void result(boolean result);
    }

    interface SkipListener {
        void onSkip();
    }

    interface UserSignatureListener {
        void result(Data data);
    }

    interface UserInfoListener {
        void result(UserInfoData userInfoData);
    }

    interface ExitListener {
        void result(boolean exit);
    }
}
