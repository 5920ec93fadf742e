package app.component;

/**
 * Holds the application component and the retained provider module from which the view model
 * components are built. kind tells its use.
 */
public final class ComponentHolder {
    public final int kind;
    public Object value;
    public final Object providerModule;

    public ComponentHolder(int kind, Object value, Object providerModule) {
        this.kind = kind;
        this.value = value;
        this.providerModule = providerModule;
    }
}
