/*
 * Serves as both authentication and authority provider, backed by the "users" resource bundle.
 * Each key is a username, and its value is a comma-separated list with the password first and the
 * authorities after it.
 */
package kz.selnevik.tomee.jaas.impl;

import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.enterprise.context.ApplicationScoped;
import javax.security.auth.login.FailedLoginException;

import kz.selnevik.tomee.jaas.annotation.AppAuthenticationProvider;
import kz.selnevik.tomee.jaas.annotation.AppAuthorityProvider;

@ApplicationScoped
@AppAuthenticationProvider
@AppAuthorityProvider
public class PropertiesUserProvider implements AuthenticationProvider, AuthorityProvider {

    private final ResourceBundle users = ResourceBundle.getBundle("users");

    @Override
    public void authenticate(String username, String password) throws FailedLoginException {
        // For a value "secret,admin", split gives [secret, admin] and only index 0 is compared, so
        // authorities never count as passwords.
        if (!users.containsKey(username) || !users.getString(username).split(",")[0].equals(password)) {
            throw new FailedLoginException("Wrong username or password");
        }
    }

    @Override
    public List<String> get(String username) {
        // An unknown user becomes "", which splits to [""], so subList(1, 1) returns an empty list
        // rather than failing.
        String[] line = (users.containsKey(username) ? users.getString(username) : "").split(",");
        return Arrays.asList(line).subList(1, line.length);
    }
}
