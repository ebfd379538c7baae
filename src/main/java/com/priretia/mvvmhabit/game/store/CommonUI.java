package com.priretia.mvvmhabit.game.store;

/**
 * What a screen's initLayoutUpdate is given to redraw itself; no screen reads anything from it yet.
 */
public class CommonUI {
}
