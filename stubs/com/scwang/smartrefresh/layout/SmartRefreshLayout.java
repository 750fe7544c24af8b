package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for the pull-to-refresh container com.scwang.smartrefresh.layout.SmartRefreshLayout
 * (library not served by the registry). A plain FrameLayout with only the members the app calls.
 * autoRefresh() runs the refresh listener at once. A drag down while the content is at its top also
 * refreshes; a drag up at its bottom runs the load-more listener when load-more is on and more data
 * remains.
 */
public class SmartRefreshLayout extends FrameLayout {
  private OnRefreshListener refreshListener;
  private OnLoadMoreListener loadMoreListener;
  private boolean refreshing;
  private boolean loadingMore;
  private boolean enableLoadMore;
  private boolean noMoreData;
  private float downY;

  public SmartRefreshLayout(Context context) {
    super(context);
  }

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
    refreshListener = listener;
    return this;
  }

  public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
    loadMoreListener = listener;
    enableLoadMore = true;
    return this;
  }

  public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
    enableLoadMore = enabled;
    return this;
  }

  public SmartRefreshLayout setNoMoreData(boolean noMore) {
    noMoreData = noMore;
    return this;
  }

  /** Starts a refresh: marks it running and calls the refresh listener. */
  public boolean autoRefresh() {
    refreshing = true;
    if (refreshListener != null) {
      refreshListener.onRefresh(this);
    }
    return true;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = super.dispatchTouchEvent(ev);
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = ev.getY();
      // Claims the gesture even when no child does, so the release reaches this view.
      return true;
    }
    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
      float dy = ev.getY() - downY;
      int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
      View content = getChildCount() > 0 ? getChildAt(0) : null;
      if (dy > slop && !refreshing && (content == null || !content.canScrollVertically(-1))) {
        autoRefresh();
      } else if (dy < -slop && enableLoadMore && !noMoreData && !loadingMore
          && loadMoreListener != null && (content == null || !content.canScrollVertically(1))) {
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
      }
    }
    return handled;
  }

  public SmartRefreshLayout finishRefresh() {
    refreshing = false;
    return this;
  }

  public SmartRefreshLayout finishLoadMore() {
    loadingMore = false;
    return this;
  }
}
