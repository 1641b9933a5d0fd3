package com.renvoro.nb_trade;

public final class R {
  private R() {}
  public static final class drawable {
    private drawable() {}
    public static final int com_taobao_nb_sdk_web_view_title_bar_back = 0x7f06006a;
    public static final int com_taobao_nb_sdk_web_view_title_bar_close = 0x7f06006b;
  }
  public static final class id {
    private id() {}
    public static final int com_taobao_nb_sdk_web_view_title_bar = 0x7f07008c;
    public static final int com_taobao_nb_sdk_web_view_title_bar_back_button = 0x7f07008d;
    public static final int com_taobao_nb_sdk_web_view_title_bar_close_button = 0x7f07008e;
    public static final int com_taobao_nb_sdk_web_view_title_bar_title = 0x7f07008f;
    public static final int com_taobao_tae_sdk_web_view_title_bar = 0x7f070090;
  }
  public static final class layout {
    private layout() {}
    public static final int com_taobao_bc_webview_activity = 0x7f0a0022;
    public static final int com_taobao_nb_sdk_web_view_title_bar = 0x7f0a0023;
  }
}
