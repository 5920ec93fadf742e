/*
 * Acts as a Firebase ComponentFactory for several registrars, choosing by variant which static
 * method builds the component from the container. Variants 0 to 6 go to the ABT, executors,
 * installations and user-agent methods, and 7, 8 and every other value go to transport methods.
 */
package component;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory {
    public final int variant;

    public RegistrarFactory(int i) {
        this.variant = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // An unknown variant does not fail: any value outside 0 to 8, negatives included, falls to
        // the default case and uses TransportRegistrar.a.
        switch (this.variant) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                // Variants 1 to 4 call four different ExecutorsRegistrar methods, so swapping
                // these numbers changes which component is built.
                return ExecutorsRegistrar.g(componentContainer);
            case 2:
                return ExecutorsRegistrar.e(componentContainer);
            case 3:
                return ExecutorsRegistrar.a(componentContainer);
            case 4:
                return ExecutorsRegistrar.d(componentContainer);
            case 5:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 6:
                return DefaultUserAgentPublisher.a(componentContainer);
            case 7:
                return TransportRegistrar.c(componentContainer);
            case 8:
                return TransportRegistrar.b(componentContainer);
            default:
                return TransportRegistrar.a(componentContainer);
        }
    }
}
