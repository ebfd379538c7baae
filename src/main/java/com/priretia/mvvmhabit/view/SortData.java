package com.priretia.mvvmhabit.view;

/**
 * One choice of a sort picker (SortSortView, SortSortSortView): the key is the label shown, the
 * value what a pick of it reports.
 */
public class SortData {
    private final String key;
    private final Object value;

    public SortData(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
