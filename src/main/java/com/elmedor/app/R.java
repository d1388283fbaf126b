package com.elmedor.app;

public final class R {
  private R() {}

  public static final class color {
    public static int colorAccent = 2131034163;

    public static int colorBackground = 2131034164;

    public static int colorPrimary = 2131034165;

    public static int colorPrimaryDark = 2131034166;

    public static int colorSelect = 2131034167;

    public static int colorSelectNormal = 2131034168;

    public static int colorText = 2131034169;

    public static int ic_launcher_background = 2131034191;

    public static int iconBackground = 2131034192;

    public static int splashscreen_background = 2131034221;

    public static int white = 2131034232;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_foreground = 2131165299;

    public static int ic_stat_onesignal_default = 2131165301;

    public static int splashscreen = 2131165315;

    public static int splashscreen_image = 2131165316;

    private drawable() {}
  }

  public static final class id {
    public static int loadingLayout = 2131230922;

    public static int loadingLogo = 2131230923;

    public static int loadingSpinner = 2131230924;

    public static int webView = 2131231058;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131427356;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131492864;

    public static int ic_launcher_foreground = 2131492865;

    public static int ic_launcher_round = 2131492866;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131623964;

    public static int onesignal_notification_accent_color = 2131624076;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131689477;

    public static int Theme_FullScreenDialog = 2131689748;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131820546;

    public static int data_extraction_rules = 2131820547;

    public static int file_paths = 2131820548;

    private xml() {}
  }
}
