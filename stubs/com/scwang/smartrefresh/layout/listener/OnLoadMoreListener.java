package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's load-more listener (library not served by the registry).
 */
public interface OnLoadMoreListener {
  void onLoadMore(SmartRefreshLayout refreshLayout);
}
