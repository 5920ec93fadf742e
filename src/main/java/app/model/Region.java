/*
 * Three region constants; their declaration order fixes their ordinals and the order of values().
 */
package app.model;

public enum Region {
  INTL,
  CHN,

  BAIDU;

  Region() {}
}
