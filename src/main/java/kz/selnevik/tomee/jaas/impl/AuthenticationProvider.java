/*
 * Checks a user name and password, and reports failure by throwing LoginException.
 */
package kz.selnevik.tomee.jaas.impl;

import javax.security.auth.login.LoginException;

public interface AuthenticationProvider {
    void authenticate(String username, String password) throws LoginException;
}
