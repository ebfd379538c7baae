// A stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout, not served): the layout a
// header belongs to. The app calls none of its members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
