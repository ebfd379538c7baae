// A stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh.layout, not served): the states of a
// pull to refresh; only the one the app reads (pulled far enough that letting go refreshes).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    ReleaseToRefresh
}
