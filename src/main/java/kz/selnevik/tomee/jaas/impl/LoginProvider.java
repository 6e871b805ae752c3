/*
 * Logs a user in by name, and reports failure by throwing LoginException.
 */
package kz.selnevik.tomee.jaas.impl;

import javax.security.auth.login.LoginException;

public interface LoginProvider {
    void login(String username) throws LoginException;
}
