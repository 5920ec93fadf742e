/*
 * Immutable triple that links an input class and an output class to one Transformer, all set in
 * the constructor.
 */
package app.transform;

public final class TransformBinding {
  public final Class inputClass;
  public final Class outputClass;
  public final Transformer transformer;

  public TransformBinding(Class inputClass, Class outputClass, Transformer transformer) {
    this.inputClass = inputClass;
    this.outputClass = outputClass;
    this.transformer = transformer;
  }
}
