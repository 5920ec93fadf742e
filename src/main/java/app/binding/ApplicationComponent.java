package app.binding;

import app.storage.StorageInfo;

public final class ApplicationComponent implements MediationHolder, u7.a_2, x7.d, z7.a_2 {

    /**
     * IndexedProvider and DataComponent both read context from this field.
     */
    public final StorageInfo appModule;
    public final ApplicationComponent self;

    public ApplicationComponent(StorageInfo appModule) {
        this.self = this;
        this.appModule = appModule;
    }
}
