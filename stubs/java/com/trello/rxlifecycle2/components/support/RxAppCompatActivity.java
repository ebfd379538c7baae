// Stands for RxLifecycle 2's RxAppCompatActivity as Jetifier gives it on androidx (the served rxlifecycle-components
// 2.2.2 is built on the old support library): an AppCompatActivity, which is all LoadImageUtils uses of it.
package com.trello.rxlifecycle2.components.support;

import androidx.appcompat.app.AppCompatActivity;

public class RxAppCompatActivity extends AppCompatActivity {
}
