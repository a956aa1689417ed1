// Stand-in for nightlib's Profiler: logs at debug level how long a section took.
package net.drameto.nightlib.api;

import org.slf4j.LoggerFactory;

public record Profiler(String name) {
    public ProfiledSection start(String section) {
        long started = System.nanoTime();
        return () -> LoggerFactory.getLogger(name).debug("{} took {} ns", section, System.nanoTime() - started);
    }
}
