/*
 * Joins MessagingInjector with Hilt's GeneratedComponent marker in one abstract component type.
 */
package app.core;

import dagger.hilt.internal.GeneratedComponent;

public abstract class MessagingComponentBase implements
 MessagingInjector
, GeneratedComponent
 {

}
