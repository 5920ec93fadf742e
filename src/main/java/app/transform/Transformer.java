/*
 * Single-method contract that turns one Resource into another using the given Options.
 */
package app.transform;

import codec.Options;

import text.Resource;

public interface Transformer {
  Resource transform(Resource input, Options options);
}
