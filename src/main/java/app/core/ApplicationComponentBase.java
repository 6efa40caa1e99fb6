package app.core;

import managers.FragmentComponentManager;
import managers.ServiceComponentManager;
import components.GeneratedComponent;

/**
 * BaseApplication casts the component to ApplicationInjector. The fragment and service builder
 * interfaces are also implemented here.
 */
public abstract class ApplicationComponentBase implements
 ApplicationInjector
, FragmentComponentManager.FragmentBuilder
, ServiceComponentManager.ServiceBuilder
, GeneratedComponent
 {

}
