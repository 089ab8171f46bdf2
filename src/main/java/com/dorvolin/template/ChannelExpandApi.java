/*
 * Loads a channel-specific ChannelApi by reflection, chosen by the package's channel id, and
 * routes real-name verification and bubble display either to it or to SdkManager. init must run
 * first because it fills channelApi. verifyIdCard2 and showBubble fall back to SdkManager whenever
 * that field is still null, and verifyIdCard always goes to SdkManager. Each public entry point
 * catches Throwable, so a failure shows up as an onFail callback, a false return or a printed
 * stack trace rather than an exception.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorvolin.sdk.core.SdkManager;
import com.dorvolin.sdk.core.callback.VerifyCallback;
import com.dorvolin.sdk.core.callback.VerifyInfoCallback;
import com.dorvolin.sdk.core.bean.VerifyResult;
import com.dorvolin.template.channel.ChannelClassNames;
import com.dorvolin.template.api.ChannelApi;
import com.dorvolin.template.bean.VerifyIdCardInfo;
import com.dorvolin.template.callback.IVerifyIdCardVCallback;
import com.dorvolin.template.callback.IVerifyIdCardVCallback2;
import com.dorvolin.template.d.Logger;
import com.dorvolin.template.d.SswlConfig;

import java.lang.reflect.InvocationTargetException;

class ChannelExpandApi extends SSWLExpandApi {

    /**
     * Stays null when the class cannot be loaded or the new instance is not a ChannelApi; callers
     * treat null as "use SdkManager".
     */
    private ChannelApi channelApi;
    /**
     * Zero means the id has not been read yet; together with channelApi it drives the reload guard
     * in loadChannel.
     */
    private int channelId;

    @Override
    public void init(Context context) {
        loadChannel(context);
    }

    private void loadChannel(Context context) {
        String channelClassName = "";
        try {
            // Skips all work once both fields are set, so repeated init calls do not create a
            // second instance; a failed load leaves channelApi null and is retried on the next
            // init.
            if (channelApi == null || channelId == 0){
                channelId = SswlConfig.getPackageChannelId(context);
                Logger.i("渠道id：" + channelId);
                channelClassName = ChannelClassNames.getClassName(channelId);
                // Special case: for channel 1, a non-empty asset named lebianYun switches the
                // lookup, e.g. id 1 with that asset present loads getClassName(13) instead of
                // getClassName(1).
                if (channelId == 1 && !TextUtils.isEmpty(SswlConfig.readAssetFile(context, "lebianYun"))) {
                    channelClassName = ChannelClassNames.getClassName(13);
                }
                Class<?> clazz = Class.forName(channelClassName);
                // Needs a public no-argument constructor; without one, NoSuchMethodException is
                // logged and channelApi stays null.
                Object object = clazz.getConstructor().newInstance();//获取当前类下的构造对象
                // A loaded class that is not a ChannelApi is ignored without a log, leaving the
                // SdkManager fallback in place.
                if(object instanceof ChannelApi) {
                    channelApi = (ChannelApi) object;
                }
            }
        } catch (ClassNotFoundException e) {
            // Only these reflection exceptions are handled; each is logged with its stack trace
            // and leaves channelApi unchanged, while any other exception propagates to the caller
            // of init.
            Logger.e("找不到渠道类：" + channelClassName);
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            Logger.e("找不到构造方法");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Logger.e("非法访问");
            e.printStackTrace();
        } catch (InstantiationException e) {
            Logger.e("实例化异常");
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Logger.e("调用目标异常");
            e.printStackTrace();
        }
    }

    @Deprecated
    @Override
    public boolean verifyIdCard(Activity act, final IVerifyIdCardVCallback verifyIdCardVCallback) {
        // Goes straight to SdkManager and never consults channelApi; true only means the request
        // was handed off, and the real outcome arrives through the callback with underage passed
        // through unchanged.
        try {
            Logger.w("\n\n=======================   " + act.getComponentName().getClassName() + " 实名认证   =================================");
            SdkManager.getInstance().verifyIdCard(act, new VerifyCallback() {
                @Override
                public void onSuccess(int underage) {
                    // A null callback is tolerated: the result is logged and dropped rather than
                    // throwing.
                    if (verifyIdCardVCallback != null) {
                        verifyIdCardVCallback.onSuccess(underage);
                    } else {
                        Logger.e("IVerifyIdCardVCallback is null");
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (verifyIdCardVCallback != null) {
                        verifyIdCardVCallback.onFail(msg);
                    } else {
                        Logger.e("IVerifyIdCardVCallback is null");
                    }
                }
            });
            return true;
        } catch (Throwable throwable) {
            // Anything thrown inside the try, including a null act, lands here: the callback gets
            // onFail with a fixed message and the method returns false.
            Logger.i("sswl", "verifyIdCard实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            if (verifyIdCardVCallback != null) {
                verifyIdCardVCallback.onFail("实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            } else {
                Logger.e("IVerifyIdCardVCallback is null");
            }
        }
        return false;
    }

    @Override
    public boolean verifyIdCard2(Activity act, final IVerifyIdCardVCallback2 verifyIdCardVCallback) {
        try {
            Logger.w("\n\n=======================   " + act.getComponentName().getClassName() + " 实名认证   =================================");
            // Prefers the channel implementation when init loaded one; otherwise the same request
            // goes to SdkManager, and both routes hand the caller a VerifyIdCardInfo.
            if (channelApi != null) {
                channelApi.verifyIdCard2(act, new IVerifyIdCardVCallback2() {
                    @Override
                    public void onSuccess(VerifyIdCardInfo reply) {
                        if (verifyIdCardVCallback != null) {
                            // Builds a fresh VerifyIdCardInfo from the reply's four getters
                            // instead of passing reply on; the argument order isVerified, age,
                            // underage, playTime must match the constructor.
                            verifyIdCardVCallback.onSuccess(new VerifyIdCardInfo(
                                    reply.getIsVerified(),
                                    reply.getAge(),
                                    reply.getUnderage(),
                                    reply.getPlayTime()));
                        } else {
                            Logger.e("IVerifyIdCardVCallback is null");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (verifyIdCardVCallback != null) {
                            verifyIdCardVCallback.onFail(msg);
                        } else {
                            Logger.e("IVerifyIdCardVCallback is null");
                        }
                    }
                });
            } else {
                SdkManager.getInstance().verifyIdCard2(act, new VerifyInfoCallback() {
                    @Override
                    public void onSuccess(VerifyResult reply) {
                        if (verifyIdCardVCallback != null) {
                            // Converts SdkManager's VerifyResult into the same VerifyIdCardInfo
                            // shape as the channel route, so callers see one type whichever route
                            // ran.
                            verifyIdCardVCallback.onSuccess(new VerifyIdCardInfo(
                                    reply.getIsVerified(),
                                    reply.getAge(),
                                    reply.getUnderage(),
                                    reply.getPlayTime()));
                        } else {
                            Logger.e("IVerifyIdCardVCallback is null");
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        if (verifyIdCardVCallback != null) {
                            verifyIdCardVCallback.onFail(msg);
                        } else {
                            Logger.e("IVerifyIdCardVCallback is null");
                        }
                    }
                });
            }
            return true;
        } catch (Throwable throwable) {
            // Same failure contract as verifyIdCard: onFail with a fixed message, then a false
            // return.
            Logger.i("sswl", "verifyIdCard2实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            if (verifyIdCardVCallback != null) {
                verifyIdCardVCallback.onFail("实名认证接口在母包没有接入对应的SDK，确认传参正确即可");
            } else {
                Logger.e("IVerifyIdCardVCallback is null");
            }
        }
        return false;
    }

    @Override
    public void showBubble(Activity act, String bubbleId) {
        Logger.i("显示气泡id: " + bubbleId);
        try {
            // Same routing as verifyIdCard2, but any failure is only printed, so the caller gets
            // no signal that the bubble was not shown.
            if (channelApi != null) {
                channelApi.showBubble(act, bubbleId);
            } else {
                SdkManager.getInstance().showBubble(act, bubbleId);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
