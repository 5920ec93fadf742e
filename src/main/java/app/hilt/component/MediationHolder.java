package app.hilt.component;

/**
 * Entry point that builds the activity component, implemented by ProviderModule.
 */
public interface MediationHolder {}
