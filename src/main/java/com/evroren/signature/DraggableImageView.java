/*
 * Moves its own window so it follows a finger. Each touch records the raw screen point, and the
 * down event remembers where inside the view the finger landed. Move and up events then place the
 * window's corner so that this spot stays under the finger. layoutParams and windowManager are
 * public and must be set before any move or up event arrives.
 */
package com.evroren.signature;

import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 可拖动的图标
 */
public final class DraggableImageView extends ImageView {
  public WindowManager.LayoutParams layoutParams;

  public WindowManager windowManager;

  private float rawX;

  private float rawY;

  private float downX;

  private float downY;


  private void updateWindowPosition() {
    // Example: a raw point of (300, 480) after the Y shift, with a down offset of (40, 20), puts
    // the window at (260, 460).
    this.layoutParams.x = ((int) (this.rawX - this.downX));
    this.layoutParams.y = ((int) (this.rawY - this.downY));
    this.windowManager.updateViewLayout(this, this.layoutParams);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    this.rawX = event.getRawX();
    // Every Y position used below carries this 25-pixel shift.
    this.rawY = (event.getRawY() - 25.0F);
    Log.i("currP", "currX" + this.rawX + "====currY" + this.rawY);
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      downX = event.getX();
      downY = event.getY();
      Log.i("startP", "startX" + this.downX + "====startY" + this.downY);
      break;
    case MotionEvent.ACTION_UP:
      updateWindowPosition();
      downY = 0.0F;
      downX = 0.0F;
      break;
    case MotionEvent.ACTION_MOVE:
      updateWindowPosition();
    }
    return true;
  }

  protected DraggableImageView() {
    super(null);
  }
}
