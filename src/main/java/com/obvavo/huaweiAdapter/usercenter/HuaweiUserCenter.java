/*
 * Connects the game to Huawei account and game services. It first sets up the AppGallery Connect
 * options, then sets up game services the first time a GameCoreActivity is created. Work that
 * needs that setup (floating window show and hide, sign-in, player lookups) goes through
 * mWaitInitRunHost, whose notifyRun is called only from init's success listener. A failed init
 * shows a retry-or-exit dialog, and retry calls init again. Login success passes through a wrapper
 * that fetches the advertising id and installs the event reporter first, and the store review path
 * opens the Huawei market page for this app.
 */
package com.obvavo.huaweiAdapter.usercenter;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.result.HuaweiIdAuthResult;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.ObvavoActivityLifecycleCallback;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.component.SplashActivity;
import com.obvavo.core.dialog.DialogTool;
import com.obvavo.core.forward.ActivityApiCallForward;
import com.obvavo.core.statistics.ReportEventFactory;
import com.obvavo.core.tool.AppTool;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.WaitRunHost;
import com.obvavo.core.tool.WaitRunHostTemplate;
import com.obvavo.huaweiAdapter.R;
import com.obvavo.user.UmengAndTrackingEventReport;
import com.obvavo.user.UserCenter;
import com.obvavo.user.UserCenterListener;
import com.obvavo.user.result.Data;
import com.obvavo.user.result.Result;
import com.obvavo.user.result.UserInfoData;

import java.io.InputStream;

public class HuaweiUserCenter implements UserCenter {

    //华为配置文件名
    public static final String HUAWEI_AUTH_JSON_NAME = "agconnect-services.json";

    /**
     * Status checked in the explicit sign-in result. Like every other nonzero status it ends in a
     * failed login; it only has a branch of its own.
     */
    public static final int REJECT_REAL_NAME_AUTHENTICATION_CODE = 7021;


    /**
     * Shared gate for deferred work: every method that needs game services adds a task here, and
     * the only notifyRun call is in init's success listener.
     */
    private final WaitRunHost mWaitInitRunHost = new WaitRunHostTemplate();

    public HuaweiUserCenter() {

    }

