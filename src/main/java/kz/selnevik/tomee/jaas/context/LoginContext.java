/*
 * Holds one process-wide set of user names in insertion order, reached only through static
 * methods, and duplicates are ignored. Each single call locks the set, but a contains followed by
 * an add is not one atomic step.
 */
package kz.selnevik.tomee.jaas.context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginContext {

    private static Set<String> state = Collections.synchronizedSet(new LinkedHashSet<>());

    public static int size() {
        return state.size();
    }

    public static void add(String username) {
        state.add(username);
    }

    public static void remove(String username) {
        state.remove(username);
    }

    public static boolean contains(String user) {
        return state.contains(user);
    }
}
