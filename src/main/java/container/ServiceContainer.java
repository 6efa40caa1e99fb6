/*
 * Builds one shared set of services when constructed and exposes them as public fields. The
 * IndicatorConfig is created first because StateHolder and TaggedDelegate both receive that same
 * instance. AuthHelper takes no arguments.
 */
package container;

import app.bridge.TaggedDelegate;
import storage.AuthHelper;
import storage.StateHolder;
import app.widget.IndicatorConfig;

/**
 * Creates and holds shared service instances.
 */
public class ServiceContainer {

  public IndicatorConfig dataStore;

  public StateHolder networkClient;

  public AuthHelper authHelper;

  public TaggedDelegate service;

  public ServiceContainer() {
    dataStore = new IndicatorConfig();
    networkClient = new StateHolder(dataStore);
    authHelper = new AuthHelper();
    service = new TaggedDelegate(dataStore);
  }
}
