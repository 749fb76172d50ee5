/*
 * Holds five shared schedulers created once in static fields and hands them out through accessors.
 * Four are built by passing a Callable supplier to an RxJavaPlugins init hook; each supplier
 * returns a holder class's instance, which the JVM creates on that holder's first use. The four
 * named accessors other than trampoline pass the stored scheduler through an RxJavaPlugins on-hook
 * at every call, so a registered hook can substitute another. start and shutdown act on all five,
 * then on SchedulerPlugins.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {

    @NonNull
    static final Scheduler IO = RxJavaPlugins.initIoScheduler(
            new IoSupplier());

    @NonNull
    static final Scheduler COMPUTATION = RxJavaPlugins.initComputationScheduler(
            new ComputationSupplier());

    @NonNull
    static final Scheduler SINGLE = RxJavaPlugins.initSingleScheduler(
            new SingleSupplier());

    @NonNull
    static final Scheduler TRAMPOLINE = SchedulerHooks.trampoline();

    @NonNull
    static final Scheduler NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(
            new NewThreadSupplier());


    /** Utility class. */
    private Schedulers() {

        throw new IllegalStateException("No instances!");
    }

    @NonNull
    public static Scheduler computation() {

        return RxJavaPlugins.onComputationScheduler(COMPUTATION);
    }

    @NonNull
    public static Scheduler single() {

        return RxJavaPlugins.onSingleScheduler(SINGLE);
    }

    @NonNull
    public static Scheduler trampoline() {

        return TRAMPOLINE;
    }


    @NonNull
    public static Scheduler newThread() {

        return RxJavaPlugins.onNewThreadScheduler(NEW_THREAD);
    }

    @NonNull
    public static Scheduler io() {

        return RxJavaPlugins.onIoScheduler(IO);
    }

    /**
     * Each call wraps the executor in a new ExecutorScheduler with interruptible workers off.
     */
    @NonNull
    public static Scheduler from(@NonNull Executor executor) {

        return new ExecutorScheduler(executor, false);
    }

    @Experimental
    @NonNull
    public static Scheduler from(@NonNull Executor executor, boolean interruptibleWorker) {

        return new ExecutorScheduler(executor, interruptibleWorker);
    }


    /**
     * Goes through the accessors, so hooked schedulers are the ones shut down; SchedulerPlugins is
     * reset only after all five.
     */
    public static void shutdown() {
        Schedulers.computation().shutdown();
        Schedulers.single().shutdown();
        Schedulers.newThread().shutdown();
        Schedulers.io().shutdown();
        Schedulers.trampoline().shutdown();
        SchedulerPlugins.reset();
    }


    public static void start() {
        Schedulers.computation().start();
        Schedulers.single().start();
        Schedulers.newThread().start();
        Schedulers.io().start();
        Schedulers.trampoline().start();

        // Plugins are initialized only after all five schedulers have started.
        SchedulerPlugins.init();
    }

    static final class IoSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return IoHolder.INSTANCE;
        }
    }

    static final class IoHolder {

        /**
         * Created when IoHolder is first loaded, which happens on the first IoSupplier.call.
         */
        static final Scheduler INSTANCE = new IoScheduler();
    }

    static final class ComputationSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return ComputationHolder.INSTANCE;
        }
    }

    static final class ComputationHolder {

        static final Scheduler INSTANCE = new ComputationScheduler();
    }

    static final class SingleSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return SingleHolder.INSTANCE;
        }
    }

    static final class SingleHolder {

        static final Scheduler INSTANCE = new SingleScheduler();
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() {
            return NewThreadHolder.INSTANCE;
        }
    }

    static final class NewThreadHolder {

        static final Scheduler INSTANCE = new NewThreadScheduler();
    }
}
