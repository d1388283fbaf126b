package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    public static int alpha = 2130903083;

    public static int font = 2130903270;

    public static int fontProviderAuthority = 2130903272;

    public static int fontProviderCerts = 2130903273;

    public static int fontProviderFetchStrategy = 2130903275;

    public static int fontProviderFetchTimeout = 2130903276;

    public static int fontProviderPackage = 2130903277;

    public static int fontProviderQuery = 2130903278;

    public static int fontStyle = 2130903280;

    public static int fontVariationSettings = 2130903281;

    public static int fontWeight = 2130903282;

    public static int ttcIndex = 2130903606;

    private attr() {}
  }

  public static final class color {
    public static int notification_action_color_filter = 2131034205;

    public static int notification_icon_bg_color = 2131034206;

    public static int ripple_material_light = 2131034216;

    public static int secondary_text_default_material_light = 2131034218;

    private color() {}
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 2131099734;

    public static int compat_button_inset_vertical_material = 2131099735;

    public static int compat_button_padding_horizontal_material = 2131099736;

    public static int compat_button_padding_vertical_material = 2131099737;

    public static int compat_control_corner_material = 2131099738;

    public static int compat_notification_large_icon_max_height = 2131099739;

    public static int compat_notification_large_icon_max_width = 2131099740;

    public static int notification_action_icon_size = 2131099750;

    public static int notification_action_text_size = 2131099751;

    public static int notification_big_circle_margin = 2131099752;

    public static int notification_content_margin_start = 2131099753;

    public static int notification_large_icon_height = 2131099754;

    public static int notification_large_icon_width = 2131099755;

    public static int notification_main_column_padding_top = 2131099756;

    public static int notification_media_narrow_margin = 2131099757;

    public static int notification_right_icon_size = 2131099758;

    public static int notification_right_side_padding_top = 2131099759;

    public static int notification_small_icon_background_padding = 2131099760;

    public static int notification_small_icon_size_as_large = 2131099761;

    public static int notification_subtext_size = 2131099762;

    public static int notification_top_pad = 2131099763;

    public static int notification_top_pad_large_text = 2131099764;

    private dimen() {}
  }

  public static final class drawable {
    public static int notification_action_background = 2131165302;

    public static int notification_bg = 2131165303;

    public static int notification_bg_low = 2131165304;

    public static int notification_bg_low_normal = 2131165305;

    public static int notification_bg_low_pressed = 2131165306;

    public static int notification_bg_normal = 2131165307;

    public static int notification_bg_normal_pressed = 2131165308;

    public static int notification_icon_background = 2131165309;

    public static int notification_template_icon_bg = 2131165311;

    public static int notification_template_icon_low_bg = 2131165312;

    public static int notification_tile_bg = 2131165313;

    public static int notify_panel_notification_icon_bg = 2131165314;

    private drawable() {}
  }

  public static final class id {
    public static int action_container = 2131230775;

    public static int action_divider = 2131230777;

    public static int action_image = 2131230778;

    public static int action_text = 2131230784;

    public static int actions = 2131230785;

    public static int async = 2131230800;

    public static int blocking = 2131230812;

    public static int chronometer = 2131230834;

    public static int forever = 2131230880;

    public static int icon = 2131230897;

    public static int icon_group = 2131230898;

    public static int info = 2131230906;

    public static int italic = 2131230910;

    public static int line1 = 2131230917;

    public static int line3 = 2131230918;

    public static int normal = 2131230936;

    public static int notification_background = 2131230938;

    public static int notification_main_column = 2131230939;

    public static int notification_main_column_container = 2131230940;

    public static int right_icon = 2131230968;

    public static int right_side = 2131230969;

    public static int tag_transition_group = 2131231026;

    public static int tag_unhandled_key_event_manager = 2131231027;

    public static int tag_unhandled_key_listeners = 2131231028;

    public static int text = 2131231030;

    public static int text2 = 2131231031;

    public static int time = 2131231034;

    public static int title = 2131231035;

    private id() {}
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131296262;

    private integer() {}
  }

  public static final class layout {
    public static int notification_action = 2131427362;

    public static int notification_action_tombstone = 2131427363;

    public static int notification_template_custom_big = 2131427364;

    public static int notification_template_icon_group = 2131427365;

    public static int notification_template_part_chronometer = 2131427366;

    public static int notification_template_part_time = 2131427367;

    private layout() {}
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 2131624087;

    private string() {}
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 2131689718;

    public static int TextAppearance_Compat_Notification_Info = 2131689719;

    public static int TextAppearance_Compat_Notification_Line2 = 2131689720;

    public static int TextAppearance_Compat_Notification_Time = 2131689721;

    public static int TextAppearance_Compat_Notification_Title = 2131689722;

    public static int Widget_Compat_NotificationActionContainer = 2131689831;

    public static int Widget_Compat_NotificationActionText = 2131689832;

    private style() {}
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha;

    public static int ColorStateListItem_android_alpha;

    public static int ColorStateListItem_android_color;

    public static int ColorStateListItem_android_lStar;

    public static int ColorStateListItem_lStar;

    public static int[] ColorStateListItem;

    public static int[] FontFamily;

    public static int FontFamilyFont_android_font;

    public static int FontFamilyFont_android_fontStyle;

    public static int FontFamilyFont_android_fontVariationSettings;

    public static int FontFamilyFont_android_fontWeight;

    public static int FontFamilyFont_android_ttcIndex;

    public static int[] FontFamilyFont;

    public static int FontFamilyFont_font;

    public static int FontFamilyFont_fontStyle;

    public static int FontFamilyFont_fontVariationSettings;

    public static int FontFamilyFont_fontWeight;

    public static int FontFamilyFont_ttcIndex;

    public static int FontFamily_fontProviderAuthority;

    public static int FontFamily_fontProviderCerts;

    public static int FontFamily_fontProviderFallbackQuery;

    public static int FontFamily_fontProviderFetchStrategy;

    public static int FontFamily_fontProviderFetchTimeout;

    public static int FontFamily_fontProviderPackage;

    public static int FontFamily_fontProviderQuery;

    public static int FontFamily_fontProviderSystemFontFamily;

    public static int GradientColorItem_android_color;

    public static int GradientColorItem_android_offset;

    public static int[] GradientColorItem;

    public static int GradientColor_android_centerColor;

    public static int GradientColor_android_centerX;

    public static int GradientColor_android_centerY;

    public static int GradientColor_android_endColor;

    public static int GradientColor_android_endX;

    public static int GradientColor_android_endY;

    public static int GradientColor_android_gradientRadius;

    public static int GradientColor_android_startColor;

    public static int GradientColor_android_startX;

    public static int GradientColor_android_startY;

    public static int GradientColor_android_tileMode;

    public static int GradientColor_android_type;

    public static int[] GradientColor;

    static {
      ColorStateListItem = new int[] {
        0x10101a5,
        0x101031f,
        0x1010647,
        0x7f03002b,
        0x7f030118
      };
      ColorStateListItem_android_alpha = 1;
      ColorStateListItem_android_color = 0;
      ColorStateListItem_android_lStar = 2;
      ColorStateListItem_alpha = 3;
      ColorStateListItem_lStar = 4;
      FontFamily = new int[] {
        0x7f0300e8,
        0x7f0300e9,
        0x7f0300ea,
        0x7f0300eb,
        0x7f0300ec,
        0x7f0300ed,
        0x7f0300ee,
        0x7f0300ef
      };
      FontFamily_fontProviderAuthority = 0;
      FontFamily_fontProviderCerts = 1;
      FontFamily_fontProviderFallbackQuery = 2;
      FontFamily_fontProviderFetchStrategy = 3;
      FontFamily_fontProviderFetchTimeout = 4;
      FontFamily_fontProviderPackage = 5;
      FontFamily_fontProviderQuery = 6;
      FontFamily_fontProviderSystemFontFamily = 7;
      FontFamilyFont = new int[] {
        0x1010532,
        0x1010533,
        0x101053f,
        0x101056f,
        0x1010570,
        0x7f0300e6,
        0x7f0300f0,
        0x7f0300f1,
        0x7f0300f2,
        0x7f030236
      };
      FontFamilyFont_android_font = 0;
      FontFamilyFont_android_fontStyle = 2;
      FontFamilyFont_android_fontVariationSettings = 4;
      FontFamilyFont_android_fontWeight = 1;
      FontFamilyFont_android_ttcIndex = 3;
      FontFamilyFont_font = 5;
      FontFamilyFont_fontStyle = 6;
      FontFamilyFont_fontVariationSettings = 7;
      FontFamilyFont_fontWeight = 8;
      FontFamilyFont_ttcIndex = 9;
      GradientColor = new int[] {
        0x101019d,
        0x101019e,
        0x10101a1,
        0x10101a2,
        0x10101a3,
        0x10101a4,
        0x1010201,
        0x101020b,
        0x1010510,
        0x1010511,
        0x1010512,
        0x1010513
      };
      GradientColor_android_centerColor = 7;
      GradientColor_android_centerX = 3;
      GradientColor_android_centerY = 4;
      GradientColor_android_endColor = 1;
      GradientColor_android_startColor = 0;
      GradientColorItem = new int[] {
        0x10101a5,
        0x1010514
      };
      GradientColorItem_android_color = 0;
      GradientColorItem_android_offset = 1;
      GradientColor_android_endX = 10;
      GradientColor_android_endY = 11;
      GradientColor_android_gradientRadius = 5;
      GradientColor_android_startX = 8;
      GradientColor_android_startY = 9;
      GradientColor_android_tileMode = 6;
      GradientColor_android_type = 2;
    }

    private styleable() {}
  }
}
