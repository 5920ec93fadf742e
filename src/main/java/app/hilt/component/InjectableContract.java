package app.hilt.component;

/**
 * Entry point that builds the fragment component, implemented by AppComponent2.
 */
public interface InjectableContract {}
