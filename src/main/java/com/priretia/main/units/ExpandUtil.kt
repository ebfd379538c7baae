/*
 * Sort-state constants, plus a TextView property that keeps the sort state in the view's tag and
 * reads an unset tag as SORT_DEFAULT.
 */
package com.priretia.main.units

import android.widget.TextView

const val SORT_DEFAULT = 10

const val SORT_ASC = 20

const val SORT_DESC = 30

/**
 * TextView 默认标签：升序状态、降序状态、正常状态
 */
var TextView.sortIconStatus: Int?
    get() = tag as Int? ?: SORT_DEFAULT
    set(value) {
        tag = value
    }
