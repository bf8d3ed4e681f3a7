package com.b.a.c;

/**
 * Callback without arguments.
 */
public interface Callback {

    void onEvent();

}
