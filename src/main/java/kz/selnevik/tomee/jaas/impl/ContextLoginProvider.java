/*
 * Application-scoped LoginProvider that hands each committed username to LoginContext.add.
 */
package kz.selnevik.tomee.jaas.impl;

import javax.enterprise.context.ApplicationScoped;

import kz.selnevik.tomee.jaas.context.LoginContext;

@ApplicationScoped
public class ContextLoginProvider implements LoginProvider {

    @Override
    public void login(String username) {
        LoginContext.add(username);
    }
}
