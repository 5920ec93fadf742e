package app.model;

import java.io.Serializable;

public final class ScanItem implements Comparable, Serializable {
  public final String packageName;
  public String signature;
  public String apkPath;
  public String appName;
  public String versionName;
  public int versionCode;
  public long apkSize;
  public int targetSdk;
  public String[] activities;
  public String[] services;
  public int rank;

  public ScanItem(final String pkg, final String signature) {
    this.packageName = pkg;
    this.signature = signature;
    // Rank starts at -1 until it is assigned.
    this.rank = -1;
  }


  /**
   * Orders items by descending rank.
   *
   * @param obj the object to be compared.
   * @return a negative integer, zero, or a positive integer as this object's rank is greater than,
   * equal to, or less than the other object's rank.
   * @throws NullPointerException if the specified object is null
   * @throws ClassCastException   if the specified object is not a {@link ScanItem}.
   */
  @Override
  public final int compareTo(final Object obj) {
    final ScanItem other = (ScanItem) obj;
    if (this == other) {
      return 0;
    }
    // The subtraction gives descending order. For example, this.rank 2 and other.rank 5 give 3, so
    // the higher rank sorts first.
    return other.rank - this.rank;
  }

  @Override
  public final boolean equals(Object obj) {

    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ScanItem)) return false;

    ScanItem that = (ScanItem) obj;

    // Equality depends on packageName alone, while compareTo depends on rank. Equal ranks compare
    // as 0 without the items being equal. A null packageName throws here.
    return this.packageName.equals(that.packageName);
  }
}
