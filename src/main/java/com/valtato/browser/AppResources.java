/*
 * Holds integer resource ids grouped by resource type in nested holder classes, each with a
 * private constructor so none can be instantiated. The fields are static but not final, so callers
 * read them at run time rather than having the values inlined.
 */
package com.valtato.browser;

public final class AppResources {
  /**
   * Private constructor: only the nested classes carry values.
   */
  private AppResources() { }

  public static final class drawable {
    private drawable() { }
    public static int ic_launcher_background = 2131165332;
    public static int ic_launcher_foreground = 2131165333;
    public static int ic_launcher_monochrome = 2131165334;
  }

  public static final class mipmap {
    private mipmap() { }
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_round = 2131558401;
  }

  public static final class xml {
    private xml() { }
    public static int file_paths = 2131951616;
    public static int network_security = 2131951617;
  }

  public static final class raw {
    private raw() { }
    public static int isrg_root_x1 = 2131689472;
    public static int isrg_root_x2 = 2131689473;
  }

  public static final class string {
    private string() { }
    public static int app_name = 2131755036;
  }

  public static final class style {
    private style() { }
    public static int Theme_Reef = 2131821184;
    public static int Theme_Reef_Starting = 2131821185;
  }

  public static final class color {
    private color() { }
    public static int bg_light = 2131034145;
    public static int reef_deep = 2131034872;
  }
}