    @Override
    public void initUserCenter(Application application) {
        HuaweiMobileServicesUtil.setApplication(application);

        //这样初始化华为账号系统
        try {
            AGConnectOptionsBuilder builder = new AGConnectOptionsBuilder();
            // The agconnect-services.json asset is the options source; a missing file or any other
            // throw is only logged, and the lifecycle callbacks below are still registered.
            InputStream is = application.getAssets().open(HUAWEI_AUTH_JSON_NAME);
            builder.setInputStream(is);
            AGConnectInstance.initialize(application, builder);
        } catch (Throwable e) {
            LogTool.e(HuaweiUserCenter.class.getSimpleName(), "init huawei conf failed", e);
        }

        // One-shot: it unregisters itself on the first GameCoreActivity creation, so init runs
        // once from here. Later calls to init come only from the retry buttons of its failure
        // dialogs.
        application.registerActivityLifecycleCallbacks(new ObvavoActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof GameCoreActivity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    init(activity);
                }
            }
        });

        // Each resume or pause of a game or splash activity adds a show or hide task for that
        // activity's floating window through mWaitInitRunHost rather than calling Huawei directly.
        application.registerActivityLifecycleCallbacks(new ObvavoActivityLifecycleCallback() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof GameCoreActivity || activity instanceof SplashActivity) {
                    mWaitInitRunHost.addWaitRunTask(() -> Games.getBuoyClient(activity).showFloatWindow());
                }
            }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity instanceof GameCoreActivity || activity instanceof SplashActivity) {
                mWaitInitRunHost.addWaitRunTask(() -> Games.getBuoyClient(activity).hideFloatWindow());
            }
        }
    });

    }

    private void init(Activity activity) {
        // Both the client and the resource loader take the activity passed in, which on the first
        // call is the first GameCoreActivity created.
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        ResourceLoaderUtil.setmContext(activity);

        // The exit callback shows the anti-addiction dialog; its kill button dismisses it and ends
        // the game process.
        AppParams appParams = new AppParams(
                //退出回调：弹出防沉迷对话框
                AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, () -> {
                    DialogTool.showLyDialog(activity, R.layout.dialog_anti_addiction)
                    .setClickListen(R.id.kill, (dialog, view) -> {
                        dialog.dismiss();
                        AppTool.exitGameProcess(activity);
                    });

            LogTool.d(HuaweiUserCenter.class.getSimpleName(), "onExit");
        });

        //这里可以在监听中处理返回码,比如显示 弹层
        appsClient.init(appParams)
                .addOnSuccessListener(aVoid -> {//数据类型为Void
                    // notifyRun comes ahead of the update check, so queued sign-in and
                    // float-window tasks do not depend on it.
                    mWaitInitRunHost.notifyRun();

                    //初始化成功

                    //检查版本更新
                    AppUpdateClient client = JosApps.getAppUpdateClient(activity);
                    // UpdateCallBack keeps this activity so it can show the update dialog when
                    // upgrade info arrives.
                    client.checkAppUpdate(activity, new UpdateCallBack(activity));

                    LogTool.d(HuaweiUserCenter.class.getSimpleName(), "init huawei userCenter success");
                })
                .addOnFailureListener(e -> {//e为Exception类型对象
                    // Only an ApiException gets a dialog. Status 7401 shows the privacy-agreement
                    // dialog and any other status shows the HMS Core install dialog. Both offer
                    // retry, which calls init again with the same activity, or exit. Any other
                    // exception is only logged below.
                    ObjEmptySafety.ofNullable(e)
                            .map(it -> it instanceof ApiException ? (ApiException)it : null)
                            .ifPresent(apiException -> {
                                if (apiException.getStatusCode() == 7401) {
                                    // 需要先同意华为隐私协议
                                    DialogTool.showLyDialog(activity, R.layout.dialog_request_huawei_privacy_agreenment)
                                            .setClickListen(R.id.re_call, (dialog, view) -> {
                                                dialog.dismiss();
                                                init(activity);
                                            })
                                            .setClickListen(R.id.exit_game, (dialog, view) -> {
                                                dialog.dismiss();
                                                AppTool.exitGameProcess(activity);
                                            });
                                } else {
                                    // 提示安装 HMS Core
                                    DialogTool.showLyDialog(activity, R.layout.dialog_request_install_hms)
                                            .setClickListen(R.id.re_call, (dialog, view) -> {
                                                dialog.dismiss();
                                                init(activity);
                                            })
                                            .setClickListen(R.id.exit_game, (dialog, view) -> {
                                                dialog.dismiss();
                                                AppTool.exitGameProcess(activity);
                                            });
                                }


                            });


                    LogTool.e(HuaweiUserCenter.class.getSimpleName(), "init huawei user center failed", e);
                });
    }

    @Override
    public void login(Activity activity, LoginAdListener loginAdListener) {
        // Supplies a skip listener that reports success to the same LoginAdListener.
        login(activity , loginAdListener , ()->{
            loginAdListener.result(true);
        });
    }

    @Override
    public void login(Activity activity, LoginAdListener loginAdListener, SkipListener skipListener) {
        initTrackingIOSDK(AndroidApplication.getApplication());

        // Wraps the caller's listener. On success it looks up the advertising id on a worker
        // thread, as the lookup may block (the id is null if none comes back), then installs the
        // event reporter and answers back on the main thread.
        LoginAdListener newLoginAdListener = new LoginAdListener() {
            @Override
            public void result(boolean result) {
                // A false result goes straight to the caller's listener on the calling thread;
                // only success takes the worker-thread route.
                if(result) {
                    //初始化统计, 传递广告 id
                    new Thread(() -> {
                        ObjEmptySafety<AdvertisingIdClient.Info> info = ObjEmptySafety.createEmpty();
                        Enhance.tryCatchRun(() -> info.set(AdvertisingIdClient
                                .getAdvertisingIdInfo(AndroidApplication.getApplication())));
                        String adInfo = info.map(AdvertisingIdClient.Info::getId).orElse(null);
                        activity.runOnUiThread(() -> {
                            ReportEventFactory.setReportEvent(new UmengAndTrackingEventReport(adInfo));
                            loginAdListener.result(true);
                        });
                    }).start();
                    return;
                }

                loginAdListener.result(result);
            }
        };

        // Sign-in goes through the init gate. A successful silent sign-in still needs
        // getGamePlayer to succeed before the login counts as a success, and a failed player
        // lookup reports false.
        mWaitInitRunHost.addWaitRunTask(()->{
            // 静默登录
            HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
            HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(activity , authParams);
            Task<AuthHuaweiId> authHuaweiIdTask = authService.silentSignIn();

            authHuaweiIdTask
                    .addOnSuccessListener(authHuaweiId -> {
                        PlayersClient playersClient = Games.getPlayersClient(activity);
                        Task<Player> playerTask = playersClient.getGamePlayer();

                        playerTask.addOnSuccessListener(it->{
                            Result result = new Result();
                            //保存用户信息
                            result.data = new Data(it.getOpenId() , it.getOpenId()).toJson();
                            result.code = 1000;

                            newLoginAdListener.result(true);
                        }).addOnFailureListener(e -> {
                            newLoginAdListener.result(false);
                        });

                    }).addOnFailureListener(exception -> {
                        // Only an ApiException from silent sign-in falls back to the explicit
                        // sign-in screen.
                        if (exception instanceof ApiException) {
                            //静默登录失败，改为显式登录
                            int REQUEST_SIGN_IN_LOGIN = 3000001;

                            // Registered before startActivityForResult below, so the handler is in
                            // place when the result for this request code comes back. The
                            // HUAWEIID_SIGNIN_RESULT extra is parsed as JSON, and status 0 means
                            // success. A 7021 or any other status, a missing intent or extra, or a
                            // parse error (the map returns null) all report false.
                            ActivityApiCallForward.receiveOnActivityResultBroadcast(activity, REQUEST_SIGN_IN_LOGIN, msg -> {
                                ObjEmptySafety.ofNullable(msg.mIntent)
                                        .map(it -> it.getStringExtra("HUAWEIID_SIGNIN_RESULT"))
                                        .map(it -> {
                                            try {
                                                return new HuaweiIdAuthResult().fromJson(it);
                                            } catch (Throwable e) {
                                                LogTool.e(HuaweiUserCenter.class.getSimpleName() , "parsing huawei login result txt error" , e);
                                            }

                                            return null;
                                        })
                                        .ifPresent(result -> {
                                            // 登录成功
                                            if (result.getStatus().getStatusCode() == 0) {
                                                newLoginAdListener.result(true);
                                            } else if (result.getStatus().getStatusCode() == REJECT_REAL_NAME_AUTHENTICATION_CODE) {
                                                //拒绝实名认证，登录失败
                                                newLoginAdListener.result(false);
                                            } else {
                                                // 登录失败
                                                newLoginAdListener.result(false);
                                            }
                                        })
                                        .ifNotPresent(()->{
                                            //登录失败
                                            newLoginAdListener.result(false);
                                        });
                            });

                            // A new service with the same default game params builds the sign-in
                            // intent.
                            HuaweiIdAuthService signInAuthService = HuaweiIdAuthManager
                                    .getService(activity, new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams());
                            Intent intent = signInAuthService.getSignInIntent();
                            activity.startActivityForResult(intent, REQUEST_SIGN_IN_LOGIN);
                        }
                    });
        });
    }

    @Override
    public void getUserSignature(Context context , UserSignatureListener userSignatureListener) {
        // The whole body, the Activity check included, runs as a gated task, so even a
        // non-Activity context gets its null answer only when the task runs. getUserInfo checks
        // first and answers null at once.
        mWaitInitRunHost.addWaitRunTask(()->{
            do{
                if (!(context instanceof Activity)) {
                    break;
                }

                PlayersClient playersClient = Games.getPlayersClient((Activity) context);
                Task<Player> playerTask = playersClient.getGamePlayer();

                playerTask.addOnSuccessListener(it->{
                    // Both Data fields get the player's openId, as the login path does.
                    Data  data = new Data(it.getOpenId() , it.getOpenId());
                    userSignatureListener.result(data);
                }).addOnFailureListener(e -> {
                    userSignatureListener.result(null);
                });

                return;
            }while (false);

            userSignatureListener.result(null);
        });
    }

    @Override
    public void getUserInfo(Context context, UserInfoListener userInfoListener) {
        // do/while(false) works as a breakable block: a non-Activity context reports null, like
        // getUserSignature.
        do{
            if (!(context instanceof Activity)) {
                break;
            }

            mWaitInitRunHost.addWaitRunTask(()->{
                // Only the player lookup is gated. The display name fills UserInfoData, and a
                // failed lookup reports null.
                PlayersClient playersClient = Games.getPlayersClient((Activity) context);
                Task<Player> playerTask = playersClient.getGamePlayer();

                playerTask.addOnSuccessListener(it->{
                    UserInfoData userInfoData = new UserInfoData(it.getDisplayName());
                    userInfoListener.result(userInfoData);
                }).addOnFailureListener(e -> {
                    userInfoListener.result(null);
                });
            });
            return;
        }while (false);

        userInfoListener.result(null);
    }

    @Override
    public void doGetVerifiedInfo(Activity activity, UserCenterListener userCenterListener) {
        // Answers at once with a fixed success result and never calls Huawei; a null listener
        // means nothing happens.
        ObjEmptySafety.ofNullable(userCenterListener)
                .ifPresent(it -> {
                    //由华为自己负责， 直接返回成功
                    it.onSuccess(1004
                            , new Result("success" , 1000));
                });
    }

    @Override
    public void jumpLeisureSubject() {
    }

    @Override
    public void exitGame(Activity activity, ExitListener exitListener) {
        // The dialog is built on the UI thread. Agree reports false and closes the dialog, so the
        // game keeps running. Refuse reports true and then ends the game process without
        // dismissing the dialog first.
        activity.runOnUiThread(()->{
            DialogTool.showLyDialog(activity, com.obvavo.core.R.layout.obvavo_exit)
                    .setClickListen(com.obvavo.ads.R.id.agree, (dialog, view) -> {
                        exitListener.result(false);
                        dialog.dismiss();
                    })
                    .setClickListen(com.obvavo.ads.R.id.refuse, (view)-> {
                        exitListener.result(true);
                        AppTool.exitGameProcess(AndroidApplication.getApplication());
                    });
        });
    }

    @Override
    public boolean openStoreReviewPage(Activity activity) {
        // jumpToGameCenter returns false, so the result is the one jumpToAppStore gives for the
        // Huawei app market package.
        boolean result =
                jumpToGameCenter(activity , "com.huawei.gamebox");

        if (! result) {
            result = jumpToAppStore(activity, "com.huawei.appmarket");
        } else {
            LogTool.e(HuaweiUserCenter.class.getSimpleName(), "openStoreReviewPage failed");
        }

        return result;
    }

    /**
     * 判断应用是否已经安装
     * @param activity 上下文
     * @param packageName 目标应用安装包名
     * @return 已安装返回true
     */
    public boolean checkAppInstalled(Activity activity, String packageName) {
        try {
            PackageManager pm = activity.getPackageManager();
            // 通过包名获取指定应用信息
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            LogTool.d(HuaweiUserCenter.class.getSimpleName(), "PackageInfo "+packageInfo);
            return true;
        } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
            LogTool.e(HuaweiUserCenter.class.getSimpleName(), "app is not install, packageName is " + packageName, e);
        }
        return false;
    }

    public boolean jumpToGameCenter(Activity activity, String packageName) {
        return false;
    }

    /**
     * 跳转到服务市场指定应用
     * @param activity
     * @param packageName 目标应用安装包名
     * @return 如果成功拉起返回true
     */
    public boolean jumpToAppStore(Activity activity, String packageName) {
        if (!checkAppInstalled(activity, packageName)) {
            // A missing store shows a toast and returns false without building an intent.
            Toast.makeText(activity, "您未安装应用商店", Toast.LENGTH_LONG).show();
            return false;
        }

        try {
            Uri uri = new Uri.Builder().scheme("market").authority("details")
                    .appendQueryParameter("id", activity.getPackageName())
                    .build();
            // market scheme
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Uses request code 1; if no activity handles the intent, the
            // ActivityNotFoundException is logged and the method returns false.
            activity.startActivityForResult(intent, 1);
            return true;
        } catch (ActivityNotFoundException e) {
            LogTool.e(HuaweiUserCenter.class.getSimpleName(), "jumpToAppStore failed", e);
        }

        return false;
    }


    private void initTrackingIOSDK(Application application){
        //do nothing
    }
}
