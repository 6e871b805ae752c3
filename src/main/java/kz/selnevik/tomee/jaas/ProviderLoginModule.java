/*
 * Implements a JAAS login module: it asks the callback handler for a username and password, then
 * has the CDI bean qualified with AppAuthenticationProvider check them. On commit it passes the
 * user to the LoginProvider bean and adds a UserPrincipal plus one GroupPrincipal per authority
 * from the AppAuthorityProvider bean. initialize must run first, since every later method uses the
 * subject or handler stored there. The username field carries state from login to commit and
 * abort, and logout clears it.
 */
package kz.selnevik.tomee.jaas;

import java.util.Map;

import javax.enterprise.inject.spi.CDI;
import javax.enterprise.util.AnnotationLiteral;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.apache.openejb.core.security.jaas.GroupPrincipal;
import org.apache.openejb.core.security.jaas.UserPrincipal;

import kz.selnevik.tomee.jaas.annotation.AppAuthenticationProvider;
import kz.selnevik.tomee.jaas.annotation.AppAuthorityProvider;
import kz.selnevik.tomee.jaas.impl.AuthenticationProvider;
import kz.selnevik.tomee.jaas.impl.AuthorityProvider;
import kz.selnevik.tomee.jaas.impl.LoginProvider;

public class ProviderLoginModule implements LoginModule {

    private Subject subject;
    private CallbackHandler handler;
    private String username;

    @Override
    public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState,
            Map<String, ?> options) {
        this.subject = subject;
        this.handler = handler;
    }

    @Override
    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("username");
        PasswordCallback password = new PasswordCallback("password", false);
        try {
            handler.handle(new Callback[] {name, password});
        } catch (Exception e) {
            // login may only throw LoginException, so any handler failure is wrapped into one,
            // keeping only its text.
            throw new LoginException(e.toString());
        }
        // A failed check is expected to throw here (PropertiesUserProvider throws
        // FailedLoginException, a LoginException), so the steps after it do not run.
        CDI.current().select(AuthenticationProvider.class, new AnnotationLiteral<AppAuthenticationProvider>() { })
                .get().authenticate(name.getName(), new String(password.getPassword()));
        // Stored only after authentication passes, so abort after a failed login sees null.
        username = name.getName();
        return true;
    }

    @Override
    public boolean commit() throws LoginException {
        // Relies on the username saved by a successful login.
        CDI.current().select(LoginProvider.class).get().login(username);
        subject.getPrincipals().add(new UserPrincipal(username));
        for (String authority : CDI.current().select(AuthorityProvider.class,
                new AnnotationLiteral<AppAuthorityProvider>() { }).get().get(username)) {
            subject.getPrincipals().add(new GroupPrincipal(authority));
        }
        return true;
    }

    @Override
    public boolean abort() {
        // Returns false without touching the subject when login never succeeded, otherwise clears
        // principals like logout.
        return username != null && logout();
    }

    @Override
    public boolean logout() {
        // Removes every UserPrincipal and GroupPrincipal, whichever module added them.
        subject.getPrincipals().removeIf(p -> p instanceof UserPrincipal || p instanceof GroupPrincipal);
        username = null;
        return true;
    }
}
