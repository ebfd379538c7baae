package com.priretia.mvvmhabit.game.mounts;

/**
 * Marks a screen that hosts the common fragments and dialogs (GanWebActivity); nothing is called
 * through it.
 */
public interface CommonCallback {
}
