package app.services;

import dispatchers.InfoConfigs;
import dispatchers.LoadingViewHolder;
import dispatchers.LoggingDispatcher;
import dispatchers.PrimaryDispatcher;
import dispatchers.SecondaryDispatcher;

import hooks.Logger;

import java.util.concurrent.Callable;

import dispatch.IoDispatcher;

/**
 * Each provider returns a field of a nested holder class, so a dispatcher is only built when the
 * provider's call() first reads it.
 */
public final class ServiceLocator {
    public static final IoDispatcher primaryService;
    public static final IoDispatcher secondaryService;

    public static final class PrimaryServiceProvider implements Callable {
        @Override
        public Object call() throws Exception {
            return PrimaryServiceHolder.service;
        }
    }

    public static final class SecondaryServiceProvider implements Callable {
        @Override
        public Object call() throws Exception {
            return SecondaryServiceHolder.service;
        }
    }

    public static final class SettingsServiceProvider implements Callable {
        @Override
        public Object call() throws Exception {
            return SettingsServiceHolder.service;
        }
    }

    public static final class LoggingServiceProvider implements Callable {
        @Override
        public Object call() throws Exception {
            return LoggingServiceHolder.service;
        }
    }

    /**
     * The JVM initialises a holder's field once, on the holder's first access, and makes that
     * initialisation thread-safe.
     */
    public static final class PrimaryServiceHolder {
        public static final IoDispatcher service = new PrimaryDispatcher();
    }

    public static final class SecondaryServiceHolder {
        public static final IoDispatcher service = new SecondaryDispatcher();
    }

    public static final class SettingsServiceHolder {
        public static final IoDispatcher service = new LoadingViewHolder();
    }

    public static final class LoggingServiceHolder {
        public static final IoDispatcher service = new LoggingDispatcher();
    }

    static {
        // Registration order is settings, primary, secondary, then logging; only the primary and
        // secondary results are kept.
        Logger.provide(new SettingsServiceProvider());
        primaryService = Logger.provide(new PrimaryServiceProvider());
        secondaryService = Logger.provide(new SecondaryServiceProvider());
        // Reading InfoConfigs.instance initialises the InfoConfigs class at this point, before the
        // logging provider is registered.
        InfoConfigs configs = InfoConfigs.instance;
        InfoConfigs configs2 = InfoConfigs.instance;
        Logger.provide(new LoggingServiceProvider());
    }
}
