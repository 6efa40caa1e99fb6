package app.core;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The retained-activity component: its lifecycle, the activity component builder and the
 * view-model keys, in one component type.
 */
public abstract class FragmentComponentBase implements
 HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
, ActivityComponentManager.ActivityComponentBuilderEntryPoint
, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
, GeneratedComponent
 {

}
