/*
 * Plain mutable record of an app listing's text fields and a count, with no behavior.
 */
package app.model;

public final class AppRecord {
  public int count;
  public String title;
  public String iconUrl;
  public String summary;
  public String url;
  public String hash;
}
