// A stand-in for SmartRefreshLayout 1.x's RefreshKernel (com.scwang.smartrefresh.layout, not served): the layout's
// handle given to a header when it is set up. The app calls none of its members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
