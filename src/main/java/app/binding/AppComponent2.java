package app.binding;

import app.background.ComponentContract;
import app.component.ComponentHolder;
import w2.n0;
import w2.n1_2;
import w2.r_2;

public final class AppComponent2 implements ComponentContract, w7.a_2, x7.i_2, z7.a_2 {

    public final ProviderModule moduleComponent;
    public final AppComponent2 self;
    public final ApplicationComponent applicationComponent;

    public AppComponent2(ApplicationComponent applicationComponent,
                  ProviderModule moduleComponent) {
        this.self = this;
        this.applicationComponent = applicationComponent;
        this.moduleComponent = moduleComponent;
    }

    /**
     * Builds a new key set and a new w7.c on every call; nothing here is cached.
     */
    public final w7.c a() {
        // Class-name keys of the view models that can be created
        r_2.c(27, "expectedSize");
        n0 keysBuilder = new n0(27);
        // Every key maps to the same TRUE value, so only which names are present tells them apart.
        Boolean present = Boolean.TRUE;
        keysBuilder.b("e6.g", present);
        keysBuilder.b("f6.g", present);
        keysBuilder.b("d6.d", present);
        keysBuilder.b("c7.f", present);
        keysBuilder.b("d7.c", present);
        keysBuilder.b("e7.c", present);
        keysBuilder.b("f7.d", present);
        keysBuilder.b("g7.e", present);
        keysBuilder.b("h7.c", present);
        keysBuilder.b("i7.d", present);
        keysBuilder.b("j7.b", present);
        keysBuilder.b("l7.d", present);
        keysBuilder.b("j6.l", present);
        keysBuilder.b("x5.h", present);
        keysBuilder.b("l6.i", present);
        keysBuilder.b("m6.e", present);
        keysBuilder.b("o6.j", present);
        keysBuilder.b("p6.o", present);
        keysBuilder.b("p6.p", present);
        keysBuilder.b("r6.e", present);
        keysBuilder.b("s6.c", present);
        keysBuilder.b("q6.d", present);
        keysBuilder.b("b6.s", present);
        keysBuilder.b("x6.f", present);
        keysBuilder.b("b7.e", present);
        keysBuilder.b("m7.g", present);
        keysBuilder.b("k7.g", present);
        n1_2 keys = keysBuilder.a();
        a8.b_2 keyMap = new a8.b_2(keys);
        return new w7.c(keyMap, new ComponentHolder(18, applicationComponent, moduleComponent));
    }
}
