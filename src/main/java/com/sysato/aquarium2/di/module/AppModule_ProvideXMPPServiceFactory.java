/*
 * Factory for XMPPService built over AppModule.provideXMPPService. It has a static create and a
 * static proxy that bypasses the null check.
 */
package com.sysato.aquarium2.di.module;

import com.sysato.aquarium2.model.xmpp.XMPPService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideXMPPServiceFactory implements Factory<XMPPService> {
        private final AppModule module;

        public AppModule_ProvideXMPPServiceFactory(AppModule module) {
                this.module = module;
        }

        @Override
        public XMPPService get() {
                // Every get calls provideXMPPService, which returns a fresh XMPPService, so this
                // factory by itself never shares one instance. checkNotNull throws a
                // NullPointerException on null.
                return Preconditions.checkNotNull(
                        module.provideXMPPService(),
                        "Cannot return null from a non-@Nullable @Provides method");
        }

        public static Factory<XMPPService> create(AppModule module) {
                return new AppModule_ProvideXMPPServiceFactory(module);
        }

        public static XMPPService proxyProvideXMPPService(AppModule instance) {
                return instance.provideXMPPService();
        }
}
