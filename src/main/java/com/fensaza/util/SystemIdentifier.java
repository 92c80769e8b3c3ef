package com.fensaza.util;

public class SystemIdentifier {
  public static final String SYSTEM_AJILE = "ajile";
  public static final String SYSTEM_TINI = "tini";
  public static final String SYSTEM_PC = "pc";
  public static final String SYSTEM_UNKNOWN = "unknown";

  private SystemIdentifier() {
  }

  /**
   * os.name is checked for "slush" before "aj"; "chip" is consulted only when os.name is missing,
   * and "os.arch" only when it is present. Matching is a case-sensitive substring search.
   */
  static public String getSystem() {
    String system = System.getProperty("os.name");

    if (null == system) {
      // try the cpu first before give up for sure..
      system = System.getProperty("chip");
      if (null == system)
        return (SYSTEM_UNKNOWN);

      // 'chip' assigned a value , try what value can be inside?
      if (system.indexOf("aj") != -1) {
        return (SYSTEM_AJILE);
      } else
        return (SYSTEM_UNKNOWN);
    }

    // Slush TINI and TINI emulator have os.name as a property
    if (system.indexOf("slush") != -1) {
      return (SYSTEM_TINI);
    }

    // in case those are not tini, the next possibilities are AJILE and
    // the x86 PC
    if (system.indexOf("aj") != -1) {
      return (SYSTEM_AJILE);
    } else {
      // try the cpu next before give up for sure..
      system = System.getProperty("os.arch");
      if (null == system)
        return (SYSTEM_UNKNOWN);

      // Any arch containing "x86" counts as a PC.
      if (system.indexOf("x86") != -1) {
        return (SYSTEM_PC);
      }
    }

    return (SYSTEM_UNKNOWN);
  }
}
