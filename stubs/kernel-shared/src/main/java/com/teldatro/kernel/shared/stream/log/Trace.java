package com.teldatro.kernel.shared.stream.log;

/**
 * Stand-in for the maker's kernel library: prefixes log lines with a trace name and a tag, as
 * "[NAME][tag] message".
 */
public final class Trace {

    private final String name;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace from(String name) {
        return new Trace(name);
    }

    public Tagged tag(String tag) {
        return new Tagged("[" + name + "][" + tag + "] ");
    }

    public record Tagged(String prefix) {
        public String trace(String message) {
            return prefix + message;
        }
    }
}
