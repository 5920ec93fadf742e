package entrypoints;

/**
 * Entry point for the fragment context-fix flag, implemented by ApplicationComponent.
 */
public interface FragmentContextFixEntryPoint {}
