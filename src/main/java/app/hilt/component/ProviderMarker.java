package app.hilt.component;

/**
 * Entry point to the retained provider, implemented by ProviderModule.
 */
public interface ProviderMarker {}
