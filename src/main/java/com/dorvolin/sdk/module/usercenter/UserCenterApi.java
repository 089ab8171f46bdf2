/*
 * Wraps the user-account endpoints behind one lazily created singleton. Every call builds a
 * request model, sends it with HttpRequest with the loading indicator off, and parses the raw
 * response string into the matching response model. State 1 is passed to onSuccess, and any other
 * state goes to onFail with the parsed error code and message. queryUserLevel picks one of three
 * private endpoints by SDK type and unwraps the data object for a DataCallback. queryAuthStatus
 * sends an auth type that is also derived from the SDK type.
 */
package com.dorvolin.sdk.module.usercenter;

import android.content.Context;

import com.dorvolin.sdk.callback.DataCallback;
import com.dorvolin.sdk.callback.LoginListener;
import com.dorvolin.sdk.net.http.HttpCallback;
import com.dorvolin.sdk.net.http.HttpRequest;
import com.dorvolin.sdk.net.model.request.AccountV1Request;
import com.dorvolin.sdk.net.model.request.AuthRequest;
import com.dorvolin.sdk.net.model.request.BaseInfoRequest;
import com.dorvolin.sdk.net.model.request.BindInfoRequest;
import com.dorvolin.sdk.net.model.request.OrderRequest;
import com.dorvolin.sdk.net.model.request.SummaryRequest;
import com.dorvolin.sdk.net.model.request.SummaryV3Request;
import com.dorvolin.sdk.net.model.response.AccountV1Response;
import com.dorvolin.sdk.net.model.response.AuthResponse;
import com.dorvolin.sdk.net.model.response.BaseInfoResponse;
import com.dorvolin.sdk.net.model.response.BaseResponse;
import com.dorvolin.sdk.net.model.response.BindInfoResponse;
import com.dorvolin.sdk.net.model.response.OrderResponse;
import com.dorvolin.sdk.net.model.response.SummaryResponse;
import com.dorvolin.sdk.net.model.response.SummaryV3Response;
import com.dorvolin.sdk.share.DeviceUtil;

/**
 * 用户相关接口
 */

public class UserCenterApi {

  /**
   * Private so that instances come only from getInstance.
   */
  private UserCenterApi(){

  }

  /**
   * Double-checked locking: the unsynchronised first check skips the lock once the instance
   * exists. The second check inside the lock stops two threads that both saw null from creating
   * two instances, and this relies on the field being volatile.
   */
  public static UserCenterApi getInstance() {
    // 懒汉单例模式
    if (instance == null) {
      synchronized (UserCenterApi.class) {
        if (instance == null) {
          instance = new UserCenterApi();
        }
      }
    }
    return instance;
  }

  /**
   * Unlike the other requests, this one does not turn off the toast, so HttpRequest's default
   * toast setting applies.
   */
  public void requestUserInfo(Context context, final LoginListener listener){
    BaseInfoRequest baseInfoRequest = new BaseInfoRequest(context);
    new HttpRequest(context, baseInfoRequest, new HttpCallback() {
      @Override public void onResponse(String response) {
        // With a null listener the response is not even parsed.
        if (listener != null){
          BaseInfoResponse baseInfoResponse = new BaseInfoResponse(response);
          if (1 == baseInfoResponse.getState()){
            listener.onSuccess(baseInfoResponse);
          }else {
            listener.onFail(baseInfoResponse.getErrorCode(), baseInfoResponse.getErrorMsg());
          }
        }
      }
    }).setShowLoading(false).execute();
  }

  /**
   * 根据 SDK 类型选择不同的查询接口
   */
  public void queryUserLevel(Context context, final DataCallback callback){
    // An SDK type below 4 uses the account v1 endpoint, exactly 4 uses the summary endpoint with
    // order id "0", and anything above 4 uses the v3 summary. For example, type 2 goes to v1 and
    // type 6 goes to v3. Each cast below matches the response type that the chosen private method
    // passes to onSuccess.
    int sdk = DeviceUtil.getSdkType(context);
    if (sdk < 4){
      requestAccountV1(context, new LoginListener() {
        @Override public void onSuccess(BaseResponse response) {
          if (callback != null) callback.onSuccess(((AccountV1Response) response).getData());
        }

        @Override public void onFail(int errorCode, String errorInfo) {
          if (callback != null) callback.onFail(errorCode, errorInfo);
        }
      });
    }else if (sdk == 4){
      requestSummary(context, "0", new LoginListener() {
        @Override public void onSuccess(BaseResponse response) {
          if (callback != null) callback.onSuccess(((SummaryResponse) response).getData());
        }

        @Override public void onFail(int errorCode, String errorInfo) {
          if (callback != null) callback.onFail(errorCode, errorInfo);
        }
      });
    }else {
      requestSummaryV3(context, new LoginListener() {
        @Override public void onSuccess(BaseResponse response) {
          if (callback != null) callback.onSuccess(((SummaryV3Response) response).getData());
        }

        @Override public void onFail(int errorCode, String errorInfo) {
          if (callback != null) callback.onFail(errorCode, errorInfo);
        }
      });
    }
  }

