package app.filemanager.details;

/**
 * Injector for FileManagerDetailsFragment, implemented by ScopedComponent; it adds no methods of its own.
 */
public interface DetailsContract {}
