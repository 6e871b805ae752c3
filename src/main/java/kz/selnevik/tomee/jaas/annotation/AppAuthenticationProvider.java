/*
 * Declares a CDI qualifier, kept at runtime and allowed on types, methods and fields, that tells
 * one bean apart from others of the same type at injection points.
 */
package kz.selnevik.tomee.jaas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AppAuthenticationProvider {
}
