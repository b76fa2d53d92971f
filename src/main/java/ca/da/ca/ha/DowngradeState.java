/*
 * Holds downgrade state for one key. The constructor restores a saved level index from
 * config.prefs only when its saved time is under three hours old; otherwise it deletes both saved
 * entries.
 */
package ca.da.ca.ha;

import unnamed.IdsHolder;

/**
 * 降级管理
 */

public class DowngradeState {

  /**
   * 等级数组
   */
  public static final long[][] LEVELS = new long[][]{
          {2 * 60 * 1000L, 0L, 12L},
          {2 * 60 * 1000L, 5L, 1L},
          {4 * 60 * 1000L, 5L, 1L},
          {8 * 60 * 1000L, 4L, 1L},
          {16 * 60 * 1000L, 2L, 1L}
  };
  private static final long WINDOW = 3 * 60 * 60 * 1000L; // 失效窗口：3小时

  // 成员变量
  public int attempts;

  public int level;

  public long timestamp;

  public long lastCheck;

  public IdsHolder config;

  // KEY
  public String key;

  //索引，指向等级
  public int index;

  /**
   * 构造方法
   */
  public DowngradeState(String key, IdsHolder config) {
    this.config = config;
    // Saved entries are named by prefixing this key, so each key keeps its own time and index.
    this.key = key;

    // 初始普通策略
    index = 0;

    // 读取持久化降级等级
    long ltime = config.prefs.getLong(key + "downgrade_time", 0);

    // 在WINDOW内，那么根据等级读取索引
    if ((System.currentTimeMillis() - ltime) < WINDOW) {
      // Example: saved one hour ago gives 3,600,000 < 10,800,000, so the index is reused. A
      // missing time reads as 0, so the gap exceeds WINDOW and the entries are removed.
      index = this.config.prefs.getInt(key + "downgrade_index", 0);
    } else {
      //清除持久化的等级索引，

      this.config.prefs.edit().remove(key + "downgrade_time").remove(key + "downgrade_index").apply();
    }
  }

  /**
   * 是否开启拥塞控制
   */
  public final boolean isCongestionControlEnabled() {
    // Reads the flag from config.initConfig on every call rather than caching it.
    return config.initConfig.isCongestionControlEnable();
  }

}