  public void queryAuthStatus(Context context, final LoginListener listener){
    // A null context returns before any request, and the listener is never called.
    if (context == null) return ;
    String authType;
    int sdk = DeviceUtil.getSdkType(context);
    // The boundary differs from queryUserLevel: type 4 gets auth type "1" here like the lower
    // types, and only types above 4 get "2".
    if (sdk > 4){
      authType = "2";
    }else {
      authType = "1";
    }
    AuthRequest authRequest = new AuthRequest(context, authType);
    new HttpRequest(context, authRequest, new HttpCallback() {
      @Override public void onResponse(String response) {
        if (listener != null){
          AuthResponse authResponse = new AuthResponse(response);
          if (1 == authResponse.getState()){
            listener.onSuccess(authResponse);
          }else {
            listener.onFail(authResponse.getErrorCode(), authResponse.getErrorMsg());
          }
        }
      }
    }).setShowLoading(false).setShowToast(false).execute();
  }

  public void queryBindInfo(Context context, String flag, final LoginListener listener){
    // flag is passed to BindInfoRequest unchanged.
    BindInfoRequest bindInfoRequest = new BindInfoRequest(context, flag);
    new HttpRequest(context, bindInfoRequest, new HttpCallback() {
      @Override public void onResponse(String response) {
        if (listener != null){
          BindInfoResponse bindInfoResponse = new BindInfoResponse(response);
          if (1 == bindInfoResponse.getState()){
            listener.onSuccess(bindInfoResponse);
          }else {
            listener.onFail(bindInfoResponse.getErrorCode(), bindInfoResponse.getErrorMsg());
          }
        }
      }
    }).setShowLoading(false).setShowToast(false).execute();
  }

  /**
   * Reached only from queryUserLevel, for SDK types below 4.
   */
  private void requestAccountV1(Context context, final LoginListener listener){
    AccountV1Request accountV1Request = new AccountV1Request(context);
    new HttpRequest(context, accountV1Request, new HttpCallback() {
      @Override public void onResponse(String response) {
        if (listener != null){
          AccountV1Response accountV1Response = new AccountV1Response(response);
          if (1 == accountV1Response.getState()){
            listener.onSuccess(accountV1Response);
          }else {
            listener.onFail(accountV1Response.getErrorCode(), accountV1Response.getErrorMsg());
          }
        }
      }
    }).setShowLoading(false).setShowToast(false).execute();
  }

  /**
   * orderId goes into SummaryRequest, and queryUserLevel passes "0".
   */
  private void requestSummary(Context context, String orderId, final LoginListener listener){
    SummaryRequest summaryRequest = new SummaryRequest(context, orderId);
    new HttpRequest(context, summaryRequest, new HttpCallback() {
      @Override public void onResponse(String response) {
        if (listener != null){
          SummaryResponse summaryResponse = new SummaryResponse(response);
          if (1 == summaryResponse.getState()){
            listener.onSuccess(summaryResponse);
          }else {
            listener.onFail(summaryResponse.getErrorCode(), summaryResponse.getErrorMsg());
          }
        }
      }
    }).setShowLoading(false).setShowToast(false).execute();
  }

  /**
   * Reached only from queryUserLevel, for SDK types above 4.
   */
  private void requestSummaryV3(Context context, final LoginListener listener){
    SummaryV3Request summaryV3Request = new SummaryV3Request(context);
    new HttpRequest(context, summaryV3Request, new HttpCallback() {
      @Override public void onResponse(String response) {
        if (listener != null){
          SummaryV3Response summaryV3Response = new SummaryV3Response(response);
          if (1 == summaryV3Response.getState()){
            listener.onSuccess(summaryV3Response);
          }else {
            listener.onFail(summaryV3Response.getErrorCode(), summaryV3Response.getErrorMsg());
          }
        }
      }
    }).setShowLoading(false).setShowToast(false).execute();
  }

  /**
   * Public counterpart of the private helpers for a single order number, with toast and loading
   * turned off like them.
   */
  public void requestOrder(Context context,  String orderNo, final LoginListener listener){
    OrderRequest orderRequest = new OrderRequest(context, orderNo);
    new HttpRequest(context, orderRequest, new HttpCallback() {
      @Override public void onResponse(String response) {
        if (listener != null){
          OrderResponse orderResponse = new OrderResponse(response);
          if (1 == orderResponse.getState()){
            listener.onSuccess(orderResponse);
          }else {
            listener.onFail(orderResponse.getErrorCode(), orderResponse.getErrorMsg());
          }
        }
      }
    }).setShowLoading(false).setShowToast(false).execute();
  }



  /**
   * volatile makes the fully built instance visible to threads that take the unsynchronised first
   * check in getInstance.
   */
  private static volatile UserCenterApi instance = null;

}
