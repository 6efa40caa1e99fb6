package app.core;

import components.GeneratedComponent;

/**
 * BaseMessagingService casts the component to MessagingInjector to inject itself once.
 */
public abstract class MessagingComponentBase implements
 MessagingInjector
, GeneratedComponent
 {

}
