/*
 * Shows a floating view by adding it directly to the activity's WindowManager. The constructor
 * builds the layout params and a view tree: an outer PopupContainer, which wraps a reflectively
 * created DecorView when that succeeds. The setters adjust flag options, then show applies the
 * flags, puts the content into the inner view and adds the outer one to the window. PopupContainer
 * reads the listener and dismiss fields live for back presses, touch interception and outside
 * touches. dismiss removes the window and clears the references.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorvolin.template.d.ReflectionUtils;
import com.dorvolin.template.d.Logger;
import com.dorvolin.sdk.share.DeviceUtil;

public class SswlPopupWindow {

  private PopupContainer rootView;
  private FrameLayout decorView;
  private WindowManager mWindowManager;
  private WindowManager.LayoutParams layoutParams;

  /**
   * These options are read only by applyWindowFlags, so changing them after show does not affect
   * the visible window. The exception is dismissOnOutsideTouch, which is read on every touch.
   */
  private boolean mFocusable;
  private boolean layoutNoLimits;
  private boolean notTouchModal;
  private boolean watchOutsideTouch;
  private boolean dismissOnOutsideTouch;

  private View.OnTouchListener touchListener;
  private SswlPopupWindow.DismissListener dismissListener;
  private SswlPopupWindow.BackPressListener backListener;

  public SswlPopupWindow(Activity activity, int x, int y, int w, int h, int gravity,
                         boolean focusable) {
    init(activity, x, y, w, h, gravity, focusable);
  }

  private void init(Activity activity, int x, int y, int w, int h, int gravity,
                    boolean focusable) {
    mWindowManager = activity.getWindowManager();
    mFocusable = focusable;
    layoutNoLimits = false;
    notTouchModal = true;
    watchOutsideTouch = true;
    dismissOnOutsideTouch = true;

    createLayoutParams(x, y, w, h, gravity);
    createDecorView(activity);
  }

  private void createDecorView(Activity activity) {
    rootView = new SswlPopupWindow.PopupContainer(activity);
    decorView = null;
    try {
      // Builds the platform's internal DecorView by reflection, through its four-argument
      // constructor, passing the activity's window and its attributes. Any Throwable is logged and
      // leaves decorView null, and the finally block then makes rootView serve as both containers,
      // so show always has a non-null target.
      decorView = (FrameLayout) ReflectionUtils.getDeclaredConstructor(
          Class.forName("com.android.internal.policy.DecorView"),
          new Class[]{Context.class, int.class,
              Class.forName("com.android.internal.policy.PhoneWindow"),
              WindowManager.LayoutParams.class})
          .newInstance(activity, 6, activity.getWindow(),
              activity.getWindow().getAttributes());
      decorView.setTag("sswlDecorView");
      decorView.setId(View.generateViewId());
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.e("反射创建DecorView失败");
    } finally {
      Logger.e("mContainerView:" + decorView + ", mParentView:" + rootView);
      if (decorView != null) {
        rootView.addView(decorView);
      } else {
        decorView = rootView;
      }
    }
  }

  private void createLayoutParams(int x, int y, int w, int h, int gravity) {
    layoutParams = new WindowManager.LayoutParams();

    // The window type depends on the device. When the manufacturer matches the compared string and
    // the UI version code property is at least 13, LAST_APPLICATION_WINDOW is used; otherwise it
    // is TYPE_APPLICATION_PANEL. A missing property counts as version 1, and a non-numeric one
    // makes parseInt throw out of the constructor.
    String systemProperty = DeviceUtil.getSystemProperty("ro.miui.ui.version.code");
    int miuiVersion = 1;
    if (!TextUtils.isEmpty(systemProperty)) {
      miuiVersion = Integer.parseInt(systemProperty);
    }
    String manufacturer = DeviceUtil.getManufacturer();
    if (manufacturer.equalsIgnoreCase("xiaomi")) {
      if (miuiVersion >= 13) {
        layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
      } else {
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
      }
    } else {
      layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
    }
    Logger.e("systemProperty = " + systemProperty + ", product = " + manufacturer + ", type = " + layoutParams.type);
    layoutParams.format = PixelFormat.RGBA_8888;
    layoutParams.gravity = gravity;
    layoutParams.x = x;
    layoutParams.y = y;
    layoutParams.width = w;
    layoutParams.height = h;
  }

  /**
   * Runs at show time. With layoutNoLimits the first branch replaces any existing flags; the later
   * branches OR in their bits, and FLAG_LAYOUT_IN_SCREEN is always added.
   */
  private void applyWindowFlags() {
    if (layoutNoLimits) {
      layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    }

    if (!mFocusable) {
      layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    // WATCH_OUTSIDE_TOUCH makes the system send the container an ACTION_OUTSIDE event for touches
    // beyond it, which onTouchEvent uses to dismiss. NOT_TOUCH_MODAL lets those touches still
    // reach the windows behind.
    if (watchOutsideTouch) {
      layoutParams.flags |=
          WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
    }

    if (notTouchModal) {
      layoutParams.flags |=
          WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
  }

  public void show(View contentView, int animStyle) {

    layoutParams.windowAnimations = animStyle;
    applyWindowFlags();
    // Content goes into the inner container, while the window manager holds the outer rootView, so
    // the container's touch and key overrides see every event first. Because dismiss clears the
    // params and window manager, show cannot follow a dismiss.
    decorView.addView(contentView);

    //show window
    mWindowManager.addView(rootView, layoutParams);
  }

  /**
   * 是否布局不受任何限制, 默认值为false
   **/
  public SswlPopupWindow setLayoutNoLimits(boolean layoutNoLimits) {
    this.layoutNoLimits = layoutNoLimits;
    return this;
  }

  /**
   * 是否不拦截Touch事件, 默认值为true
   **/
  public SswlPopupWindow setNotTouchModal(boolean notTouchModal) {
    this.notTouchModal = notTouchModal;
    return this;
  }

  /**
   * 是否监听外部Touch事件, 默认值为true
   **/
  public SswlPopupWindow setWatchOutsideTouch(boolean watchOutsideTouch) {
    this.watchOutsideTouch = watchOutsideTouch;
    return this;
  }

  /**
   * 是否在点击外部的时候dismiss掉, 默认值为true
   **/
  public SswlPopupWindow setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
    this.dismissOnOutsideTouch = dismissOnOutsideTouch;
    // Turning dismiss-on-outside on also turns on outside watching, since ACTION_OUTSIDE only
    // arrives with that flag. A later setWatchOutsideTouch(false) switches watching off again.
    if (dismissOnOutsideTouch) {
      watchOutsideTouch = true;
    }
    return this;
  }

  /**
   * Touch事件监听器
   **/
  public SswlPopupWindow setTouchListener(View.OnTouchListener touchListener) {
    this.touchListener = touchListener;
    return this;
  }

  public SswlPopupWindow setDismissListener(SswlPopupWindow.DismissListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  public SswlPopupWindow setBackListener(SswlPopupWindow.BackPressListener backListener) {
    this.backListener = backListener;
    return this;
  }

  public boolean isShowing() {
    return rootView != null && rootView.getParent() != null;
  }

  /**
   * View dismiss
   **/
  public void dismiss() {
    Logger.i("SswlPopupWindow dismiss");
    // Removes the view only while it is still attached, then clears the references. The dismiss
    // listener runs on every call, including repeat calls and calls on a window that was never
    // shown.
    if (mWindowManager != null && rootView != null && rootView.getParent() != null) {
      mWindowManager.removeView(rootView);
    }
    mWindowManager = null;
    layoutParams = null;
    rootView = null;
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
  }

  /**
   * 返回监听
   */
  public interface BackPressListener {

    void onBackPressed();
  }

  /**
   * dismiss监听
   */
  public interface DismissListener {

    /**
     * Called when this popup window is dismissed.
     */
    void onDismiss();
  }

  private class PopupContainer extends FrameLayout {

    public PopupContainer(Context context) {
      super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
      // The back listener fires once per press, on key up, and the event is still dispatched
      // normally.
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        if (backListener != null && event.getAction() == KeyEvent.ACTION_UP) {
          backListener.onBackPressed();
        }
        return super.dispatchKeyEvent(event);
      }
      return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
      // A touch listener that returns true consumes the event before the children or onTouchEvent
      // see it.
      if (touchListener != null && touchListener.onTouch(this, ev)) {
        return true;
      }

      return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      int x = (int) event.getX();
      int y = (int) event.getY();
      // Two cases dismiss: an ACTION_DOWN whose coordinates fall outside the container (for
      // example x = -5, or x equal to getWidth()), and an ACTION_OUTSIDE event. Every other event
      // gets the default handling.
      if (dismissOnOutsideTouch) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
            && ((x < 0) || (x >= getWidth()) || (y < 0) || (y >= getHeight()))) {
          dismiss();
          return true;
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          dismiss();
          return true;
        } else {
          return super.onTouchEvent(event);
        }
      } else {
        return super.onTouchEvent(event);
      }
    }
  }

}
