/*
 * Scope for FragmentComponent; a binding so marked is built once per component instance.
 */
package com.sysato.aquarium2.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope  // 用来自定义注解
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {

}
