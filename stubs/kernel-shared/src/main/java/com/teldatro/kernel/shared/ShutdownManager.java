package com.teldatro.kernel.shared;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.extern.slf4j.Slf4j;

/**
 * Stand-in for the maker's kernel library: the process-wide list of named shutdown tasks.
 * Tasks run once, lowest order first; {@link #shutdownAsync()} runs them and ends the process.
 */
@Slf4j
public final class ShutdownManager {

    private static final ShutdownManager INSTANCE = new ShutdownManager();

    private record Task(String name, Util.CatchRunnable runnable, int order) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private final AtomicBoolean hooked = new AtomicBoolean();
    private final AtomicBoolean ran = new AtomicBoolean();

    public static ShutdownManager getOrCreate() {
        return INSTANCE;
    }

    public synchronized void register(String name, Util.CatchRunnable runnable, int order) {
        tasks.removeIf(task -> task.name().equals(name));
        tasks.add(new Task(name, runnable, order));
    }

    public void register2JVMHook() {
        if (hooked.compareAndSet(false, true)) {
            Runtime.getRuntime().addShutdownHook(new Thread(this::runTasks, "shutdown-manager"));
        }
    }

    public void shutdownAsync() {
        Thread thread = new Thread(() -> {
            runTasks();
            System.exit(0);
        }, "shutdown-async");
        thread.start();
    }

    private void runTasks() {
        if (!ran.compareAndSet(false, true)) {
            return;
        }
        List<Task> ordered;
        synchronized (this) {
            ordered = new ArrayList<>(tasks);
        }
        ordered.sort(Comparator.comparingInt(Task::order));
        for (Task task : ordered) {
            try {
                log.info("shutdown task {}", task.name());
                task.runnable().run();
            } catch (Exception e) {
                log.warn("shutdown task {} failed", task.name(), e);
            }
        }
    }
}
