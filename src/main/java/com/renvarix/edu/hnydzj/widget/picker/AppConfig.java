/*
 * Global, mutable debug switch and log tag for pickers.
 */
package com.renvarix.edu.hnydzj.widget.picker;

public class AppConfig {
  /**
   * APP基本设置信息
   */
  public static boolean DEBUG_ENABLE = false;
  public static String DEBUG_TAG = "DemoDev";
}
