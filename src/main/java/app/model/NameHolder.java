/*
 * Mutable wrapper around one text value, with no behavior.
 */
package app.model;

public final class NameHolder {
  public String text;
}
