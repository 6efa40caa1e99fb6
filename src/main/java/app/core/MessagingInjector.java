/*
 * Declares the call BaseMessagingService.onCreate makes, once, to inject a MessagingService.
 */
package app.core;

import com.dorravex.android.application.MessagingService;

public interface MessagingInjector {

  public void inject(MessagingService service);

}
