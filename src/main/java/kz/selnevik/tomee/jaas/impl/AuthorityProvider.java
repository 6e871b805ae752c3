/*
 * Returns the list of authority names for the given user name.
 */
package kz.selnevik.tomee.jaas.impl;

import java.util.List;

public interface AuthorityProvider {
    List<String> get(String username);
}
