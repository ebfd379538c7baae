package com.priretia.main;

/**
 * A convenient access to Binding fields.
 * For example, if there is a variable called "user" in your layout,
 * you can use {@code com.priretia.main.BR.user} to access it.
 */
public class BR {
    /**
     * Zero is reserved for the all-fields notification; layout variables are numbered from one.
     */
    public static final int _all = 0;

    public static final int dataModel = 1;

    public static final int uidShowContent = 2;

    public static final int viewModel = 3;
}
