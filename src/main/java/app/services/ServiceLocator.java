/*
 * Registers RxJava's single, computation, io and new-thread schedulers through RxJavaPlugins when
 * the class is first initialised. Each init call gets a Callable that reads its scheduler from a
 * holder class, and the computation and io results are kept in the two public fields.
 */
package app.services;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

public final class ServiceLocator {
    public static final Scheduler primaryService;
    public static final Scheduler secondaryService;

    /**
     * Each provider only reads its holder's static field, so the scheduler is created when
     * RxJavaPlugins first calls the provider, not when the provider is built.
     */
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
     * JVM class initialisation builds each holder's scheduler once, thread-safely, on first access
     * to its field.
     */
    public static final class PrimaryServiceHolder {
        public static final Scheduler service = new ComputationScheduler();
    }

    public static final class SecondaryServiceHolder {
        public static final Scheduler service = new IoScheduler();
    }

    public static final class SettingsServiceHolder {
        public static final Scheduler service = new SingleScheduler();
    }

    public static final class LoggingServiceHolder {
        public static final Scheduler service = new NewThreadScheduler();
    }

    static {
        // Registration order is single, computation, io, then new-thread after the trampoline read
        // below; the single scheduler's result is not kept.
        RxJavaPlugins.initSingleScheduler(new SettingsServiceProvider());
        primaryService = RxJavaPlugins.initComputationScheduler(new PrimaryServiceProvider());
        secondaryService = RxJavaPlugins.initIoScheduler(new SecondaryServiceProvider());
        // Reading the trampoline scheduler initialises its class at this point, before the
        // logging provider is registered.
        TrampolineScheduler configs = TrampolineScheduler.instance();
        TrampolineScheduler configs2 = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new LoggingServiceProvider());
    }
}
