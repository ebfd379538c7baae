// A stand-in for SmartRefreshLayout 1.x's SpinnerStyle (com.scwang.smartrefresh.layout, not served): how a header
// moves as the user pulls; only the one the app uses (it grows in place).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
