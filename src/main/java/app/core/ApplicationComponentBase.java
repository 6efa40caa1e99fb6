package app.core;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * BaseApplication casts the component to ApplicationInjector. The retained-activity and service
 * component builders are also reached through it.
 */
public abstract class ApplicationComponentBase implements
 ApplicationInjector
, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
, ServiceComponentManager.ServiceComponentBuilderEntryPoint
, GeneratedComponent
 {

}
